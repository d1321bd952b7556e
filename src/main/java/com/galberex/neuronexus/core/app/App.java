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

import f.r.b;

import h.p.c.i_2;

public final class App extends b {

    /**
     * Every shared service is stored in ServiceHolder here, before any activity is built, because
     * activity constructors read these fields and throw when one is null.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Object temp = GraphStorage.graphType;
        // Graph data, n-back progress and app preferences each live in their own private
        // preferences file.
        SharedPreferences sharedPrefs = getSharedPreferences("graphs", Context.MODE_PRIVATE);
        i_2.a(sharedPrefs, "context.getSharedPrefere…ODE_PRIVATE\n            )");
        ServiceHolder.repository = new GraphStorage(sharedPrefs);

        ServiceHolder.dataSource = new SoundPlayer(this);

        ServiceHolder.settings = new AdManager(this);

        temp = ProgressStore.gson;
        sharedPrefs = getSharedPreferences("nBack", Context.MODE_PRIVATE);
        i_2.a(sharedPrefs, "context.getSharedPrefere…k\", Context.MODE_PRIVATE)");
        ServiceHolder.userCache = new ProgressStore(sharedPrefs);

        sharedPrefs = getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
        i_2.a(sharedPrefs, "context.getSharedPrefere…s\", Context.MODE_PRIVATE)");
        ServiceHolder.gamePrefs = new GamePrefs(sharedPrefs);

        ServiceHolder.adsManager = new AppFonts(this);
    }
}
