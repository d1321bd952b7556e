package com.galberex.neuronexus.core.graphs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.main.AppViewIds;
import app.graph.GraphEntry;

import com.github.mikephil.charting.charts.LineChart;
import com.galberex.neuronexus.R;

import d.d.a.a.c.c;
import d.d.a.a.e.j;
import d.d.a.a.l.h_2;

import f.u.w;

import h.p.c.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Draws two line series, average and max, from the list the hosting activity supplies, with day
 * labels for the first and last point.
 */
public final class GraphFragment extends Fragment {

  public GraphProvider graphProvider;

  public HashMap viewCache;

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      i_2.a("inflater");
      throw null;
    }
    return inflater.inflate(R.layout.fragment_graph, container, false);
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    if (view == null) {
      i_2.a("view");
      throw null;
    }
    LineChart chart = (LineChart) findCachedView(AppViewIds.chart);
    chart.setTouchEnabled(false);
    // -1 is the ARGB int 0xFFFFFFFF, opaque white.
    chart.setBackgroundColor(-1);
    chart.setDrawGridBackground(false);
    chart.getXAxis().t = false;
    chart.getAxisLeft().t = false;
    chart.getAxisRight().t = false;
    d.d.a.a.d.a axisLeft = chart.getAxisLeft();
    i_2.a(axisLeft, "axisLeft");
    axisLeft.a(0.0f);
    d.d.a.a.d.a axisRight = chart.getAxisRight();
    i_2.a(axisRight, "axisRight");
    axisRight.a(0.0f);
    chart.getXAxis().v = false;
    c chartView = (LineChart) findCachedView(AppViewIds.chart);
    i_2.a(chartView, "chart");
    d.d.a.a.d.b legend = chartView.getLegend();
    i_2.a(legend, "chart.legend");
    legend.e = h_2.a(16.0f);
    chart.setDescription(null);
    // graphProvider is only assigned in a(Context); if it is still null here, this throws.
    GraphProvider graphProvider = this.graphProvider;
    if (graphProvider == null) {
      i_2.b("graphProvider");
      throw null;
    }
    List<GraphEntry> graphs = graphProvider.getGraphs();
    StringBuilder sb = new StringBuilder();
    sb.append("graphs");
    sb.append(graphs);

    String message = sb.toString();
    if (message == null) {
      i_2.a("message");
      throw null;
    }
    // Each entry becomes a point whose x is its list position, so x 0 is the first day. The index
    // only goes negative if it overflows int.
    ArrayList<d.d.a.a.e.h_2> arrayList = new ArrayList(w.a(graphs, 10));
    int i = 0;
    Iterator it = graphs.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      int i2 = i + 1;
      if (i >= 0) {
        GraphEntry entry = (GraphEntry) next;
        arrayList.add(new d.d.a.a.e.h_2((float) i, entry.getValue()));
        i = i2;
      } else {
        h.m.c.a();
        throw null;
      }
    }
    j lineDataSet = new j(arrayList, a(R.string.average));
    // If n() returns null there is no context to resolve the color, and this throws.
    Context context = n();
    if (context == null) {
      i_2.a();
      throw null;
    }
    lineDataSet.c(f.i.e.a.a(context, R.color.colorPrimaryDark));
    lineDataSet.a(false);
    lineDataSet.b(2.0f);
    // The second pass uses the same x positions as the average series, so the two lines align
    // point for point.
    arrayList = new ArrayList(w.a(graphs, 10));
    i = 0;
    Iterator iterator2 = graphs.iterator();
    while (iterator2.hasNext()) {
      Object obj = iterator2.next();
      int i4 = i + 1;
      if (i >= 0) {
        arrayList.add(new d.d.a.a.e.h_2((float) i, ((GraphEntry) obj).getMax()));
        i = i4;
      } else {
        h.m.c.a();
        throw null;
      }
    }
    j maxDataSet = new j(arrayList, a(R.string.max));
    maxDataSet.a(false);
    Context context2 = n();
    if (context2 == null) {
      i_2.a();
      throw null;
    }
    maxDataSet.c(f.i.e.a.a(context2, R.color.colorAccent));
    maxDataSet.b(2.0f);
    c lineChart2 = (LineChart) findCachedView(AppViewIds.chart);
    i_2.a(lineChart2, "chart");
    lineChart2.setData(new d.d.a.a.e.i_2(lineDataSet, maxDataSet));
    TextView textView = (TextView) findCachedView(AppViewIds.start);
    i_2.a(textView, "start");
    // Day labels are 1-based: with 7 entries the ends read day 1 and day 7. An empty list shows
    // day 1 at the start and day 0 at the end.
    textView.setText(a(R.string.day_with_number, new Object[] {Integer.valueOf(1)}));
    TextView textView2 = (TextView) findCachedView(AppViewIds.end);
    i_2.a(textView2, "end");
    textView2.setText(a(R.string.day_with_number, new Object[] {Integer.valueOf(graphs.size())}));
  }

  @Override
  public void Z() {
    this.I = true;
    clearViewCache();
  }

  @Override
  public void a(Context context) {
    // The context passed in must implement GraphProvider, or the cast below throws
    // ClassCastException.
    if (context == null) {
      i_2.a("context");
      throw null;
    }
    super.a(context);
    this.graphProvider = (GraphProvider) context;
  }

  /**
   * Views are found by id once and then memoized. While H() is null this returns null without
   * caching; an id that is not found is cached as null and searched for again on each call.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      View H = H();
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
  public interface GraphProvider {
    List<GraphEntry> getGraphs();
  }
}
