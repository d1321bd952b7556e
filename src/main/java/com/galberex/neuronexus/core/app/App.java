/*
 * Builds the app-wide services once when the process starts and publishes them through
 * ServiceHolder static fields. Activities such as GraphActivity and MainActivity read those fields
 * in their constructors. Each preference-backed store gets its own private SharedPreferences file.
 */
package com.galberex.neuronexus.core.app;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.GamePrefs;
import app.common.ServiceHolder;
import app.common.SoundPlayer;
import app.ads.AdManager;
import app.fonts.AppFonts;
import app.graph.GraphStorage;
import app.nback.ProgressStore;

import android.app.Application;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Object temp = GraphStorage.graphType;
        SharedPreferences sharedPrefs = getSharedPreferences("graphs", Context.MODE_PRIVATE);
        ServiceHolder.graphs = new GraphStorage(sharedPrefs);

        ServiceHolder.soundManager = new SoundPlayer(this);

        ServiceHolder.adsManager = new AdManager(this);

        temp = ProgressStore.gson;
        sharedPrefs = getSharedPreferences("nBack", Context.MODE_PRIVATE);
        ServiceHolder.nBackPrefs = new ProgressStore(sharedPrefs);

        // The "appPrefs" file backs GamePrefs, whose prefs hold the "fs" first-start flag that
        // MainActivity reads.
        sharedPrefs = getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
        ServiceHolder.gamePrefs = new GamePrefs(sharedPrefs);

        ServiceHolder.fontManager = new AppFonts(this);
    }
}
