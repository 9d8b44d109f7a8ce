/*
 * Mirrors a checkbox's checked state into one character-class flag of the given PasswordDialog,
 * where later password generation can read it.
 */
package app.dialog;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 toggles upper case letters; any other value toggles special characters.
 */
public final class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final PasswordDialog dialog;

	public DialogCheckListener(PasswordDialog passwordDialog, int i) {
		kind = i;
		dialog = passwordDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (kind) {
			case 0: {
				PasswordDialog passwordDialog = dialog;
				// Fails with an exception when dialog is null, before any flag is touched.
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.useUpperCase = isChecked;
				return;
			}
			default:
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.useSpecials = isChecked;
		}
	}
}
