/*
 * Saves the captured digit string through the activity's appPrefs when a dialog button is clicked.
 * The button index i is ignored, so every button saves the same value.
 */
package app.memory.telrolia;

import android.content.DialogInterface;

import com.galberex.neuronexus.core.memory.telrolia.TelroLiaActivity;

public final class TelroLiaDialogClickListener implements DialogInterface.OnClickListener {
    public final TelroLiaActivity activity;
    public final String digits;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        activity.appPrefs.unlockGame(digits);
    }

    public TelroLiaDialogClickListener(TelroLiaActivity activity, String digits) {
        this.activity = activity;
        this.digits = digits;
    }
}
