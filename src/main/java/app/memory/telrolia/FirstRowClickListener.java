/*
 * Turns a tap on a first-row digit label into a digit choice: the label's text is parsed and
 * forwarded to the fragment's listener.
 */
package app.memory.telrolia;

import android.view.View;
import android.widget.TextView;

import com.galberex.neuronexus.core.memory.telrolia.DigitInputFragment;

public final class FirstRowClickListener implements View.OnClickListener {
    public final TextView view;
    public final DigitInputFragment.FirstRow owner;

    public FirstRowClickListener(DigitInputFragment.FirstRow owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // The label text must parse as an int. Any other text throws NumberFormatException before
        // the listener is reached.
        DigitInputFragment.getListener(owner.fragment).onDigitSelected(Integer.parseInt(view.getText().toString()));
    }
}
