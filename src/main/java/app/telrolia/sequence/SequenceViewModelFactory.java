/*
 * Creates a new DigitSequenceViewModel with its own DigitSequenceGenerator on every request. The
 * requested class is only checked for null and never used to choose the model.
 */
package app.telrolia.sequence;

import f.p.u;
import f.p.v;

public final class SequenceViewModelFactory implements v.b {

    @Override
    public <T extends u> T a(Class<T> modelClass) {
        if (modelClass == null) {
            h.p.c.i_2.a("modelClass");
            throw null;
        }
        DigitSequenceViewModel viewModel = new DigitSequenceViewModel(new DigitSequenceGenerator());

        return (T)viewModel;
    }
}
