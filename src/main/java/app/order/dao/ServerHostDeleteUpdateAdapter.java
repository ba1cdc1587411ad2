/*
 * Room adapter that deletes or updates ServerHostEntity rows. Its mode picks both the SQL in
 * createQuery and the bindings in bind, which must agree on placeholders. Mode 0 binds only the
 * code. Other modes bind code, title and server, then the code again.
 */
package app.order.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.entity.ServerHostEntity;

// Mode 0 deletes a ServerHostEntity by code; any other mode updates all of its columns.
public final class ServerHostDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter<ServerHostEntity> {
    public final int mode;

    public ServerHostDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (mode == 0) {
            return "DELETE FROM `ServerHostEntity` WHERE `code` = ?";
        }
        return "UPDATE OR ABORT `ServerHostEntity` SET `code` = ?,`title` = ?,`server` = ? WHERE `code` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ServerHostEntity value) {
        stmt.bindString(1, value.getCode());
        if (mode == 0) {
            return;
        }
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getServer());
        // The code fills placeholder 1 as the new value and placeholder 4 to find the row.
        stmt.bindString(4, value.getCode());
    }
}
