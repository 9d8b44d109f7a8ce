package app.list;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
// Restores the screen once the host is attached, otherwise hands itself back to the screen to run later
public final class RestoreAction extends Lambda implements Function0 {

    public final ScreenHost activity;

    public final ScreenController screen;

    public final Bundle arguments;

    public RestoreAction(ScreenHost activity, ScreenController controller, Bundle arg) {
        super(0);
        this.activity = activity;
        this.screen = controller;
        this.arguments = arg;
    }

    /**
     * Restores only when the host is attached. Otherwise it queues a fresh copy with the same
     * screen and arguments, so the attempt repeats each time the screen runs it, until a host is
     * attached.
     */
    @Override
    public final Object invoke() {
        if (activity.getAttachedHost() != null) {
            this.activity.restoreScreen(this.screen, this.arguments);
        } else {
            screen.runAction(new RestoreAction(this.activity, this.screen, this.arguments));
        }
        return Unit.INSTANCE;
    }

}
