/*
 * Implements the warehouse DAO on a Room database. Inserts, delete and update each open their own
 * transaction, pass the entities to an adapter or row handler built once in the constructor, and
 * commit only when that call returns without throwing. The do methods run a query built by the
 * caller without a transaction. The delete pair read one int from the result, and the find and
 * query methods map rows through the static cursor converter.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.dao.WareHouseDao;
import com.priratix.databaselib.store.entity.WareHouseEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class WareHouseDaoImpl extends WareHouseDao {
  /**
   * Shared with the insert adapter and both row handlers, so they and the queries below use the
   * same database and transaction state.
   */
  public final RoomDatabase __db;

  public final MultiEntityInsertAdapter __insertAdapterOfWareHouseEntity;

  public final RowHandler __deleteHandlerOfWareHouseEntity;

  public final RowHandler __updateHandlerOfWareHouseEntity;

  public WareHouseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWareHouseEntity = new MultiEntityInsertAdapter(this, __db, 21);
    this.__deleteHandlerOfWareHouseEntity = new RowHandler(__db, 0);
    this.__updateHandlerOfWareHouseEntity = new RowHandler(__db, 1);
  }

  @Override
  public final long insert(final WareHouseEntity entity) {
    // Room throws here when the thread carries a suspending transaction's context without being
    // inside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if the adapter returns. If it throws,
    // endTransaction in the finally block rolls the insert back and the exception reaches the
    // caller.
    try {
      final long _result = __insertAdapterOfWareHouseEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long[] insert(final WareHouseEntity[] data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array, so if the adapter throws for any entity, the whole
      // array is rolled back.
      final long[] _result = __insertAdapterOfWareHouseEntity.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> insert(final List<WareHouseEntity> listItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfWareHouseEntity.insertAndReturnIdsList(listItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final WareHouseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteHandlerOfWareHouseEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int update(final WareHouseEntity... data) {
    // Takes the handler's count once. The value is returned from inside the try, and
    // endTransaction in the finally block then commits before the caller gets it.
    int _sum = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no arguments, data is an empty array, not null, and the count is whatever
      // handleMultiple reports for it.
      _sum += __updateHandlerOfWareHouseEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _sum;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int doDeleteByParams(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false and null ask Room for an uncopied cursor and no cancellation signal. The finally block
    // closes the cursor on every path.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final WareHouseEntity doFind(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final WareHouseEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDbOrderDaoImplWareHouseEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<WareHouseEntity> doFindAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount presizes the list. moveToNext starts from before the first row, so every row is
      // visited in order, and an empty result gives an empty list, never null.
      final List<WareHouseEntity> _result = new ArrayList<WareHouseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WareHouseEntity _item;
        _item = __entityCursorConverter_appDbOrderDaoImplWareHouseEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<WareHouseEntity> doQueryByOrder(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<WareHouseEntity> _result = new ArrayList<WareHouseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WareHouseEntity _item;
        _item = __entityCursorConverter_appDbOrderDaoImplWareHouseEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<WareHouseEntity> doQueryByLimit(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<WareHouseEntity> _result = new ArrayList<WareHouseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WareHouseEntity _item;
        _item = __entityCursorConverter_appDbOrderDaoImplWareHouseEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from the result set fall back to 0, null or false.
  public static WareHouseEntity __entityCursorConverter_appDbOrderDaoImplWareHouseEntity(
      final Cursor cursor) {
    // Columns are looked up by name on every call, so the query may select them in any order or
    // leave some out. An index of -1 marks an absent column.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndex(cursor, "code");
    final int _cursorIndexOfManager = CursorUtil.getColumnIndex(cursor, "manager");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndex(cursor, "city");
    final int _cursorIndexOfForSale = CursorUtil.getColumnIndex(cursor, "forSale");
    final int _cursorIndexOfIsOperational = CursorUtil.getColumnIndex(cursor, "isOperational");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      // Text columns check isNull first so that SQL NULL becomes a Java null.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpCode;
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(_cursorIndexOfCode);
      }
    }
    final String _tmpManager;
    if (_cursorIndexOfManager == -1) {
      _tmpManager = null;
    } else {
      if (cursor.isNull(_cursorIndexOfManager)) {
        _tmpManager = null;
      } else {
        _tmpManager = cursor.getString(_cursorIndexOfManager);
      }
    }
    final String _tmpCity;
    if (_cursorIndexOfCity == -1) {
      _tmpCity = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCity)) {
        _tmpCity = null;
      } else {
        _tmpCity = cursor.getString(_cursorIndexOfCity);
      }
    }
    final boolean _tmpForSale;
    if (_cursorIndexOfForSale == -1) {
      _tmpForSale = false;
    } else {
      // Booleans are stored as integers: any nonzero value is true, so 1 and 2 both give true and
      // 0 gives false.
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfForSale);
      _tmpForSale = _tmp != 0;
    }
    final boolean _tmpIsOperational;
    if (_cursorIndexOfIsOperational == -1) {
      _tmpIsOperational = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsOperational);
      _tmpIsOperational = _tmp_1 != 0;
    }
    // Argument order must match the WareHouseEntity constructor: id, name, code, manager, city,
    // forSale, isOperational.
    return new WareHouseEntity(_tmpId,_tmpName,_tmpCode,_tmpManager,_tmpCity,_tmpForSale,_tmpIsOperational);
  }
}
