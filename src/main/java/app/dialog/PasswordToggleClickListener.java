/*
 * A click handler for two PasswordDialog buttons: one refreshes the shown password, and the other
 * hands the final text to the dialog's owner.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the action: 0 regenerates the password, any other value closes and returns
 * the current text.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
	public final int kind;
	public final PasswordDialog dialog;

	public PasswordToggleClickListener(PasswordDialog passwordDialog, int i) {
		kind = i;
		dialog = passwordDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.displayPassword(passwordDialog.generatePassword());
				return;
			}
			default:
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				// Dismissal comes first, and passwordEditText is read after it, so the text
				// returned is whatever the field held at the click, including the user's edits.
				passwordDialog.dismiss();
				Function1<String, Unit> onPasswordGenerated = passwordDialog.onPasswordGenerated;
				AppCompatEditText editText = passwordDialog.passwordEditText;
				// A null field throws UninitializedPropertyAccessException after the dialog has
				// already been dismissed, and the callback is not called.
				if (editText != null) {
					onPasswordGenerated.invoke(editText.getText().toString());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
					throw null;
				}
		}
	}
}
