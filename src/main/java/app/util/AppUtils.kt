/*
 * Static helpers in three groups: SQL and entity mapping for AccountTable, collection and
 * coroutine utilities, and SharedPreferences readers with small UI helpers. The table helpers work
 * as a set. createTableSql fixes the column layout, and toContentValues writes a row without its
 * id. readEntity reads a row back by column name and turns any per-category row into an Account
 * whose fields come from buildEntity. The preference readers fall back to fixed defaults when a
 * key is unset.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.account.Account
import app.account.CategoryType
import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.FieldType
import app.dao.ListJsonConverter
import app.model.AccountTable
import app.model.Entity
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sqlcipher.Cursor

/** Helpers that the Java and Kotlin code of every area calls statically (Java through @JvmStatic). */
object AppUtils {
    // data layer: schema, entities, collections, coroutines

    /** CREATE TABLE for the table's columns, with id as the integer primary key. */
    @JvmStatic
    fun createTableSql(table: AccountTable): String =
        "CREATE TABLE IF NOT EXISTS ${table.tableName} (id INTEGER PRIMARY KEY AUTOINCREMENT" +
            table.columns.filter { it != "id" }.joinToString("") { ", $it" } + ")"

    /** The entity's column values, lists as JSON. The id is left out: inserts get a new one, updates name it. */
    @JvmStatic
    fun toContentValues(table: AccountTable, entity: Entity) = ContentValues().apply {
        // Dispatch is on the entity's type, not on the table, so table only appears in the error
        // message. For example, an AccountEntity always yields category_type and field_id,
        // whichever table is passed.
        when (entity) {
            is AccountEntity -> {
                put("category_type", entity.categoryType)
                put("field_id", entity.fieldId)
            }
            is AccountCategoryEntity -> {
                put("type", entity.type)
                put("name", entity.name)
                put("image", entity.image)
                put("theme", entity.theme)
                put("field_id", entity.fieldId)
            }
            is AccountFieldEntity -> {
                // Each list is stored as JSON text in one column; readEntity parses it back
                // through its list helper.
                put("name", ListJsonConverter.toJson(entity.name))
                put("type", ListJsonConverter.toJson(entity.type))
                put("content", ListJsonConverter.toJson(entity.content))
            }
            else -> throw IllegalArgumentException("no columns for $entity in ${table.tableName}")
        }
    }

