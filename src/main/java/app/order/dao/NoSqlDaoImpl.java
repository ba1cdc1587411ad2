/*
 * Reads and writes NoSqlEntity rows, each a string key and a byte-array data value, through one
 * RoomDatabase for the NoSqlDao contract. Inserts, deletes and updates each open a transaction,
 * hand the work to an adapter built once in the constructor, and mark success only after that
 * adapter returns. Reads and the two count-returning delete methods run a caller-built
 * SupportSQLiteQuery directly and map rows back through readEntity. Every public method first
 * asserts it is not inside a suspending Room transaction, and throws if it is.
 */
package app.order.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.priratix.databaselib.common.dao.NoSqlDao;
import com.priratix.databaselib.common.entity.NoSqlEntity;

import java.util.ArrayList;
import java.util.List;

public final class NoSqlDaoImpl extends NoSqlDao {
  public final RoomDatabase __db;

  public final MultiEntityInsertAdapter __insertAdapterOfNoSqlEntity;

  public final DaoDeleteAdapter __deleteAdapterOfNoSqlEntity;

  public final DaoDeleteAdapter __updateAdapterOfNoSqlEntity;

  public NoSqlDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The trailing 0 is passed through to the insert adapter; the ServerHost and Store DAOs pass 2
    // and 3 to the same adapter type.
    this.__insertAdapterOfNoSqlEntity = new MultiEntityInsertAdapter(this, __db, 0);
    // kind 0 deletes, kind 1 updates
    this.__deleteAdapterOfNoSqlEntity = new DaoDeleteAdapter(__db, 0);
    this.__updateAdapterOfNoSqlEntity = new DaoDeleteAdapter(__db, 1);
  }

  @Override
  public final long insert(final NoSqlEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfNoSqlEntity.insertAndReturnId(model);
      // Success is marked only after the adapter returns, so if it throws, endTransaction rolls
      // the insert back and nothing is committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> insert(final List<NoSqlEntity> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models share one transaction, so a failure on any element also undoes the rows written
      // before it.
      List<Long> _result = __insertAdapterOfNoSqlEntity.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long[] insert(final NoSqlEntity... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertAdapterOfNoSqlEntity.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final NoSqlEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an entity that has no stored
      // row gives the caller no signal.
      __deleteAdapterOfNoSqlEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int update(final NoSqlEntity... models) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per model and returns the summed affected-row count;
      // with an empty array, _total stays 0.
      _total += __updateAdapterOfNoSqlEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Column indexes are looked up by name on every call, so the query may list columns in any
   * order; an absent column (index -1) or a SQL NULL leaves that field null. Example: a query
   * selecting only key yields an entity whose data is null.
   */
  @NonNull
  public static NoSqlEntity readEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
    final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "data");
    String _cursorKey;
    if (_cursorIndexOfKey == -1 || cursor.isNull(_cursorIndexOfKey)) {
      _cursorKey = null;
    } else {
      _cursorKey = cursor.getString(_cursorIndexOfKey);
    }
    byte[] _cursorData;
    if (_cursorIndexOfData == -1 || cursor.isNull(_cursorIndexOfData)) {
      _cursorData = null;
    } else {
      _cursorData = cursor.getBlob(_cursorIndexOfData);
    }
    NoSqlEntity noSqlEntity = new NoSqlEntity(_cursorKey, _cursorData);
    return noSqlEntity;
  }

  @Override
  public final int doDeleteAll(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // The result is column 0 of the first row read as an int, so it is whatever number the
      // supplied query selects, or 0 when no row comes back.
      if (_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final int doDeleteByParams(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same first-column read as doDeleteAll; a query that returns no rows gives 0.
      if (_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<NoSqlEntity> doFindAll(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // The list is pre-sized to the row count, and the cursor starts before the first row, so
      // moveToNext visits each row once; an empty result gives an empty list, never null.
      final List<NoSqlEntity> _result = new ArrayList<NoSqlEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoSqlEntity _item;
        _item = NoSqlDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<NoSqlEntity> doQueryByLimit(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Maps rows exactly as doFindAll does; any limit comes only from the supplied query text.
      final List<NoSqlEntity> _result = new ArrayList<NoSqlEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoSqlEntity _item;
        _item = NoSqlDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<NoSqlEntity> doQueryByOrder(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Maps rows exactly as doFindAll does; any ordering comes only from the supplied query text.
      final List<NoSqlEntity> _result = new ArrayList<NoSqlEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoSqlEntity _item;
        _item = NoSqlDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final NoSqlEntity doFind(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final NoSqlEntity _result;
      // Only the first row is mapped; extra rows are ignored, and an empty result returns null
      // even though readEntity itself never does.
      if (_cursor.moveToFirst()) {
        _result = NoSqlDaoImpl.readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
