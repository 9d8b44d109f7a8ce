/*
 * A click handler for the unsaved-changes dialog: kind 0 reports CANCEL, and any other kind
 * reports DISCARD.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UnsavedChangesClickListener implements View.OnClickListener {
	/**
	 * Fixed at construction; it selects the action sent to onResult.
	 */
	public final int kind;
	public final UnsavedChangesDialog dialog;

	public UnsavedChangesClickListener(UnsavedChangesDialog unsavedChangesDialog, int i) {
		kind = i;
		dialog = unsavedChangesDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				UnsavedChangesDialog unsavedChangesDialog = dialog;
				Intrinsics.checkNotNullParameter(unsavedChangesDialog, "this$0");
				// Each branch dismisses the dialog before reporting, so onResult runs after the
				// dialog has been asked to close.
				unsavedChangesDialog.dismiss();
				unsavedChangesDialog.onResult.invoke(UnsavedChangesDialog.UnsavedChangesAction.CANCEL);
				return;
			}
			default:
				UnsavedChangesDialog unsavedChangesDialog = dialog;
				Intrinsics.checkNotNullParameter(unsavedChangesDialog, "this$0");
				unsavedChangesDialog.dismiss();
				unsavedChangesDialog.onResult.invoke(UnsavedChangesDialog.UnsavedChangesAction.DISCARD);
		}
	}
}
