/*
 * A check-change handler that writes a switch's state into either a PasswordDialog character-class
 * flag or a SyncInfoDialog backup setting.
 */
package app.dialog;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import app.accountlist.SyncInfoDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the target: 0 and 1 set PasswordDialog options, any other value toggles
 * SyncInfoDialog backup.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final DialogFragment fragment;

	public SettingsCheckListener(DialogFragment dialogFragment, int i) {
		kind = i;
		this.fragment = dialogFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (kind) {
			case 0: {
				// The fragment is cast to the type that kind implies. Pairing kind 0 or 1 with a
				// SyncInfoDialog, or any other kind with a PasswordDialog, throws
				// ClassCastException.
				PasswordDialog passwordDialog = (PasswordDialog) this.fragment;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.useLowerCase = isChecked;
				return;
			}
			case 1: {
				PasswordDialog passwordDialog = (PasswordDialog) this.fragment;
				Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
				passwordDialog.useDigits = isChecked;
				return;
			}
			default:
				SyncInfoDialog syncInfoDialog = (SyncInfoDialog) this.fragment;
				Intrinsics.checkNotNullParameter(syncInfoDialog, "this$0");
				// Unlike the flag writes above, this goes through a setter, so SyncInfoDialog
				// decides what enabling backup does.
				syncInfoDialog.setBackupEnabled(isChecked);
		}
	}
}
