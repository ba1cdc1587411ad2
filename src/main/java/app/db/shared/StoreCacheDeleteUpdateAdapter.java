/*
 * Room adapter that deletes or updates StoreCacheEntity rows. Its mode picks both the SQL in
 * createQuery and the bindings in bind, which must agree on placeholders. Mode 0 binds only the
 * key. Other modes bind the key, the data and the key again for the WHERE clause.
 */
package app.db.shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.store.entity.StoreCacheEntity;

// Mode 0 deletes a StoreCacheEntity by key; any other mode updates all of its columns.
public final class StoreCacheDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter<StoreCacheEntity> {
    public final int mode;

    public StoreCacheDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (mode == 0) {
            return "DELETE FROM `StoreCacheEntity` WHERE `key` = ?";
        }
        return "UPDATE OR ABORT `StoreCacheEntity` SET `key` = ?,`data` = ? WHERE `key` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, StoreCacheEntity value) {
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
        // The key at placeholder 3 finds the row to update.
        stmt.bindString(3, value.getKey());
    }
}
