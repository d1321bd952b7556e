/*
 * Hides the n-back board once its fade-out ends, so a fully transparent layout does not remain in
 * the layout or keep receiving touches.
 */
package app.nback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.galberex.neuronexus.core.memory.nback.NBackFragment;

import app.main.core.AppViewIds;

public final class NBackParentHideListener extends AnimatorListenerAdapter {
    public final NBackFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == null) {
            throw null;
        }
        LinearLayout nBackParent = (LinearLayout) fragment.findCachedView(AppViewIds.nBackParent);
        // NBackStateObserver attaches this to the 1-to-0 alpha fade, so the board disappears only
        // after it has faded out.
        nBackParent.setVisibility(View.GONE);
    }

    public NBackParentHideListener(NBackFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
