/*
 * Turns a tap on a second-row digit label into a digit choice, the same way as the first row,
 * through the owner's fragment.
 */
package app.memory.telrolia;

import android.view.View;
import android.widget.TextView;

import com.galberex.neuronexus.core.memory.telrolia.DigitInputFragment;

public final class SecondRowClickListener implements View.OnClickListener {
    public final TextView view;
    public final DigitInputFragment.SecondRow owner;

    public SecondRowClickListener(DigitInputFragment.SecondRow owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // The label text must parse as an int. Otherwise NumberFormatException is thrown and
        // onDigitSelected is never called.
        DigitInputFragment.getListener(owner.fragment).onDigitSelected(Integer.parseInt(view.getText().toString()));
    }
}
