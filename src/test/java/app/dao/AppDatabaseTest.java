/*
 * Exercises AppDatabase over the SQLCipher file pma.db: seeding on create, reopening only with the
 * right password, changing the password, upgrading versions 1 to 3 to version 4, and which columns
 * entity rows write. freshInstance clears the singleton's instance, its initializer and the static
 * passwordKey, and deletes the file. upgradesEveryOldVersion calls it again for each version,
 * because getInstance would otherwise return the previous round's instance. login sets passwordKey
 * before calling getInstance, so the open uses that key. column reads one column of a table in id
 * order.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import app.account.CategoryType;
import app.model.AccountTable;
import app.util.AppUtils;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import uiutil.CryptoUtils;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstance() {
        // These statics outlive a single test, so they are cleared before the file is deleted. A
        // leftover instance would be returned by getInstance instead of one built for the new
        // file.
        AppDatabase.INSTANCE.instance = null;
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE;
        AppDatabase.passwordKey = null;
        context.deleteDatabase("pma.db");
    }

    private SQLiteDatabase login(String password) {
        AppDatabase.passwordKey = CryptoUtils.deriveKey(password, CryptoUtils.SECRET_KEY);
        return AppDatabase.getInstance(context).getDatabase();
    }

    private static List<String> column(SQLiteDatabase db, AccountTable table, String column) {
        List<String> values = new ArrayList<>();
        // Ordering by id returns rows in insertion order. try-with-resources closes the cursor
        // even if reading throws.
        try (Cursor cursor = db.query(table.tableName, new String[]{column}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    @Test
    public void createSeedsOneCategoryPerType() {
        SQLiteDatabase db = login("secret");
        List<String> expected = new ArrayList<>();
        // The expected category types follow AccountTable.getAll through AppUtils.toCategory, one
        // per table, in id order. A new file also holds one field per CategoryType and no
        // accounts.
        for (AccountTable table : AccountTable.Companion.getAll()) expected.add(String.valueOf(AppUtils.toCategory(table).code));
        assertEquals(expected, column(db, AccountTable.ACCOUNT_CATEGORY, "type"));
        assertEquals(CategoryType.values().length, column(db, AccountTable.ACCOUNT_FIELD, "id").size());
        assertEquals(0, column(db, AccountTable.ACCOUNT, "id").size());
    }

    @Test
    public void reopensOnlyWithItsPassword() {
        login("secret");
        AppDatabase.getInstance(context).close();
        // The stored preference is what a later start opens with.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_password_encrypted",
                Base64.encodeToString(CryptoUtils.encrypt("secret", CryptoUtils.SECRET_KEY), Base64.NO_WRAP)).commit();
        // With passwordKey cleared, getInstance has to take the key from the stored encrypted
        // preference. Reading back twelve categories shows the file opened.
        AppDatabase.passwordKey = null;
        assertEquals(12, column(AppDatabase.getInstance(context).getDatabase(), AccountTable.ACCOUNT_CATEGORY, "id").size());
        AppDatabase.getInstance(context).close();
        // A key derived from another password fails to open the same file, with SQLiteException.
        assertThrows(SQLiteException.class, () -> login("wrong"));
        String path = context.getDatabasePath("pma.db").getPath();
        // Opening the file directly through SQLCipher, without the derived key, throws as well.
        assertThrows(SQLiteException.class, () -> SQLiteDatabase.openDatabase(path, "", null, SQLiteDatabase.OPEN_READONLY));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        login("old");
        // After changePassword, reset and close, a login with "old" throws. A login with "new"
        // opens the file with its twelve categories intact, so the data survives the change of
        // key.
        AppDatabase.getInstance(context).changePassword("new");
        AppDatabase.getInstance(context).reset();
        AppDatabase.getInstance(context).close();
        assertThrows(SQLiteException.class, () -> login("old"));
        assertEquals(12, column(login("new"), AccountTable.ACCOUNT_CATEGORY, "id").size());
    }

    /** The per-category tables as version 1, 2 or 3 had them, with one web login each. */
    private void createVersion(int version) {
        // The parent folder is created first, because this file is made directly at the database
        // path rather than through AppDatabase.
        context.getDatabasePath("pma.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("pma.db").getPath(), "secret", null,
                SQLiteDatabase.CREATE_IF_NECESSARY);
        for (AccountTable table : AccountTable.Companion.getAll()) {
            // The table at ordinal 4 exists only from version 3 on.
            if (table.ordinal() == 4 && version < 3) continue;
            List<String> columns = new ArrayList<>();
            for (String column : table.columns) {
                // v2 marks columns added in version 2: image in every table, and note in the table
                // at ordinal 6. v3 marks the six listed columns of the tables at ordinals 0 and 3,
                // which were added in version 3.
                boolean v2 = column.equals("image") || (table.ordinal() == 6 && column.equals("note"));
                boolean v3 = (table.ordinal() == 0 || table.ordinal() == 3) && List.of("type_account", "account_number",
                        "routing_number", "website", "username", "password").contains(column);
                // A column is kept only if the version already had it. Version 1 drops both v2 and
                // v3 columns, version 2 drops only the v3 ones, and version 3 keeps them all.
                if ((version >= 2 || !v2) && (version >= 3 || !v3)) columns.add(column);
            }
            // Columns are declared without types, which SQLite accepts.
            db.execSQL("CREATE TABLE " + table.tableName + " (id INTEGER PRIMARY KEY, " + String.join(", ", columns) + ")");
        }
        // This single web row, with its name and note, is the data the upgrade must carry over.
        db.execSQL("INSERT INTO web (name, note) VALUES ('Mail', 'my mail')");
        // setVersion stores the schema version that the next open through AppDatabase upgrades
        // from.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void upgradesEveryOldVersion() {
        for (int version = 1; version <= 3; version++) {
            freshInstance();
            createVersion(version);
            SQLiteDatabase db = login("secret");
            // Every old version ends at version 4 once login has opened it.
            assertEquals(4, db.getVersion());
            // The web row becomes one account with WEB's category code, and its values move into a
            // field row. That field is the last by id: name and note followed by four empty
            // entries, six in all.
            assertEquals(List.of(String.valueOf(CategoryType.WEB.code)), column(db, AccountTable.ACCOUNT, "category_type"));
            List<String> contents = column(db, AccountTable.ACCOUNT_FIELD, "content");
            assertEquals("[\"Mail\",\"my mail\",\"\",\"\",\"\",\"\"]", contents.get(contents.size() - 1));
            assertEquals(12, column(db, AccountTable.ACCOUNT_CATEGORY, "id").size());
            AppDatabase.getInstance(context).close();
        }
    }

    @Test
    public void rowsLeaveTheirIdToTheDatabaseAndTheKeyRoundTrips() {
        // toContentValues leaves out id for both entity types, so the database assigns it. Only
        // category_type and field_id, or name, type and content, are written.
        assertEquals(Set.of("category_type", "field_id"),
                AppUtils.toContentValues(AccountTable.ACCOUNT, new AccountEntity(3, 7L, 9L)).keySet());
        assertEquals(Set.of("name", "type", "content"), AppUtils.toContentValues(AccountTable.ACCOUNT_FIELD,
                new AccountFieldEntity(5L, List.of("0"), List.of(2), List.of("x"))).keySet());
        // The value deriveKey returns decrypts with the same secret back to the password,
        // including its non-ASCII letter.
        assertEquals("pässword", CryptoUtils.decrypt(CryptoUtils.deriveKey("pässword", CryptoUtils.SECRET_KEY), CryptoUtils.SECRET_KEY));
    }
}
