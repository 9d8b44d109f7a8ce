/*
 * Turns a list of Dropbox file metadata into the restore chooser shown on a LandingActivity. The
 * activity passes an instance as the callback of its Dropbox listing coroutine. invoke casts the
 * bound receiver back to LandingActivity and hands the list to showFileChooserDialog, which first
 * hides the progress bar the activity showed before listing. A null list stops there and an empty
 * one shows a long toast. Any other list becomes FileItems in a FileChooserDialog, whose choice is
 * handled by a DownloadFilesLambda holding that same list.
 */
package com.selmedor.benny.landing.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.landing.DownloadFilesLambda;

import app.accountlist.FileChooserDialog;
import app.accountlist.FileItem;

import com.dropbox.core.v2.files.FileMetadata;

import uiutil.UiHelper;

/**
 * A function reference bound to a LandingActivity; invoking it with a list of FileMetadata shows the
 * restore chooser.
 */
public final class FileChooserCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(final Object list) {
        showFileChooserDialog((LandingActivity) this.receiver, (List) list);
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be a LandingActivity, since invoke casts it; the arity 1 and the name and
     * signature strings describe the referenced method.
     */
    public FileChooserCallback(final Object receiver) {
        super(1, receiver, LandingActivity.class, "showFileChooserDialog",
                "showFileChooserDialog(Ljava/util/List;)V", 0);
    }

    private static void showFileChooserDialog(final LandingActivity landingActivity,
                                              final List list) {
        // Hidden before any check, so the spinner stops even when the list is null or empty.
        landingActivity.progressBar.setVisibility(View.GONE);
        if (list != null) {
            if (list.isEmpty()) {
                UiHelper.INSTANCE.showToast(landingActivity,
                        "The directory is empty: Dropbox/Apps/exampleapp", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
                return;
            }
            final DownloadFilesLambda onFileChosen = new DownloadFilesLambda(landingActivity, list);
            final FragmentManager supportFragmentManager = landingActivity.getSupportFragmentManager();
            // A List is a Collection, so the capacity is the list size; the default of 10 applies
            // only to non-collections.
            final ArrayList fileItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Every element must be a FileMetadata, otherwise the cast throws. Items keep the same
                // order as the list given to DownloadFilesLambda.
                fileItems.add(FileItem.FileItemFactory.fromDropboxFile(landingActivity, (FileMetadata) iterator.next()));
            }
            final FileChooserDialog chooserDialog = new FileChooserDialog(fileItems, onFileChosen);
            UiHelper.showDialog(supportFragmentManager,
                    chooserDialog);
        }
    }
}
