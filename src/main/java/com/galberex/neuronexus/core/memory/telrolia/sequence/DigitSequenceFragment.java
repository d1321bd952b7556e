/*
 * Plays a digit sequence and collects answers, with the logic held in a DigitSequenceViewModel
 * built by SequenceViewModelFactory. onViewCreated creates the view model, subscribes observers to
 * five of its streams and wires the play icon. Tapping the icon fades it out, notifies the host
 * activity and starts the sequence. The host reaches the view model through the public methods
 * here, and those methods need the view model, so they can only be called after onViewCreated.
 * View lookups are cached per id and cleared when the view is destroyed.
 */
package com.galberex.neuronexus.core.memory.telrolia.sequence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.telrolia.sequence.DigitSequenceViewModel;
import app.telrolia.sequence.DigitStepObserver;
import app.telrolia.sequence.PlaybackStateObserver;
import app.telrolia.sequence.SequenceStateObserver;
import app.telrolia.sequence.SequenceViewModelFactory;
import app.telrolia.sequence.SuccessFadeListener;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.R;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

//Fragment with digit sequence controller
public final class DigitSequenceFragment extends Fragment {

    public interface DigitSequenceListener {
        public void onDigitShown(int digit);
        public void onSequenceComplete();
        //reports the start of playback
        public void onPlaybackStarted();
    }

    //VIEW MODELS AND THEIR OBSERVERS BINDINGS
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //create the view model
        DigitSequenceViewModel viewModel = new ViewModelProvider(this, new SequenceViewModelFactory()).get(DigitSequenceViewModel.class);
        // Kept in a field for the click handler and the public methods. It stays null before
        // onViewCreated.
        this.viewModel = viewModel;

        //subscribe to the view model observables
        viewModel.getSequenceText().observe(this, new unnamed.TextViewUpdater(0, this));
        viewModel.getInputVisible().observe(this, new DigitStepObserver(this));
        // Uses the same updater class as the sequence text, told apart only by its first
        // constructor argument.
        viewModel.getUserInputText().observe(this, new unnamed.TextViewUpdater(1, this));
        viewModel.getResult().observe(this, new SequenceStateObserver(this));
        viewModel.getSpanLevel().observe(this, new PlaybackStateObserver(this));
        //fade out the play icon, then start the playback
        ((ImageView)this.findCachedView(AppViewIds.playIcon)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Fades the icon to alpha 0 over 500 ms. The listener is attached before start(),
                // so the end callback is not missed.
                ViewPropertyAnimator alpha = ((ImageView)DigitSequenceFragment.this.findCachedView(AppViewIds.playIcon)).animate().alpha(0.0F);
                alpha.setDuration(500L);
                alpha.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ImageView)DigitSequenceFragment.this.findCachedView(AppViewIds.playIcon)).setVisibility(View.GONE);
                        // Runs only after the fade ends. The icon is set GONE first, so it cannot
                        // be tapped again, and the host is told before showSequence runs.
                        DigitSequenceFragment.this.getCallback().onPlaybackStarted();
                        DigitSequenceFragment.this.getViewModel().showSequence();
                    }
                });
                alpha.start();
            }
        }));

    }

    //default view caching mechanism
    public HashMap viewCache;
    /**
     * Returns null when no root view exists, and stores each found view under its boxed id.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
    public void clearViewCache() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed views, so a recreated view is looked up
        // fresh.
        clearViewCache();
    }

    //PARENT ACTIVITY INTERFACE
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DigitSequenceListener, or this cast throws ClassCastException.
        this.callback = (DigitSequenceListener)context;
    }

    //VIEW MODELS
    public DigitSequenceViewModel viewModel;

    /**
     * Static, so it takes the fragment explicitly. It blanks the sequence text, shows the
     * indicator and fades it to 0 over 900 ms, and SuccessFadeListener receives the fragment.
     */
    public static final void showSuccessIndicator(DigitSequenceFragment fragment) {
        TextView sequenceText = (TextView)fragment.findCachedView(AppViewIds.sequenceText);
        sequenceText.setText((CharSequence)"");
        ImageView successIndicator = (ImageView)fragment.findCachedView(AppViewIds.successIndicator);
        successIndicator.setVisibility(View.VISIBLE);
        successIndicator = (ImageView)fragment.findCachedView(AppViewIds.successIndicator);
        // Resetting to full opacity is needed because an earlier fade leaves the indicator at
        // alpha 0, which would make it visible but transparent.
        successIndicator.setAlpha(1.0F);
        ((ImageView)fragment.findCachedView(AppViewIds.successIndicator)).animate().alpha(0.0F).setDuration(900L).setListener(new SuccessFadeListener(fragment));
    }

    public final void resetSequence() {
        DigitSequenceViewModel viewModel = this.viewModel;
        // Delegates entirely to the view model, and no views change here.
        viewModel.removeLastDigit();
    }

    public final void resetDisplay() {
        TextView sequenceText = (TextView)this.findCachedView(AppViewIds.sequenceText);
        sequenceText.setText("");
        DigitSequenceViewModel viewModel = this.viewModel;
        // The text is cleared before the view model call, and the play icon is then restored for
        // the next round.
        viewModel.decreaseSpanLength();
        ImageView playIcon = (ImageView)this.findCachedView(AppViewIds.playIcon);
        playIcon.setAlpha(1.0F);
        playIcon = (ImageView)this.findCachedView(AppViewIds.playIcon);
        // Visibility 0 is View.VISIBLE. Together with alpha 1, this undoes the GONE state and the
        // fade from the play click.
        playIcon.setVisibility(0);
    }

    //INPUT ENABLING AND DISABLING
    public final void submitDigit(int digit) {
        // Forwards each entered digit unchanged to the view model.
        viewModel.onDigitEntered(digit);
    }

    public DigitSequenceListener callback;

    public final void setInputEnabled(boolean enabled) {
        // Passes the flag straight to the view model's setForward.
        viewModel.setForward(enabled);
    }

    //LAYOUT INFLATION
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_digit_sequence, container, false);
    }

    public final DigitSequenceListener getCallback() {
        // Read by the animation end callback. It is null before onAttach.
        DigitSequenceListener callback = this.callback;
        return callback;
    }

    public final DigitSequenceViewModel getViewModel() {
        DigitSequenceViewModel viewModel = this.viewModel;
        return viewModel;
    }
}
