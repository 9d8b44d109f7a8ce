package app.landing;

import base.Unit;
import functional.Function1;
import runtime.Lambda2;

/**
 * Shared callback that ignores its Boolean, for callers that need no result.
 */
public final class NoOpBooleanLambda extends Lambda2 implements Function1 {

    public static final NoOpBooleanLambda INSTANCE = new NoOpBooleanLambda();

    @Override
    public final Object invoke(Object o) {
        boolean p0 = (Boolean) o;
        return Unit.INSTANCE;
    }

    public NoOpBooleanLambda() {
        super(1);
    }
}
