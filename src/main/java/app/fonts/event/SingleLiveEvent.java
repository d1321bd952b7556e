package app.fonts.event;

import android.util.Log;

import f.p.k;
import f.p.p;
import f.p.q;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each set value only once, to a single observer.
public class SingleLiveEvent<T>  extends p<T> {
    /**
     * Set in b and cleared by the first delivery, so later calls for the same value are dropped.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a( k owner,  final q<? super T> observer) {
        if (this.c > 0) {
            // Only warns; extra observers still register and race for the one pending flag.
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.a(owner, new q<T>() {
            @Override
            public void a( T t) {
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }

            }
        });
    }

    @Override
    public void b( T value) {
        this.pending.set(true);
        super.b(value);
    }

}
