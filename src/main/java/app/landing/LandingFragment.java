/*
 * Landing screen that LandingStateObserver shows when no database exists. It inflates the landing
 * layout and checks that each required view is present. It then wraps those views in a
 * DialogBinding, sets up the toolbar and attaches click listeners to three buttons. The view model
 * comes lazily from the hosting activity's ViewModelProvider, so the fragment, the activity and
 * the listeners share one LandingViewModel. The binding is held only between onCreateView and
 * onDestroyView.
 */
package app.landing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import kotlin.Lazy;
import app.account.ColorTheme;
import app.binding.DialogBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;

public final class LandingFragment extends Fragment {

    /**
     * Lazy holder for the view model. Its value is built on the first getValue, which needs the
     * fragment attached, because requireActivity throws otherwise.
     */
    public final Lazy viewModel;

    /**
     * Non-null only while the view exists, and onDestroyView clears it. Code that reads it must
     * run within that window.
     */
    public DialogBinding binding;

    public LandingFragment() {
        // Creates the activity-scoped view model on first use
        final class ViewModelInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                FragmentActivity activity = LandingFragment.this.requireActivity();
                Fragment fragment = LandingFragment.this;

                Intrinsics.checkNotNullExpressionValue(activity, "it");
                Context context = fragment.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext().applicationContext");

                LandingViewModelFactory factory = new LandingViewModelFactory(context);
                // Scoping to the activity rather than the fragment gives every fragment of that
                // activity the same LandingViewModel. The factory gets the application context, so
                // the model holds no reference to the activity.
                LandingViewModel viewModel = (LandingViewModel) new ViewModelProvider(activity, factory).get(LandingViewModel.class);
                return viewModel;
            }

            ViewModelInitializer() {
                super(0);
            }
        }

        final ViewModelInitializer handler = new ViewModelInitializer();

        // LazyKt.lazy with no mode is synchronized, so concurrent first reads still build one
        // instance.
        this.viewModel = LazyKt.lazy(handler);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v = inflater.inflate(R.layout.fragment_landing, container, false);
        // id tracks the view being looked up, so the exception at the end names the first required
        // view that was missing.
        int id = R.id.button_create_new_db;

        Button createButton = (Button) ViewBindings.findChildViewById(v, R.id.button_create_new_db);
        if (createButton != null) {
            id = R.id.button_restore_db_from_device;
            Button restoreFromDeviceButton = (Button) ViewBindings.findChildViewById(v, R.id.button_restore_db_from_device);
            if (restoreFromDeviceButton != null) {
                id = R.id.button_restore_db_from_dropbox;
                Button restoreFromDropboxButton = (Button) ViewBindings.findChildViewById(v, R.id.button_restore_db_from_dropbox);
                if (restoreFromDropboxButton != null) {
                    id = R.id.buttons_layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(v, R.id.buttons_layout);
                    if (linearLayout != null) {
                        // The inflated root must itself be a LinearLayout. Otherwise this cast
                        // throws ClassCastException instead of the missing-view error.
                        LinearLayout rootLayout = (LinearLayout) v;
                        id = R.id.root_layout;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(v, R.id.root_layout);
                        if (scrollView != null) {
                            id = R.id.textView_header;
                            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(v, R.id.textView_header);
                            if (textView != null) {
                                // The binding receives the root, the three buttons and the button
                                // layout. The scroll view and the header are only checked for
                                // presence.
                                binding = new DialogBinding(rootLayout, createButton, restoreFromDeviceButton, restoreFromDropboxButton, linearLayout, 1);
                                View view = binding.getRootLayout();
                                Intrinsics.checkNotNullExpressionValue(view, "binding.root");

                                // The progress bar and toolbar are found outside the required-view
                                // chain. If either is missing, the not-null check throws with the
                                // lookup text as its message.
                                View progressBarView = view.findViewById(R.id.progressBar);
                                Intrinsics.checkNotNullExpressionValue(progressBarView, "view.findViewById(R.id.progressBar)");
                                ProgressBar progressBar = (ProgressBar) progressBarView;

                                View toolbarView = view.findViewById(R.id.toolbar);
                                Intrinsics.checkNotNullExpressionValue(toolbarView, "view.findViewById(R.id.toolbar)");
                                Toolbar toolbar = (Toolbar) toolbarView;

                                int padding = requireContext().getResources().
                                        getDimensionPixelSize(R.dimen.padding_app_icon_toolbar);
                                float density = requireContext().getResources().getDisplayMetrics().scaledDensity;
                                // Dividing the pixel size by scaledDensity turns it back into a
                                // scaled-pixel count, and the int cast drops any fraction.
                                // Example: a 25 px dimension at density 3.0 gives 8.33, which is
                                // stored as 8 px of top and bottom padding.
                                int convertedPadding = (int) (padding / density);
                                toolbar.setPadding(0, convertedPadding, 0, convertedPadding);

                                Context context = requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                                UiHelper.setupToolbar(
                                        context,
                                        toolbar,
                                        R.string.title_activity_landing,
                                        null,
                                        R.mipmap.ic_app,
                                        ColorTheme.White);

                                DialogBinding dialogBinding = binding;
                                Intrinsics.checkNotNull(dialogBinding);

                                // One listener class serves two buttons, told apart by kind: 0
                                // opens login and 1 opens the location picker.
                                View.OnClickListener listener = new LandingClickListener(this, 0);
                                dialogBinding.positiveButton.setOnClickListener(listener);

                                dialogBinding = binding;
                                Intrinsics.checkNotNull(dialogBinding);

                                listener = new ViewClickListener(0, this);
                                ((Button) dialogBinding.messageView).setOnClickListener(listener);

                                dialogBinding = binding;
                                Intrinsics.checkNotNull(dialogBinding);

                                listener = new LandingClickListener(this, 1);
                                dialogBinding.negativeButton.setOnClickListener(listener);
                                return view;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null. The message carries the resource name of the id
        // held in id.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment object
        // stays alive.
        binding = null;
    }
}
