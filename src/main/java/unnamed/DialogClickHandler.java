/*
 * Dispatches a dialog click to one of two actions on the QuickMathActivity held in target, fixed
 * by kind when the handler is built.
 */
package unnamed;

import android.content.DialogInterface;

import com.galberex.neuronexus.core.math.ui.QuickMathActivity;

/**
 * Обработчик нажатий в диалогах QuickMathActivity: 0 — перезапуск игры, 1 — закрытие экрана.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Target is cast only when a click arrives, so a wrong target type fails with
        // ClassCastException then; a kind other than 0 or 1 throws NullPointerException.
        switch (this.kind) {
            case 0:
                QuickMathActivity.resetGame((QuickMathActivity) this.target);
                return;
            case 1:
                ((QuickMathActivity) this.target).finish();
                return;
            default:
                throw null;
        }
    }

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
