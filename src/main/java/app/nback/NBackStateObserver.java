/*
 * Handles n-back session events for the screen. Only GameResult is acted on: it updates the n
 * label, brings back the play controls, fades the board out, and opens the result dialog. Start
 * and end events pass through without any effect here.
 */
package app.nback;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.neuronexus.core.memory.nback.NBackFragment;

import app.main.core.AppViewIds;

import androidx.lifecycle.Observer;

public final class NBackStateObserver implements Observer<Object> {
    public final NBackFragment fragment;

    @Override
    public void onChanged(Object o) {
        NBackEvent event = (NBackEvent) o;
        if (event instanceof NBackEvent.GameResult) {
            NBackFragment nBackFragment;
            TextView nText = (TextView) fragment.findCachedView(AppViewIds.nText);
            // The label reads nBack from the view model, not from the event, so it shows whatever
            // level the view model holds at this moment.
            nText.setText("N = " + fragment.getViewModel().getNBack());

            nBackFragment = fragment;
            FrameLayout playControls = (FrameLayout) nBackFragment.findCachedView(AppViewIds.playControls);
            // The controls are made visible and the play button enabled before the fade-in, so a
            // new session can be started straight away.
            playControls.setVisibility(View.VISIBLE);
            ImageButton playControlButton = (ImageButton) nBackFragment.findCachedView(AppViewIds.playButton);
            playControlButton.setEnabled(true);
            FrameLayout shownControls = (FrameLayout) nBackFragment.findCachedView(AppViewIds.playControls);
            // The 400 ms fade-in starting from 0 makes the controls appear smoothly, even though
            // they were just made visible.
            ObjectAnimator.ofFloat(shownControls, View.ALPHA, 0.0F, 1.0F).setDuration(400L).start();
            // The board fades out over the same 400 ms. NBackParentHideListener then sets it to
            // GONE, so the controls and the board swap places together.
            final ObjectAnimator animator = ObjectAnimator.ofFloat((LinearLayout) nBackFragment.findCachedView(AppViewIds.nBackParent), View.ALPHA, 1.0F, 0.0F);
            animator.addListener(new NBackParentHideListener(nBackFragment));
            animator.setDuration(400L).start();
            // The dialog receives the score and both n values from the event, independently of the
            // animations that are still running.
            fragment.showResultDialog(((NBackEvent.GameResult) event).percentage, ((NBackEvent.GameResult) event).currentNBack, ((NBackEvent.GameResult) event).previousNBack);
        }
    }

    public NBackStateObserver(NBackFragment fragment) {
        this.fragment = fragment;
    }
}
