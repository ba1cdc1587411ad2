package app.order.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.entity.OrderEntity;

/**
 * Runs raw SQL through __db and maps result columns by name onto OrderEntity objects.
 */
public final class OrderDaoImpl implements PrinterDao, OrderDao {
  public final RoomDatabase __db;

  /**
   * Returns the first order with tableId -1 and orderState 0, or null when there is none.
   */
  @Override
  public final OrderEntity findTakeAwayOrder() {
    // Matches rows with tableId -1 and orderState 0. There is no order by and only the first row
    // is read, so when several rows match, the one returned is whichever SQLite yields first. Rows
    // flagged isDelete are not filtered out.
    final String _sql = "select * from OrderEntity where tableId = -1 and orderState = 0";
    // The statement comes from a shared pool and takes no bind arguments. It must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking query is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first. It stays live on the
    // database until it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter. All lookups
      // run before moveToFirst, so a column missing from the table throws even when no row
      // matches.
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
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfLocalCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocalCreate");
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
      // Only the first row is mapped. An empty result returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // Primitive columns are read without an isNull check, so a SQL NULL in any of them comes
        // back as 0, or as false for the boolean columns. Only String columns keep null as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        // Nullable String columns are checked first so that SQL NULL stays null rather than
        // becoming a string.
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
        // Integer columns map to booleans as non-zero means true, so a stored 2 reads as true and
        // only 0 reads as false. The same rule applies to the other boolean columns below.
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
        final boolean _tmpSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_3 != 0;
        final boolean _tmpLocalCreate;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocalCreate);
        _tmpLocalCreate = _tmp_4 != 0;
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
        // Arguments are positional and must follow the OrderEntity constructor's parameter order
        // exactly. Many neighbours share a type (runs of doubles, longs and Strings), so swapping
        // two of them still compiles and silently stores each value in the other's field.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpSync,_tmpLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both happen in finally,
      // so they still run when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest todayIndex for orders created at or after date, or 0 when there are none.
   */
  @Override
  public final int findTodayLastIndex(final long date) {
    // Returns the highest todayIndex among rows whose createDate is at or after date, which must
    // be in the same unit as createDate. For matching rows with todayIndex 3, 7 and 5 the result
    // is 7. Rows flagged isDelete are not excluded.
    final String _sql = "select todayIndex from OrderEntity where createDate >= ? order by todayIndex desc limit 1 offset 0";
    // One placeholder is declared, and it must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is valid because the query selects only todayIndex.
        _result = _cursor.getInt(0);
      } else {
        // No matching row yields 0. A matching row whose todayIndex is NULL also reads as 0
        // through getInt, so the two cases look the same to the caller.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
