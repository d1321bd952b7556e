/*
 * Hides the play controls completely once their animation ends. Setting them to GONE removes them
 * from layout and input, which a fade alone does not do.
 */
package app.nback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.galberex.neuronexus.core.memory.nback.NBackFragment;

import app.main.core.AppViewIds;

public final class PlayControlsHideListener extends AnimatorListenerAdapter {
    public final NBackFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == null) {
            throw null;
        }
        FrameLayout playControls = (FrameLayout) fragment.findCachedView(AppViewIds.playControls);
        // GONE rather than INVISIBLE, so the frame no longer takes up space once the animation has
        // finished.
        playControls.setVisibility(View.GONE);
    }

    public PlayControlsHideListener(NBackFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
