/*
 * Shows the settings screen with up navigation and two buttons. Contact-us and privacy-policy are
 * wired to SettingsClickListener with indices 0 and 1. The home action finishes the activity and
 * returns to the caller.
 */
package com.galberex.neuronexus.core.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class SettingsActivity extends AppCompatActivity {

  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    setTitle(getString(R.string.settings));
    // The action bar is null when the theme provides none; then no up arrow is shown and nothing
    // else changes.
    ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }

    ((Button) findCachedView(AppViewIds.contactUs)).setOnClickListener(new SettingsClickListener(0, this));
    ((Button) findCachedView(AppViewIds.privacyPolicy)).setOnClickListener(new SettingsClickListener(1, this));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem == null) {
      throw null;
    } else if (menuItem.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(menuItem);
    } else {
      finish();
      return true;
    }
  }

  /**
   * Stores each found view by id, so repeated lookups skip findViewById.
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
}
