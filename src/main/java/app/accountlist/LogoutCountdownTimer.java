/*
 * Counts down eleven seconds in one-second ticks for a LogoutDialog. On each tick it writes the
 * remaining seconds into the dialog's message view, but only while the dialog is showing and not
 * being removed. When the time runs out it invokes the dialog's onLogout with false.
 */
package app.accountlist;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.selmedor.benny.R;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutCountdownTimer extends CountDownTimer {
    public final LogoutDialog dialog;

    public LogoutCountdownTimer(LogoutDialog logoutDialog) {
        super(11000L, 1000L);
        this.dialog = logoutDialog;
    }

    @Override
    public final void onFinish() {
        // Runs whether or not the dialog is still showing, since this path has no visibility
        // check.
        this.dialog.onLogout.invoke(Boolean.FALSE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 10999 ms shows 10 seconds; at one second or less the
        // goodbye string replaces the count.
        long seconds = millisUntilFinished / 1000;
        LogoutDialog logoutDialog = this.dialog;
        Dialog shownDialog = logoutDialog.getDialog();
        if (shownDialog != null && shownDialog.isShowing() && !logoutDialog.isRemoving()) {
            TextView textView = logoutDialog.messageView;
            if (textView != null) {
                textView.setText(seconds > 1 ? logoutDialog.getString(R.string.login_off_in_s_seconds, Long.valueOf(seconds)) : logoutDialog.getString(R.string.bye_bye_see_you_later));
            } else {
                // Reached only if a tick arrives while the dialog is showing and messageView was
                // never set.
                Intrinsics.throwUninitializedPropertyAccessException("msg");
                throw null;
            }
        }
    }
}
