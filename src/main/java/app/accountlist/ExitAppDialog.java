/*
 * Builds an exit-confirmation dialog from an inflated layout. onCreateDialog looks up the no
 * button, yes button and note text in order, wraps them in a binding, styles the header and wires
 * each button to a listener holding this dialog; onConfirm keeps the action to run on
 * confirmation.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.landing.ViewClickListener;
import app.ui.listeners.DispatchingClickListener;
import androidx.viewbinding.ViewBindings;
import holder.FingerprintDialogBinding;
import uiutil.UiHelper;

/**
 * A dialog that asks the user for confirmation to exit the app and executes an action if they do.
 */
public final class ExitAppDialog extends CallbackDialogFragment {
	/**
	 * Set only while the dialog's view exists; cleared in onDestroyView.
	 */
	public FingerprintDialogBinding binding;
	public final Function0<Unit> onConfirm;

	public ExitAppDialog(ExitAppCallback onConfirm) {
		this.onConfirm = onConfirm;
	}

	/** The system makes the dialog anew with this after a rotation or a restart. */
	public ExitAppDialog() {
		// A dialog built this way has a null onConfirm.
		this(null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		final LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_alert_exit_app, null, false);
		// ID reported when a required view is missing from the layout
		int missingId = R.id.button_no;
		// Each lookup first sets missingId to the view it is about to find, so a failed lookup
		// reports that view's resource name in the exception below.
		Button buttonNo = (Button) ViewBindings.findChildViewById(view, R.id.button_no);
		if (buttonNo != null) {
			missingId = R.id.button_yes;
			Button buttonYes = (Button) ViewBindings.findChildViewById(view, R.id.button_yes);
			if (buttonYes != null) {
				missingId = R.id.textView_note;
				MaterialTextView textNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
				if (textNote != null) {
					LinearLayout root = (LinearLayout) view;
					binding = new FingerprintDialogBinding(root, buttonNo, buttonYes, textNote);
					// Fills in the dialog header with the logout title and exit icon.
					UiHelper.bindWhiteItem(root, R.string.logout, R.drawable.ic_exit_to_app_color);
					((Button) binding.cancelButton).setOnClickListener(new DispatchingClickListener(10, this));
					((Button) binding.enableButton).setOnClickListener(new ViewClickListener(8, this));
					dialog.setContentView((LinearLayout) binding.root);
					return dialog;
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding lets the views be freed while the fragment itself lives on.
		binding = null;
	}
}
