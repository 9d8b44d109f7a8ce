package app.list;

import functional.a_2;

// Runs the wrapped restore action
public final class ActionRunner implements Runnable {

    public final a_2 action;

    public ActionRunner(RestoreAction action) {
        this.action = action;
    }

    /**
     * Calls the action's b() and discards its return value.
     */
    @Override
    public final void run() {
        action.b();
    }
}
