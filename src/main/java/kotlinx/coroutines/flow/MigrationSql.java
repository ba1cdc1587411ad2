package kotlinx.coroutines.flow;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Outlined helper of the migrations: runs each statement in order. */
public final class MigrationSql {
    public static void execAll(SupportSQLiteDatabase database, String... sql) {
        for (String s : sql) {
            database.execSQL(s);
        }
    }
}
