package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.account.ColorTheme;
import app.binding.AccountListItemBinding;
import app.ui.listeners.DispatchingClickListener;
import androidx.viewbinding.ViewBindings;
import uiutil.UiHelper;

/**
 * A custom dialog that asks the user if they want to really delete the database. If the user
 * executes a delete action, it passes the action to the given callback. Otherwise, it closes.
 */
public final class DeleteDatabaseDialog extends CallbackDialogFragment {
	public AccountListItemBinding binding;
	public final Function1<DeleteChoice, Unit> onAction;
	public final int titleRes, iconRes;
	
	/**
	 * The title and icon are fixed. Only the callback varies between instances.
	 */
	public DeleteDatabaseDialog(Function1 action) {
		titleRes = R.string.delete_database_title;
		iconRes = R.drawable.ic_delete_forever_color;
		this.onAction = action;
	}
	
	/** The system makes the dialog anew with this after a rotation or a restart. */
	public DeleteDatabaseDialog() {
		this(null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		final LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_alert_delete_database, null, false);
		// ID reported when a required view is missing from the layout
		int missingId = R.id.button_cancel;
		Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
		if (buttonCancel != null) {
			missingId = R.id.button_delete_database;
			Button buttonDeleteDatabase = (Button) ViewBindings.findChildViewById(view, R.id.button_delete_database);
			if (buttonDeleteDatabase != null) {
				missingId = R.id.button_delete_database_and_settings;
				Button buttonDeleteAll = (Button) ViewBindings.findChildViewById(view, R.id.button_delete_database_and_settings);
				if (buttonDeleteAll != null) {
					missingId = R.id.textView_note;
					MaterialTextView textNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
					if (textNote != null) {
						// The layout root must be a LinearLayout, or the cast throws.
						binding = new AccountListItemBinding((LinearLayout) view, buttonCancel,
								buttonDeleteDatabase, buttonDeleteAll, textNote);
						LinearLayout root = binding.getRootLayout();
						UiHelper.bindItemView(root, titleRes, iconRes, ColorTheme.Red);
						((Button) binding.cardView).setOnClickListener(new DeleteDatabaseClickListener (this, 0));
						((Button) binding.imageView).setOnClickListener(new DispatchingClickListener(9, this));
						((Button) binding.dividerView).setOnClickListener(new DeleteDatabaseClickListener (this, 1));
						dialog.setContentView(binding.getRootLayout());
						return dialog;
					}
				}
			}
		}
		// This is reached only when a required view is missing. getResourceName turns the ID into
		// its resource name for the message.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding is cleared so the fragment keeps no views after they are destroyed.
		binding = null;
	}
	
	/**
	 * These are the choices passed to onAction. DeleteDatabaseClickListener sends only
	 * DELETE_DATABASE_AND_SETTINGS.
	 */
	public enum DeleteChoice { CANCEL, DELETE_DATABASE, DELETE_DATABASE_AND_SETTINGS }
}
