/*
 * Shows a logout prompt that cannot be cancelled, with a countdown message and one button. A
 * LogoutCountdownTimer owned by the dialog is started in onCreateDialog. It updates the message
 * each second and calls onLogout with false when it ends. The button gets a ViewClickListener
 * built with 9 and this dialog.
 */
package app.accountlist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import app.dialog.CallbackDialogFragment;

import com.selmedor.benny.R;

import app.binding.ItemLayoutBinding;
import app.settings.DialogKeyListener;
import app.landing.ViewClickListener;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import uiutil.SessionManager;
import uiutil.UiHelper;

public final class LogoutDialog extends CallbackDialogFragment {
    /**
     * Valid from onCreateDialog until onDestroyView, which sets it back to null.
     */
    public ItemLayoutBinding binding;
    /**
     * Read by the timer on every tick; it is assigned in onCreateDialog before the timer starts,
     * so the first tick finds it set.
     */
    public AppCompatTextView messageView;
    /**
     * The timer's onFinish calls this with false when the countdown ends.
     */
    public final Function1<Boolean, Unit> onLogout;
    public final LogoutCountdownTimer timer;

    public LogoutDialog(SessionManager.LogoutCallback onLogout) {
        this.onLogout = onLogout;
        // Made once per dialog instance and bound to it, but not started until onCreateDialog.
        this.timer = new LogoutCountdownTimer(this);
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public LogoutDialog() {
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        View view = getLayoutInflater().inflate(R.layout.dialog_logout, null, false);
        // id follows each lookup so the exception at the end names the first missing view, such as
        // button_reset when the button is absent.
        int id = R.id.button_reset;
        Button buttonReset = (Button) ViewBindings.findChildViewById(view, R.id.button_reset);
        if (buttonReset != null) {
            id = R.id.textView_timeout;
            AppCompatTextView timeoutView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textView_timeout);
            if (timeoutView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                this.binding = new ItemLayoutBinding(linearLayout, buttonReset, timeoutView, 1);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                UiHelper.bindWhiteItem(linearLayout, R.string.logout, R.drawable.ic_exit_to_app_color);
                ItemLayoutBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                AppCompatTextView textView = textBinding.textView;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.textView");
                this.messageView = textView;
                // In this layout the binding's divider field holds the reset button, so the click
                // listener goes onto that button.
                ItemLayoutBinding buttonBinding = this.binding;
                Intrinsics.checkNotNull(buttonBinding);
                ((Button) buttonBinding.divider).setOnClickListener(new ViewClickListener(9, this));
                // Started only after messageView is set, so every tick has a text view to write
                // to.
                this.timer.start();
                ItemLayoutBinding contentBinding = this.binding;
                Intrinsics.checkNotNull(contentBinding);
                dialog.setContentView(contentBinding.root);
                // With outside touches and cancel turned off and keys routed to DialogKeyListener
                // with 1, the button and the timer are the ways this dialog moves on.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnKeyListener(new DialogKeyListener(1));
                return dialog;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared; messageView and the timer stay on the instance.
        this.binding = null;
    }
}