    /** The cursor's row as the table's entity; a row of a per-category table becomes an Account. */
    @JvmStatic
    fun readEntity(table: AccountTable, cursor: Cursor): Entity {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the named
        // column, instead of reading some other index.
        fun long(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
        // A SQL NULL reads as the empty string, so the helpers below never see null text.
        fun string(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
        // The parsed list is cast without a check; each column converts its elements below.
        @Suppress("UNCHECKED_CAST")
        fun list(column: String) = ListJsonConverter.parseList(string(column)) as List<Any>
        // The three shared tables map to their own entity types. Every other table, one of the
        // twelve per-category ones, is read column by column in list order. It is wrapped in an
        // Account with the code of the CategoryType that has the table's name; valueOf throws if
        // no such constant exists.
        return when (table) {
            // Integer columns are read as long and narrowed with toInt, which keeps the low 32
            // bits.
            AccountTable.ACCOUNT -> AccountEntity(long("category_type").toInt(), long("id"), long("field_id"))
            AccountTable.ACCOUNT_CATEGORY -> AccountCategoryEntity(
                long("id"), long("type").toInt(), string("name"), string("image"), long("theme").toInt(), long("field_id")
            )
            // Type codes are narrowed through Number.toInt, so any numeric type the JSON parser
            // produces works.
            AccountTable.ACCOUNT_FIELD -> AccountFieldEntity(
                long("id"), list("name").map { it.toString() }, list("type").map { (it as Number).toInt() },
                list("content").map { it.toString() }
            )
            else -> Account(0, toCategory(table).code, buildEntity(table, table.columns.map { string(it) }))
        }
    }

    /**
     * A new field row for a per-category table's values: the names are the column indexes, which
     * the category's field-name array turns into labels, and the types follow the columns.
     */
    @JvmStatic
    fun buildEntity(table: AccountTable, values: List<String>) = AccountFieldEntity(
        0, values.indices.map { it.toString() },
        table.columns.map {
            // Picks the field type by column name. For example, WEB's name, note, image, website,
            // username and password give TEXT, NOTE, IMAGE, TEXT_URL, TEXT and PASSWORD, while the
            // names are "0" to "5". From readEntity the values list has one entry per column, so
            // names, types and contents line up.
            when (it) {
                "password", "pin", "cvv" -> FieldType.PASSWORD
                "website" -> FieldType.TEXT_URL
                "note" -> FieldType.NOTE
                "image" -> FieldType.IMAGE
                else -> FieldType.TEXT
            }.code
        },
        values
    )

    /** The category that a per-category table holds. */
    @JvmStatic
    fun toCategory(table: AccountTable): CategoryType = CategoryType.valueOf(table.name)

    /**
     * Size 0 gives the shared empty list and size 1 gives a new single-element list. A longer list
     * is returned as the same object, not copied.
     */
    @JvmStatic
    fun <T> optimizeReadOnlyList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> kotlin.collections.listOf(list[0])
        else -> list
    }

    /** Initial capacity of a hash map that holds this many entries without rehashing. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int) = when {
        expectedSize < 0 -> expectedSize
        // Small sizes get one spare slot, so 2 gives 3.
        expectedSize < 3 -> expectedSize + 1
        // Keeps the default load factor of 0.75 from being reached. For example, 12 gives 12 /
        // 0.75 + 1 = 17. From 1 shl 30 upward the result is capped at Int.MAX_VALUE.
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }

    /** Starts block in scope; a null context is the scope's own. The mask of defaults is not needed. */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Same as launchCoroutine under a shorter name; mask is passed through and not used there
     * either.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        launchCoroutine(scope, context, block, mask)

    /**
     * Falls back to pma.db when the key is unset, and trims spaces around a stored name. A stored
     * name of only spaces gives the empty string.
     */
    @JvmStatic
    fun getDatabaseName(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getString("dbname", "pma.db")?.trim() ?: "pma.db"

    /**
     * Returns the stored last_sync_location plus one, so an unset key gives 1 and a stored 3 gives
     * 4.
     */
    @JvmStatic
    fun getSyncLocation(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getInt("last_sync_location", 0) + 1

    /** Minutes of inactivity before logout; 0 is none. */
    @JvmStatic
    fun getLoginTimeout(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getInt("login_timeout", 0)

    /**
     * An unset name reads as the empty string, never null.
     */
    @JvmStatic
    fun getUserName(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getString("your_name", "") ?: ""

    /**
     * Uses the application context, so the toast holds no reference to the calling activity.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()

    /**
     * commitAllowingStateLoss adds the dialog even after the activity has saved its state. In that
     * case the dialog can be lost when the activity is restored.
     */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment) =
        fragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()

    // landing and login

    /** Sends the user to Dropbox to sign in (to the sign-in stand-in when the "dropbox_host" setting
     *  is set); DropboxProxy.loadAccessToken picks up the result. The app key is the setting
     *  "dropbox_app_key", else the resource. */
    @JvmStatic
    fun checkAuthRedirect(activity: android.app.Activity) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Any non-empty dropbox_host starts the local sign-in activity instead of Dropbox's OAuth
        // flow; the host value itself is not read further here.
        if (!prefs.getString("dropbox_host", "").isNullOrEmpty())
            activity.startActivity(android.content.Intent(activity, app.dropbox.DropboxSignInStandIn::class.java))
        else com.dropbox.core.android.Auth.startOAuth2Authentication(
            activity, prefs.getString("dropbox_app_key", null)
                ?: activity.getString(com.selmedor.benny.R.string.dropbox_app_key))
    }
}
