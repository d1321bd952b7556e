/*
 * setValue raises a pending flag, and observe wraps each observer so it forwards a change only if
 * it clears that flag first.
 */
package app.fonts.event;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each set value only once, to a single observer.
public class SingleLiveEvent<T>  extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe( LifecycleOwner owner,  final Observer<? super T> observer) {
        // Only a warning: the second observer is still added, and whichever wrapper runs first
        // takes the value.
        if (this.hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged( T t) {
                // compareAndSet clears the flag atomically, so a redelivery of the same value,
                // such as when the owner becomes active again, is dropped.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }

            }
        });
    }

    @Override
    public void setValue( T value) {
        this.pending.set(true);
        super.setValue(value);
    }

}
