/*
 * Maps order-product, dining-table and room rows between SQLite and entity objects over a shared
 * RoomDatabase. It uses hand-written SQL, 1-based argument binding and cursor-to-constructor
 * mapping. The constructor's variant picks the insert adapter, update adapter and delete
 * statements, and every method then works through those same fields. Writes assert that no
 * suspending transaction is active, open a transaction, run the adapter or statement, mark success
 * and end the transaction in finally, so an exception rolls back. Reads close the cursor and
 * release the pooled query in finally. The Flow and paging methods pass the bound query on instead
 * of running it.
 */
package app.database.query;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.shared.DiningTableDeleteStatement;
import app.order.dao.DeleteStatement;
import app.order.dao.MultiEntityInsertAdapter;
import app.order.dao.MultiEntityUpdateAdapter;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.data.ChooseTag;
import com.priratix.databaselib.data.LabelData;
import com.priratix.databaselib.order.dao.OrderProductDao;
import com.priratix.databaselib.order.entity.OrderProductEntity;
import com.priratix.databaselib.store.combination.RoomWithTableComb;
import com.priratix.databaselib.store.dao.DiningTableDao;
import com.priratix.databaselib.store.entity.DiningTableEntity;
import com.priratix.databaselib.store.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * One object serves both the order-product and the dining-table contracts. How much of it a caller
 * can use depends on the variant given at construction, because the fields hold different
 * collaborators per variant. Several methods also cast the shared Object field to one specific
 * type, so they work only for the variant that stored that type.
 */
public final class RoomOrderTableDao implements OrderProductDao, DiningTableDao {
  /**
   * Value passed to the constructor. 1 selects the dining-table collaborators, and any other
   * value, such as 0, takes the default branch. delete switches on it again, where 0 and every
   * other value reach identical code.
   */
  public final int variant;

  // Holds the BaseTypeConverters, or for variant 1 the delete-all statement.
  public final Object __convertersOrDeleteAllStmt;

  /**
   * Database that every query, compiled statement and transaction in this class runs on. Both
   * constructor branches set it to the same argument, so it is never null unless a null database
   * was passed in.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter built with a variant-specific code, 14 for variant 1 and 9 otherwise. The
   * single-entity insert methods call insertAndReturnId and the list insert calls
   * insertAndReturnIdsList, each inside a transaction this class opens.
   */
  public final MultiEntityInsertAdapter __insertAdapter;

  /**
   * Update adapter built with code 6 for variant 1 and 4 otherwise. The single-entity updates call
   * handle and the varargs update calls handleMultiple, always inside a transaction opened here.
   */
  public final MultiEntityUpdateAdapter __updateAdapter;

  /**
   * Pooled statement with one bindable id, used only by delete. It is a DiningTableDeleteStatement
   * for variant 1 and a DeleteStatement for the default branch. Each call acquires it and then
   * releases it back, so it can be reused across calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Both branches assign all five final fields. A new final field must therefore be assigned in
   * each branch, or the class will not compile. Any variant other than 1 falls to default, so
   * passing 0, 2 or -5 builds the same default set of collaborators.
   */
  public RoomOrderTableDao(RoomDatabase db, int i) {
    this.variant = i;
    switch (i) {
      case 1:
        this.__db = db;
        this.__insertAdapter = new MultiEntityInsertAdapter(this, db, 14);
        this.__updateAdapter = new MultiEntityUpdateAdapter(this, db, 6);
        this.__preparedStmtOfDelete = new DiningTableDeleteStatement(db, 0);
        // Uses code 1, where the single-id delete above uses code 0. The two statements are
        // separate objects, so acquiring one does not hold the other.
        this.__convertersOrDeleteAllStmt = new DiningTableDeleteStatement(db, 1);
        break;
      default:
        // For the default variant, the order-product readers cast this field back to
        // BaseTypeConverters. They use it to turn the labelList and labelChoosed text columns into
        // lists. A fresh converter object is created per DAO instance.
        this.__convertersOrDeleteAllStmt = new BaseTypeConverters();
        this.__db = db;
        this.__insertAdapter = new MultiEntityInsertAdapter(this, db, 9);
        this.__updateAdapter = new MultiEntityUpdateAdapter(this, db, 4);
        // DeleteStatement receives this DAO as well as the database, unlike the variant-1
        // statement, which is built from the database alone.
        this.__preparedStmtOfDelete = new DeleteStatement(this, db, 2);
        break;
    }
  }

