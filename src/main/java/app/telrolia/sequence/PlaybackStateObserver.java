/*
 * Shows the current digit count in spanText by formatting it into the digits_text string resource
 * whenever the observed Integer changes.
 */
package app.telrolia.sequence;

import android.widget.TextView;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import app.main.core.AppViewIds;

import androidx.lifecycle.Observer;

public final class PlaybackStateObserver implements Observer<Object> {
    public final DigitSequenceFragment fragment;

    @Override
    public void onChanged(Object o) {
        Integer count = (Integer) o;
        TextView spanText = (TextView) fragment.findCachedView(AppViewIds.spanText);
        // The count is the only format argument, so digits_text is expected to hold one
        // placeholder for it.
        spanText.setText(fragment.getString(R.string.digits_text, count));
    }

    public PlaybackStateObserver(DigitSequenceFragment fragment) {
        this.fragment = fragment;
    }
}
