/*
 * Supplies Room with the SQL for a shared dining-table delete: one row by id when type is 0, every
 * row otherwise.
 */
package app.db.shared;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DiningTableDeleteStatement extends SharedSQLiteStatement {
   // 0 deletes a single table by id, anything else deletes all tables.
   public final int type;

   public DiningTableDeleteStatement(RoomDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
         case 0:
            return "DELETE FROM DiningTableEntity where id = ?";
         default:
            return "DELETE FROM DiningTableEntity";
      }
   }
}
