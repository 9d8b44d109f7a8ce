/*
 * Reads every row of one account table from an SQLCipher database, turns each cursor row into an
 * entity of type E through AppUtils.readEntity, and returns the rows as a read-only list.
 */
package app.dao

import android.util.Log
import app.model.AccountTable
import app.model.Entity
import app.util.AppUtils
import java.util.Collections
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class TableDao<E : Entity>(private val database: SQLiteDatabase, private val table: AccountTable) {

    fun selectAll(): List<E> {
        val list = mutableListOf<E>()
        var cursor: Cursor? = null
        try {
            cursor = database.query(table.tableName, table.columns.toTypedArray(), null, null, null, null, null)
            cursor!!.moveToFirst()
            if (!cursor.isAfterLast) {
                do {
                    @Suppress("UNCHECKED_CAST")
                    list.add(AppUtils.readEntity(table, cursor) as E)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Any query or read failure is logged and swallowed, so the caller gets whatever rows
            // were read before it, possibly none.
            Log.e("Dao", "Got exception when trying to SELECT * FROM table = ${table.tableName}, cursor = $cursor", e)
        } finally {
            cursor?.close()
        }
        return Collections.unmodifiableList(list)
    }
}
