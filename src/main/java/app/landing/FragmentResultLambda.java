package app.landing;

import android.content.Context;

import base.Unit;
import app.dialog.BackupRestoreDatabase;
import functional.Function1;
import runtime.Intrinsics;
import runtime.Lambda2;

/**
 * Receives the storage location chosen in the picker and passes it to onPathSelected with the
 * fragment's context. requireContext throws if the fragment is no longer attached.
 */
public final class FragmentResultLambda extends Lambda2 implements Function1 {

    public final LandingFragment fragment;

    @Override
    public final Object invoke(Object o) {
        BackupRestoreDatabase.StorageLocation it = (BackupRestoreDatabase.StorageLocation) o;
        Intrinsics.checkNotNullParameter(it, "it");

        LandingFragment fragment = this.fragment;
        int i = LandingFragment.NO_ARG;
        LandingViewModel viewModel = (LandingViewModel) fragment.viewModel.getValue();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        viewModel.onPathSelected(context, it);
        return Unit.INSTANCE;
    }

    public FragmentResultLambda(LandingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
