package app.order.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.entity.OrderEntity;

/**
 * Room data access for OrderEntity rows. Every write runs in its own transaction on __db, and the
 * two delete methods share one pooled prepared statement.
 */
public final class OrderDaoImpl implements PrinterDao, OrderDao {
  /**
   * Every method asserts on this database and opens its transaction on it before touching a
   * statement or cursor.
   */
  public final RoomDatabase __db;

  public final OrderEntityInsertionAdapter __insertionAdapterOfOrderEntity;

  public final OrderEntityUpdateAdapter __updateAdapterOfOrderEntity;

  // Shared prepared statement used by both delete methods.
  public final DeleteOrderStatement __preparedStmtOfDelete;

  @Override
  public long insert(final OrderEntity orderEntity) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking
    // transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      final long _result = __insertionAdapterOfOrderEntity.insertAndReturnId(orderEntity);
      // This must come after the insert and before endTransaction, or the insert is rolled back
      // even though an id was returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception here skips setTransactionSuccessful, so the update is rolled back rather
      // than partly applied.
      __updateAdapterOfOrderEntity.handle(orderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int TableOrderId) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared with deleteUnpaidByOrderId, so it is taken from the pool here and
    // must be released before another caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // SQLite parameters are 1-based, so index 1 is the only placeholder. The int id widens to a
    // long with no loss.
    _stmt.bindLong(_argIndex, TableOrderId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a missing id is not reported to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and sits in finally, so the pooled statement is
      // returned even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public OrderEntity findByOrderNo(String orderNo, String onlineOrderNo) {
    // An empty order number selects by the online order number instead.
    final String _sql = "select * from OrderEntity where case when ? = '' then onlineOrderNO = ? else orderNo = ? end";
    // The 3 must equal the number of '?' placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null goes in through bindNull rather than bindString. The same check is repeated for slot
    // 3 because that slot also carries orderNo.
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    _argIndex = 2;
    if (onlineOrderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, onlineOrderNo);
    }
    _argIndex = 3;
    // This must bind exactly what slot 1 got. Otherwise the CASE test and the else-branch
    // comparison use different values.
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    // The query may run inside a normal transaction, but not a suspending one.
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed in the finally block below. No cancellation signal is passed, so
    // the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name because the query uses select *. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfTotalQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuantity");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfWithTaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "withTaxPrice");
      final int _cursorIndexOfFullPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPrice");
      final int _cursorIndexOfFullWithServicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWithServicePrice");
      final int _cursorIndexOfPayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
      final int _cursorIndexOfTotalTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTaxRate");
      final int _cursorIndexOfErase = CursorUtil.getColumnIndexOrThrow(_cursor, "erase");
      final int _cursorIndexOfPayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payPrice");
      final int _cursorIndexOfChangePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "changePrice");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCharge");
      final int _cursorIndexOfServerChargePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "serverChargePrice");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfMoneyExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
      final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
      final int _cursorIndexOfTodayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "todayIndex");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfTableOpenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tableOpenDate");
      final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payDate");
      final int _cursorIndexOfPayDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "payDateStr");
      final int _cursorIndexOfPrintTableOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "printTableOrder");
      final int _cursorIndexOfPrintKitchenOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "printKitchenOrder");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfTablePeopleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tablePeopleNumber");
      final int _cursorIndexOfTablePeopleRealNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tablePeopleRealNumber");
      final int _cursorIndexOfRoomSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "roomSnapshotJson");
      final int _cursorIndexOfTableSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tableSnapshotJson");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsLocalCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocalCreate");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfShipperId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperId");
      final int _cursorIndexOfShipperName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperName");
      final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDate");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMemo");
      final int _cursorIndexOfShippingFee = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingFee");
      final int _cursorIndexOfShippingType = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType");
      final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfReceiverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      final int _cursorIndexOfOnlineOrderNO = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfGivePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "givePoint");
      final int _cursorIndexOfPointBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointBalance");
      final int _cursorIndexOfOrderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCreateTime");
      final OrderEntity _result;
      // Only the first matching row is read. If several rows match, which one is returned depends
      // on SQLite's scan order, because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        // Text columns are checked with isNull so a SQL NULL stays a Java null. Numeric columns
        // below are read directly with no null check.
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        final int _tmpOrderState;
        _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final int _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getInt(_cursorIndexOfTotalQuantity);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final double _tmpWithTaxPrice;
        _tmpWithTaxPrice = _cursor.getDouble(_cursorIndexOfWithTaxPrice);
        final double _tmpFullPrice;
        _tmpFullPrice = _cursor.getDouble(_cursorIndexOfFullPrice);
        final double _tmpFullWithServicePrice;
        _tmpFullWithServicePrice = _cursor.getDouble(_cursorIndexOfFullWithServicePrice);
        final double _tmpPayablePrice;
        _tmpPayablePrice = _cursor.getDouble(_cursorIndexOfPayablePrice);
        final double _tmpTotalTaxRate;
        _tmpTotalTaxRate = _cursor.getDouble(_cursorIndexOfTotalTaxRate);
        final double _tmpErase;
        _tmpErase = _cursor.getDouble(_cursorIndexOfErase);
        final double _tmpPayPrice;
        _tmpPayPrice = _cursor.getDouble(_cursorIndexOfPayPrice);
        final double _tmpChangePrice;
        _tmpChangePrice = _cursor.getDouble(_cursorIndexOfChangePrice);
        final double _tmpServiceCharge;
        _tmpServiceCharge = _cursor.getDouble(_cursorIndexOfServiceCharge);
        final double _tmpServerChargePrice;
        _tmpServerChargePrice = _cursor.getDouble(_cursorIndexOfServerChargePrice);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpMoneyHead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMoneyHead);
        // Booleans are stored as integers, and any nonzero value reads as true. The same rule
        // applies to the other flag columns below.
        _tmpMoneyHead = _tmp != 0;
        final double _tmpMoneyExchangeRate;
        _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfMoneyExchangeRate);
        final int _tmpDecimals;
        _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
        final int _tmpTodayIndex;
        _tmpTodayIndex = _cursor.getInt(_cursorIndexOfTodayIndex);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpTableOpenDate;
        _tmpTableOpenDate = _cursor.getLong(_cursorIndexOfTableOpenDate);
        final long _tmpPayDate;
        _tmpPayDate = _cursor.getLong(_cursorIndexOfPayDate);
        final String _tmpPayDateStr;
        if (_cursor.isNull(_cursorIndexOfPayDateStr)) {
          _tmpPayDateStr = null;
        } else {
          _tmpPayDateStr = _cursor.getString(_cursorIndexOfPayDateStr);
        }
        final boolean _tmpPrintTableOrder;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrintTableOrder);
        _tmpPrintTableOrder = _tmp_1 != 0;
        final boolean _tmpPrintKitchenOrder;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrintKitchenOrder);
        _tmpPrintKitchenOrder = _tmp_2 != 0;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final int _tmpTablePeopleNumber;
        _tmpTablePeopleNumber = _cursor.getInt(_cursorIndexOfTablePeopleNumber);
        final int _tmpTablePeopleRealNumber;
        _tmpTablePeopleRealNumber = _cursor.getInt(_cursorIndexOfTablePeopleRealNumber);
        final String _tmpRoomSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfRoomSnapshotJson)) {
          _tmpRoomSnapshotJson = null;
        } else {
          _tmpRoomSnapshotJson = _cursor.getString(_cursorIndexOfRoomSnapshotJson);
        }
        final String _tmpTableSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfTableSnapshotJson)) {
          _tmpTableSnapshotJson = null;
        } else {
          _tmpTableSnapshotJson = _cursor.getString(_cursorIndexOfTableSnapshotJson);
        }
        final boolean _tmpIsSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_3 != 0;
        final boolean _tmpIsLocalCreate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocalCreate);
        _tmpIsLocalCreate = _tmp_4 != 0;
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final long _tmpShipperId;
        _tmpShipperId = _cursor.getLong(_cursorIndexOfShipperId);
        final String _tmpShipperName;
        if (_cursor.isNull(_cursorIndexOfShipperName)) {
          _tmpShipperName = null;
        } else {
          _tmpShipperName = _cursor.getString(_cursorIndexOfShipperName);
        }
        final String _tmpShippingDate;
        if (_cursor.isNull(_cursorIndexOfShippingDate)) {
          _tmpShippingDate = null;
        } else {
          _tmpShippingDate = _cursor.getString(_cursorIndexOfShippingDate);
        }
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        final String _tmpShippingMemo;
        if (_cursor.isNull(_cursorIndexOfShippingMemo)) {
          _tmpShippingMemo = null;
        } else {
          _tmpShippingMemo = _cursor.getString(_cursorIndexOfShippingMemo);
        }
        final double _tmpShippingFee;
        _tmpShippingFee = _cursor.getDouble(_cursorIndexOfShippingFee);
        final String _tmpShippingType;
        if (_cursor.isNull(_cursorIndexOfShippingType)) {
          _tmpShippingType = null;
        } else {
          _tmpShippingType = _cursor.getString(_cursorIndexOfShippingType);
        }
        final String _tmpShippingNo;
        if (_cursor.isNull(_cursorIndexOfShippingNo)) {
          _tmpShippingNo = null;
        } else {
          _tmpShippingNo = _cursor.getString(_cursorIndexOfShippingNo);
        }
        final String _tmpReceiverName;
        if (_cursor.isNull(_cursorIndexOfReceiverName)) {
          _tmpReceiverName = null;
        } else {
          _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
        }
        final String _tmpReceiverPhone;
        if (_cursor.isNull(_cursorIndexOfReceiverPhone)) {
          _tmpReceiverPhone = null;
        } else {
          _tmpReceiverPhone = _cursor.getString(_cursorIndexOfReceiverPhone);
        }
        final long _tmpOnlineOrderId;
        _tmpOnlineOrderId = _cursor.getLong(_cursorIndexOfOnlineOrderId);
        final String _tmpOnlineOrderNO;
        if (_cursor.isNull(_cursorIndexOfOnlineOrderNO)) {
          _tmpOnlineOrderNO = null;
        } else {
          _tmpOnlineOrderNO = _cursor.getString(_cursorIndexOfOnlineOrderNO);
        }
        final boolean _tmpIsDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_5 != 0;
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpGivePoint;
        _tmpGivePoint = _cursor.getDouble(_cursorIndexOfGivePoint);
        final double _tmpPointBalance;
        _tmpPointBalance = _cursor.getDouble(_cursorIndexOfPointBalance);
        final long _tmpOrderCreateTime;
        _tmpOrderCreateTime = _cursor.getLong(_cursorIndexOfOrderCreateTime);
        // The arguments follow the OrderEntity constructor's parameter order, not the column
        // order. Adding or moving a column means changing both the index lookups above and this
        // call.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
      } else {
        // No match returns null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, because release returns the
      // RoomSQLiteQuery to a shared pool for reuse.
      _cursor.close();
      // After this the statement may be rebound by another query, so neither it nor its bindings
      // may be touched again.
      _statement.release();
    }
  }

  @Override
  public void deleteUnpaidByOrderId(final long orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The orderId is bound to the same single placeholder that delete(int) uses, so both methods
    // run the same SQL.
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      // Deletion runs inside the transaction, so a failure leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release always happens, even on failure, so delete(int) can acquire the shared
      // statement again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
