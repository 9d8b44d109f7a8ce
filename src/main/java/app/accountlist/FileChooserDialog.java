/*
 * Builds a dialog that lists files and has two buttons. onCreateDialog inflates the layout and
 * checks each required child view by ID. It then wraps them in a ListDialogBinding, fills the
 * RecyclerView through FileChooserAdapter, styles the header and wires the buttons to dispatching
 * listeners. onDestroyView drops the binding. The file list and the selection callback come only
 * through the two-argument constructor, so an instance the system recreates with the no-argument
 * one has both set to null.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.benny.R;

import accountdetail.DispatchingClickListener;
import app.account.ColorTheme;
import app.binding.ListDialogBinding;
import androidx.viewbinding.ViewBindings;
import uiutil.UiHelper;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog listing files in a RecyclerView. onFileSelected takes an index and a FileItem.
 */
public final class FileChooserDialog extends CallbackDialogFragment {
    public final Function2<Integer, FileItem, Unit> onFileSelected;
    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    public ListDialogBinding binding;
    public final List<FileItem> files;
    
    public FileChooserDialog( ArrayList< FileItem > files, Function2< Integer, FileItem, Unit > onFileSelected ) {
        super();
        this.files = files;
        this.onFileSelected = onFileSelected;
    }
    
    /** The system makes the dialog anew with this after a rotation or a restart. */
    public FileChooserDialog() {
        // Both fields end up null here, and onCreateDialog still hands the null list to the
        // adapter.
        this( null, null );
    }

    @Override
    public final Dialog onCreateDialog( Bundle savedInstanceState ) {
        Dialog dialog = super.onCreateDialog( savedInstanceState );
        
        // Inflated without a parent because the view becomes the dialog's content below.
        View view = getLayoutInflater().inflate( R.layout.dialog_file_chooser, null, false );
        // viewId always holds the ID currently being looked up, so the exception below names the
        // first view that is missing.
        int viewId = R.id.button_cancel;
        // findChildViewById returns null when the ID is absent from the inflated tree. The casts
        // assume each found view has the expected type.
        Button buttonCancel = ( Button ) ViewBindings.findChildViewById( view, R.id.button_cancel );
        if( buttonCancel != null ) {
            viewId = R.id.button_ok;
            Button buttonOk = ( Button ) ViewBindings.findChildViewById( view, R.id.button_ok );
            if( buttonOk != null ) {
                viewId = R.id.recycler_view;
                RecyclerView recyclerView = ( RecyclerView ) ViewBindings.findChildViewById( view, R.id.recycler_view );
                if( recyclerView != null ) {
                    // viewDivider is required even though the binding does not keep it.
                    viewId = R.id.viewDivider;
                    View viewDivider = ViewBindings.findChildViewById( view, R.id.viewDivider );
                    if( viewDivider != null ) {
                        // Assumes the layout root is a LinearLayout, or the cast throws.
                        binding = new ListDialogBinding( (LinearLayout )view, buttonCancel, buttonOk, recyclerView );
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached. The adapter gets the activity's inflater, not the fragment's
                        // inflater used above.
                        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
                        Intrinsics.checkNotNullExpressionValue( layoutInflater, "requireActivity().layoutInflater" );
                        
                        FileChooserAdapter fileChooserAdapter = new FileChooserAdapter( layoutInflater, files );
                        
                        RecyclerView bindingRecyclerView = binding.recyclerView;
                        Intrinsics.checkNotNullExpressionValue( bindingRecyclerView, "binding.recyclerView" );
                        Context context = requireContext();
                        Intrinsics.checkNotNullExpressionValue( context, "requireContext()" );
                        UiHelper.setupRecyclerView( bindingRecyclerView, context, fileChooserAdapter );
                        
                        LinearLayout root = binding.root;
                        Intrinsics.checkNotNullExpressionValue( root, "binding.root" );
                        UiHelper.bindItemView( root, R.string.files, R.drawable.ic_description,
                                               ColorTheme.LightLightYellow );
                        
                        // Two different DispatchingClickListener classes serve the buttons: cancel
                        // gets code 6 and the adapter, OK gets code 12. What each code does is
                        // decided inside those classes.
                        binding.negativeButton.setOnClickListener( new DispatchingClickListener( 6, this, fileChooserAdapter ) );
                        binding.positiveButton.setOnClickListener( new app.ui.listeners.DispatchingClickListener( 12, this ) );
                        
                        // The binding's root is the same view inflated above.
                        root = binding.root;
                        // Content is set on the dialog built by super.onCreateDialog, so its
                        // default window setup is kept.
                        dialog.setContentView( root );
                        
                        return dialog;
                    }
                }
            }
        }
        
        // Reached only when one of the lookups returned null.
        String resName = view.getResources().getResourceName( viewId );
        // The message names the resource of the first missing view. For example, if only the list
        // is absent, it names the recycler_view entry.
        throw new NullPointerException( "Missing required view with ID: ".concat( resName ) );
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the fragment holds no destroyed views. It stays null until
        // onCreateDialog runs again.
        binding = null;
    }
}
