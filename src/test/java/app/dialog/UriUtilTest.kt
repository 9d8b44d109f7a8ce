/*
 * Tests UriUtil in two cases. For a plain file Uri, getIntentForUri copies the file into
 * cache/temp. Because no app is registered to view the copy, it returns null and shows a toast.
 * The call is launched on the main dispatcher and the main looper is idled so that it completes.
 * For a virtual document served by the Sheets provider, openStream must read the text that
 * openTypedAssetFile produces, not the sheet itself.
 */
package app.dialog

import android.content.ClipDescription
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UriUtilTest {
    @Test
    fun opensACopyOfTheAttachmentOrSaysWhyNot() {
        val context = RuntimeEnvironment.getApplication()
        val source = File(context.filesDir, "notes.txt").apply { writeText("hello") }
        // intent starts as a non-null empty Intent. A null afterwards therefore proves that
        // getIntentForUri returned null, not that it never ran.
        var intent: Intent? = Intent()
        CoroutineScope(Dispatchers.Main).launch { intent = UriUtil.getIntentForUri(context, Uri.fromFile(source)) }
        shadowOf(Looper.getMainLooper()).idle()

        // The copy is made in cache/temp, but no installed app views it: null and a toast.
        assertEquals("hello", File(context.cacheDir, "temp/notes.txt").readText())
        assertNull(intent)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File can't be opened"))
    }

    /** A documents provider with one virtual document, a sheet that it hands out only converted to text. */
    class Sheets : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every Uri gets one row flagged FLAG_VIRTUAL_DOCUMENT. Only requested columns are filled,
         * and unknown ones come back null. With no projection, both columns are returned.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val row = mapOf(Document.COLUMN_FLAGS to Document.FLAG_VIRTUAL_DOCUMENT, Document.COLUMN_DISPLAY_NAME to "sheet.txt")
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }
        override fun getType(uri: Uri) = "application/x-sheet"
        override fun getStreamTypes(uri: Uri, mimeTypeFilter: String) =
            arrayOf("text/plain").filter { ClipDescription.compareMimeTypes(it, mimeTypeFilter) }.toTypedArray()
        override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor {
            // Every typed open writes "a,b" to converted.txt and returns it read-only with unknown
            // length. The test can therefore recognize the converted stream by its content.
            val text = File(context!!.filesDir, "converted.txt").apply { writeText("a,b") }
            return AssetFileDescriptor(ParcelFileDescriptor.open(text, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
        }
        /**
         * Writes are not supported: insert gives null, and update and delete report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Test
    fun opensAVirtualDocumentAsATypeItConvertsTo() {
        val context = RuntimeEnvironment.getApplication()
        // The authority, class name, package name and exported flag let the shadow package manager
        // resolve the authority "sheets" to Sheets.
        val info = ProviderInfo().apply { authority = "sheets"; name = Sheets::class.java.name; packageName = context.packageName; exported = true }
        shadowOf(context.packageManager).addOrUpdateProvider(info)
        // The PROVIDER_INTERFACE filter registers Sheets as a documents provider, which
        // DocumentsContract requires before it treats a Uri as a document Uri.
        shadowOf(context.packageManager).addIntentFilterForProvider(ComponentName(context, Sheets::class.java), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        // create(info) attaches the provider under the authority sheets, so that resolver calls
        // reach it.
        Robolectric.buildContentProvider(Sheets::class.java).create(info)

        val stream = UriUtil.openStream(context, DocumentsContract.buildDocumentUri("sheets", "budget"))
        assertEquals("a,b", stream!!.reader().readText())
    }
}
