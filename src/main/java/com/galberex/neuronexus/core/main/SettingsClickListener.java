/*
 * Handles the settings buttons by index. Index 0 opens a chooser to send an email with the
 * recipient and subject filled in, and index 1 opens the policy page with a view intent. Any other
 * index throws. host is cast to SettingsActivity on each click.
 */
package com.galberex.neuronexus.core.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galberex.neuronexus.R;

public final class SettingsClickListener implements View.OnClickListener {
  public final Object host;
  public final int buttonIndex;

  @Override
  public final void onClick(View view) {
    switch (buttonIndex) {
      case 0:
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/html");
        intent.putExtra("android.intent.extra.EMAIL", new String[] {"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Neuro Nexus");
        ((SettingsActivity) host).startActivity(Intent.createChooser(intent, ((SettingsActivity) host).getString(R.string.contact_us)));
        break;
      case 1:
        intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://policy.example/"));
        ((SettingsActivity) host).startActivity(intent);
        break;
      default:
        throw null;
    }
  }

  public SettingsClickListener(int i, Object obj) {
    this.buttonIndex = i;
    this.host = obj;
  }
}
