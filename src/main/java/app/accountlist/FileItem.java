/*
 * Holds display strings for one file and builds them either from a Dropbox file entry or from a
 * local java.io.File. Both factory methods format the size with Formatter.formatFileSize and the
 * modification time with the default locale's date-time format, so all four fields hold ready-made
 * text.
 */
package app.accountlist;

import androidx.appcompat.app.AppCompatActivity;

import com.dropbox.core.v2.files.FileMetadata;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;
import java.text.DateFormat;
import kotlin.jvm.internal.Intrinsics;

public final class FileItem {
    public final String modified;
    public final String name;
    public final String path;
    public final String size;

    /**
     * Only path is checked for null; name, size and modified are stored as given.
     */
    public FileItem(String name, String size, String path, String modified) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.size = size;
        this.path = path;
        this.modified = modified;
    }

    public static final class FileItemFactory {
        public static FileItem fromDropboxFile(AppCompatActivity context, FileMetadata fileInfo) {
            Intrinsics.checkNotNullParameter(fileInfo, "file");
            String name = fileInfo.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            String size = Formatter.formatFileSize(context, fileInfo.getSize());
            Intrinsics.checkNotNullExpressionValue(size, "formatFileSize(context, file.size)");
            // Dropbox paths are built from the fixed text Dropbox/Apps/samplevault and fileInfo.getPathDisplay().
            String path = "Dropbox/Apps/samplevault" + fileInfo.getPathDisplay();
            // The time shown is the server-side modification time.
            String modified = DateFormat.getDateTimeInstance().format(fileInfo.getServerModified());
            Intrinsics.checkNotNullExpressionValue(modified, "getDateTimeInstance().format(file.serverModified)");
            return new FileItem(name, size, path, modified);
        }

        public static FileItem fromLocalFile(Context context, File file) {
            Intrinsics.checkNotNullParameter(context, "context");
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            String size = Formatter.formatFileSize(context, file.length());
            Intrinsics.checkNotNullExpressionValue(size, "formatFileSize(context, file.length())");
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            // lastModified is boxed to Long because DateFormat.format(Object) reads a Number as
            // milliseconds since the epoch. For a file that does not exist, both length and
            // lastModified return 0, so the row shows zero bytes and the epoch time.
            String modified = DateFormat.getDateTimeInstance().format(Long.valueOf(file.lastModified()));
            Intrinsics.checkNotNullExpressionValue(modified, "getDateTimeInstance().format(file.lastModified())");
            return new FileItem(name, size, absolutePath, modified);
        }
    }
}
