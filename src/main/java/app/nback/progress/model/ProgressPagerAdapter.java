/*
 * Feeds a two-page pager: page 0 is titled from the today string and page 1 from the progress
 * string. Pages are kept as class names and created on request through the fragment manager's
 * factory instead of by constructor calls. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * visible page reaches the resumed state.
 */
package app.nback.progress.model;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.graphs.GraphFragment;

public final class ProgressPagerAdapter extends FragmentPagerAdapter {

    public final Resources resources;
    public final FragmentManager fragmentManager;
    /**
     * Class names in page order; the array length is the page count.
     */
    public final String[] fragmentClasses;

    public ProgressPagerAdapter(Resources resources, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.resources = resources;
        this.fragmentManager = fragmentManager;
        fragmentClasses = new String[]{
                TodayFragment.class.getCanonicalName(),
                GraphFragment.class.getCanonicalName()
        };
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String str2;
        if (i == 0) {
            str2 = resources.getString(R.string.today);
        } else if (i != 1) {
            // Any index other than 0 or 1 gets an empty title.
            str2 = "";
        } else {
            str2 = resources.getString(R.string.progress);
        }
        return str2;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
        // Position must be 0 or 1, since the array has no other slots.
        String str = fragmentClasses[position];
        if (str == null) {
            throw new NullPointerException();
        }
        Fragment instantiate = fragmentFactory.instantiate(systemClassLoader, str);
        return instantiate;
    }
}
