/*
 * Boolean callback that discards its argument. Callers use the single INSTANCE.
 */
package app.landing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanLambda extends Lambda implements Function1 {

    public static final NoOpBooleanLambda INSTANCE = new NoOpBooleanLambda();

    @Override
    public final Object invoke(Object o) {
        // The cast still throws for a non-Boolean argument, and a null unboxes with a
        // NullPointerException.
        boolean ignored = (Boolean) o;
        return Unit.INSTANCE;
    }

    public NoOpBooleanLambda() {
        super(1);
    }
}
