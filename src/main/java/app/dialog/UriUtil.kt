/*
 * Copies the content behind a content Uri into a file in the app's cache, so that another app can
 * open it through an ACTION_VIEW intent. getIntentForUri drives the chain. getFileName finds a
 * name, getTempFile resets the cache "temp" directory and builds a path in it, and writeUriToFile
 * copies the stream from openStream into that path. getFileUri then wraps the file with
 * FileProvider, and getIntent builds the intent and checks that some app can handle it. Each step
 * returns null on failure, most after showing a message on the main thread through
 * showErrorMessage.
 */
package app.dialog

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UriUtil {
    private const val TAG = "UriUtil"

    /**
     * Returns null when the resolver yields no stream. Virtual documents have no direct byte
     * stream, so they are opened as a typed asset in a type the provider can convert them to.
     */
    @Throws(IOException::class)
    fun openStream(context: Context, uri: Uri): InputStream? {
        val contentResolver = context.contentResolver
        var isVirtualFile = false

        // Only document Uris are queried for COLUMN_FLAGS, and every other Uri is read as a plain
        // stream.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentCursor: Cursor? = context.contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)

            // A null or empty cursor gives flags 0, which counts as not virtual.
            val flags = when {
                documentCursor != null -> documentCursor.use { c ->
                    return@use if (c.moveToFirst()) c.getInt(0) else 0
                }
                else -> 0
            }

            // Infix and binds tighter than !=, so this tests (flags and FLAG_VIRTUAL_DOCUMENT) !=
            // 0.
            isVirtualFile = flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT != 0
        }


        return if (isVirtualFile) {
            // Every type the provider can convert the document to is accepted; its own virtual
            // type has no stream.
            val mimeTypes = context.contentResolver.let { resolver: ContentResolver -> resolver.getStreamTypes(uri, "*/*") }

            when {
                // writeUriToFile catches this FileNotFoundException and turns it into a user
                // message.
                mimeTypes == null || mimeTypes.isEmpty() -> throw FileNotFoundException("Not found openableMimeTypes for Virtual file, uri = $uri, mimeType = $mimeTypes")
            }

            // The first type the provider offers is chosen, whatever the file name's extension is.
            val fd = contentResolver.openTypedAssetFileDescriptor(uri, mimeTypes.first(), null)
            return fd?.createInputStream()
        } else {
            contentResolver.openInputStream(uri)
        }

    }

    /**
     * Switches to Dispatchers.Main so the message code runs on the UI thread, and the caller
     * suspends until it returns.
     */
    private suspend fun showErrorMessage(context: Context, message: String) {
        withContext(Dispatchers.Main) {
            ErrorMessageDisplayer(context, message, null).invokeSuspend(Unit)
        }
    }

    /**
     * Null means a step failed, and in most of those paths the user has already seen a message.
     */
    suspend fun getIntentForUri(context: Context, uri: Uri): Intent? {
        // Create a temp file from the Uri
        val tempFile = createTempFileFromUri(context, uri) ?: return null

        // Get the file Uri from the temp file
        val fileUri: Uri = getFileUri(context, tempFile) ?: return null

        // Find mime type from file name
        val mimeType = getMimeType(tempFile.name)

        // Create the intent from the file uri and MIME type
        val intent: Intent? = getIntent(context, fileUri, mimeType)

        // Return the result
        return intent
    }

    /**
     * For "report.pdf", dotPos is 6 and ext is ".pdf", which is looked up as "pdf". A name with no
     * dot, or one whose only dot is first as in ".profile", yields null.
     */
    private fun getMimeType(fileName: String): String? {
        // Get Extension
        var dotPos = fileName.lastIndexOf('.')
        val ext = if (dotPos > 0) fileName.substring(dotPos) else null

        // Get MimeType
        return ext?.run { MimeTypeMap.getSingleton().getMimeTypeFromExtension(if (this.startsWith(".")) this.substring(1) else this) }

    }


    /**
     * The authority is packageName + ".fileprovider". getUriForFile throws
     * IllegalArgumentException when no matching provider covers the file's path.
     */
    suspend fun getFileUri(context: Context, tempFile: File): Uri? {
        var fileUri: Uri? = null

        try {
            // Get the file Uri from the temp file
            fileUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", tempFile)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "getIntentForUri, got exception", e)
            showErrorMessage(context, "The file can't open,\nThe File Provider can't open the temp file.\nPlease contact the support for help.")
            return null
        }

        return fileUri
    }


    /**
     * Each call deletes everything earlier calls left in "temp", so only the latest copied file
     * survives. The second mkdirs recreates the directory that deleteRecursively removed.
     */
    private fun getTempDir(context: Context): File {
        // Getting the app private cash directory
        val tempDir = File(context.cacheDir, "temp")

        // Create dirs if not exists
        tempDir.mkdirs()

        // Reset it
        tempDir.deleteRecursively()

        // Create cash dir if not exists
        tempDir.mkdirs()

        return tempDir
    }

    /**
     * Prefers the provider's DISPLAY_NAME. Any exception from the query is swallowed, and the code
     * falls back to the Uri path.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        // Get the file name
        var fileName: String? = null
        try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst() && !cursor.isNull(nameIndex)) {
                    fileName = cursor.getString(nameIndex)
                }
            }
        } catch (ignore: Exception) {

        }

        // Get fileName from Uri if not found
        if (fileName == null || fileName!!.isEmpty()) {
            // For a path of "/document/image:42", the text after the last separator is "image:42"
            // and the text after its colon is "42". A path without a separator leaves fileName as
            // it was.
            val path: String? = uri.path
            if (path != null) {
                val last: Int = path.lastIndexOf(File.separator)

                if (last != -1) {
                    var fullName: String = path.substring(last + 1)
                    val colon: Int = fullName.lastIndexOf(":")

                    if (colon != -1) {
                        fullName = fullName.substring(colon + 1)
                    }

                    return fullName
                }
            }
        }

        return fileName
    }

    // Generate same file for new name and write the Uri stream to the file
    suspend fun createTempFileFromUri(context: Context, uri: Uri): File? {
        // Get the file name
        val fileName = getFileName(context, uri) ?: return null

        // Create temp file
        val tempFile = getTempFile(context, fileName) ?: return null

        // A false result covers both failed copies and sources that copied zero bytes.
        val result = writeUriToFile(context, uri, tempFile)

        if (!result) return null

        return tempFile
    }

    private suspend fun getIntent(context: Context, uri: Uri, mimeType: String?): Intent? {

        // Create intent with action can handle the type
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The read and write grants let the receiving app access the FileProvider Uri without
        // holding its own permission.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

        // Build the extras
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        // Set type
        intent.setDataAndType(uri, mimeType)

        // resolveActivity returns null when no installed activity handles this data and type.
        if (intent.resolveActivity(context.packageManager) != null) {
            return intent
        } else {
            showErrorMessage(context, "File can't be opened, Not found any app to open the file.")
            return null
        }
    }

    /**
     * Resetting the temp directory here means a second call removes the file returned by the
     * first.
     */
    suspend fun getTempFile(context: Context, fileName: String): File? {
        // Create the parent directory
        try {
            val tempDir = getTempDir(context)

            val tempFile = File(tempDir, fileName)
            // Canonical paths resolve "..", so a name such as "../x" lands in the cache dir
            // itself. It fails this check, and the IOException catch below reports it.
            if (!tempFile.canonicalPath.startsWith(tempDir.canonicalPath + File.separator)) {
                throw IOException("File name resolves outside the temp directory: $fileName")
            }

            return tempFile
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "getIntentForUri, IllegalArgumentException", e)
            showErrorMessage(context, "The file can't open, [prefix] is shorter than three symbols. Please try to rename the file")
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "getIntentForUri, FileNotFoundException", e)
            showErrorMessage(context, "The file can't open, Temp file not found")
        } catch (e: SecurityException) {
            Log.e(TAG, "getIntentForUri, SecurityException", e)
            showErrorMessage(context, "The file can't open, The Security Manager denies write access to temp file")
        } catch (e: IOException) {
            Log.e(TAG, "getIntentForUri, IOException", e)
            showErrorMessage(context, "The file can't open, Failed to creating a temp file.")
        }

        return null
    }

    /**
     * Returns true only when at least one byte was copied. A null stream or an empty source
     * returns false without a message.
     */
    private suspend fun writeUriToFile(context: Context, uri: Uri, tempFile: File): Boolean {
        var copiedSize: Long = 0
        try {
            // The output file is created inside the input's use block, so both streams are closed
            // even if the copy throws.
            openStream(context, uri).use { inputStream ->
                val outputStream = FileOutputStream(tempFile)
                outputStream.use {
                    copiedSize = inputStream?.copyTo(it) ?: 0L
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "getIntentForUri, SecurityException", e)
            showErrorMessage(context, "The file can't open, Please attach the file again to fix it.")
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "getIntentForUri, FileNotFoundException", e)
            showErrorMessage(context, "The file can't open: $tempFile - Not found, Please try to clear the link to the file and attach a file again")
        } catch (e: IOException) {
            Log.e(TAG, "getIntentForUri, IOException", e)
            showErrorMessage(context, "The file can't open, Please check permissions")
        }

        // copiedSize stays 0 when any catch above ran, so every exception path also returns false.
        if (copiedSize <= 0) return false

        return true
    }
}
