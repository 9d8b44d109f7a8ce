/*
 * getAttachedHost returns whatever is attached at that moment, and restoreScreen receives the
 * screen together with its argument Bundle.
 */
package app.list;

import android.os.Bundle;

/** The host that RestoreAction restores a screen into once something is attached to it. */
public interface ScreenHost {
    Object getAttachedHost();

    void restoreScreen(ScreenController screen, Bundle arguments);
}
