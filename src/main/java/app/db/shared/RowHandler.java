/*
 * Room adapter that deletes or updates WareHouseEntity rows. Its mode fixes both the SQL that
 * createQuery returns and the values bind writes, and the two must agree on placeholders. Mode 0
 * fills one placeholder, and other modes fill eight.
 */
package app.db.shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.store.entity.WareHouseEntity;

// Mode 0 deletes a WareHouseEntity by id; any other mode updates all of its columns.
public final class RowHandler extends EntityDeletionOrUpdateAdapter<WareHouseEntity> {
    public final int mode;

    public RowHandler(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (mode == 0) {
            return "DELETE FROM `WareHouseEntity` WHERE `id` = ?";
        }
        // With OR ABORT, a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `WareHouseEntity` SET `id` = ?,`name` = ?,`code` = ?,`manager` = ?,`city` = ?,`forSale` = ?,`isOperational` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, WareHouseEntity value) {
        // getId fills placeholder 1 in both modes and placeholder 8 in an update, where it matches
        // the row by its current id.
        stmt.bindLong(1, value.getId());
        if (mode == 0) {
            return;
        }
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getCode());
        stmt.bindString(4, value.getManager());
        stmt.bindString(5, value.getCity());
        // Booleans are stored as 1 or 0.
        stmt.bindLong(6, value.getForSale() ? 1 : 0);
        stmt.bindLong(7, value.isOperational() ? 1 : 0);
        stmt.bindLong(8, value.getId());
    }
}
