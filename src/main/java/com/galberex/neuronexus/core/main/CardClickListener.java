/*
 * Serves as the one click listener for all four MainActivity game cards, with cardIndex choosing
 * which screen to open. host is cast to MainActivity on every click.
 */
package com.galberex.neuronexus.core.main;

import android.content.Intent;
import android.view.View;

import com.galberex.neuronexus.core.math.ui.QuickMathActivity;
import com.galberex.neuronexus.core.memory.telrolia.TelroLiaActivity;
import com.galberex.neuronexus.core.memory.nback.NBackActivity;

public final class CardClickListener implements View.OnClickListener {

  public final int cardIndex;

  @Override
  public final void onClick(View view) {

    // Indices 0 and 1 both open TelroLiaActivity, with true for the card MainActivity binds first
    // (forward) and false for the second (backward). Index 2 opens NBackActivity and 3 opens
    // QuickMathActivity. Any other index throws.
    switch (cardIndex) {
      case 0:
        TelroLiaActivity.Companion.launch((MainActivity) host, true);
        break;
      case 1:
      TelroLiaActivity.Companion.launch((MainActivity) host, false);

        break;
      case 2:
        ((MainActivity) host).startActivity(new Intent((MainActivity) host, NBackActivity.class));
        break;
      case 3:
        ((MainActivity) host).startActivity(new Intent((MainActivity) host, QuickMathActivity.class));
        break;

      default:
        throw null;
    }
  }

  public final Object host;
  public CardClickListener(int cardIndex, Object host) {
    this.cardIndex = cardIndex;
    this.host = host;
  }
}
