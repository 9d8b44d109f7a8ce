/*
 * A dialog that asks what to do with unsaved changes and reports the choice through onResult.
 * onCreateDialog inflates the layout, binds its three buttons and note text, and styles the root
 * with the title, icon and yellow theme. It then wires the buttons to click handlers. The binding
 * exists only between onCreateDialog and onDestroyView.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmedor.benny.R;

import app.account.ColorTheme;
import app.binding.AccountListItemBinding;
import app.landing.ViewClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;

public final class UnsavedChangesDialog extends CallbackDialogFragment {
	public final int iconRes;
	/**
	 * Non-null only while the dialog's view exists; onDestroyView clears it.
	 */
	public AccountListItemBinding binding;
	/**
	 * Receives the chosen UnsavedChangesAction after the dialog is dismissed.
	 */
	public final Function1<UnsavedChangesAction, Unit> onResult;
	public final int titleRes;

	public UnsavedChangesDialog(Function1<? super UnsavedChangesAction, Unit> resultCallback) {
		titleRes = R.string.unsaved_changes_dialog_title;
		iconRes = R.drawable.ic_info;
		this.onResult = (Function1<UnsavedChangesAction, Unit>) resultCallback;
	}

	/** The system makes the dialog anew with this after a rotation or a restart. */
	public UnsavedChangesDialog() {
		this(null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Inflated with no parent, so the root is attached only when setContentView installs it
		// below.
		View view = getLayoutInflater().inflate(R.layout.dialog_unsaved_changes, null, false);
		// missingId always holds the ID being looked up, so the exception below names the first missing
		// view.
		int missingId = R.id.button_cancel;
		Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
		if (cancelButton != null) {
			missingId = R.id.button_discard;
			Button discardButton = (Button) ViewBindings.findChildViewById(view, R.id.button_discard);
			if (discardButton != null) {
				missingId = R.id.button_save;
				Button saveButton = (Button) ViewBindings.findChildViewById(view, R.id.button_save);
				if (saveButton != null) {
					missingId = R.id.textView_note;
					TextView noteView = (TextView) ViewBindings.findChildViewById(view, R.id.textView_note);
					if (noteView != null) {
						binding = new AccountListItemBinding((LinearLayout) view, cancelButton, discardButton, saveButton, noteView, 2);
						LinearLayout root = binding.getRootLayout();
						Intrinsics.checkNotNullExpressionValue(root, "binding.root");
						UiHelper.bindItemView(root, titleRes, iconRes, ColorTheme.Yellow);
						((Button) binding.cardView).setOnClickListener(new UnsavedChangesClickListener(this, 0));
						((Button) binding.nameView).setOnClickListener(new ViewClickListener(4, this));
						((Button) binding.imageView).setOnClickListener(new UnsavedChangesClickListener(this, 1));
						// Before this step, the view held in cardView was wired to send CANCEL,
						// the one in imageView to send DISCARD, and nameView to a
						// ViewClickListener of kind 4.
						dialog.setContentView(binding.getRootLayout());
						return dialog;
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns missingId into the
		// resource's full name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding lets the destroyed views be collected; it is rebuilt on the next
		// onCreateDialog.
		binding = null;
	}

	public enum UnsavedChangesAction {
		CANCEL, DISCARD, SAVE
	}
}
