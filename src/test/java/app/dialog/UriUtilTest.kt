package app.dialog

import android.content.Intent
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
        var intent: Intent? = Intent()
        CoroutineScope(Dispatchers.Main).launch { intent = UriUtil.getIntentForUri(context, Uri.fromFile(source)) }
        shadowOf(Looper.getMainLooper()).idle()

        // The copy is made in cache/temp, but no installed app views it: null and a toast.
        assertEquals("hello", File(context.cacheDir, "temp/notes.txt").readText())
        assertNull(intent)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File can't be opened"))
    }
}
