/*
 * Continuation for a file download. A downloaded file is passed to the view model's file transfer
 * together with the result callback. A missing file reports false straight to that callback, so
 * the caller still hears back.
 */
package app.landing;

import android.content.Context;

import com.selmedor.benny.landing.ui.LandingActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileDownloadCallback extends Lambda implements Function1 {

    public final LandingViewModel viewModel;

    public final Context context;

    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke(Object o) {
        File file = (File) o;

        // A null file (a failed download) goes to callback as a failed import.
        if (file != null) {
            viewModel.launchFileTransfer(context, file, true, callback);
        } else {
            callback.invoke(false);
        }

        return Unit.INSTANCE;
    }

    public FileDownloadCallback(
            LandingViewModel viewModel,
            LandingActivity context,
            ProgressHidingLambda callback) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
        // The ProgressHidingLambda is stored as a Function1 of Boolean, the type that
        // launchFileTransfer takes.
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}
