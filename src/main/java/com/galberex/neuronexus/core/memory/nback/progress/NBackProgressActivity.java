/*
 * Shows training progress in a swipeable pager and supplies graph data to graph screens. onCreate
 * inflates the layout, installs a ProgressPagerAdapter on the ViewPager, opens the second page and
 * links the tab indicator to the pager. getGraphs fulfils the GraphFragment.GraphProvider contract
 * by reading entries from the shared GraphStorage. findCachedView memoizes view lookups by id.
 */
package com.galberex.neuronexus.core.memory.nback.progress;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.graphs.GraphFragment;

import app.common.ServiceHolder;
import app.graph.GraphEntry;
import app.graph.GraphStorage;
import app.nback.progress.model.ProgressPagerAdapter;

import app.main.core.AppViewIds;

import java.util.HashMap;
import java.util.List;

public final class NBackProgressActivity extends AppCompatActivity implements GraphFragment.GraphProvider {
    public HashMap viewCache;

    @Override
    public List<GraphEntry> getGraphs() {
        GraphStorage graphs = ServiceHolder.graphs;

        // The entries come from the storage held statically in ServiceHolder, filtered by the
        // fixed "d2b" key.
        return graphs.getEntries("d2b");
    }

    /**
     * The map is created on first use. A null lookup result is stored but still counts as a miss,
     * so a missing id is searched again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nback_info);
        ViewPager viewPager = (ViewPager)this.findCachedView(AppViewIds.viewPager);
        Resources resources = this.getResources();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        viewPager.setAdapter(new ProgressPagerAdapter(resources, fragmentManager));
        viewPager = (ViewPager)this.findCachedView(AppViewIds.viewPager);
        // Index 1 is zero-based, so the second page is selected before the tabs are linked, and
        // the indicator starts on it.
        viewPager.setCurrentItem(1);
        ((TabLayout)this.findCachedView(AppViewIds.pagerIndicator)).setupWithViewPager((ViewPager)this.findCachedView(AppViewIds.viewPager));
    }
}
