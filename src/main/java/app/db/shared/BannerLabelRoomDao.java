/*
 * Implements the banner, label and room DAO interfaces over one Room database, choosing an
 * insertion adapter and a delete-all statement in the constructor from the type value. Each write
 * takes a write transaction and ends it in a finally block, so a failure rolls the work back.
 * Plain reads run outside a transaction; findLabelWithTag runs two queries in one transaction. It
 * loads labels first, then batch-loads their tags through fillTagsForLabels into lists keyed by
 * label id, and pairs each label with its list. Room counts come from a left join, returned as a
 * list, a paging source or a plain count, and banners can be watched as a Flow.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.query.EntityListQuery;
import app.database.query.RowConvertingPagingSource;
import app.order.dao.DeleteStatement;
import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.combination.LabelWithTagComb;
import com.priratix.databaselib.store.combination.RoomWithTableCountComb;
import com.priratix.databaselib.store.dao.BannerDao;
import com.priratix.databaselib.store.dao.LabelDao;
import com.priratix.databaselib.store.dao.RoomDao;
import com.priratix.databaselib.store.entity.BannerEntity;
import com.priratix.databaselib.store.entity.LabelEntity;
import com.priratix.databaselib.store.entity.RoomEntity;
import com.priratix.databaselib.store.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class BannerLabelRoomDao implements BannerDao, LabelDao, RoomDao {
   // Selects which insertion adapter and delete statement this instance was built with.
   public final int type;
   public final RoomDatabase database;
   public final MultiEntityInsertAdapter insertionAdapter;
   public final DeleteStatement deleteAllStatement;

   /**
    * Type 1, type 2 and every other value each pair the database with a different adapter and
    * delete-statement variant; database is assigned in all three branches, so the final fields are
    * always set.
    */
   public BannerLabelRoomDao(RoomDatabase database, int type) {
      this.type = type;
      if (type != 1) {
         if (type != 2) {
            this.database = database;
            this.insertionAdapter = new MultiEntityInsertAdapter(this, database, 12);
            this.deleteAllStatement = new DeleteStatement(this, database, 4);
            return;
         }
         this.database = database;
         this.insertionAdapter = new MultiEntityInsertAdapter(this, database, 18);
         this.deleteAllStatement = new DeleteStatement(this, database, 6);
         return;
      }
      this.database = database;
      this.insertionAdapter = new MultiEntityInsertAdapter(this, database, 15);
      this.deleteAllStatement = new DeleteStatement(this, database, 5);
   }

   @Override
   public final void deleteAll() {
      int type = this.type;
      SharedSQLiteStatement deleteStatement = this.deleteAllStatement;
      RoomDatabase database = this.database;
      switch (type) {
         case 0: {
            // Each branch rejects calls made inside a suspending transaction, then runs the one
            // statement built in the constructor for this type.
            database.assertNotSuspendingTransaction();
            // The shared statement is acquired and released around the delete so Room can reuse
            // the compiled SQL; releasing in finally returns it even when the delete throws.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               deleteStatement.release(statement);
            }
            return;
         }
         case 1: {
            database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = deleteStatement.acquire();
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               deleteStatement.release(statement);
            }
            return;
         }
         default: {
            database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = deleteStatement.acquire();
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               deleteStatement.release(statement);
            }
            return;
         }
      }
   }

   @Override
   public final long insert(BannerEntity entity) {
      // The entity goes to the adapter chosen in the constructor; the transaction commits only
      // after insertAndReturnId returns, and endTransaction in finally rolls back if it throws.
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long id;
      try {
         id = this.insertionAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return id;
   }

   @Override
   public final long insert(LabelEntity entity) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long id;
      try {
         id = this.insertionAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return id;
   }

   @Override
   public final long insert(RoomEntity entity) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      long id;
      try {
         id = this.insertionAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return id;
   }

   @Override
   public final List insert(List list) {
      int type = this.type;
      EntityInsertionAdapter adapter = this.insertionAdapter;
      RoomDatabase database = this.database;
      switch (type) {
         case 0: {
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            List ids;
            try {
               // The whole list is written in one transaction, so either every row is committed
               // and its id returned in input order, or, if any insert throws, none is committed.
               ids = adapter.insertAndReturnIdsList(list);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return ids;
         }
         default: {
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            List ids;
            try {
               ids = adapter.insertAndReturnIdsList(list);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return ids;
         }
      }
   }

   // Loads the tags of every label key into its list, querying at most 999 keys at a time.
   public final void fillTagsForLabels(LongSparseArray tagsByLabel) {
      // An empty map runs no query and leaves nothing to fill.
      if (!tagsByLabel.isEmpty()) {
         // Larger maps are split into chunks of at most 999 keys, SQLite's usual cap on bound
         // arguments, and each chunk goes back through this method. For 2100 keys, count reaches
         // 999 at indexes 998 and 1997, giving two full chunks, and the last 102 keys are sent
         // after the loop ends.
         if (tagsByLabel.size() > 999) {
            LongSparseArray chunk = new LongSparseArray<>(999);
            int size = tagsByLabel.size();
            int count = 0;
            int index = 0;

            while(true) {
               if (index >= size) {
                  // Flushes the final partial chunk; when size is an exact multiple of 999, count
                  // is 0 here and no empty query runs.
                  if (count > 0) {
                     this.fillTagsForLabels(chunk);
                  }
                  break;
               }

               // The chunk holds the caller's own ArrayList objects, so tags added while the chunk
               // is filled land in the original map's lists.
               chunk.put(tagsByLabel.keyAt(index), (ArrayList)tagsByLabel.valueAt(index));
               ++count;
               ++index;
               if (count == 999) {
                  this.fillTagsForLabels(chunk);
                  chunk = new LongSparseArray<>(999);
                  count = 0;
               }
            }
         } else {
            StringBuilder builder = StringUtil.newStringBuilder();
            // The seven columns are listed in a fixed order because the loop below reads them by
            // position 0 to 6, not by name.
            builder.append("SELECT `id`,`labelId`,`name`,`name2`,`name3`,`price1`,`moneyType` FROM `TagEntity` WHERE `labelId` IN (");
            int keyCount = tagsByLabel.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            // One placeholder per key, bound from 1 in key order; for three keys the SQL ends in
            // IN (?,?,?).
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;

            for(int i = 0; i < tagsByLabel.size(); ++i) {
               query.bindLong(argIndex, tagsByLabel.keyAt(i));
               ++argIndex;
            }

            Cursor cursor = DBUtil.query(this.database, query, false, null);

            try {
               int labelIdIndex = CursorUtil.getColumnIndex(cursor, "labelId");
               // Without a labelId column no row can be matched to a list, so the lists stay as
               // they were.
               if (labelIdIndex == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  // Rows whose label id is not a key have no list and are skipped; matching rows
                  // are appended to the existing list, so repeated calls add duplicates.
                  ArrayList tags = (ArrayList)tagsByLabel.get(cursor.getLong(labelIdIndex));
                  if (tags != null) {
                     long id = cursor.getLong(0);
                     long labelId = cursor.getLong(1);
                     String name;
                     if (cursor.isNull(2)) {
                        name = null;
                     } else {
                        name = cursor.getString(2);
                     }

                     String name2;
                     if (cursor.isNull(3)) {
                        name2 = null;
                     } else {
                        name2 = cursor.getString(3);
                     }

                     String name3;
                     if (cursor.isNull(4)) {
                        name3 = null;
                     } else {
                        name3 = cursor.getString(4);
                     }

                     double price1 = cursor.getDouble(5);
                     int moneyType = cursor.getInt(6);
                     tags.add(new TagEntity(id, labelId, name, name2, name3, price1, moneyType));
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }

   }

   @Override
   public final void deleteNotExistsBanner(String adsenseCode, long[] ids) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      // Deletes banners with this code whose id is not in ids. For ids {3, 7} the SQL ends in id
      // not in (?,?), with the code bound at 1, 3 at 2 and 7 at 3.
      builder.append("delete FROM BannerEntity where adsenseCode = ");
      builder.append("?");
      builder.append(" and id not in (");
      StringUtil.appendPlaceholders(builder, ids.length);
      builder.append(")");
      SupportSQLiteStatement statement = database.compileStatement(builder.toString());
      // A null code binds SQL NULL, which = never matches, so no row is deleted.
      if (adsenseCode == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, adsenseCode);
      }

      // Argument 1 holds the code, so ids are bound from 2 onward.
      int argIndex = 2;

      for(long id : ids) {
         statement.bindLong(argIndex, id);
         ++argIndex;
      }

      // The transaction covers only the execution; compiling and binding happen before it starts.
      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   @Override
   public final RoomEntity find(long id) {
      // Looks up one room by primary key; columns are found by name, so a missing id, name or memo
      // column throws instead of reading the wrong field.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from RoomEntity where id = ?", 1);
      query.bindLong(1, id);
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);

      RoomEntity entity;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int memoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
         // When no room has this id the cursor is empty and null is returned.
         if (cursor.moveToFirst()) {
            long roomId = cursor.getLong(idIndex);
            String name;
            if (cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            String memo;
            if (cursor.isNull(memoIndex)) {
               memo = null;
            } else {
               memo = cursor.getString(memoIndex);
            }

            entity = new RoomEntity(roomId, name, memo);
         } else {
            entity = null;
         }
      } finally {
         cursor.close();
         // Releasing the query in finally returns it to Room's pool even if reading a row throws.
         query.release();
      }

      return entity;
   }

   @Override
   public final List findAllRoomWithTableCount(int useState) {
      // The CASE filter keeps dining tables whose useState equals the argument when it is zero or
      // more, and keeps every table when it is negative. The left join keeps rooms with no
      // matching tables, and count(t.id) gives them 0. With useState -1 each room gets its total
      // table count; with 1, only tables whose useState is 1 are counted.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT r.id as roomId,r.name as roomName,count(t.id) as tableCount FROM RoomEntity r left join (select * from DiningTableEntity where case when ? >= 0 then useState = ? when ? < 0 then 1 end) t on r.id = t.roomId group by r.id", 3);
      // The same value fills all three placeholders, because the CASE uses it once to test the
      // sign and once to compare.
      query.bindLong(1, (long)useState);
      query.bindLong(2, (long)useState);
      query.bindLong(3, (long)useState);
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);

      ArrayList list;
      try {
         // The list is sized to the row count, which is one row per room because of group by r.id.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long roomId = cursor.getLong(0);
            String roomName;
            if (cursor.isNull(1)) {
               roomName = null;
            } else {
               roomName = cursor.getString(1);
            }

            int tableCount = cursor.getInt(2);
            list.add(new RoomWithTableCountComb(roomId, roomName, tableCount));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public final PagingSource findAllRoomWithTableCountAsPage(int useState) {
      // Uses the same query and bindings as findAllRoomWithTableCount, but hands them to a paging
      // source instead of reading the rows here.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT r.id as roomId,r.name as roomName,count(t.id) as tableCount FROM RoomEntity r left join (select * from DiningTableEntity where case when ? >= 0 then useState = ? when ? < 0 then 1 end) t on r.id = t.roomId group by r.id", 3);
      query.bindLong(1, (long)useState);
      query.bindLong(2, (long)useState);
      query.bindLong(3, (long)useState);
      // Both tables the query reads are named, together with the database and the bound query.
      return new RowConvertingPagingSource(this, query, this.database, new String[]{"RoomEntity", "DiningTableEntity"}, 2);
   }

   @Override
   public final Flow findByAdsenseCodeAsFlow(String adsenseCode) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BannerEntity where adsenseCode = ?", 1);
      // A null code binds SQL NULL, which = never matches.
      if (adsenseCode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, adsenseCode);
      }

      String[] tables = {"BannerEntity"};
      EntityListQuery callable = new EntityListQuery(this, query, 1);
      // Room's createFlow runs the query off the caller's thread and runs it again whenever
      // BannerEntity changes; false means the read is not wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.database, false, tables, callable);
   }

   @Override
   public final List findLabelWithTag(List ids) {
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("select * FROM LabelEntity where id in (");
      int size = ids.size();
      StringUtil.appendPlaceholders(builder, size);
      builder.append(")");
      // One placeholder per requested id; a null element binds SQL NULL, which matches no label.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
      int argIndex = 1;

      for(Long id : (List<Long>)ids) {
         if (id == null) {
            query.bindNull(argIndex);
         } else {
            query.bindLong(argIndex, id);
         }

         ++argIndex;
      }

      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      // The label query and the tag queries run in one transaction, so the tags are read from the
      // same database state as the labels.
      database.beginTransaction();

      ArrayList result;
      try {
         Cursor cursor = DBUtil.query(database, query, true, null);

         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int name2Index = CursorUtil.getColumnIndexOrThrow(cursor, "name2");
            int name3Index = CursorUtil.getColumnIndexOrThrow(cursor, "name3");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int isMultipleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiple");
            // First pass: each label id found becomes a key with an empty list, and an id already
            // present keeps its list, so duplicates share one entry.
            LongSparseArray tagsByLabel = new LongSparseArray<>();

            while(cursor.moveToNext()) {
               long labelId = cursor.getLong(idIndex);
               if ((ArrayList)tagsByLabel.get(labelId) == null) {
                  tagsByLabel.put(labelId, new ArrayList<>());
               }
            }

            // Rewinds to before the first row so the second pass starts at row one once the tags
            // are loaded.
            cursor.moveToPosition(-1);
            // Fills every list in place, at most 999 label ids per tag query.
            this.fillTagsForLabels(tagsByLabel);
            result = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
               long labelId = cursor.getLong(idIndex);
               String name;
               if (cursor.isNull(nameIndex)) {
                  name = null;
               } else {
                  name = cursor.getString(nameIndex);
               }

               String name2;
               if (cursor.isNull(name2Index)) {
                  name2 = null;
               } else {
                  name2 = cursor.getString(name2Index);
               }

               String name3;
               if (cursor.isNull(name3Index)) {
                  name3 = null;
               } else {
                  name3 = cursor.getString(name3Index);
               }

               String code;
               if (cursor.isNull(codeIndex)) {
                  code = null;
               } else {
                  code = cursor.getString(codeIndex);
               }

               // isMultiple is stored as an integer; any nonzero value reads as true.
               boolean isMultiple = cursor.getInt(isMultipleIndex) != 0;

               LabelEntity label = new LabelEntity(labelId, name, name2, name3, code, isMultiple);
               // Every label id got a key in the first pass, so this finds the filled list; the
               // new empty list only covers a failed lookup.
               ArrayList tags = (ArrayList)tagsByLabel.get(cursor.getLong(idIndex));
               if (tags == null) {
                  tags = new ArrayList();
               }

               result.add(new LabelWithTagComb(label, tags));
            }

            // Marked successful only after every row is built; an exception ends the transaction
            // without committing.
            database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         database.endTransaction();
      }

      return result;
   }

   @Override
   public final int findRoomSize() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from RoomEntity", 0);
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         // count(*) returns one row even for an empty table; the 0 fallback covers a cursor with
         // no rows.
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
