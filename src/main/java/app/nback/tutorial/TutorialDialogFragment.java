/*
 * Tutorial dialog without a frame, showing the tutorial pages in a swipeable pager with a dot
 * indicator and a close button. Views are looked up through a per-fragment cache that is filled
 * lazily once the layout exists and emptied when the view is destroyed. The pages come from a
 * TutorialPagerAdapter on the child fragment manager.
 */
package app.nback.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.HashMap;

public final class TutorialDialogFragment extends DialogFragment {

    /**
     * Maps view ids to found views; null until the first lookup.
     */
    public HashMap viewCache;

    // Looks up views of the current layout by id and caches them.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            // Before the view exists, or after it is gone, nothing is found or cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // A null result is stored too, and since get then returns null the id is looked up
            // again next time.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_FRAME, R.style.BaseDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_tutorial, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so a recreated layout is not served views from the old one.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((TextView) findCachedView(AppViewIds.xButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dismiss();
            }
        });
        ViewPager viewPager = (ViewPager) findCachedView(AppViewIds.viewPager);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // Child manager, since the pages live inside this dialog.
        FragmentManager childFragmentManager = getChildFragmentManager();
        viewPager.setAdapter(new TutorialPagerAdapter(context, childFragmentManager));
        WormDotsIndicator dotsIndicator = (WormDotsIndicator) findCachedView(AppViewIds.dotsIndicator);
        // Served from the cache: the same pager given the adapter above.
        ViewPager viewPager2 = (ViewPager) findCachedView(AppViewIds.viewPager);
        dotsIndicator.setViewPager(viewPager2);
    }
}
