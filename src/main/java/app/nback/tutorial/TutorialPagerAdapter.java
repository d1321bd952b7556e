/*
 * Supplies the three tutorial pages, each a TutorialFragment built from a string resource resolved
 * through the held context.
 */
package app.nback.tutorial;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galberex.neuronexus.R;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public TutorialPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed count, so the pager asks only for positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to tutorial texts 1, 2 and 3; position 3 also gets text 3, and
        // any other value throws IllegalArgumentException.
        if (position != 0) {
            if (position != 1) {
                if (position != 2 && position != 3) {
                    throw new IllegalArgumentException("Damn you hacker! :)");
                }
                TutorialFragment.Companion companion = TutorialFragment.Companion;
                String string = context.getString(R.string.nback_tutorial_3);
                return companion.newInstance(string);
            }
            TutorialFragment.Companion companion2 = TutorialFragment.Companion;
            String string2 = context.getString(R.string.nback_tutorial_2);
            return companion2.newInstance(string2);
        }
        TutorialFragment.Companion companion3 = TutorialFragment.Companion;
        String string3 = context.getString(R.string.nback_tutorial_1);
        return companion3.newInstance(string3);
    }
}
