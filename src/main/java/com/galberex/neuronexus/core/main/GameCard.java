/*
 * Provides a composite game tile. The constructor inflates view_game_card into this card and
 * applies the styled attributes for icon, background and icon padding. setText fills in the name,
 * and showScoreAndRank reveals the score and rank views once a positive score exists. Child views
 * are found through a lazily built id-to-view cache.
 */
package com.galberex.neuronexus.core.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.main.core.AppViewIds;
import com.galberex.neuronexus.Styleables;

import com.galberex.neuronexus.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class GameCard extends CardView {

  /**
   * Maps a view id to the found child view; created on first lookup.
   */
  public HashMap viewCache;

  public GameCard(Context context) {
    // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take their defaults, null and 0.
    this(context, null, 0, 6, null);
  }

  public GameCard(Context context, AttributeSet attributeSet) {
    // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
    this(context, attributeSet, 0, 4, null);
  }

  // Applies default arguments for the parameters flagged in the mask.
  public GameCard(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public GameCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (context == null) {
      throw null;
    }
    // Inflation must happen before any findCachedView call below, or the lookups would find
    // nothing.
    View.inflate(context, R.layout.view_game_card, this);

    // By use below, index 2 holds the icon resource, 0 the background resource and 1 a padding
    // dimension.
    TypedArray values = context.obtainStyledAttributes(attrs, Styleables.GameCard);

    try {
      int iconResId = values.getResourceId(2, 0);

      // The icon is replaced only when the attribute is present; otherwise the layout's own image
      // stays.
      if (values.hasValue(2)) {
        ((ImageView) findCachedView(AppViewIds.gameIcon)).setImageResource(iconResId);
      }

      int backgroundResId = values.getResourceId(0, 0);
      // Applied even when the attribute is absent, in which case resource id 0 clears the
      // background.
      findCachedView(AppViewIds.backgroundView).setBackgroundResource(backgroundResId);
      if (values.hasValue(1)) {
        // The same pixel value is used on all four sides.
        int padding = values.getDimensionPixelSize(1, 0);

        ((ImageView) findCachedView(AppViewIds.gameIcon)).setPadding(padding, padding, padding, padding);
      }
    } finally {
      // Recycling in finally returns the TypedArray even if a lookup above throws.
      values.recycle();
    }
  }

  /**
   * A missing id is stored as null, which reads back as a miss, so it is looked up again next
   * time.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  public final void setText(int i) {
    ((TextView) findCachedView(AppViewIds.gameName)).setText(i);
  }

  @SuppressLint({ "SetTextI18n" })
  public final void showScoreAndRank(long j, String str) {
    if (str == null) {
      throw null;
    } else if (j > 0) {
      TextView textView = (TextView) findCachedView(AppViewIds.rankText);
      textView.setVisibility(View.VISIBLE);
      ImageView imageView = (ImageView) findCachedView(AppViewIds.icon);
      imageView.setVisibility(View.VISIBLE);
      textView = (TextView) findCachedView(AppViewIds.scoreText);
      textView.setVisibility(View.VISIBLE);
      textView = (TextView) findCachedView(AppViewIds.scoreText);
      textView.setText(getContext().getString(R.string.score, new Object[] {Long.valueOf(j)}));
      textView = (TextView) findCachedView(AppViewIds.rankText);
      textView.setText(getContext().getString(R.string.rank, new Object[] {str}));
    }
  }
}
