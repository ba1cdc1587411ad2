/*
 * Room adapter that deletes or updates NoSqlEntity rows. Its mode picks both the SQL and the
 * bindings, which must agree on placeholders. Mode 0 binds only the key. Other modes bind the key,
 * the data and the key again, which matches the row in the WHERE clause.
 */
package app.order.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.entity.NoSqlEntity;

// Mode 0 deletes a NoSqlEntity by key; any other mode updates all of its columns.
public final class DaoDeleteAdapter extends EntityDeletionOrUpdateAdapter<NoSqlEntity> {
    public final int mode;

    public DaoDeleteAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (mode == 0) {
            return "DELETE FROM `NoSqlEntity` WHERE `key` = ?";
        }
        return "UPDATE OR ABORT `NoSqlEntity` SET `key` = ?,`data` = ? WHERE `key` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, NoSqlEntity value) {
        stmt.bindString(1, value.getKey());
        if (mode == 0) {
            return;
        }
        // A null data value is stored as SQL NULL, and anything else as a blob.
        if (value.getData() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindBlob(2, value.getData());
        }
        stmt.bindString(3, value.getKey());
    }
}
