package app.dropbox

import android.content.Intent
import app.util.AppUtils
import com.dropbox.core.android.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DropboxUnlinkTest {
    @Test
    fun unlinkForgetsTheTokenAndTheLastSignIn() {
        val context = RuntimeEnvironment.getApplication()
        AppUtils.getPreferences(context).edit().putString("access-token", "token").apply()
        AuthActivity.result = Intent().putExtra("ACCESS_TOKEN", "t").putExtra("ACCESS_SECRET", "s").putExtra("UID", "u")

        DropboxProxy.unlink(context)

        assertEquals("", AppUtils.getPreferences(context).getString("access-token", ""))
        assertNull(AuthActivity.result)
        // Nothing is left to link with again.
        assertEquals("", DropboxProxy.loadAccessToken(context))
    }
}
