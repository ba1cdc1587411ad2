/*
 * Binds CategoryEntity values to either a delete-by-id statement or a full-row update, picked by
 * type. Room calls createQuery for the SQL and bind once per entity, and bind fills placeholders
 * in the order that SQL expects.
 */
package app.db.shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.store.entity.CategoryEntity;

public final class CategoryDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   // 0 deletes by id, anything else updates the whole row.
   public final int type;

   public final void bind(final SupportSQLiteStatement statement, final CategoryEntity entity) {
      switch(this.type) {
         case 0:
            // The delete SQL has only one placeholder, the id.
            statement.bindLong(1, entity.getId());
            return;
         default:
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getName2() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getName2());
            }

            if (entity.getName3() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName3());
            }

            // Placeholders 2 to 6 follow the SET list order; null strings bind SQL NULL.
            statement.bindLong(5, entity.getLevel());
            if (entity.getImage() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getImage());
            }

            // The id is bound twice, as the new value at 1 and as the WHERE key at 7, so the row
            // matching this entity's id is rewritten and keeps that id.
            statement.bindLong(7, entity.getId());
            return;
      }
   }

   @Override
   public final void bind(final SupportSQLiteStatement statement, final Object item) {
      switch(this.type) {
         case 0:
            this.bind(statement, (CategoryEntity)item);
            return;
         default:
            this.bind(statement, (CategoryEntity)item);
            return;
      }
   }

   public CategoryDeleteUpdateAdapter(RoomDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      switch(this.type) {
         case 0:
            return "DELETE FROM `CategoryEntity` WHERE `id` = ?";
         default:
            // OR ABORT makes a constraint violation stop this statement and undo its changes.
            return "UPDATE OR ABORT `CategoryEntity` SET `id` = ?,`name` = ?,`name2` = ?,`name3` = ?,`level` = ?,`image` = ? WHERE `id` = ?";
      }
   }
}
