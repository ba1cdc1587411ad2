/*
 * Supplies the SQL for a reusable Room delete statement; kind 0 deletes ShoppingCartEntity rows
 * matching tableId, any other value deletes by id.
 */
package app.database.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShoppingCartDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public ShoppingCartDeleteStatement(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The single placeholder is bound by the caller before running the statement.
        switch (this.kind) {
            default:
                return "delete from ShoppingCartEntity where id = ?";
            case 0:
                return "delete from ShoppingCartEntity where tableId = ?";
        }
    }
}
