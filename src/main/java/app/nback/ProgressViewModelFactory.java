/*
 * Gives the lifecycle provider a new NBackViewModel for any requested class, cast unchecked to the
 * requested type.
 */
package app.nback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ProgressViewModelFactory implements ViewModelProvider.Factory {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new NBackViewModel();
    }
}