  @Override
  public void delete(long id) {
    // Both branches run the same steps. The rows removed depend only on which statement the
    // constructor stored in __preparedStmtOfDelete, so variant 0 and variant 1 differ through that
    // field and not through this code.
    switch (variant) {
      case 0:
        // Throws if the calling thread is inside a suspending coroutine transaction. This method
        // is blocking and opens its own transaction, so it must be called outside one.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        // Parameter 1 is the only placeholder bound. What it is compared against is set by the SQL
        // inside the statement object.
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the delete back.
          _stmt.executeUpdateDelete();
          this.__db.setTransactionSuccessful();
        } finally {
          this.__db.endTransaction();
          // The statement is released after endTransaction inside finally. It goes back to its
          // pool on success and on failure alike, and a second acquire elsewhere never finds it
          // still held.
          this.__preparedStmtOfDelete.release(_stmt);
        }
        break;
      default:
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt_1 = this.__preparedStmtOfDelete.acquire();
        _stmt_1.bindLong(1, id);
        this.__db.beginTransaction();
        try {
          _stmt_1.executeUpdateDelete();
          this.__db.setTransactionSuccessful();
        } finally {
          this.__db.endTransaction();
          this.__preparedStmtOfDelete.release(_stmt_1);
        }
        break;
    }
  }

  /**
   * Returns the row id that the adapter reports for the new row. The transaction commits only when
   * insertAndReturnId returns normally. An exception propagates to the caller after endTransaction
   * has rolled back.
   */
  @Override
  public long insert(OrderProductEntity _param) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertAdapter.insertAndReturnId(_param);
      // Reached only after the id is in hand. This ordering is what lets an exception from the
      // adapter leave the table unchanged.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The adapter decides which row to change from the entity it receives. This method adds only the
   * transaction wrapper, so a failure inside handle leaves the table as it was.
   */
  @Override
  public void update(OrderProductEntity _param) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapter.handle(_param);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Same wrapper as the order-product insert, and it shares the one insert adapter. Which entity
   * types that adapter accepts is fixed by the code it was constructed with.
   */
  @Override
  public long insert(DiningTableEntity _param) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertAdapter.insertAndReturnId(_param);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs the shared update adapter on a dining-table entity inside its own transaction. A thrown
   * exception rolls back and reaches the caller.
   */
  @Override
  public void update(DiningTableEntity _param) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapter.handle(_param);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts the given entities into the database.
   *
   * @param productData The entities to insert.
   *
   * @return The SQLite row ids.
   */
  @Override
  public List<Long> insert(List productData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list goes into one transaction. If any element fails, the inserts made earlier
      // in the same call are rolled back and no id list is returned.
      List<Long> _result = this.__insertAdapter.insertAndReturnIdsList(productData);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * All given entities are updated in one transaction, so an exception on one element undoes the
   * updates before it. An empty array still opens and commits a transaction.
   */
  @Override
  public void update(DiningTableEntity... productData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapter.handleMultiple(productData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Fills the values of _map in place. Keys are room ids, and each key that matches a RoomEntity
   * row gets a RoomEntity built from its id, name and memo. A key with no matching row keeps its
   * current value, which is null when findRoomAndTable filled the map. Maps larger than the bind
   * limit are split and loaded by recursive calls.
   */
  public void loadRoomEntitiesByIds(LongSparseArray<RoomEntity> _map) {
    // Nothing to look up, and returning here avoids running a query with an IN list holding no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Each key needs one placeholder, so a single statement may hold at most
    // RoomDatabase.MAX_BIND_PARAMETER_CNT keys, which is 999 in Room.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied in index order into chunks of at most the limit. With a limit of 999 and
      // 2,500 keys, the loop loads two chunks of 999 inside the loop and the last 502 after it.
      LongSparseArray<RoomEntity> _tmpInnerMap = new LongSparseArray<RoomEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // A chunk is seeded with null values, so a key whose room is not found copies back as
        // null.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each chunk is within the limit, so this recursive call takes the single-query path
          // below instead of splitting again.
          loadRoomEntitiesByIds(_tmpInnerMap);
          // putAll copies the chunk's values, now RoomEntity objects or still null, back over the
          // same keys in _map.
          _map.putAll(_tmpInnerMap);
          // A fresh map per chunk keeps keys from an earlier chunk from being queried a second
          // time.
          _tmpInnerMap = new LongSparseArray<RoomEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the remainder smaller than a full chunk. When the key count is an exact multiple of
      // the limit, _tmpIndex was just reset to 0 and this is skipped.
      if (_tmpIndex > 0) {
        loadRoomEntitiesByIds(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns here so that an oversized map is never bound into one statement.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the cursor positions 0, 1 and 2 read below.
    _stringBuilder.append("SELECT `id`,`name`,`memo` FROM `RoomEntity` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas. For three keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the IN list, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in index order starting at 1, which matches the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column there is nothing to match rows against. The map is left
      // unchanged, and finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions come from the SELECT list rather than a name lookup, so they must change with
      // it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfMemo = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not a requested key are skipped, so only requested entries of _map are
        // written.
        if (_map.containsKey(_tmpKey)) {
          final RoomEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          // name and memo may be NULL and then stay null in the entity. id is read as a long with
          // no null check.
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpMemo;
          if (_cursor.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
          }
          _item_1 = new RoomEntity(_tmpId,_tmpName,_tmpMemo);
          // Replaces the null placeholder for this key with the loaded room.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns how many order-product rows carry orderId. count(*) yields exactly one row even when
   * nothing matches, which gives 0. The else branch returns 0 only if the cursor comes back empty.
   */
  @Override
  public int checkOrderHasProduct(long orderId) {
    final String _sql = "select count(*) FROM OrderProductEntity where orderId = ?";
    // Taken from Room's shared query pool. It is released in finally after the cursor is closed,
    // so both are freed even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final int _result;
        // Column 0 is the single count value of the aggregate.
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes rows through the statement stored in the shared Object field. The cast holds only for
   * an instance built with variant 1, because only that branch of the constructor stores a delete
   * statement there.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final Object _deleteAllStmt = this.__convertersOrDeleteAllStmt;
    // The cast object stays in a local, so acquire and release act on the same statement instance.
    SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) _deleteAllStmt).acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      ((SharedSQLiteStatement) _deleteAllStmt).release(_stmt);
    }
  }

  /**
   * Deletes the rows of one order whose autoId is not in the array, so the array lists the autoIds
   * to keep. The SQL is rebuilt on every call because the placeholder count follows the array
   * length. It is compiled directly instead of taken from a pool.
   */
  @Override
  public void deleteNotExistsProduct(long orderId, long[] spuIds) {
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With orderId 7 and the array {3, 5}, the SQL becomes delete FROM OrderProductEntity where
    // orderId = ? and autoId not in (?,?). It binds 7 at index 1 and 3 and 5 at indexes 2 and 3.
    _stringBuilder.append("delete FROM OrderProductEntity where orderId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and autoId not in (");
    // An empty array gives not in (), which SQLite treats as true for every row, so every row of
    // that order is deleted.
    final int _inputSize = spuIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    // Array values start at index 2 because index 1 already holds orderId.
    _argIndex = 2;
    for (long _item : spuIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens before the transaction opens, and only executeUpdateDelete runs inside it. A
    // failure there rolls back the whole delete.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Keeps only the dining-table rows whose id is in ids and deletes every other row in the table,
   * whatever its room or state.
   */
  @Override
  public void deleteNotExistsTable(long[] ids) {
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With ids {1, 4}, the SQL ends in not in (?,?) and binds 1 and 4 at indexes 1 and 2. An empty
    // array leaves not in (), which is true for all rows, so the table is emptied.
    _stringBuilder.append("DELETE FROM DiningTableEntity where id not in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Indexes start at 1 with no fixed argument before the list, so each id's index is its array
    // position plus one.
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Looks up one dining table by id. Returns null when no row matches, and if several rows match,
   * only the first returned row is used.
   */
  @Override
  public DiningTableEntity find(long id) {
    final String _sql = "select * from DiningTableEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // select * positions are resolved by column name. A missing column throws here instead of
      // silently reading the wrong position.
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
      final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
      final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
      final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      final DiningTableEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpTableRoomId;
        _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
        final String _tmpTableName;
        // Text columns are checked for NULL before reading, while numeric columns are read
        // directly with no null check.
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNum;
        _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
        final int _tmpTableUseState;
        _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
        final String _tmpTableMemo;
        if (_cursor.isNull(_cursorIndexOfTableMemo)) {
          _tmpTableMemo = null;
        } else {
          _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
        }
        final int _tmpTablePeopleRealNum;
        _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
        final long _tmpTableOrderId;
        _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
        final long _tmpTableShoppingCartId;
        _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
        final long _tmpTableUseTime;
        _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
        final double _tmpTablePayablePrice;
        _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
        // Argument order must match the DiningTableEntity constructor. Several arguments share the
        // long type, so swapping two of them would still compile but would put values into the
        // wrong fields.
        _result = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every dining-table row, including any with a negative id. The SQL has no order by, so
   * rows come in the order SQLite yields them. An empty table gives an empty list, not null.
   */
  @Override
  public List<DiningTableEntity> findAll() {
    final String _sql = "select * from DiningTableEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
      final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
      final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
      final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      // Sized from the row count so the list does not need to grow while it is filled.
      final List<DiningTableEntity> _result = new ArrayList<DiningTableEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiningTableEntity _item;
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpTableRoomId;
        _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNum;
        _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
        final int _tmpTableUseState;
        _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
        final String _tmpTableMemo;
        if (_cursor.isNull(_cursorIndexOfTableMemo)) {
          _tmpTableMemo = null;
        } else {
          _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
        }
        final int _tmpTablePeopleRealNum;
        _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
        final long _tmpTableOrderId;
        _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
        final long _tmpTableShoppingCartId;
        _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
        final long _tmpTableUseTime;
        _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
        final double _tmpTablePayablePrice;
        _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
        _item = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike findAll, this filters on id >= 0, so rows with negative ids are never emitted.
   * CoroutinesRoom.createFlow re-runs the query whenever the DiningTableEntity table is
   * invalidated and emits the new list. The query runs through the EntityListQuery built here with
   * code 2.
   */
  @Override
  public Flow<List<DiningTableEntity>> findAllAsFlow() {
    final String _sql = "select * from DiningTableEntity where id >= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DiningTableEntity"}, new EntityListQuery(this, _statement, 2));
  }

  /**
   * Returns the products of one order with the newest addDate first. Rows with equal addDate have
   * no further ordering, so their relative order is not fixed.
   */
  @Override
  public List<OrderProductEntity> findAllByOrderId(long orderId) {
    final String _sql = "select * FROM OrderProductEntity where orderId = ? order by addDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 28 columns are resolved by name before the loop, so a missing column throws before any
      // entity is built.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfProductReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturn");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrint");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // An order with no products gives an empty list, not null.
      final List<OrderProductEntity> _result = new ArrayList<OrderProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        // Price columns are read as doubles. A NULL in a numeric column is read without a check,
        // like any other number.
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpProductUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpProductUrl = null;
        } else {
          _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        // The raw labelList text stays null when the column is NULL and is then handed to the
        // converter unchanged.
        if (_cursor.isNull(_cursorIndexOfLabelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelList);
        }
        final List<LabelData> _tmpLabelList;
        // The cast to BaseTypeConverters holds only for the default variant, where the constructor
        // stores the converters in this field.
        _tmpLabelList = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLabelChoosed);
        }
        final List<ChooseTag> _tmpLabelChoosed;
        // labelChoosed goes through a separate converter method into a list of ChooseTag, read
        // from the same shared converter object.
        _tmpLabelChoosed = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMoneyHead);
        // Booleans are stored as integers: 0 reads as false, and any other value, not only 1,
        // reads as true.
        _tmpMoneyHead = _tmp_2 != 0;
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final boolean _tmpProductReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturn);
        _tmpProductReturn = _tmp_3 != 0;
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final long _tmpAddDate;
        // addDate is read as a plain long. It is the value this method's SQL sorts by, descending.
        _tmpAddDate = _cursor.getLong(_cursorIndexOfAddDate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final boolean _tmpIsPrint;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrint);
        _tmpIsPrint = _tmp_4 != 0;
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Passes the 28 values positionally, so this call must stay in step with
        // OrderProductEntity's constructor. Many arguments share the types long, double or String,
        // so a swap would still compile.
        _item = new OrderProductEntity(_tmpAutoId,_tmpOrderId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelList,_tmpLabelChoosed,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpTaxRate,_tmpProductReturn,_tmpReason,_tmpAddDate,_tmpBuyCount,_tmpIsPrint,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same SQL and binding as findAllByOrderId, but the query re-runs each time the
   * OrderProductEntity table changes. It runs through the OrderProductQueryCallable built with
   * code 0, while findNotResturnByOrderIdAsFlow builds the same callable type with code 1.
   */
  @Override
  public Flow<List<OrderProductEntity>> findAllByOrderIdAsFlow(long orderId) {
    final String _sql = "select * FROM OrderProductEntity where orderId = ? order by addDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order id is bound once, here, before the flow exists.
    _statement.bindLong(_argIndex, orderId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"OrderProductEntity"}, new OrderProductQueryCallable(this, _statement, 0));
  }

  /**
   * Filters tables by room, by a name substring and, optionally, by use state. A negative useState
   * drops the state filter.
   */
  @Override
  public List<DiningTableEntity> findAllTableByParams(long roomId, String keyword, int useState) {
    // The case yields useState = ? when the first ? is >= 0, and 1 otherwise. With useState -1
    // every state matches, and with useState 2 only rows whose useState is 2 match. The LIKE
    // clause matches keyword anywhere in name, % and _ in keyword act as wildcards, and a NULL
    // name never matches.
    final String _sql = "select * from DiningTableEntity where case when ? >= 0 then useState = ? when ? < 0 then 1 end and roomId = ? and name like '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // useState is bound three times because each ? inside the case expression is a separate
    // parameter, so indexes 1, 2 and 3 must all receive it.
    _statement.bindLong(_argIndex, useState);
    _argIndex = 2;
    _statement.bindLong(_argIndex, useState);
    _argIndex = 3;
    _statement.bindLong(_argIndex, useState);
    _argIndex = 4;
    // Index 4 is roomId. The room filter always applies, so there is no value that selects every
    // room.
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 5;
    // A null keyword makes the concatenated pattern NULL, LIKE then yields NULL, and no row is
    // returned. An empty string gives '%%', which matches every non-null name.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
      final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
      final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
      final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      // The list is built only from rows that passed all three filters and keeps SQLite's order,
      // since there is no order by.
      final List<DiningTableEntity> _result = new ArrayList<DiningTableEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiningTableEntity _item;
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpTableRoomId;
        _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNum;
        _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
        final int _tmpTableUseState;
        _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
        final String _tmpTableMemo;
        if (_cursor.isNull(_cursorIndexOfTableMemo)) {
          _tmpTableMemo = null;
        } else {
          _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
        }
        final int _tmpTablePeopleRealNum;
        _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
        final long _tmpTableOrderId;
        _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
        final long _tmpTableShoppingCartId;
        _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
        final long _tmpTableUseTime;
        _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
        final double _tmpTablePayablePrice;
        _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
        _item = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the same filtered query as findAllTableByParams, but returns a PagingSource over it
   * instead of running it. RowConvertingPagingSource receives the bound statement, the database
   * and the table name DiningTableEntity.
   */
  @Override
  public PagingSource<Integer, DiningTableEntity> findAllTableByParamsAsPaging(long roomId,
      String keyword, int useState) {
    final String _sql = "select * from DiningTableEntity where case when ? >= 0 then useState = ? when ? < 0 then 1 end and roomId = ? and name like '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The binding mirrors findAllTableByParams. A change to either SQL string must be matched in
    // the other method and in all five indexes of both.
    _statement.bindLong(_argIndex, useState);
    _argIndex = 2;
    _statement.bindLong(_argIndex, useState);
    _argIndex = 3;
    _statement.bindLong(_argIndex, useState);
    _argIndex = 4;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // No query runs in this method, so the assertion used by the blocking reads is not made here.
    return new RowConvertingPagingSource(this, _statement, __db, new String[]{"DiningTableEntity"}, 1);
  }

  /**
   * Returns the products of one order whose addDate equals date exactly. date must be the same
   * stored long value, not a range, and no order by is applied.
   */
  @Override
  public List<OrderProductEntity> findBathByOrderId(long orderId, long date) {
    final String _sql = "select * FROM OrderProductEntity where orderId = ? and addDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // Index 2 is compared with addDate using =, so even a value off by 1 matches nothing.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfProductReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturn");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrint");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // Capacity comes from the number of rows that matched both conditions.
      final List<OrderProductEntity> _result = new ArrayList<OrderProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpProductUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpProductUrl = null;
        } else {
          _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelList);
        }
        final List<LabelData> _tmpLabelList;
        // Converts labelList with the same shared converter as the other product readers, so this
        // method also needs the default variant.
        _tmpLabelList = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLabelChoosed);
        }
        final List<ChooseTag> _tmpLabelChoosed;
        _tmpLabelChoosed = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMoneyHead);
        _tmpMoneyHead = _tmp_2 != 0;
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final boolean _tmpProductReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturn);
        _tmpProductReturn = _tmp_3 != 0;
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final long _tmpAddDate;
        _tmpAddDate = _cursor.getLong(_cursorIndexOfAddDate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final boolean _tmpIsPrint;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrint);
        // isPrint follows the same rule as the other flags: any nonzero integer reads as true.
        _tmpIsPrint = _tmp_4 != 0;
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // The entity is built exactly as in findAllByOrderId. Only the WHERE clause and the
        // missing sort order differ.
        _item = new OrderProductEntity(_tmpAutoId,_tmpOrderId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelList,_tmpLabelChoosed,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpTaxRate,_tmpProductReturn,_tmpReason,_tmpAddDate,_tmpBuyCount,_tmpIsPrint,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches by detailId across all orders. If several rows share the value, only the first
   * returned row is used, and null means none matched.
   */
  @Override
  public OrderProductEntity findByDetailId(long detailId) {
    final String _sql = "select * FROM OrderProductEntity where detailId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the detail id. No orderId condition is applied, unlike
    // findProductAsDetailId.
    _statement.bindLong(_argIndex, detailId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfProductReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturn");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrint");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      final OrderProductEntity _result;
      // Only the first row is read. Other matching rows stay in the cursor and are dropped when it
      // closes.
      if (_cursor.moveToFirst()) {
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpProductUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpProductUrl = null;
        } else {
          _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelList);
        }
        final List<LabelData> _tmpLabelList;
        // The converters here are the same object that every order-product read uses, held in the
        // shared field.
        _tmpLabelList = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLabelChoosed);
        }
        final List<ChooseTag> _tmpLabelChoosed;
        _tmpLabelChoosed = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMoneyHead);
        _tmpMoneyHead = _tmp_2 != 0;
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final boolean _tmpProductReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturn);
        _tmpProductReturn = _tmp_3 != 0;
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final long _tmpAddDate;
        _tmpAddDate = _cursor.getLong(_cursorIndexOfAddDate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final boolean _tmpIsPrint;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrint);
        _tmpIsPrint = _tmp_4 != 0;
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        _result = new OrderProductEntity(_tmpAutoId,_tmpOrderId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelList,_tmpLabelChoosed,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpTaxRate,_tmpProductReturn,_tmpReason,_tmpAddDate,_tmpBuyCount,_tmpIsPrint,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
      } else {
        // null signals no matching row. Callers receive no empty entity in its place.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the tables whose useState is not 0, leaving out the row with id -1. No other negative
   * ids are excluded, unlike findAllAsFlow, which drops every id below 0.
   */
  @Override
  public List<DiningTableEntity> findNotIdleTable() {
    // A NULL useState also fails the != 0 test in SQL, so such rows are not returned.
    final String _sql = "select * from DiningTableEntity where useState != 0 and id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
      final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
      final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
      final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      // The entities are built as in findAll. The difference lies entirely in the WHERE clause.
      final List<DiningTableEntity> _result = new ArrayList<DiningTableEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiningTableEntity _item;
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpTableRoomId;
        _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNum;
        _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
        final int _tmpTableUseState;
        _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
        final String _tmpTableMemo;
        if (_cursor.isNull(_cursorIndexOfTableMemo)) {
          _tmpTableMemo = null;
        } else {
          _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
        }
        final int _tmpTablePeopleRealNum;
        _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
        final long _tmpTableOrderId;
        _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
        final long _tmpTableShoppingCartId;
        _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
        final long _tmpTableUseTime;
        _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
        final double _tmpTablePayablePrice;
        _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
        _item = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as findAllByOrderId plus productReturn = 0, which selects the rows whose flag reads back
   * as false below. The newest addDate comes first.
   */
  @Override
  public List<OrderProductEntity> findNotResturnByOrderId(long orderId) {
    // productReturn = 0 compares the stored integer directly, so a stored 2 counts as returned
    // here, just as it reads as true below.
    final String _sql = "select * FROM OrderProductEntity where orderId = ? and productReturn = 0 order by addDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfProductReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturn");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrint");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // The rows come already sorted by the query, and the list keeps that order.
      final List<OrderProductEntity> _result = new ArrayList<OrderProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpProductUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpProductUrl = null;
        } else {
          _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelList);
        }
        final List<LabelData> _tmpLabelList;
        // Label conversion again depends on the shared field holding BaseTypeConverters.
        _tmpLabelList = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLabelChoosed);
        }
        final List<ChooseTag> _tmpLabelChoosed;
        _tmpLabelChoosed = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMoneyHead);
        _tmpMoneyHead = _tmp_2 != 0;
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final boolean _tmpProductReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturn);
        // For every row in this result the stored value is 0, so this flag is always false here.
        _tmpProductReturn = _tmp_3 != 0;
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final long _tmpAddDate;
        _tmpAddDate = _cursor.getLong(_cursorIndexOfAddDate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final boolean _tmpIsPrint;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrint);
        _tmpIsPrint = _tmp_4 != 0;
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // The same 28-argument construction as the other product readers. Any change to the
        // entity's constructor has to be repeated in each of these methods.
        _item = new OrderProductEntity(_tmpAutoId,_tmpOrderId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelList,_tmpLabelChoosed,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpTaxRate,_tmpProductReturn,_tmpReason,_tmpAddDate,_tmpBuyCount,_tmpIsPrint,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The flow counterpart of findNotResturnByOrderId: same SQL and one bound order id, passed to an
   * OrderProductQueryCallable built with code 1.
   */
  @Override
  public Flow<List<OrderProductEntity>> findNotResturnByOrderIdAsFlow(long orderId) {
    final String _sql = "select * FROM OrderProductEntity where orderId = ? and productReturn = 0 order by addDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"OrderProductEntity"}, new OrderProductQueryCallable(this, _statement, 1));
  }

  /**
   * Like findByDetailId, but limited to one order. Returns the first match or null.
   */
  @Override
  public OrderProductEntity findProductAsDetailId(long orderId, long detailId) {
    // Both placeholders must match. orderId goes to index 1 and detailId to index 2.
    final String _sql = "select * FROM OrderProductEntity where orderId = ? and detailId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, detailId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfProductReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "productReturn");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfIsPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrint");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      final OrderProductEntity _result;
      // An empty cursor gives null, and only the first of several matches is read.
      if (_cursor.moveToFirst()) {
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpProductUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpProductUrl = null;
        } else {
          _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelList);
        }
        final List<LabelData> _tmpLabelList;
        // The labelList conversion uses the converter object stored in the shared field.
        _tmpLabelList = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLabelChoosed);
        }
        final List<ChooseTag> _tmpLabelChoosed;
        _tmpLabelChoosed = ((BaseTypeConverters) this.__convertersOrDeleteAllStmt).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMoneyHead);
        _tmpMoneyHead = _tmp_2 != 0;
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final boolean _tmpProductReturn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProductReturn);
        // The returned entity carries the flag as stored, returned or not.
        _tmpProductReturn = _tmp_3 != 0;
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final long _tmpAddDate;
        _tmpAddDate = _cursor.getLong(_cursorIndexOfAddDate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final boolean _tmpIsPrint;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrint);
        _tmpIsPrint = _tmp_4 != 0;
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        _result = new OrderProductEntity(_tmpAutoId,_tmpOrderId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelList,_tmpLabelChoosed,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpTaxRate,_tmpProductReturn,_tmpReason,_tmpAddDate,_tmpBuyCount,_tmpIsPrint,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
      } else {
        // null when neither condition pair matches any row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one dining table and its room with two queries inside one transaction, so both reads see
   * the same database state. Returns null when no table has this id. The room part is null when no
   * RoomEntity row has the table's roomId.
   */
  @Override
  public RoomWithTableComb findRoomAndTable(long id) {
    final String _sql = "select * FROM DiningTableEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // This transaction only reads. It is marked successful whether or not a row was found.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
        final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
        final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
        final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
        final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
        final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
        final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
        final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
        final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
        // First pass: each roomId becomes a key with a null value. A repeated key just overwrites
        // null with null.
        final LongSparseArray<RoomEntity> _collectionRoom = new LongSparseArray<RoomEntity>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfTableRoomId);
          _collectionRoom.put(_tmpKey, null);
        }
        // Rewinds to before the first row, so the cursor can be read again from the start after
        // the room lookup.
        _cursor.moveToPosition(-1);
        // For example, a table row with roomId 3 gives {3: null}, and after this call {3:
        // RoomEntity(3, name, memo)} when room 3 exists.
        loadRoomEntitiesByIds(_collectionRoom);
        final RoomWithTableComb _result;
        // Only the first table row is mapped into the result, even though the first pass read
        // every row's roomId.
        if (_cursor.moveToFirst()) {
          final DiningTableEntity _tmpTable;
          final long _tmpTableId;
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
          final long _tmpTableRoomId;
          _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
          final String _tmpTableName;
          if (_cursor.isNull(_cursorIndexOfTableName)) {
            _tmpTableName = null;
          } else {
            _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
          }
          final int _tmpTablePeopleNum;
          _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
          final int _tmpTableUseState;
          _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
          final String _tmpTableMemo;
          if (_cursor.isNull(_cursorIndexOfTableMemo)) {
            _tmpTableMemo = null;
          } else {
            _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
          }
          final int _tmpTablePeopleRealNum;
          _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
          final long _tmpTableOrderId;
          _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
          final long _tmpTableShoppingCartId;
          _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
          final long _tmpTableUseTime;
          _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
          final double _tmpTablePayablePrice;
          _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
          _tmpTable = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
          final RoomEntity _tmpRoom;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfTableRoomId);
          // get returns null when the key holds no room, so the RoomWithTableComb may carry a null
          // room.
          _tmpRoom = _collectionRoom.get(_tmpKey_1);
          _result = new RoomWithTableComb(_tmpTable,_tmpRoom);
        } else {
          _result = null;
        }
        // Committed before returning. The inner finally then closes the cursor and releases the
        // statement before the outer finally calls endTransaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs last on every path. If an exception skipped setTransactionSuccessful, the read-only
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Finds the table whose orderId column equals orderId. If several tables share it, only the
   * first is returned, and null means no table holds that order.
   */
  @Override
  public DiningTableEntity findTableByOrderId(long orderId) {
    final String _sql = "select * from DiningTableEntity where orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTablePeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
      final int _cursorIndexOfTableUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
      final int _cursorIndexOfTableMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTablePeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
      final int _cursorIndexOfTableOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTableShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfTableUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfTablePayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      final DiningTableEntity _result;
      // An empty cursor means no table holds that order, which leads to a null result.
      if (_cursor.moveToFirst()) {
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpTableRoomId;
        _tmpTableRoomId = _cursor.getLong(_cursorIndexOfTableRoomId);
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNum;
        _tmpTablePeopleNum = _cursor.getInt(_cursorIndexOfTablePeopleNum);
        final int _tmpTableUseState;
        _tmpTableUseState = _cursor.getInt(_cursorIndexOfTableUseState);
        final String _tmpTableMemo;
        if (_cursor.isNull(_cursorIndexOfTableMemo)) {
          _tmpTableMemo = null;
        } else {
          _tmpTableMemo = _cursor.getString(_cursorIndexOfTableMemo);
        }
        final int _tmpTablePeopleRealNum;
        _tmpTablePeopleRealNum = _cursor.getInt(_cursorIndexOfTablePeopleRealNum);
        final long _tmpTableOrderId;
        _tmpTableOrderId = _cursor.getLong(_cursorIndexOfTableOrderId);
        final long _tmpTableShoppingCartId;
        _tmpTableShoppingCartId = _cursor.getLong(_cursorIndexOfTableShoppingCartId);
        final long _tmpTableUseTime;
        _tmpTableUseTime = _cursor.getLong(_cursorIndexOfTableUseTime);
        final double _tmpTablePayablePrice;
        _tmpTablePayablePrice = _cursor.getDouble(_cursorIndexOfTablePayablePrice);
        _result = new DiningTableEntity(_tmpTableId,_tmpTableRoomId,_tmpTableName,_tmpTablePeopleNum,_tmpTableUseState,_tmpTableMemo,_tmpTablePeopleRealNum,_tmpTableOrderId,_tmpTableShoppingCartId,_tmpTableUseTime,_tmpTablePayablePrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the order's rows with productReturn = 0, the same rows that findNotResturnByOrderId
   * returns. Gives 0 when there are none.
   */
  @Override
  public int getNotResturnSizeByOrderId(long orderId) {
    final String _sql = "select count(*) FROM OrderProductEntity where orderId = ? and productReturn = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) always yields one row, so the else branch is reached only when the cursor is
      // empty, and it also returns 0.
      if (_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
