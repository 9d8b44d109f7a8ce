/*
 * Builds a dialog reporting the last sync's name, result and location, with an undo button and a
 * switch controlling whether sync changes are backed up. onCreateDialog resolves each required
 * view, fills the fields, restores the switch from the last_sync_backup_enabled preference and
 * wires the listeners; setBackupEnabled keeps switch, label and preference in step, and
 * isBackupEnabled decides whether undo is offered. The values set through the constructor are
 * fixed for the dialog's life.
 */
package app.accountlist;

import androidx.viewbinding.ViewBindings;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import app.dialog.CallbackDialogFragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmedor.benny.R;

import app.account.ColorTheme;
import app.binding.SyncInfoBinding;
import app.dialog.SettingsCheckListener;
import app.util.AppUtils;
import uiutil.UiHelper;

/**
 * A dialog that shows the name, result and location of the last sync and lets the user undo its
 * changes when a backup of them is available.
 */
public final class SyncInfoDialog extends CallbackDialogFragment {
	/**
	 * Set only between onCreateDialog and onDestroyView.
	 */
	public SyncInfoBinding binding;
	public final String syncName;
	public final boolean succeeded;
	/**
	 * Coded location read in onCreateDialog: 1 unavailable, 2 local storage, 3 Dropbox; any other
	 * value makes onCreateDialog throw when the sync succeeded.
	 */
	public final int location;
	public TextInputEditText editTextName, editTextResult, editTextLocation;
	public SwitchCompat switchCompat;
	public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
	
	public SyncInfoDialog(String syncName, boolean succeeded, int location, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
		this.syncName = syncName;
		this.succeeded = succeeded;
		this.location = location;
		this.callback = callback;
	}
	
