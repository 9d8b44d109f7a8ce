/*
 * Checks LandingRepository.hasDatabase on pma.db in three states: no file, a plain unencrypted
 * SQLite file, and an SQLCipher file made with a password. freshProcess clears the AppDatabase
 * instance, its initializer and passwordKey, and creates the databases folder, because the tests
 * write the file there directly. hasDatabase runs the check on the IO dispatcher while the test
 * advances the main looper in 10 ms steps, so a toast posted during the check appears.
 */
package app.landing.data

import android.content.Context
import android.os.Looper
import app.dao.AppDatabase
import app.dao.InstanceFactory
import com.selmedor.benny.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The first screen rests on this check: only a database that needs a key counts as present. */
@RunWith(RobolectricTestRunner::class)
class LandingRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val path = context.getDatabasePath("pma.db")

    @Before
    @Suppress("UNCHECKED_CAST")
    fun freshProcess() {
        AppDatabase.INSTANCE.instance = null
        // The unchecked cast gives InstanceFactory.INSTANCE the function type of the initializer
        // field.
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE as (Context) -> AppDatabase
        AppDatabase.passwordKey = null
        path.parentFile!!.mkdirs()
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun hasDatabase(): Boolean {
        val check = GlobalScope.async(Dispatchers.IO) { LandingRepository(context).hasDatabase() }
        // idleFor moves the main looper's clock forward 10 ms on each turn until the IO job has
        // finished.
        while (!check.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return check.getCompleted()
    }

    @Test
    fun noFileOrAPlainFileIsNoDatabaseAndAKeyedOneIs() {
        assertFalse(hasDatabase())

        // A plain SQLite file is rejected, and the toast names it as unencrypted.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null).close()
        assertFalse(hasDatabase())
        assertEquals(context.getString(R.string.invalid_database_unencrypted), ShadowToast.getTextOfLatestToast())

        context.deleteDatabase("pma.db")
        // An encrypted file made with any password counts as present, even though no passwordKey
        // is set here.
        net.sqlcipher.database.SQLiteDatabase.openDatabase(
            path.path, "open sesame", null, net.sqlcipher.database.SQLiteDatabase.CREATE_IF_NECESSARY
        ).close()
        assertTrue(hasDatabase())
    }
}
