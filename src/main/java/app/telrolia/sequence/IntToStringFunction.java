/*
 * Converts a Number argument to its decimal int string, so 7 becomes "7". A single shared INSTANCE
 * serves all callers.
 */
package app.telrolia.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToStringFunction extends Lambda implements Function1 {
    public static final IntToStringFunction INSTANCE = new IntToStringFunction();

    public IntToStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return String.valueOf(((Number) value).intValue());
    }
}
