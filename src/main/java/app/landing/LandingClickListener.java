/*
 * Click handler for the landing screen's buttons, with kind choosing the action. Kind 0 swaps the
 * landing container's content for a new LoginFragment. Any other kind opens the storage location
 * picker, and the location chosen there reaches the view model's restoreDatabase through
 * FragmentResultLambda.
 */
package app.landing;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.R;

import app.dialog.BackupRestoreDatabase;
import app.login.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LandingClickListener implements View.OnClickListener {

    public final LandingFragment fragment;

    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LandingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LoginFragment loginFragment = new LoginFragment();
                FragmentManager fragmentManager =
                        fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes every fragment in R.id.activity_landing, this one included. No
                // back stack entry is added, so Back does not return to the landing screen.
                transaction.replace(R.id.activity_landing, loginFragment);
                transaction.commit();
                break;
            }
            default: {
                LandingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LandingViewModel viewModel = (LandingViewModel) fragment.viewModel.getValue();
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                FragmentResultLambda callback = new FragmentResultLambda(fragment);

                // The picker starts no restore itself. restoreDatabase runs only when
                // FragmentResultLambda is invoked with a location.
                BackupRestoreDatabase.showLocationPicker(context, callback);
                break;
            }
        }
    }

    public LandingClickListener(LandingFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
