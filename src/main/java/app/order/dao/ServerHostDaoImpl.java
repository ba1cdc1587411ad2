/*
 * Stores and loads ServerHostEntity rows, made of code, title and server strings, through a
 * RoomDatabase for the ServerHostDao contract. Each write opens a transaction, delegates to an
 * adapter built in the constructor, and marks success only after that adapter returns, so a thrown
 * exception leaves the database as it was. Callers build queries as SupportSQLiteQuery objects;
 * this class only runs them and converts each row through readEntity. Each cursor is closed in a
 * finally block, including when mapping throws.
 */
package app.order.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.priratix.databaselib.common.dao.ServerHostDao;
import com.priratix.databaselib.common.entity.ServerHostEntity;

import java.util.ArrayList;
import java.util.List;

public final class ServerHostDaoImpl extends ServerHostDao {
  public final RoomDatabase __db;

  public final MultiEntityInsertAdapter __insertAdapterOfServerHostEntity;

  public final ServerHostDeleteUpdateAdapter __deleteAdapterOfServerHostEntity;

  public final ServerHostDeleteUpdateAdapter __updateAdapterOfServerHostEntity;

  public ServerHostDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The 2 is handed to the insert adapter as its kind; this class never reads it back.
    this.__insertAdapterOfServerHostEntity = new MultiEntityInsertAdapter(this, __db, 2);
    // Both write adapters are the same class and differ only by the kind value: 0 for the delete
    // field, 1 for the update field.
    this.__deleteAdapterOfServerHostEntity = new ServerHostDeleteUpdateAdapter(__db, 0);
    this.__updateAdapterOfServerHostEntity = new ServerHostDeleteUpdateAdapter(__db, 1);
  }

  @Override
  public final long insert(final ServerHostEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id returned is whatever the adapter reports, passed out unchanged once the transaction
      // is marked successful.
      long _result = __insertAdapterOfServerHostEntity.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> insert(final List<ServerHostEntity> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so ids come back only if every element was written.
      List<Long> _result = __insertAdapterOfServerHostEntity.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long[] insert(final ServerHostEntity... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the list insert, with the same all-or-nothing transaction around the whole
      // array.
      long[] _result = __insertAdapterOfServerHostEntity.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final ServerHostEntity model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped; the method returns normally whether or not
      // a row matched.
      __deleteAdapterOfServerHostEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int update(final ServerHostEntity... models) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total becomes the sum handleMultiple reports across all models; with no models it stays
      // 0.
      _total += __updateAdapterOfServerHostEntity.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each of the three columns is looked up by name, and a missing or NULL column becomes null.
   * Example: a query selecting only code yields entities with title and server null. The lookup
   * repeats on every call, which in the list methods means once per row.
   */
  @NonNull
  public static ServerHostEntity readEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfCode = CursorUtil.getColumnIndex(cursor, "code");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfServer = CursorUtil.getColumnIndex(cursor, "server");
    String _cursorCode;
    if (_cursorIndexOfCode == -1 || cursor.isNull(_cursorIndexOfCode)) {
      _cursorCode = null;
    } else {
      _cursorCode = cursor.getString(_cursorIndexOfCode);
    }
    String _cursorTitle;
    if (_cursorIndexOfTitle == -1 || cursor.isNull(_cursorIndexOfTitle)) {
      _cursorTitle = null;
    } else {
      _cursorTitle = cursor.getString(_cursorIndexOfTitle);
    }
    String _cursorServer;
    if (_cursorIndexOfServer == -1 || cursor.isNull(_cursorIndexOfServer)) {
      _cursorServer = null;
    } else {
      _cursorServer = cursor.getString(_cursorIndexOfServer);
    }
    // The arguments follow the constructor's order of code, title, server; swapping two of them
    // would still compile, since all three are strings.
    ServerHostEntity serverHostEntity = new ServerHostEntity(_cursorCode,_cursorTitle,_cursorServer);
    return serverHostEntity;
  }

  @Override
  public final int doDeleteAll(final SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Returns column 0 of the first row as an int, or 0 for an empty result; what that number
      // means depends on the supplied query.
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
      // Identical to doDeleteAll: the first column of the first row, or 0 when nothing is
      // returned.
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
  public final List<ServerHostEntity> doFindAll(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Pre-sized to the cursor's row count; every row becomes one entity in cursor order, and no
      // rows gives an empty list.
      final List<ServerHostEntity> _result = new ArrayList<ServerHostEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerHostEntity _item;
        _item = ServerHostDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<ServerHostEntity> doQueryByLimit(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same row mapping as doFindAll; the number of rows is bounded only by the query the caller
      // built.
      final List<ServerHostEntity> _result = new ArrayList<ServerHostEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerHostEntity _item;
        _item = ServerHostDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final List<ServerHostEntity> doQueryByOrder(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same row mapping as doFindAll; the list keeps whatever order the supplied query produced.
      final List<ServerHostEntity> _result = new ArrayList<ServerHostEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerHostEntity _item;
        _item = ServerHostDaoImpl.readEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final ServerHostEntity doFind(final SupportSQLiteQuery _query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final ServerHostEntity _result;
      // Maps at most one row; an empty cursor returns null, so callers must handle a missing host.
      if (_cursor.moveToFirst()) {
        _result = ServerHostDaoImpl.readEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
