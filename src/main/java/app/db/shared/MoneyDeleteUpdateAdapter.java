/*
 * Gives Room the SQL and the parameter binding for deleting or updating MoneyEntity rows, with the
 * choice fixed at construction by mode. createQuery supplies the statement and bind fills its
 * placeholders, so the two switches must stay in step: one placeholder for the delete, nine for
 * the update.
 */
package app.db.shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.store.entity.MoneyEntity;

// Mode 0 deletes a MoneyEntity by its type; any other mode updates all of its columns.
public final class MoneyDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    /**
     * Mode 0 binds only type, into the DELETE's single placeholder. Other modes bind placeholders
     * 1 to 8 in the SET column order and type again at 9 for WHERE, so the row is found by its
     * type and that same type is written back unchanged.
     */
    public final void bind(SupportSQLiteStatement stmt, MoneyEntity value) {
        switch (mode) {
            case 0:
                stmt.bindLong(1, value.getType());
                return;
            default:
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getIndex());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCode());
                }
                stmt.bindDouble(6, value.getExchangeRate());
                stmt.bindLong(7, value.getDecimals());
                // The boolean is stored as 1 or 0, which readMoneyEntity reads back as nonzero for
                // true.
                stmt.bindLong(8, value.getHead() ? 1L : 0L);
                stmt.bindLong(9, value.getType());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        switch (mode) {
            case 0:
                bind(stmt, (MoneyEntity) value);
                return;
            default:
                bind(stmt, (MoneyEntity) value);
                return;
        }
    }

    public MoneyDeleteUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `MoneyEntity` WHERE `type` = ?";
            default:
                return "UPDATE OR ABORT `MoneyEntity` SET `id` = ?,`type` = ?,`index` = ?,`name` = ?,`code` = ?,`exchangeRate` = ?,`decimals` = ?,`head` = ? WHERE `type` = ?";
        }
    }
}
