package app.accountlist;

import androidx.appcompat.app.AppCompatActivity;

import com.dropbox.core.v2.files.FileMetadata;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;
import java.text.DateFormat;

/**
 * Display strings for one backup file. size and modified are already formatted for the default
 * locale when the item is created.
 */
public final class FileItem {
    public final String modified;
    public final String name;
    public final String path;
    public final String size;

    public FileItem(String name, String size, String path, String modified) {
        m5.h_2.f(path, "path");
        this.name = name;
        this.size = size;
        this.path = path;
        this.modified = modified;
    }

    public static final class FileItemFactory {
        public static FileItem fromDropboxFile(AppCompatActivity context, FileMetadata fileInfo) {
            m5.h_2.f(fileInfo, "file");
            String name = fileInfo.getName();
            m5.h_2.e(name, "file.name");
            String size = Formatter.formatFileSize(context, fileInfo.getSize());
            m5.h_2.e(size, "formatFileSize(context, file.size)");
            // Dropbox paths are built from the fixed text Dropbox/Apps/samplevault and fileInfo.c.
            String path = "Dropbox/Apps/samplevault" + fileInfo.getPathDisplay();
            // The date and time format follows the default locale and time zone at the moment of
            // the call.
            String modified = DateFormat.getDateTimeInstance().format(fileInfo.getServerModified());
            m5.h_2.e(modified, "getDateTimeInstance().format(file.serverModified)");
            return new FileItem(name, size, path, modified);
        }

        public static FileItem fromLocalFile(Context context, File file) {
            m5.h_2.f(context, "context");
            String name = file.getName();
            m5.h_2.e(name, "file.name");
            // For a file that does not exist, length() is 0 and lastModified() is 0, which formats
            // as the epoch instant.
            String size = Formatter.formatFileSize(context, file.length());
            m5.h_2.e(size, "formatFileSize(context, file.length())");
            String absolutePath = file.getAbsolutePath();
            m5.h_2.e(absolutePath, "file.absolutePath");
            String modified = DateFormat.getDateTimeInstance().format(Long.valueOf(file.lastModified()));
            m5.h_2.e(modified, "getDateTimeInstance().format(file.lastModified())");
            return new FileItem(name, size, absolutePath, modified);
        }
    }
}
