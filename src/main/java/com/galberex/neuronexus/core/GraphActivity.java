/*
 * Hosts a graph screen and acts as the GraphProvider that its GraphFragment calls for data. The
 * activity takes the shared graph storage at construction, then answers getGraphs by looking up
 * entries under the name passed in the "graph_name" intent extra.
 */
package com.galberex.neuronexus.core;

import android.os.Bundle;

import app.common.ServiceHolder;
import app.graph.GraphEntry;
import app.graph.GraphStorage;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.graphs.GraphFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GraphActivity extends AppCompatActivity implements GraphFragment.GraphProvider {

  public final GraphStorage graphStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_graph);
  }

  public GraphActivity() {
    // App.onCreate sets ServiceHolder.graphs, so construction throws an uninitialized-property
    // exception if it runs before that.
    GraphStorage storage = ServiceHolder.graphs;
    if (storage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("graphs");
      throw null;
    }
    graphStore = storage;
  }

  @Override
  public List<GraphEntry> getGraphs() {
    // A launch intent without "graph_name" makes getGraphs throw instead of returning an empty
    // list.
    String stringExtra = getIntent().getStringExtra("graph_name");
    if (stringExtra == null) {
      throw null;
    }
    return graphStore.getEntries(stringExtra);
  }
}
