/*
 * Provides the StoreDao operations for StoreEntity, a fourteen-column store record, over a
 * RoomDatabase. Writes go through an insert adapter and two StoreDeleteUpdateAdapter instances,
 * one deleting by storeId and one rewriting every column, and each call sits in a transaction that
 * rolls back if the adapter throws. Reads run caller-built SupportSQLiteQuery objects and convert
 * rows with readEntity, which tolerates missing columns so that partial projections still map.
 * Every entry point asserts it is not inside a suspending Room transaction before touching the
 * database.
 */
package app.order.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.priratix.databaselib.common.dao.StoreDao;
import com.priratix.databaselib.common.entity.StoreEntity;

import java.util.ArrayList;
import java.util.List;

public final class StoreDaoImpl extends StoreDao {
  public final RoomDatabase __db;

  public final MultiEntityInsertAdapter __insertAdapterOfStoreEntity;

  public final StoreDeleteUpdateAdapter __deleteAdapterOfStoreEntity;

  public final StoreDeleteUpdateAdapter __updateAdapterOfStoreEntity;

  public StoreDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // 3 is passed through as the insert adapter's kind.
    this.__insertAdapterOfStoreEntity = new MultiEntityInsertAdapter(this, __db, 3);
    // Kind 0 makes this adapter issue DELETE ... WHERE storeId = ?; kind 1 makes it issue the
    // full-row UPDATE OR ABORT keyed on storeId.
    this.__deleteAdapterOfStoreEntity = new StoreDeleteUpdateAdapter(__db, 0);
    this.__updateAdapterOfStoreEntity = new StoreDeleteUpdateAdapter(__db, 1);
  }

  @Override
  public final long insert(final StoreEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfStoreEntity.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      // Committing only after insertAndReturnId returns means a thrown exception rolls the row
      // back instead of leaving a partial write.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> insert(final List<StoreEntity> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing element undoes the others as
      // well.
      List<Long> _result = __insertAdapterOfStoreEntity.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long[] insert(final StoreEntity... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Array form of the list insert, with the same single transaction around every element.
      long[] _result = __insertAdapterOfStoreEntity.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final StoreEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only storeId is bound for the delete, so the other fields of model need not match the
      // stored row.
      __deleteAdapterOfStoreEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int update(final StoreEntity... models) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model overwrites all columns of the row that has its storeId. UPDATE OR ABORT raises
      // an exception on a constraint violation, so one failing model rolls back the whole batch.
      // Example: two models that each match a row return 2, and a model whose storeId has no row
      // adds 0.
      _total += __updateAdapterOfStoreEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up the indexes of all fourteen columns by name first, then reads each field; a string
   * field becomes null when its column is absent or NULL.
   */
  @NonNull
  public static StoreEntity readEntity(@NonNull final Cursor cursor) {
    // Example: for a query selecting only storeId and storeName, the entity gets those two values,
    // 0 for bossId, packageExpiresTime and warehouseId, and null for every other string.
    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndex(cursor, "storeId");
    final int _cursorIndexOfStoreName = CursorUtil.getColumnIndex(cursor, "storeName");
    final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndex(cursor, "storeCode");
    final int _cursorIndexOfStoreHost = CursorUtil.getColumnIndex(cursor, "storeHost");
    final int _cursorIndexOfStoreServer = CursorUtil.getColumnIndex(cursor, "storeServer");
    final int _cursorIndexOfBossId = CursorUtil.getColumnIndex(cursor, "bossId");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(cursor, "timezone");
    final int _cursorIndexOfGmt = CursorUtil.getColumnIndex(cursor, "gmt");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(cursor, "address");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfPackageExpiresTime = CursorUtil.getColumnIndex(cursor, "packageExpiresTime");
    final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndex(cursor, "warehouseId");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(cursor, "logo");
    final StoreEntity _result;
    String _cursorStoreName;
    String _cursorStoreCode;
    String _cursorStoreHost;
    String _cursorStoreServer;
    String _cursorTimezone;
    String _cursorGmt;
    String _cursorType;
    String _cursorAddress;
    String _cursorDescription;
    String _cursorLogo;
    final long _tmpStoreId;
    // The four long fields (storeId, bossId, packageExpiresTime, warehouseId) default to 0 only
    // when the column is absent; a column that is present is read with getLong and no NULL check.
    if (_cursorIndexOfStoreId == -1) {
      _tmpStoreId = 0;
    } else {
      _tmpStoreId = cursor.getLong(_cursorIndexOfStoreId);
    }
    if (_cursorIndexOfStoreName == -1 || cursor.isNull(_cursorIndexOfStoreName)) {
      _cursorStoreName = null;
    } else {
      _cursorStoreName = cursor.getString(_cursorIndexOfStoreName);
    }
    if (_cursorIndexOfStoreCode == -1 || cursor.isNull(_cursorIndexOfStoreCode)) {
      _cursorStoreCode = null;
    } else {
      _cursorStoreCode = cursor.getString(_cursorIndexOfStoreCode);
    }
    if (_cursorIndexOfStoreHost == -1 || cursor.isNull(_cursorIndexOfStoreHost)) {
      _cursorStoreHost = null;
    } else {
      _cursorStoreHost = cursor.getString(_cursorIndexOfStoreHost);
    }
    if (_cursorIndexOfStoreServer == -1 || cursor.isNull(_cursorIndexOfStoreServer)) {
      _cursorStoreServer = null;
    } else {
      _cursorStoreServer = cursor.getString(_cursorIndexOfStoreServer);
    }
    final long _tmpBossId;
    if (_cursorIndexOfBossId == -1) {
      _tmpBossId = 0;
    } else {
      _tmpBossId = cursor.getLong(_cursorIndexOfBossId);
    }
    if (_cursorIndexOfTimezone == -1 || cursor.isNull(_cursorIndexOfTimezone)) {
      _cursorTimezone = null;
    } else {
      _cursorTimezone = cursor.getString(_cursorIndexOfTimezone);
    }
    if (_cursorIndexOfGmt == -1 || cursor.isNull(_cursorIndexOfGmt)) {
      _cursorGmt = null;
    } else {
      _cursorGmt = cursor.getString(_cursorIndexOfGmt);
    }
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _cursorType = null;
    } else {
      _cursorType = cursor.getString(_cursorIndexOfType);
    }
    if (_cursorIndexOfAddress == -1 || cursor.isNull(_cursorIndexOfAddress)) {
      _cursorAddress = null;
    } else {
      _cursorAddress = cursor.getString(_cursorIndexOfAddress);
    }
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _cursorDescription = null;
    } else {
      _cursorDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final long _tmpPackageExpiresTime;
    if (_cursorIndexOfPackageExpiresTime == -1) {
      _tmpPackageExpiresTime = 0;
    } else {
      _tmpPackageExpiresTime = cursor.getLong(_cursorIndexOfPackageExpiresTime);
    }
    final long _tmpWarehouseId;
    if (_cursorIndexOfWarehouseId == -1) {
      _tmpWarehouseId = 0;
    } else {
      _tmpWarehouseId = cursor.getLong(_cursorIndexOfWarehouseId);
    }
    if (_cursorIndexOfLogo == -1 || cursor.isNull(_cursorIndexOfLogo)) {
      _cursorLogo = null;
    } else {
      _cursorLogo = cursor.getString(_cursorIndexOfLogo);
    }
    // The argument order must match the StoreEntity constructor: storeId, name, code, host,
    // server, bossId, timezone, gmt, type, address, description, packageExpiresTime, warehouseId,
    // logo. Swapping two adjacent strings would compile and put data in the wrong fields.
    _result = new StoreEntity(_tmpStoreId,_cursorStoreName,_cursorStoreCode,_cursorStoreHost,_cursorStoreServer,_tmpBossId,_cursorTimezone,_cursorGmt,_cursorType,_cursorAddress,_cursorDescription,_tmpPackageExpiresTime,_tmpWarehouseId,_cursorLogo);
    return _result;
  }

  @Override
  public final int doDeleteAll(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Reads column 0 of the first row as an int, falling back to 0 when the query returns
      // nothing.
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
      // Same result rule as doDeleteAll: the first column of the first row, else 0.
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
  public final List<StoreEntity> doFindAll(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // The list is sized from getCount, and each row is mapped in cursor order; an empty result
      // yields an empty list.
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntity _item;
        _item = StoreDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<StoreEntity> doQueryByLimit(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same loop as doFindAll; the row limit lives entirely in the caller's query.
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntity _item;
        _item = StoreDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<StoreEntity> doQueryByOrder(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same loop as doFindAll; the ordering lives entirely in the caller's query.
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntity _item;
        _item = StoreDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final StoreEntity doFind(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final StoreEntity _result;
      // Maps only the first row and returns null when there is none.
      if (_cursor.moveToFirst()) {
        _result = StoreDaoImpl.readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
