/*
 * Saves the captured digit string through the activity's appPrefs when the dialog is dismissed,
 * however the dismissal happens, so the value is stored even without a button press.
 */
package app.memory.telrolia;

import android.content.DialogInterface;

import com.galberex.neuronexus.core.memory.telrolia.TelroLiaActivity;

public final class TelroLiaDismissListener implements DialogInterface.OnDismissListener {
    public final TelroLiaActivity activity;
    public final String digits;

    @Override
    public final void onDismiss(DialogInterface it) {
        activity.appPrefs.unlockGame(digits);
    }

    public TelroLiaDismissListener(TelroLiaActivity activity, String digits) {
        this.activity = activity;
        this.digits = digits;
    }
}
