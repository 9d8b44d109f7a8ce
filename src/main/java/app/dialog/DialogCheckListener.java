package app.dialog;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * switching_field 0 toggles upper case letters; any other value toggles special characters.
 */
public final class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int switching_field;
	public final PasswordDialog dialog;

	public DialogCheckListener(PasswordDialog passwordDialog, int i) {
		switching_field = i;
		dialog = passwordDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (switching_field) {
			case 0: {
				PasswordDialog passwordDialog = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.useUpperCase = isChecked;
				return;
			}
			default:
				PasswordDialog passwordDialog2 = dialog;
				Intrinsics.checkNotNullParameter(passwordDialog2, "this$0");
				passwordDialog2.useSpecials = isChecked;
		}
	}
}
