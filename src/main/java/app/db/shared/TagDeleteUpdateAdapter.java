/*
 * Gives Room the SQL and bindings for deleting or updating TagEntity rows, with mode fixed at
 * construction to pick which one. createQuery returns the statement and bind fills its
 * placeholders by the same numbering, so both switches must change together. The delete has one
 * placeholder and the update has eight.
 */
package app.db.shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.store.entity.TagEntity;

// Mode 0 deletes a TagEntity by id; any other mode updates all of its columns.
public final class TagDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    /**
     * Mode 0 binds only id, for the DELETE's one placeholder. Other modes bind placeholders 1 to 7
     * in SET column order, then id again at 8 for WHERE, so the row is found by id and that same
     * id is written back.
     */
    public final void bind(SupportSQLiteStatement stmt, TagEntity value) {
        switch (mode) {
            case 0:
                stmt.bindLong(1, value.getId());
                return;
            default:
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLabelId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getName2() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName2());
                }
                if (value.getName3() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName3());
                }
                // price1 is bound as a double and moneyType as a long, matching how readTagEntity
                // reads them back.
                stmt.bindDouble(6, value.getPrice1());
                stmt.bindLong(7, value.getMoneyType());
                stmt.bindLong(8, value.getId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        switch (mode) {
            case 0:
                bind(stmt, (TagEntity) value);
                return;
            default:
                bind(stmt, (TagEntity) value);
                return;
        }
    }

    /**
     * Any mode other than 0 selects the update statement and bindings.
     */
    public TagDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `TagEntity` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `TagEntity` SET `id` = ?,`labelId` = ?,`name` = ?,`name2` = ?,`name3` = ?,`price1` = ?,`moneyType` = ? WHERE `id` = ?";
        }
    }
}
