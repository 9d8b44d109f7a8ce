package app.list;

import kotlin.jvm.functions.Function0;

// Runs the wrapped restore action
public final class ActionRunner implements Runnable {

    public final Function0 action;

    public ActionRunner(RestoreAction action) {
        this.action = action;
    }

    /**
     * Calls the action's invoke() and discards its return value.
     */
    @Override
    public final void run() {
        action.invoke();
    }
}
