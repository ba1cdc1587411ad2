/*
 * Runs user-table reads and writes against the given RoomDatabase. Writes go through three
 * adapters built once in the constructor. Reads execute a caller-built SupportSQLiteQuery and turn
 * its cursor rows into UserEntity objects through readEntity. Every write opens its own
 * transaction, so each insert, delete or update call either commits completely or rolls back,
 * while reads run without one. Every public method first asserts that the caller is not inside a
 * suspending transaction on this database, and all adapters share the one database passed at
 * construction.
 */
package app.order.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.priratix.databaselib.common.dao.UserDao;
import com.priratix.databaselib.common.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public final class UserDaoImpl extends UserDao {
  public final RoomDatabase database;

  public final MultiEntityInsertAdapter insertAdapter;

  public final UserDeleteOrUpdateAdapter deleteAdapter;

  public final UserDeleteOrUpdateAdapter updateAdapter;

  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The insert adapter receives this DAO as well as the database and the number 4. The delete
    // and update adapters share one class and differ only in the mode argument, 0 or 1.
    this.insertAdapter = new MultiEntityInsertAdapter(this, __db, 4) ;
    this.deleteAdapter = new UserDeleteOrUpdateAdapter(__db, 0) ;
    this.updateAdapter = new UserDeleteOrUpdateAdapter(__db, 1) ;
  }

  /**
   * Inserts one row inside its own transaction and returns the id produced by the insert adapter.
   * If the adapter throws, setTransactionSuccessful is skipped, endTransaction rolls the insert
   * back, and the exception propagates with no value returned.
   */
  @Override
  public long  insert(final UserEntity entity) {
    database.assertNotSuspendingTransaction();
    long result;
    database.beginTransaction();
    try {
      result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so it runs on every path; otherwise the transaction would
      // stay open on this thread after a failure.
      database.endTransaction();
    }
    return result;
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any element also rolls back the
   * elements already inserted; the returned list is the adapter's result unchanged.
   */
  @Override
  public List< Long>  insert(final List< UserEntity> newItems) {
    database.assertNotSuspendingTransaction();
    List< Long> result;
    database.beginTransaction();
    try {
      result = insertAdapter.insertAndReturnIdsList(newItems);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return result;
  }

  /**
   * Array form of the batch insert, with the same all-or-nothing transaction and the adapter's
   * array returned as is.
   */
  @Override
  public long [] insert(final UserEntity[] newItems) {
    database.assertNotSuspendingTransaction();
    long [] result;
    database.beginTransaction();
    try {
      result = insertAdapter.insertAndReturnIdsArray(newItems);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return result;
  }

  /**
   * Deletes through the adapter built with mode 0, inside its own transaction; the method is void,
   * so how many rows matched is not reported.
   */
  @Override
  public void  delete(final UserEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Applies the mode-1 adapter to every element of rows in one transaction; _total starts at 0 and
   * is added to once, so the result equals what handleMultiple returns.
   */
  @Override
  public int  update(final UserEntity[] rows) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      _total += updateAdapter.handleMultiple(rows);
      database.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which calls endTransaction after the
      // value is computed and commits because the transaction was just marked successful.
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the caller's query through a cursor and returns the integer in the first column of its
   * first row. For example, a query yielding one row with value 5 returns 5, while a query with no
   * rows returns 0. Other rows and columns are ignored.
   */
  @Override
  public int doDeleteAll( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
    } finally {
      // Closing in finally releases the cursor even when getInt throws.
      _cursor.close();
    }
    return _result;
  }

  /**
   * Reads the result exactly like doDeleteAll, so the query passed in must itself produce the
   * number as its first column.
   */
  @Override
  public int doDeleteByParams( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  /**
   * Reads only the first row, and any further rows are ignored. An empty result returns null, so
   * callers must handle null.
   */
  @Override
  public UserEntity doFind( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    UserEntity _result = null;
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      if (_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  /**
   * A fresh cursor sits before the first row, so moveToNext visits every row in order starting
   * with the first. An empty result yields an empty list, never null.
   */
  @Override
  public List< UserEntity> doFindAll( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      // Capacity comes from getCount so the list does not grow while filling; for 3 rows the
      // capacity is 3.
      final List< UserEntity> _result = new ArrayList< UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same row loop as doFindAll; any limit comes from the SQL inside params, not from this method.
   */
  @Override
  public List< UserEntity> doQueryByLimit( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      final List< UserEntity> _result = new ArrayList< UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same row loop again; ordering comes entirely from the query, and the list keeps the cursor's
   * order.
   */
  @Override
  public List< UserEntity> doQueryByOrder( final SupportSQLiteQuery params) {
    final RoomDatabase __db = this.database;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, params, false, null);
    try {
      final List< UserEntity> _result = new ArrayList< UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one UserEntity from the cursor's current row, so callers must position the cursor
   * first. Column positions are looked up by name on every call, so a query may select columns in
   * any order or leave some out.
   */
  public static UserEntity readEntity( final Cursor _cursor) {
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "nickname");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfArea = CursorUtil.getColumnIndex(_cursor, "area");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndex(_cursor, "role");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final int _cursorIndexOfSuperman = CursorUtil.getColumnIndex(_cursor, "superman");
    final int _cursorIndexOfAuthKey = CursorUtil.getColumnIndex(_cursor, "authKey");
    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndex(_cursor, "accessToken");
    final int _cursorIndexOfOfflineLoginNumber = CursorUtil.getColumnIndex(_cursor, "offlineLoginNumber");
    final int _cursorIndexOfChooseStoreId = CursorUtil.getColumnIndex(_cursor, "chooseStoreId");
    final int _cursorIndexOfChooseStoreServerCode = CursorUtil.getColumnIndex(_cursor, "chooseStoreServerCode");
    final UserEntity _item;
    final long _tmpUserId;
    // A column absent from the result has index -1 and gets a default: 0 for numbers, null for
    // strings and false for superman. Only string columns are also checked for SQL NULL; numeric
    // columns check presence alone.
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
    }
    final String _tmpNickname;
    if (_cursorIndexOfNickname == -1 || _cursor.isNull(_cursorIndexOfNickname)) {
      _tmpNickname = null;
    } else {
      _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final String _tmpArea;
    if (_cursorIndexOfArea == -1 || _cursor.isNull(_cursorIndexOfArea)) {
      _tmpArea = null;
    } else {
      _tmpArea = _cursor.getString(_cursorIndexOfArea);
    }
    final String _tmpUserName;
    if (_cursorIndexOfUserName == -1 || _cursor.isNull(_cursorIndexOfUserName)) {
      _tmpUserName = null;
    } else {
      _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
    }
    final String _tmpPassword;
    if (_cursorIndexOfPassword == -1 || _cursor.isNull(_cursorIndexOfPassword)) {
      _tmpPassword = null;
    } else {
      _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
    }
    final String _tmpRole;
    if (_cursorIndexOfRole == -1 || _cursor.isNull(_cursorIndexOfRole)) {
      _tmpRole = null;
    } else {
      _tmpRole = _cursor.getString(_cursorIndexOfRole);
    }
    final String _tmpLanguage;
    if (_cursorIndexOfLanguage == -1 || _cursor.isNull(_cursorIndexOfLanguage)) {
      _tmpLanguage = null;
    } else {
      _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
    }
    final boolean _tmpSuperman;
    if (_cursorIndexOfSuperman == -1) {
      _tmpSuperman = false;
    } else {
      final int _tmp;
      // superman is stored as an integer, and any nonzero value becomes true: 1 or 2 give true, 0
      // gives false.
      _tmp = _cursor.getInt(_cursorIndexOfSuperman);
      _tmpSuperman = _tmp != 0;
    }
    final String _tmpAuthKey;
    if (_cursorIndexOfAuthKey == -1 || _cursor.isNull(_cursorIndexOfAuthKey)) {
      _tmpAuthKey = null;
    } else {
      _tmpAuthKey = _cursor.getString(_cursorIndexOfAuthKey);
    }
    final String _tmpAccessToken;
    if (_cursorIndexOfAccessToken == -1 || _cursor.isNull(_cursorIndexOfAccessToken)) {
      _tmpAccessToken = null;
    } else {
      _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
    }
    final int _tmpOfflineLoginNumber;
    if (_cursorIndexOfOfflineLoginNumber == -1) {
      _tmpOfflineLoginNumber = 0;
    } else {
      _tmpOfflineLoginNumber = _cursor.getInt(_cursorIndexOfOfflineLoginNumber);
    }
    final long _tmpChooseStoreId;
    if (_cursorIndexOfChooseStoreId == -1) {
      _tmpChooseStoreId = 0;
    } else {
      _tmpChooseStoreId = _cursor.getLong(_cursorIndexOfChooseStoreId);
    }
    final String _tmpChooseStoreServerCode;
    if (_cursorIndexOfChooseStoreServerCode == -1 || _cursor.isNull(_cursorIndexOfChooseStoreServerCode)) {
      _tmpChooseStoreServerCode = null;
    } else {
      _tmpChooseStoreServerCode = _cursor.getString(_cursorIndexOfChooseStoreServerCode);
    }
    // Arguments must follow UserEntity's constructor parameter order; swapping two String values
    // here would still compile but fill the wrong fields.
    _item = new UserEntity(_tmpUserId,_tmpNickname,_tmpType,_tmpArea,_tmpUserName,_tmpPassword,_tmpRole,_tmpLanguage,_tmpStatus,_tmpSuperman,_tmpAuthKey,_tmpAccessToken,_tmpOfflineLoginNumber,_tmpChooseStoreId,_tmpChooseStoreServerCode);
    return _item;
  }
}
