/*
 * Helpers for screen tests. openNewDatabase deletes pma.db, clears the AppDatabase singleton and
 * sets passwordKey from "secret", so getInstance builds a new file. settle pumps the main looper.
 */
package app.testing

import android.content.Context
import android.os.Looper
import app.dao.AppDatabase
import app.dao.InstanceFactory
import org.robolectric.Shadows.shadowOf
import uiutil.CryptoUtils

/** A new, empty pma.db, opened with the key that the login leaves behind. */
fun openNewDatabase(context: Context): AppDatabase {
    context.deleteDatabase("pma.db")
    AppDatabase.INSTANCE.instance = null
    @Suppress("UNCHECKED_CAST")
    AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE as (Context) -> AppDatabase
    AppDatabase.passwordKey = CryptoUtils.deriveKey("secret", CryptoUtils.SECRET_KEY)
    return AppDatabase.getInstance(context)
}

/** Serves the main looper while a screen's background coroutines run; up to ten seconds more while done() is false (loaded machines). */
fun settle(done: () -> Boolean = { true }) {
    var turns = 0
    // At least 30 turns of 10 ms always run. After that the loop continues while done() is false,
    // stopping at 1000 turns in all.
    while (turns++ < 30 || !done() && turns < 1000) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
