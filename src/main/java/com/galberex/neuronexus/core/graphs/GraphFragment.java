/*
 * Draws a read-only line chart of the entries supplied by the hosting activity. onAttach casts the
 * context to GraphProvider. onViewCreated styles the chart, builds two series from the same list
 * (entry values labelled average and entry maxima labelled max) with x set to the list position,
 * and labels the ends as day 1 and day N. Child views are found once through findCachedView, and
 * onDestroyView empties that cache.
 */
package com.galberex.neuronexus.core.graphs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.main.core.AppViewIds;
import app.graph.GraphEntry;

import com.github.mikephil.charting.charts.LineChart;
import com.galberex.neuronexus.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GraphFragment extends Fragment {

  /**
   * Set in onAttach; onViewCreated throws if it is still unset.
   */
  public GraphProvider graphProvider;

  /**
   * Maps a view id to the View found for it; created on first lookup and emptied when the view is
   * destroyed.
   */
  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      throw null;
    }
    return inflater.inflate(R.layout.fragment_graph, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      throw null;
    }
    LineChart chart = (LineChart) findCachedView(AppViewIds.chart);
    // Touch is turned off, so the chart cannot be panned or zoomed.
    chart.setTouchEnabled(false);
    chart.setBackgroundColor(-1);
    chart.setDrawGridBackground(false);
    chart.getXAxis().setDrawGridLines(false);
    chart.getAxisLeft().setDrawGridLines(false);
    chart.getAxisRight().setDrawGridLines(false);
    // Both y axes start at zero, so the lines are drawn against a zero baseline rather than scaled
    // to the data's minimum.
    chart.getAxisLeft().setAxisMinimum(0.0f);
    chart.getAxisRight().setAxisMinimum(0.0f);
    chart.getXAxis().setDrawLabels(false);
    chart.getLegend().setTextSize(16.0f);
    chart.setDescription(null);
    GraphProvider graphProvider = this.graphProvider;
    if (graphProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("graphProvider");
      throw null;
    }
    List<GraphEntry> graphs = graphProvider.getGraphs();
    StringBuilder sb = new StringBuilder();
    sb.append("graphs");
    sb.append(graphs);

    String message = sb.toString();
    if (message == null) {
      throw null;
    }
    // Each point's x is the entry's zero-based position, so three entries give points at x = 0, 1
    // and 2. The i >= 0 branch throws if the counter wraps past Integer.MAX_VALUE.
    ArrayList<Entry> arrayList = new ArrayList<>(graphs.size());
    int i = 0;
    Iterator it = graphs.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      int i2 = i + 1;
      if (i >= 0) {
        GraphEntry entry = (GraphEntry) next;
        arrayList.add(new Entry((float) i, entry.getValue()));
        i = i2;
      } else {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
    }
    // The legend label comes from the average string, and the line colour comes from
    // colorPrimaryDark.
    LineDataSet lineDataSet = new LineDataSet(arrayList, getString(R.string.average));
    Context context = getContext();
    if (context == null) {
      throw null;
    }
    lineDataSet.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    lineDataSet.setDrawCircles(false);
    lineDataSet.setLineWidth(2.0f);
    // The second pass uses the same x positions, so the average and max lines line up point for
    // point.
    arrayList = new ArrayList<>(graphs.size());
    i = 0;
    Iterator iterator2 = graphs.iterator();
    while (iterator2.hasNext()) {
      Object obj = iterator2.next();
      int i4 = i + 1;
      if (i >= 0) {
        arrayList.add(new Entry((float) i, ((GraphEntry) obj).getMax()));
        i = i4;
      } else {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
    }
    LineDataSet maxDataSet = new LineDataSet(arrayList, getString(R.string.max));
    maxDataSet.setDrawCircles(false);
    Context context2 = getContext();
    if (context2 == null) {
      throw null;
    }
    maxDataSet.setColor(ContextCompat.getColor(context2, R.color.colorAccent));
    maxDataSet.setLineWidth(2.0f);
    // Both series go into one LineData, so they share the axes and the legend at size 16.
    chart.setData(new LineData(lineDataSet, maxDataSet));
    TextView textView = (TextView) findCachedView(AppViewIds.start);
    // The start label is always day 1, and the end label is formatted with the list size, so 30
    // entries give day 30. An empty list gives day 0.
    textView.setText(getString(R.string.day_with_number, 1));
    TextView textView2 = (TextView) findCachedView(AppViewIds.end);
    textView2.setText(getString(R.string.day_with_number, graphs.size()));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is cleared because the fragment may inflate a new view later, and cached
    // references would point into the destroyed one.
    clearViewCache();
  }

  @Override
  public void onAttach(Context context) {
    if (context == null) {
      throw null;
    }
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement GraphProvider.
    this.graphProvider = (GraphProvider) context;
  }

  /**
   * On a cache miss, the id is looked up in the fragment's root view and the result is stored.
   * Before a view exists, it returns null without caching.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      View H = getView();
      if (H == null) {
        return null;
      }
      view = H.findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }
  /**
   * Implemented by the host activity; the returned order becomes the plotting order.
   */
  public interface GraphProvider {
    List<GraphEntry> getGraphs();
  }
}
