/*
 * Lets the user pick a database location among internal storage, an SD card or a browsed location,
 * with a fixed green theme, title and icon. onCreateDialog inflates the layout and looks up each
 * required view, then builds the binding by hand. It wires the three buttons and hides those whose
 * StorageLocation is not in locations. The note text depends on whether BROWSE is offered.
 * onComplete is kept in a field, and the click listeners are given this fragment.
 */
package app.accountlist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import java.util.ArrayList;
import java.util.List;

import app.account.ColorTheme;
import app.binding.ChooseExternalPathBinding;
import app.dialog.BackupRestoreDatabase.StorageLocation;
import app.ui.listeners.DispatchingClickListener;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class ChooseStoragePathDialog extends CallbackDialogFragment {
    public ChooseExternalPathBinding binding;
    /**
     * Checked with contains for BROWSE, INTERNAL and SDCARD, so duplicates make no difference. A
     * null list throws on first use in onCreateDialog.
     */
    public final List<StorageLocation> locations;
    public final int iconRes;
    public final Function1<StorageLocation, Unit> onComplete;
    public final ColorTheme theme;
    public final int titleRes;

    /**
     * Theme, title and icon are fixed here rather than passed in. Only locations and onComplete
     * vary between callers.
     */
    public ChooseStoragePathDialog(List<StorageLocation> locations, Function1<? super StorageLocation, Unit> onComplete) {
        ColorTheme colorTheme = ColorTheme.Green;
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        this.titleRes = R.string.database_location_title;
        this.iconRes = R.drawable.ic_storage;
        this.locations = locations;
        this.theme = colorTheme;
        this.onComplete = (Function1<StorageLocation, Unit>) onComplete;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public ChooseStoragePathDialog() {
        // After such a rebuild the list is empty, so the backup note is shown and all three
        // buttons are hidden.
        this(java.util.Collections.emptyList(), location -> kotlin.Unit.INSTANCE);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Inflated with no parent and without attaching, since the view becomes the dialog's
        // content below.
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_external_path, null, false);
        // Look up each required view in turn; the id of the first missing one goes into the error
        int missingId = R.id.button_browse;
        Button buttonBrowseView = (Button) ViewBindings.findChildViewById(view, R.id.button_browse);
        if (buttonBrowseView != null) {
            missingId = R.id.button_internal;
            Button buttonInternalView = (Button) ViewBindings.findChildViewById(view, R.id.button_internal);
            if (buttonInternalView != null) {
                missingId = R.id.button_sdcard;
                Button buttonSdcardView = (Button) ViewBindings.findChildViewById(view, R.id.button_sdcard);
                if (buttonSdcardView != null) {
                    missingId = R.id.textView_note;
                    MaterialTextView textViewNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
                    if (textViewNote != null) {
                        missingId = R.id.textView_title;
                        MaterialTextView textViewTitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_title);
                        if (textViewTitle != null) {
                            // All five views were found, so the binding can be built. The root is
                            // cast to LinearLayout, which the layout's top view must be.
                            ChooseExternalPathBinding chooseExternalPathBinding = this.binding = new ChooseExternalPathBinding((LinearLayout) view, buttonBrowseView, buttonInternalView, buttonSdcardView, textViewNote, textViewTitle);
                            UiHelper uiHelper = UiHelper.INSTANCE;
                            LinearLayout linearLayout = chooseExternalPathBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                            // Styles the root with the fixed title, icon and green theme.
                            uiHelper.bindItemView(linearLayout, this.titleRes, this.iconRes, this.theme);
                            // Buttons get their listeners before any are hidden. The internal and
                            // browse buttons use StoragePathClickListener built with 0 and 1,
                            // while the SD card button uses a DispatchingClickListener. A button
                            // hidden later keeps its listener, but a GONE view cannot be tapped.
                            ChooseExternalPathBinding internalBinding = this.binding;
                            Intrinsics.checkNotNull(internalBinding);
                            ((Button) internalBinding.buttonInternal).setOnClickListener(new StoragePathClickListener(this, 0));
                            ChooseExternalPathBinding sdcardBinding = this.binding;
                            Intrinsics.checkNotNull(sdcardBinding);
                            ((Button) sdcardBinding.buttonSdcard).setOnClickListener(new DispatchingClickListener(11, this));
                            ChooseExternalPathBinding browseBinding = this.binding;
                            Intrinsics.checkNotNull(browseBinding);
                            ((Button) browseBinding.buttonBrowse).setOnClickListener(new StoragePathClickListener(this, 1));
                            // BROWSE decides the note: if it is present, the restore message is
                            // shown, and if absent, the backup message. For example, locations of
                            // INTERNAL and SDCARD give the backup note and hide the browse button.
                            if (this.locations.contains(StorageLocation.BROWSE)) {
                                ChooseExternalPathBinding restoreNoteBinding = this.binding;
                                Intrinsics.checkNotNull(restoreNoteBinding);
                                restoreNoteBinding.textViewNote.setText(getString(R.string.restore_location_msg));
                            } else {
                                ChooseExternalPathBinding backupNoteBinding = this.binding;
                                Intrinsics.checkNotNull(backupNoteBinding);
                                backupNoteBinding.textViewNote.setText(getString(R.string.backup_location_msg));
                            }
                            // Each location that is not offered has its button hidden.
                            if (!this.locations.contains(StorageLocation.BROWSE)) {
                                ChooseExternalPathBinding noBrowseBinding = this.binding;
                                Intrinsics.checkNotNull(noBrowseBinding);
                                Button buttonBrowse = (Button) noBrowseBinding.buttonBrowse;
                                Intrinsics.checkNotNullExpressionValue(buttonBrowse, "binding.buttonBrowse");
                                buttonBrowse.setVisibility(View.GONE);
                            }
                            if (!this.locations.contains(StorageLocation.INTERNAL)) {
                                ChooseExternalPathBinding noInternalBinding = this.binding;
                                Intrinsics.checkNotNull(noInternalBinding);
                                Button buttonInternal = (Button) noInternalBinding.buttonInternal;
                                Intrinsics.checkNotNullExpressionValue(buttonInternal, "binding.buttonInternal");
                                buttonInternal.setVisibility(View.GONE);
                            }
                            if (!this.locations.contains(StorageLocation.SDCARD)) {
                                ChooseExternalPathBinding noSdcardBinding = this.binding;
                                Intrinsics.checkNotNull(noSdcardBinding);
                                Button buttonSdcard = (Button) noSdcardBinding.buttonSdcard;
                                Intrinsics.checkNotNullExpressionValue(buttonSdcard, "binding.buttonSdcard");
                                buttonSdcard.setVisibility(View.GONE);
                            }
                            ChooseExternalPathBinding contentBinding = this.binding;
                            Intrinsics.checkNotNull(contentBinding);
                            // Only reached when every view exists. The styled root becomes the
                            // dialog's content.
                            dialog.setContentView(contentBinding.getRoot());
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The resource name of that id makes the message
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the views are not held after teardown.
        this.binding = null;
    }
}
