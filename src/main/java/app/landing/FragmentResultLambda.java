package app.landing;

import android.content.Context;

import kotlin.Unit;
import app.dialog.BackupRestoreDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the storage location chosen in the picker and passes it to restoreDatabase with the
 * fragment's context. requireContext throws if the fragment is no longer attached.
 */
public final class FragmentResultLambda extends Lambda implements Function1 {

    public final LandingFragment fragment;

    @Override
    public final Object invoke(Object o) {
        BackupRestoreDatabase.StorageLocation it = (BackupRestoreDatabase.StorageLocation) o;
        Intrinsics.checkNotNullParameter(it, "it");

        LandingFragment fragment = this.fragment;
        LandingViewModel viewModel = (LandingViewModel) fragment.viewModel.getValue();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        viewModel.restoreDatabase(context, it);
        return Unit.INSTANCE;
    }

    public FragmentResultLambda(LandingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
