/*
 * Turns a list of Dropbox file metadata into a chooser dialog on the account list activity. The
 * main progress bar is hidden first. A null list then does nothing and an empty list shows a long
 * toast. Any other list is mapped item by item to FileItem and shown in a FileChooserDialog, with
 * a FileSelectCallback that keeps the original list.
 */
package app.accountlist;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dropbox.core.v2.files.FileMetadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class FileChooserFunction extends FunctionReferenceImpl implements Function1 {
    public FileChooserFunction(Object obj) {
        super(1, obj, AccountListActivity.class, "showFileChooserDialog", "showFileChooserDialog(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        List<? extends FileMetadata> list = (List<? extends FileMetadata>) obj;
        AccountListActivity accountListActivity = ((AccountListActivity) this.receiver);
        // Hidden on every path, including null and empty lists.
        AccountListActivity.setViewsVisible(false, accountListActivity.progressBarMain);
        if (list != null) {
            if (list.isEmpty()) {
                // Returns here, so no dialog opens for an empty folder.
                UiHelper.showToast(accountListActivity, "Folder is empty: Dropbox/Apps/sampleapp", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
                return Unit.INSTANCE;
            }
            // Gets the raw metadata list, while the dialog gets the mapped items in the same
            // order. For example, three files yield three FileItems at positions 0 to 2.
            FileSelectCallback fileSelectCallback = new FileSelectCallback(accountListActivity, list);
            UiHelper uiHelper = UiHelper.INSTANCE;
            FragmentManager fragmentManager = accountListActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "context as FragmentActiv…y).supportFragmentManager");
            // For a list, collectionSizeOrDefault returns its size, so the capacity matches
            // exactly. 10 applies only to iterables that are not collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<? extends FileMetadata> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(FileItem.FileItemFactory.fromDropboxFile(accountListActivity, (FileMetadata) it.next()));
            }
            uiHelper.showDialog(fragmentManager, new FileChooserDialog(arrayList, fileSelectCallback));
        }
        return Unit.INSTANCE;
    }
}
