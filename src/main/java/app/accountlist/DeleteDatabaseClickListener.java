/*
 * One listener class serves both buttons of DeleteDatabaseDialog, told apart by the kind passed in
 * at construction.
 */
package app.accountlist;

/**
 * Custom {@link android.view.View.OnClickListener} for the {@link DeleteDatabaseDialog}
 * buttons.
 */
public final class DeleteDatabaseClickListener implements android.view.View.OnClickListener {
	public final int kind;
	public final DeleteDatabaseDialog owner;

	public DeleteDatabaseClickListener(DeleteDatabaseDialog owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(android.view.View v) {
		// Kind 0 only dismisses. Every other kind dismisses first and then reports
		// DELETE_DATABASE_AND_SETTINGS to the owner's callback.
		switch (kind) {
			case 0:
				this.owner.dismiss();
				break;
			default:
				// Dismissing first means the dialog is already closing when the owner's handler
				// runs, even if that handler throws.
				this.owner.dismiss();
				this.owner.onAction.invoke(DeleteDatabaseDialog.DeleteChoice.DELETE_DATABASE_AND_SETTINGS);
				break;
		}
	}
}
