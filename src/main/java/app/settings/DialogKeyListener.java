package app.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        switch (kind) {
            case 0: {
                // Consumes only the back key (code 4) on release (action 1); both kinds act the
                // same, and every other key passes through.
                return keyCode == 4 && keyEvent.getAction() == 1;
            }
            default: {
                return keyCode == 4 && keyEvent.getAction() == 1;
            }
        }
    }
}
