/*
 * Acts as the home screen. onCreate binds four GameCards to CardClickListeners by index and sets
 * their titles. onStart offers sign-in on first start, and onSignedIn requests leaderboard ranks
 * for three games, handing each result to a GameCardUpdater tagged 0 to 2. The options menu opens
 * settings. Preferences come from ServiceHolder at construction.
 */
package com.galberex.neuronexus.core.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.main.core.AppViewIds;
import app.common.BaseGameActivity;
import app.common.GamePrefs;
import app.common.ServiceHolder;

import com.galberex.neuronexus.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.GameCardUpdater;

public final class MainActivity extends BaseGameActivity {

  /**
   * Construction throws if App.onCreate has not yet set ServiceHolder.gamePrefs.
   */
  public final GamePrefs preferences;

  public HashMap viewCache;

  public MainActivity() {
    GamePrefs gamePrefs = ServiceHolder.gamePrefs;
    if (gamePrefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gamePrefs");
      throw null;
    }
    preferences = gamePrefs;
  }

  @Override
  public void onSignedIn() {
    // The tags 0, 1 and 2 pair with the digit span forward, digit span backward and dual n-back
    // boards. The quick math card gets no rank request.
    String str = getSpanForwardLeaderBoardId();
    loadLeaderBoardRank(str, new GameCardUpdater(0, this));

    str = getSpanBackwardLeaderBoardId();
    loadLeaderBoardRank(str, new GameCardUpdater(1, this));

    str = getDualNBackLeaderBoardId();
    loadLeaderBoardRank(str, new GameCardUpdater(2, this));

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (menu == null) {
      throw null;
    }
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem == null) {
      throw null;
    } else if (menuItem.getItemId() == R.id.settings) {
      startActivity(new Intent(this, SettingsActivity.class));
    }
    // Returns true for every item, so unmatched items are not passed to the superclass.
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sign-in is offered automatically only on the first start.
    if (!isSignedIn() && preferences.prefs.getBoolean("fs", true)) {
      startSignIn();
    }
    // The flag is cleared on every start, even when already signed in. A user who declined on the
    // first start is not prompted again automatically.
    preferences.prefs.edit().putBoolean("fs", false).apply();
  }

  /**
   * The first lookup of an id hits findViewById; later calls reuse the stored view.
   */
  public View findCachedView(int cacheId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(cacheId);
    if (view == null) {
      view = findViewById(cacheId);
      this.viewCache.put(cacheId, view);
    }
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The card indices must match CardClickListener's switch: 0 forward, 1 backward, 2 dual
    // n-back, 3 quick math.
    setContentView(R.layout.activity_main);
    ((GameCard) findCachedView(AppViewIds.telroLiaForward)).setOnClickListener(new CardClickListener(0, this));
    ((GameCard) findCachedView(AppViewIds.telroLiaBackward)).setOnClickListener(new CardClickListener(1, this));
    ((GameCard) findCachedView(AppViewIds.dualNBack)).setOnClickListener(new CardClickListener(2, this));
    ((GameCard) findCachedView(AppViewIds.quickMath)).setOnClickListener(new CardClickListener(3, this));
    ((GameCard) findCachedView(AppViewIds.dualNBack)).setText(R.string.dual_n_back);
    ((GameCard) findCachedView(AppViewIds.telroLiaForward)).setText(R.string.digit_span_forward);
    ((GameCard) findCachedView(AppViewIds.telroLiaBackward)).setText(R.string.digit_span_backward);
    ((GameCard) findCachedView(AppViewIds.quickMath)).setText(R.string.quick_math);
  }
}
