/*
 * An androidx Observer that writes each emitted value into one text view of a
 * DigitSequenceFragment, with the view chosen by kind: 0 is digitText and 1 is sequenceText.
 */
package unnamed;

import android.widget.TextView;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import androidx.lifecycle.Observer;

/**
 * Обработчик обновления текстовых полей DigitSequenceFragment.
 */
public final class TextViewUpdater implements Observer<Object> {
    public final int kind;
    public final Object fragment;

    @Override
    public final void onChanged(Object it) {
        // The view is looked up on every change rather than held, and the value is cast to String,
        // so a non-String value throws ClassCastException; other kinds throw NullPointerException.
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) ((DigitSequenceFragment) this.fragment).findCachedView(AppViewIds.digitText);
                textView.setText((String) it);
                return;
            case 1:
                TextView textView2 = (TextView) ((DigitSequenceFragment) this.fragment).findCachedView(AppViewIds.sequenceText);
                textView2.setText((String) it);
                return;
            default:
                throw null;
        }
    }



    public TextViewUpdater(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
