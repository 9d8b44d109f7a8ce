package app.landing;

import android.view.View;

import com.selmedor.benny.landing.ui.LandingActivity;

import java.util.List;

import app.accountlist.FileItem;
import base.Unit;
import eventloop.Dispatchers;
import files.FileInfo;
import functional.BiFunction;
import runtime.Intrinsics;
import runtime.Lambda2;
import app.util.AppUtils;

/**
 * Handles a pick from the file list. which indexes into files, and the FileItem must be non-null
 * but is otherwise unused.
 */
public final class DownloadFilesLambda extends Lambda2 implements BiFunction {

    public final LandingActivity activity;

    public final List<FileInfo> files;

    @Override
    public final Object invoke(Object o, Object o2) {
        int which = ((Number) o).intValue();
        Intrinsics.checkNotNullParameter((FileItem) o2, "<anonymous parameter 1>");

        View view = activity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }

        // Makes the progress bar VISIBLE. ProgressHidingLambda hides it again once
        // FileDownloadCallback forwards a result.
        view.setVisibility(0);
        LandingViewModel viewModel = activity.getViewModel();
        LandingActivity context = activity;
        // Throws IndexOutOfBoundsException if which is outside the list.
        FileInfo fileToDownload = files.get(which);
        ProgressHidingLambda callback = new ProgressHidingLambda(activity);
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileToDownload, "fileToDownload");

        FileDownloadCallback postExecute = new FileDownloadCallback(viewModel, context, callback);
        AppUtils.launchCoroutine(
                AppUtils.getViewModelScope(viewModel),
                Dispatchers.IO,
                new DownloadFileCoroutine(context, fileToDownload, postExecute, null), 2);
        return Unit.INSTANCE;
    }

    public DownloadFilesLambda(LandingActivity activity, List<? extends FileInfo> files) {
        super(2);
        this.activity = activity;
        this.files = (List<FileInfo>) files;
    }
}
