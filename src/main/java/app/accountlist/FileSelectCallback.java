/*
 * A two-argument callback that takes the picked index, looks up the matching Dropbox file metadata
 * and launches the download job on the IO dispatcher in the view model's scope.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import com.dropbox.core.v2.files.FileMetadata;
import com.selmedor.benny.main.ui.AccountListActivity;

import java.util.List;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles a pick from the Dropbox file list: shows the progress bar, downloads the picked file and
 * restores the database from it; ProgressObserver shows the result.
 */
public final class FileSelectCallback extends Lambda implements Function2 {
    public final AccountListActivity activity;
    public final List<FileMetadata> files;

    public FileSelectCallback(AccountListActivity activity, List<? extends FileMetadata> files) {
        super(2);
        this.activity = activity;
        // The unchecked cast only narrows the type, and the list is kept by reference.
        this.files = (List<FileMetadata>) files;
    }

    @Override
    public final Object invoke(Object which, Object item) {
        // Shown on the calling thread before the job starts, and Android views must be touched
        // from the main thread.
        AccountListActivity.setViewsVisible(true, activity.progressBarMain);
        AccountListViewModel viewModel = activity.getViewModel();
        // Only the index is used, and the item argument is ignored. An index outside the list
        // throws IndexOutOfBoundsException before anything is launched, but after the progress bar
        // is already shown.
        FileMetadata file = files.get(((Number) which).intValue());
        FileSelectedHandler onDownloaded = new FileSelectedHandler(true, viewModel, activity, new ProgressObserver(activity));
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                (scope, continuation) -> new FileDownloadJob(activity, file, onDownloaded).run(continuation), 2);
        return Unit.INSTANCE;
    }
}
