package com.galberex.neuronexus.core;

import android.os.Bundle;

import app.common.ServiceHolder;
import app.graph.GraphEntry;
import app.graph.GraphStorage;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.graphs.GraphFragment;

import f.b.k.l;

import h.p.c.i_2;

import java.util.List;

public final class GraphActivity extends l implements GraphFragment.GraphProvider {

  public final GraphStorage graphStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_graph);
  }

  /**
   * The repository is read from ServiceHolder when the activity is constructed, so App.onCreate
   * must have set it first; if it is still null, construction throws.
   */
  public GraphActivity() {
    GraphStorage storage = ServiceHolder.repository;
    if (storage == null) {
      i_2.b("graphs");
      throw null;
    }
    graphStore = storage;
  }

  @Override
  public List<GraphEntry> getGraphs() {
    // The launching intent must carry a "graph_name" extra. Without it this throws rather than
    // returning an empty list.
    String stringExtra = getIntent().getStringExtra("graph_name");
    if (stringExtra == null) {
      i_2.a();
      throw null;
    }
    return graphStore.getEntries(stringExtra);
  }
}
