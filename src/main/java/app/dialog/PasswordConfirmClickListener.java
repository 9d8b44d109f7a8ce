/*
 * A click handler shared by two PasswordDialog buttons, both acting on the dialog's password
 * field.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import uiutil.UiHelper;

/**
 * kind picks the action: 0 copies the current password, any other value generates and
 * shows a new one.
 */
public final class PasswordConfirmClickListener implements View.OnClickListener {
	public final int kind;
	public final PasswordDialog dialog;

	public PasswordConfirmClickListener(PasswordDialog passwordDialog, int i) {
		kind = i;
		dialog = passwordDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				UiHelper uiHelper = UiHelper.INSTANCE;
				// requireContext throws IllegalStateException if the dialog is no longer attached
				// to a context.
				Context context = passwordDialog.requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
				// While passwordEditText is null, the copy is skipped and
				// UninitializedPropertyAccessException is thrown instead.
				AppCompatEditText editText = passwordDialog.passwordEditText;
				if (editText != null) {
					uiHelper.copyToClipboard(context, editText.getText().toString());
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
					throw null;
				}
			}
			default:
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				// The new password from generatePassword is passed straight to displayPassword;
				// nothing is copied to the clipboard in this branch.
				passwordDialog.displayPassword(passwordDialog.generatePassword());
		}
	}
}
