// Stand-in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher), whose
// native library cannot load on the JVM: the cursor type that the stand-in SQLiteDatabase returns.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