	/** The system makes the dialog anew with this after a rotation or a restart. */
	public SyncInfoDialog() {
		// This path leaves the name and callback null, succeeded false and location 0; since
		// succeeded is false, the unavailable text is shown and no exception is thrown.
		this(null, false, 0, null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		View inflated = getLayoutInflater().inflate(R.layout.dialog_sync_info, null, false);
		// ID reported when a required view is missing from the layout
		int missingId = R.id.button_cancel;
		// missingId tracks the view currently being resolved, so a failed lookup names it in the
		// exception at the end.
		Button buttonCancel = (Button) ViewBindings.findChildViewById(inflated, R.id.button_cancel);
		if (buttonCancel != null) {
			missingId = R.id.button_undo;
			Button buttonUndo = (Button) ViewBindings.findChildViewById(inflated, R.id.button_undo);
			if (buttonUndo != null) {
				// The switch is only checked for presence here, before missingId is updated, so
				// its absence is recorded in the else branch instead.
				if ((SwitchCompat) ViewBindings.findChildViewById(inflated, R.id.switch_undo_sync_changes) != null) {
					missingId = R.id.text_input_edit_text_location;
					TextInputEditText textLocation = (TextInputEditText) ViewBindings.findChildViewById(inflated,
							R.id.text_input_edit_text_location);
					if (textLocation != null) {
						missingId = R.id.text_input_edit_text_name;
						TextInputEditText textName = (TextInputEditText) ViewBindings.findChildViewById(inflated,
								R.id.text_input_edit_text_name);
						if (textName != null) {
							missingId = R.id.text_input_edit_text_result;
							TextInputEditText textResult = (TextInputEditText) ViewBindings.findChildViewById(inflated,
									R.id.text_input_edit_text_result);
							if (textResult != null) {
								missingId = R.id.text_input_layout_location;
								TextInputLayout layoutLocation = (TextInputLayout) ViewBindings.findChildViewById(inflated,
										R.id.text_input_layout_location);
								if (layoutLocation != null) {
									missingId = R.id.text_input_layout_name;
									TextInputLayout layoutName = (TextInputLayout) ViewBindings.findChildViewById(inflated,
											R.id.text_input_layout_name);
									if (layoutName != null) {
										missingId = R.id.text_input_layout_result;
										TextInputLayout layoutResult = (TextInputLayout) ViewBindings.findChildViewById(inflated,
												R.id.text_input_layout_result);
										if (layoutResult != null) {
											LinearLayout root = (LinearLayout) inflated;
											binding = new SyncInfoBinding(root, buttonCancel, buttonUndo, textLocation,
													textName, textResult, layoutLocation, layoutName, layoutResult);
											UiHelper.bindItemView(
													root, R.string.sync_info, R.drawable.ic_sync, ColorTheme.LightLightYellow);
											editTextName = binding.textInputEditTextName;
											editTextResult = binding.textInputEditTextResult;
											editTextLocation = binding.textInputEditTextLocation;
											
											editTextName.setText(syncName);
											editTextResult.setText(getString(succeeded ? R.string.succeeded : R.string.failed));
											// A failed sync always shows the location as unavailable
											int shownLocation = succeeded ? location : 1;
											Context context = requireContext();
											String locationText;
											// Offsetting by one maps codes 1 to 3 onto the cases;
											// for example a succeeded sync with location 3 lands
											// on case 2 and shows the Dropbox text, while location
											// 0 lands on -1 and throws.
											switch (shownLocation - 1) {
												case 0:
													locationText = context.getString(R.string.unavailable);
													break;
												case 1:
													locationText = context.getString(R.string.local_storage);
													break;
												case 2:
													locationText = context.getString(R.string.dropbox);
													break;
												default:
													throw new kotlin.NoWhenBranchMatchedException();
											}
											editTextLocation.setText(locationText);
											
											final View view = binding.root;
											// The binding has no field for the switch, so it is
											// found from the root view; it must be assigned before
											// setBackupEnabled below, which reads it.
											switchCompat = (SwitchCompat) view.findViewById(R.id.switch_undo_sync_changes);
											// The listener is attached before the switch is set,
											// so if setChecked below changes its state, this
											// listener hears it.
											switchCompat.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
											final SharedPreferences preferences =
													PreferenceManager.getDefaultSharedPreferences(requireContext());
											// Rewrites the stored value unchanged, but also sets
											// the switch's checked state and label to match it;
											// the default true applies when nothing is stored yet.
											setBackupEnabled(
													preferences.getBoolean("last_sync_backup_enabled", true));
											binding.textInputLayoutLocation.setStartIconOnClickListener(new SyncInfoClickListener(this, 2));
											binding.textInputLayoutName.setStartIconOnClickListener(new SyncInfoClickListener(this, 1));
											binding.textInputLayoutResult.setStartIconOnClickListener(new SyncInfoButtonListener(this, 1));
											
											binding.buttonCancel.setOnClickListener(new SyncInfoButtonListener(this, 0));
											binding.buttonUndo.setOnClickListener(new SyncInfoClickListener(this, 0));
											// Undo appears only when isBackupEnabled holds; for
											// example a failed sync always hides it.
											binding.buttonUndo.setVisibility(isBackupEnabled() ? View.VISIBLE : View.GONE);
											
											dialog.setContentView(binding.root);
											// While undo is offered, a touch outside the dialog
											// doesn't cancel it; otherwise it does.
											dialog.setCanceledOnTouchOutside(!isBackupEnabled());
											
											return dialog;
										}
									}
								}
							}
						}
					}
				} else {
					missingId = R.id.switch_undo_sync_changes;
				}
			}
		}
		String resourceName = inflated.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	/**
	 * Usable only after switchCompat is assigned; persists the choice asynchronously with apply.
	 */
	public final void setBackupEnabled(boolean enabled) {
		switchCompat.setChecked(enabled);
		((SwitchCompat) switchCompat.findViewById(R.id.switch_undo_sync_changes))
				.setText(getString(enabled ? R.string.undo_changes_enabled : R.string.undo_changes_disabled));
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
		sharedPreferences.edit().putBoolean("last_sync_backup_enabled", enabled).apply();
	}
	
	/**
	 * Copies the field's current text to the clipboard through the application context.
	 */
	public final void copyText(final TextInputEditText textInputEditText) {
		UiHelper.INSTANCE.copyToClipboard(requireContext().getApplicationContext(),
				textInputEditText.getText().toString());
	}
	
	/**
	 * True only if the sync succeeded, the preference is on (true when unset) and the current sync
	 * location isn't 1; for example a succeeded sync with the default preference and location 2
	 * gives true.
	 */
	public final boolean isBackupEnabled() {
		return succeeded && PreferenceManager.getDefaultSharedPreferences(requireContext())
				.getBoolean("last_sync_backup_enabled", true)
				&& AppUtils.getSyncLocation(requireContext()) != 1;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the binding once the view is destroyed.
		binding = null;
	}
}
