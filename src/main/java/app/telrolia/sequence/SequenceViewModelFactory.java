/*
 * Creates a new DigitSequenceViewModel with its own DigitSequenceGenerator on every request. The
 * requested class is only checked for null and never used to choose the model.
 */
package app.telrolia.sequence;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SequenceViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            throw null;
        }
        DigitSequenceViewModel viewModel = new DigitSequenceViewModel(new DigitSequenceGenerator());

        return (T)viewModel;
    }
}
