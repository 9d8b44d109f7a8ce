/*
 * Opens and migrates the encrypted account database through SQLCipher, with one shared instance
 * handed out by InstanceHolder. getDatabase decrypts the cached passwordKey, or first loads it
 * from default shared preferences, and opens the writable database with the result; changePassword
 * rekeys the file and replaces that cache. Every open runs KeyHook after keying, and a new file
 * gets its tables and default category rows from TableCreator through onCreate. An older file goes
 * through onUpgrade, which adds columns step by step, then copies all rows out of the per-category
 * tables, drops them and writes the data back into the new tables.
 */
package app.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import app.model.AccountTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.account.Account;
import app.account.CategoryType;

import uiutil.CryptoUtils;

import app.util.AppUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;
import kotlin.collections.CollectionsKt;

public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Encrypted form of the database password, shared by every AppDatabase; getDatabase fills it
     * from preferences on first use and changePassword replaces it. Null or empty means not loaded
     * yet.
     */
    public static volatile byte[] passwordKey;
    /**
     * Hands out the single AppDatabase built from the first Context passed to getInstance.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public final Context context;

    public static AppDatabase getInstance(Context context) {
        return INSTANCE.getInstance(context);
    }

    /**
     * Closes the database and opens it again with the current key, which throws if the file at
     * its path needs another key.
     */
    public final void reset() {
        close();
        getDatabase();
    }

    /**
     * Rekeys the open database first, so if that throws, the cached key is left unchanged and
     * still matches the file. The new password is then encrypted with CryptoUtils.SECRET_KEY and
     * cached, so later getDatabase and reset calls open with it without reading preferences.
     */
    public final void changePassword(String newPassword) {
		byte[] encryptedKey;
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        getDatabase().changePassword(newPassword);
        char[] chars = newPassword.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
        encryptedKey = CryptoUtils.encrypt(new String(chars), CryptoUtils.SECRET_KEY);

		passwordKey = encryptedKey;
    }

    /**
     * Returns the writable database, keyed with the password decrypted from passwordKey. When no
     * key is cached it reads user_password_encrypted from the default shared preferences,
     * Base64-decodes it and caches the bytes before opening; it throws RuntimeException when that
     * preference is missing or empty, so a password must be stored before the first call.
     */
    public final SQLiteDatabase getDatabase() {
		SQLiteDatabase database;
		String expression;

        boolean isEmpty;
        // An empty cached array counts as not loaded and falls through to the preferences path.
        if (passwordKey != null) {
            if (passwordKey == null || ((passwordKey).length == 0)) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                database = getWritableDatabase(CryptoUtils.decrypt(passwordKey,
                                                                   CryptoUtils.SECRET_KEY));
                expression = "{\n                getWri…crypted!!))\n            }";
				Intrinsics.checkNotNullExpressionValue(database, expression);
				return database;
            }
        }

        Context appContext = this.context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(context)");
        String encodedPassword = "";
        // A missing preference yields the empty default, handled the same as a stored empty value.
        String storedPassword = prefs.getString("user_password_encrypted", "");
        if (storedPassword != null) {
            encodedPassword = storedPassword;
        }
        if (encodedPassword.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            throw new RuntimeException("Password no initialized");
        }
        // The decoded bytes are cached so later calls skip preferences.
        passwordKey = Base64.decode(encodedPassword, Base64.NO_WRAP);

        database = getWritableDatabase(CryptoUtils.decrypt(passwordKey,
														   CryptoUtils.SECRET_KEY));
        expression = "{\n                val pa…crypted!!))\n            }";
        Intrinsics.checkNotNullExpressionValue(database, expression);
        return database;
    }

    /**
     * Migrates an older schema in place. From oldVersion 1 all three steps run: image and note
     * columns, then more columns on two tables plus one new table, then the rebuild; from 2 only
     * the last two run, and from 3 only the rebuild. Any other oldVersion returns with nothing
     * changed, as does a null database. newVersion is not read.
     */
    @Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Iterable statements;
		Iterator iter;
        String sql;

        // Each version step falls through to the next; every known version ends with the rebuild below.
        switch (oldVersion) {
            case 1:
                if (db == null) {
                    return;
                }
                for (AccountTable table : AccountTable.values()) {
                    Intrinsics.checkNotNullParameter(table, "table");
                    // Tables are picked by enum position, so reordering AccountTable changes which
                    // tables get the columns. Position 6 gets both note and image; position 4 gets
                    // none here and is created by the version 2 step below.
                    switch (table.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            statements = CollectionsKt.listOf("ALTER TABLE " + table.tableName + " ADD COLUMN image TEXT");
                            break;
                        case 6:
                            statements =
                                CollectionsKt.listOf("ALTER TABLE " + table.tableName + " ADD COLUMN note TEXT",
                                                 "ALTER TABLE " + table.tableName + " ADD COLUMN image TEXT");
                            break;
                        default:
                            statements = EmptyList.INSTANCE;
                            break;
                    }
                    iter = statements.iterator();

                    while (iter.hasNext()) {
                        sql = (String)iter.next();
                        db.execSQL(sql);
                    }
                }
            case 2:
                if (db == null) {
                    return;
				}
                Intrinsics.checkNotNullParameter(db, "db");
                for (AccountTable table : AccountTable.values()) {
                    Intrinsics.checkNotNullParameter(table, "table");
                    // Positions 0 and 3 each gain three text columns, and position 4 is created
                    // with the full SQL from AppUtils.createTableSql.
                    switch (table.ordinal()) {
                        case 0:
                            statements =
                                CollectionsKt.listOf("ALTER TABLE " + table.tableName + " ADD COLUMN type_account TEXT",
                                                 "ALTER TABLE " + table.tableName + " ADD COLUMN account_number TEXT",
                                                 "ALTER TABLE " + table.tableName + " ADD COLUMN routing_number TEXT");
                            break;
                        case 3:
                            statements =
                                CollectionsKt.listOf("ALTER TABLE " + table.tableName + " ADD COLUMN website TEXT",
                                                 "ALTER TABLE " + table.tableName + " ADD COLUMN username TEXT",
                                                 "ALTER TABLE " + table.tableName + " ADD COLUMN password TEXT");
                            break;
                        case 4:
                            statements = CollectionsKt.listOf(AppUtils.createTableSql(table));
                            break;
                        default:
                            statements = EmptyList.INSTANCE;
                            break;
                    }
                    iter = statements.iterator();

                    while (iter.hasNext()) {
                        sql = (String)iter.next();
                        db.execSQL(sql);
                    }
                }
            // Version 3 has no column step of its own; it only leads into the rebuild.
            case 3:
                if (db == null) {
                    return;
				}
                break;
            default:
                return;
        }

        Intrinsics.checkNotNullParameter(db, "db");

        // An insertion-ordered map, so rows are written back in getAll order and new account ids
        // follow that order.
        LinkedHashMap rowsByTable = new LinkedHashMap();
        for (AccountTable table : AccountTable.Companion.getAll()) {
            // Each table's rows must be read before the drop on the next line, which discards
            // them.
            TableDao tableDao = new TableDao(db, table);
            rowsByTable.put(table, tableDao.selectAll());
            db.execSQL("DROP TABLE IF EXISTS " + table.tableName);
        }

        // Creates the new tables and their default category rows before any account data is
        // written back.
        TableCreator.createTables(db);
        Iterator entries = rowsByTable.entrySet().iterator();

        while (entries.hasNext()) {
            // Each old account becomes one field row plus one account row whose fieldId is the
            // value returned by the field write; the old account id is not kept and 0 is passed,
            // so the account row is always inserted with a new id.
            for (Account account : (List<Account>)((Map.Entry)entries.next()).getValue()) {
                AccountTable accountTable = AccountTable.ACCOUNT;
                Intrinsics.checkNotNullParameter(accountTable, "table");
                int categoryType = account.categoryType;
                AccountTable fieldTable = AccountTable.ACCOUNT_FIELD;
                Intrinsics.checkNotNullParameter(fieldTable, "table");
                AccountFieldEntity fieldEntity = account.field;
                Intrinsics.checkNotNullParameter(fieldEntity, "entity");
                long rowId;
                // A field with id 0 is inserted, and insert returns its new row id, or -1 on
                // failure; any other id goes to update.
                if (fieldEntity.id == 0L) {
                    rowId = db.insert(fieldTable.tableName,
                                         null, AppUtils.toContentValues(fieldTable, fieldEntity));
                } else {
                    rowId = (long)db.update(fieldTable.tableName,
                                             AppUtils.toContentValues(fieldTable, fieldEntity),
                                             "id = ?",
                                             new String[]{String.valueOf(fieldEntity.id)});
                }

                long fieldId = rowId;
                AccountEntity accountEntity = new AccountEntity(categoryType, 0L, fieldId);

                if (accountEntity.id == 0L) {
                    db.insert(accountTable.tableName,
							  null, AppUtils.toContentValues(accountTable, accountEntity));
                } else {
					db.update(accountTable.tableName,
							  AppUtils.toContentValues(accountTable, accountEntity),
							  "id = ?",
							  new String[]{String.valueOf(accountEntity.id)});
                }
            }
        }
    }

    /**
     * Opens file pma.db at schema version 4, so files at versions 1 to 3 go through onUpgrade. The
     * native SQLCipher libraries are loaded here, before any getDatabase call opens the file.
     */
    public AppDatabase(Context context) {
        super(context, "pma.db", (SQLiteDatabase.CursorFactory)null,
              4, KeyHook.INSTANCE);
        this.context = context;
        SQLiteDatabase.loadLibs(this.context);
    }

    @Override
	public final void onCreate(SQLiteDatabase db) {
        if (db != null) {
            TableCreator.createTables(db);
        }

    }

    /**
     * Runs after the key is applied on each open; cipher_migrate upgrades a file written in an
     * older SQLCipher format so it opens with the current settings.
     */
    public static final class KeyHook implements SQLiteDatabaseHook {
        public static final KeyHook INSTANCE = new KeyHook();

        @Override
        public final void preKey(SQLiteDatabase db) {
        }

        @Override
        public final void postKey(SQLiteDatabase db) {
            if (db != null) {
                db.rawExecSQL("PRAGMA cipher_migrate");
            }
        }
    }

    /**
     * Its inherited default initializer is InstanceFactory, which builds the AppDatabase on first
     * use.
     */
    public static final class InstanceHolder extends SingletonHolder<AppDatabase, Context> {
        public InstanceHolder() {
            super();
        }
    }

    public static final class TableCreator {

        /**
         * Creates the account, category and field tables, then seeds one category for each table
         * returned by getAll. Each seed is a field entity built from empty strings, one per column
         * of that category's table, so a table with 5 columns yields five empty strings. The field
         * row is written first because the value it returns becomes the fieldId of a category row
         * with that category's code, empty name and image and theme 0.
         */
        public static void createTables(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            Iterator tables = CollectionsKt.listOf(AccountTable.ACCOUNT,
											   AccountTable.ACCOUNT_CATEGORY,
											   AccountTable.ACCOUNT_FIELD).iterator();

			String createSql;
			long rowId;

            while (tables.hasNext()) {
                AccountTable table = (AccountTable)tables.next();
                createSql = AppUtils.createTableSql(table);
                db.execSQL(createSql);
            }

            // Every category gets an empty field row and a category row pointing at it.
            for (AccountTable table : AccountTable.Companion.getAll()) {
                AccountTable fieldTable = AccountTable.ACCOUNT_FIELD;
                Intrinsics.checkNotNullParameter(fieldTable, "table");

                int columnCount = table.columns.size();
                ArrayList emptyValues = new ArrayList(columnCount);
                for (int index = 0; index < columnCount; index++) {
                    emptyValues.add("");
                }
                AccountFieldEntity fieldEntity = AppUtils.buildEntity(table, emptyValues);

                // buildEntity decides the id; with 0 the field is inserted and its new row id
                // becomes fieldId.
                if (fieldEntity.id == 0L) {
                    rowId = db.insert(fieldTable.tableName, null,
                                      AppUtils.toContentValues(fieldTable, fieldEntity));
                } else {
                    rowId = (long)db.update(fieldTable.tableName,
                                            AppUtils.toContentValues(fieldTable, fieldEntity), "id = ?",
                                            new String[]{String.valueOf(fieldEntity.id)});
                }

				long fieldId = rowId;
                CategoryType cat = AppUtils.toCategory(table);
                AccountTable categoryTable = AccountTable.ACCOUNT_CATEGORY;
                Intrinsics.checkNotNullParameter(categoryTable, "table");
                // Id 0 always takes the insert branch below.
                AccountCategoryEntity categoryEntity = new AccountCategoryEntity(0L, cat.code, "", "", 0, fieldId);
                if (categoryEntity.id == 0L) {
					db.insert(categoryTable.tableName, null,
							  AppUtils.toContentValues(categoryTable, categoryEntity));
                } else {
					db.update(categoryTable.tableName, AppUtils.toContentValues(categoryTable, categoryEntity), "id = ?",
                              new String[]{String.valueOf(categoryEntity.id)});
                }
            }
        }
    }
}
