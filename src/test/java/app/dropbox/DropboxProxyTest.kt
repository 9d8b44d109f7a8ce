/*
 * Runs DropboxProxy through the SDK against DropboxServerStandIn, which serves the temporary cloud
 * folder. Before each test the server's url is stored under the dropbox_host preference, so the
 * proxy talks to it. The tests cover listing, downloading and uploading with a stored access
 * token, and a download that fails because the file was deleted after listing. They also cover the
 * sign-in path from AppUtils.checkAuthRedirect through DropboxSignInStandIn to a stored token and
 * user name, followed by unlinking. AuthActivity.result is cleared in setup so no sign-in result
 * carries over, and the server is stopped after each test.
 */
package app.dropbox

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.util.AppUtils
import com.dropbox.core.android.AuthActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import androidx.preference.PreferenceManager

/** DropboxProxy through the real SDK against the Dropbox stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DropboxProxyTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: DropboxServerStandIn
    private lateinit var cloud: File

    @Before
    fun startServer() {
        cloud = temp.newFolder("cloud")
        server = DropboxServerStandIn(cloud, 0, "Ann Example")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dropbox_host", server.url()).commit()
        AuthActivity.result = null
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun listsDownloadsAndUploadsThroughTheSdk() {
        File(cloud, "pma.db").writeText("cloud copy")
        // A token written straight into the preferences is enough for loadAccessToken to return it
        // and mark state ready.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("access-token", "token").commit()
        assertEquals("token", DropboxProxy.loadAccessToken(context))
        assertTrue(DropboxProxy.state.ready)
        assertEquals("Ann Example", DropboxProxy.getCurrentAccount().name.displayName)

        val entries = DropboxProxy.listFolderEntries()
        assertEquals(listOf("pma.db"), entries.map { it.name })
        val local = temp.newFile("local.db")
        // downloadFile returns the target file it wrote, here local, which now holds the cloud
        // text.
        assertEquals(local, runBlocking { DropboxProxy.downloadFile(context, entries[0], local) })
        assertEquals("cloud copy", local.readText())

        local.writeText("local copy")
        // putFile under the same name overwrites the cloud copy and reports true.
        assertTrue(runBlocking { DropboxProxy.putFile(context, local, "pma.db") })
        assertEquals("local copy", File(cloud, "pma.db").readText())
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun failedDownloadToastsAndHandsNullToTheSync() {
        File(cloud, "pma.db").writeText("cloud copy")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("access-token", "token").commit()
        DropboxProxy.loadAccessToken(context)
        val entry = DropboxProxy.listFolderEntries()[0]
        // Deleting the cloud file after listing leaves a valid entry whose download must fail.
        File(cloud, "pma.db").delete()

        // The sync's download job hands the failure on to its callback, which ends the sync.
        var downloaded: File? = cloud
        // downloaded starts out non-null, so a null afterwards proves the callback ran and
        // received null. The job runs on the main dispatcher.
        val download = GlobalScope.async(Dispatchers.Main) {
            app.accountlist.FileDownloadJob(context, entry) { downloaded = it }.run()
        }
        // The loop keeps idling the main looper, with short sleeps between turns, until the job
        // completes, so the work it posts to the main thread gets to run.
        while (!download.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(downloaded)
        // The toast names the file from the listed entry.
        assertEquals("Failed to download file: pma.db", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingSignInRedirectsStoresTheTokenAndTheNameAndUnlinkForgetsIt() {
        assertEquals("", DropboxProxy.loadAccessToken(context))
        assertFalse(DropboxProxy.state.ready)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // checkAuthRedirect starts the sign-in activity. Its recorded intent is passed to
        // DropboxSignInStandIn, whose setup finishes the sign-in.
        AppUtils.checkAuthRedirect(activity)
        val signIn = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(DropboxSignInStandIn::class.java, signIn).setup()

        // After the sign-in, loadAccessToken yields a non-empty token, the same one that is stored
        // under access-token.
        val token = DropboxProxy.loadAccessToken(context)
        assertTrue(token.isNotEmpty() && DropboxProxy.state.ready)
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(context).getString("access-token", ""))
        // invokeSuspend runs the coroutine body directly on this thread, with null as the second
        // constructor argument. Afterwards AppUtils.getUserName returns the server's account name.
        app.landing.UpdateUsernameCoroutine(context, null).invokeSuspend(Unit)
        assertEquals("Ann Example", AppUtils.getUserName(context))

        // Unlinking (settings) forgets the token, so the next sync asks to sign in again.
        DropboxProxy.unlink(context)
        assertEquals("", DropboxProxy.loadAccessToken(context))
        assertFalse(DropboxProxy.state.ready)
    }
}
