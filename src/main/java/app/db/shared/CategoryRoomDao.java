/*
 * Implements CategoryDao on Room: inserts go through one multi-entity insertion adapter, while
 * updates and deletes use CategoryDeleteUpdateAdapter in its update and delete forms. Each write
 * runs in its own transaction and ends it in finally, so a failure rolls the write back. Read
 * methods run a query supplied by the caller, outside a transaction, and turn each row into a
 * CategoryEntity with __readCategory, which reads only the columns that are present.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.dao.CategoryDao;
import com.priratix.databaselib.store.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public final class CategoryRoomDao extends CategoryDao {
   public final RoomDatabase __db;
   public final MultiEntityInsertAdapter __insertionAdapterOfCategoryEntity;
   public final CategoryDeleteUpdateAdapter __deletionAdapterOfCategoryEntity;
   public final CategoryDeleteUpdateAdapter __updateAdapterOfCategoryEntity;

   public CategoryRoomDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCategoryEntity = new MultiEntityInsertAdapter(this, __db, 13);
      // Type 0 makes the adapter delete by id; type 1 makes it update the whole row.
      this.__deletionAdapterOfCategoryEntity = new CategoryDeleteUpdateAdapter(__db, 0);
      this.__updateAdapterOfCategoryEntity = new CategoryDeleteUpdateAdapter(__db, 1);
   }

   @Override
   public final long insert(CategoryEntity item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long id;
      try {
         id = this.__insertionAdapterOfCategoryEntity.insertAndReturnId(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return id;
   }

   @Override
   public final List insert(List items) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List ids;
      try {
         ids = this.__insertionAdapterOfCategoryEntity.insertAndReturnIdsList(items);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return ids;
   }

   @Override
   public final long[] insert(CategoryEntity[] items) {
      final CategoryEntity[] entities = (CategoryEntity[])items;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long[] ids;
      try {
         // The ids array is filled in input order, one per entity, all committed in the same
         // transaction.
         ids = this.__insertionAdapterOfCategoryEntity.insertAndReturnIdsArray(entities);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return ids;
   }

   @Override
   public final int update(CategoryEntity[] items) {
      final CategoryEntity[] entities = (CategoryEntity[])items;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int count;
      try {
         // handleMultiple runs the update once per entity and returns the total rows changed; an
         // entity whose id matches no row adds 0.
         count = this.__updateAdapterOfCategoryEntity.handleMultiple(entities);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return count;
   }

   @Override
   public final void delete(CategoryEntity item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Deletes the row whose id matches this entity; the other fields are ignored.
         this.__deletionAdapterOfCategoryEntity.handle(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   // Reads a category from the current row; missing columns fall back to defaults.
   public static CategoryEntity __readCategory(Cursor cursor) {
      // Columns are looked up by name without throwing, so a query that selects only some columns
      // still reads; a missing id or level becomes 0 and a missing text column becomes null.
      int idIndex = CursorUtil.getColumnIndex(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
      int name2Index = CursorUtil.getColumnIndex(cursor, "name2");
      int name3Index = CursorUtil.getColumnIndex(cursor, "name3");
      int levelIndex = CursorUtil.getColumnIndex(cursor, "level");
      int imageIndex = CursorUtil.getColumnIndex(cursor, "image");
      long id;
      if (idIndex == -1) {
         id = 0L;
      } else {
         id = cursor.getLong(idIndex);
      }

      String name;
      if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
         name = cursor.getString(nameIndex);
      } else {
         name = null;
      }

      String name2;
      if (name2Index != -1 && !cursor.isNull(name2Index)) {
         name2 = cursor.getString(name2Index);
      } else {
         name2 = null;
      }

      String name3;
      if (name3Index != -1 && !cursor.isNull(name3Index)) {
         name3 = cursor.getString(name3Index);
      } else {
         name3 = null;
      }

      int level;
      if (levelIndex == -1) {
         level = 0;
      } else {
         level = cursor.getInt(levelIndex);
      }

      String image;
      if (imageIndex != -1 && !cursor.isNull(imageIndex)) {
         image = cursor.getString(imageIndex);
      } else {
         image = null;
      }

      return new CategoryEntity(id, name, name2, name3, level, image);
   }

   @Override
   public final CategoryEntity doFind(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      CategoryEntity entity;
      try {
         if (_cursor.moveToFirst()) {
            // Only the first row is read; with no rows the result is null.
            entity = __readCategory(_cursor);
         } else {
            entity = null;
         }
      } finally {
         _cursor.close();
      }

      return entity;
   }

   @Override
   public final List doFindAll(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList list;
      try {
         list = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            CategoryEntity entity = __readCategory(_cursor);
            list.add(entity);
         }
      } finally {
         _cursor.close();
      }

      return list;
   }

   @Override
   public final int doDeleteAll(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      int count;
      try {
         if (_cursor.moveToFirst()) {
            // Returns the integer in the first column of the first row, or 0 when the query gives
            // no rows.
            count = _cursor.getInt(0);
            return count;
         }

         count = 0;
      } finally {
         _cursor.close();
      }

      return count;
   }

   @Override
   public final int doDeleteByParams(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      int count;
      try {
         if (_cursor.moveToFirst()) {
            count = _cursor.getInt(0);
            return count;
         }

         count = 0;
      } finally {
         _cursor.close();
      }

      return count;
   }

   @Override
   public final List doQueryByLimit(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList list;
      try {
         // Builds one entity per row, like doFindAll; any limit comes from the supplied query.
         list = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            CategoryEntity entity = __readCategory(_cursor);
            list.add(entity);
         }
      } finally {
         _cursor.close();
      }

      return list;
   }

   @Override
   public final List doQueryByOrder(SupportSQLiteQuery query) {
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList list;
      try {
         // Row order is whatever the supplied query sorts by.
         list = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            CategoryEntity entity = __readCategory(_cursor);
            list.add(entity);
         }
      } finally {
         _cursor.close();
      }

      return list;
   }
}
