/*
 * Resets the quick-math game whenever the dialog it is attached to is dismissed, by handing the
 * held activity to QuickMathActivity.resetGame.
 */
package app.switchmap;

import android.content.DialogInterface;

import com.galberex.neuronexus.core.math.ui.QuickMathActivity;

public final class QuickMathDismissListener implements DialogInterface.OnDismissListener {
    public final QuickMathActivity activity;

    public QuickMathDismissListener(QuickMathActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        QuickMathActivity.resetGame(activity);
    }
}
