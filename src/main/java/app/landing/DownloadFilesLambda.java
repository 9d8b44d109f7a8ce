/*
 * Handles a pick from a list of remote files on the landing screen. It shows the progress bar,
 * takes the file at the picked index and downloads it on the IO dispatcher. The downloaded file
 * goes through FileDownloadCallback into the view model's file transfer. ProgressHidingLambda is
 * the callback that hides the bar again and shows the import result.
 */
package app.landing;

import android.view.View;

import com.selmedor.benny.landing.ui.LandingActivity;

import java.util.List;

import app.accountlist.FileItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import com.dropbox.core.v2.files.FileMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelKt;

public final class DownloadFilesLambda extends Lambda implements Function2 {

    public final LandingActivity activity;

    /**
     * Looked up by the index that invoke receives. An index outside the list makes get throw
     * before any download starts.
     */
    public final List<FileMetadata> files;

    @Override
    public final Object invoke(Object index, Object item) {
        int which = ((Number) index).intValue();
        // Only the index is used. The FileItem is checked for null and otherwise ignored.
        Intrinsics.checkNotNullParameter((FileItem) item, "<anonymous parameter 1>");

        View view = activity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }

        // The bar is made visible before the launch, so it stays up until ProgressHidingLambda is
        // invoked.
        view.setVisibility(View.VISIBLE);
        LandingViewModel viewModel = activity.getViewModel();
        LandingActivity context = activity;
        FileMetadata fileToDownload = files.get(which);
        ProgressHidingLambda callback = new ProgressHidingLambda(activity);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileToDownload, "fileToDownload");

        FileDownloadCallback postExecute = new FileDownloadCallback(viewModel, context, callback);
        AppUtils.launchCoroutine(
                ViewModelKt.getViewModelScope(viewModel),
                Dispatchers.getIO(),
                (scope, completion) -> DownloadFileCoroutineKt.downloadFileCoroutine(context, fileToDownload, postExecute, (Continuation) completion), 2);
        return Unit.INSTANCE;
    }

    public DownloadFilesLambda(LandingActivity activity, List<? extends FileMetadata> files) {
        super(2);
        this.activity = activity;
        this.files = (List<FileMetadata>) files;
    }
}
