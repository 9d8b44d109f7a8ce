package app.accountlist

import android.content.Context
import android.os.Looper
import app.dao.AppDatabase
import app.dao.InstanceFactory
import com.selmedor.benny.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uiutil.CryptoUtils

/** Job 9 (until the account list screen builds): the change runs as the menu's dialog launches it, then only the new password signs in. */
@RunWith(RobolectricTestRunner::class)
class ChangeMasterPasswordActionTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun signIn(password: String?) {
        AppDatabase.getInstance(context).close()
        AppDatabase.passwordKey = password?.let { CryptoUtils.deriveKey(it, CryptoUtils.SECRET_KEY) }
        AppDatabase.getInstance(context).getDatabase()
    }

    @Test
    fun onlyTheNewPasswordSignsIn() {
        AppDatabase.INSTANCE.instance = null
        @Suppress("UNCHECKED_CAST")
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE as (Context) -> AppDatabase
        context.deleteDatabase("pma.db")
        signIn("old")
        val job = CoroutineScope(Dispatchers.Default).launch { ChangeMasterPasswordAction(context, "new")() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.master_password_changed_successfully), ShadowToast.getTextOfLatestToast())
        // A later start reads the stored password.
        signIn(null)
        assertThrows(SQLiteException::class.java) { signIn("old") }
        signIn("new")
    }
}
