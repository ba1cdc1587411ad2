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
 * Reads OrderEntity rows from the database held in __db. One object serves both the PrinterDao and
 * OrderDao interfaces.
 */
public final class OrderDaoImpl implements PrinterDao, OrderDao {
  public final RoomDatabase __db;

  // Loads the order with the given id, or null when no row matches.
  @Override
  public final OrderEntity find(final long id) {
    // "select *" returns every column, and the index lookups below name each one the entity needs.
    // Extra table columns are tolerated, but missing ones are not.
    final String _sql = "select * from OrderEntity where id = ?";
    // The statement comes from a shared pool sized for one bind argument, matching the single "?"
    // in the SQL. It must be handed back through release in the finally block, or the pooled
    // object is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based, so the first "?" is index 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws when this blocking call runs inside a suspending Room transaction, instead of letting
    // the query run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live cursor rather than a copied one, so the cursor stays open until
    // the finally block closes it. Passing null means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read, so the physical
      // column order of the table does not matter. If the table lacks any of these columns,
      // getColumnIndexOrThrow throws even when no row matches. The entity fields, this list and
      // the table schema must therefore change together.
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
      // Only the first row is read. The id lookup is expected to match at most one row, and any
      // further rows would be ignored. An empty result leaves _result null, which is the
      // documented miss case.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // Primitive columns are read without a null check, so a SQL NULL in one of them comes back
        // as 0 or 0.0 rather than failing. Only the String columns keep NULL as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        // The null check keeps a SQL NULL distinct from an empty string. getString alone would
        // also return null here, but the explicit branch makes the nullable fields visible.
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
        // Prices, rates and points are all read as double, so stored values keep whatever
        // fractional part SQLite holds, with no rounding to the order's decimals setting.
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
        // Flags are stored as integers and any nonzero value counts as true. A stored 2 reads as
        // true, and 0 reads as false. Because getInt returns 0 for NULL, a NULL flag also reads as
        // false.
        final boolean _tmpMoneyHead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMoneyHead);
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
        // The arguments must follow the parameter order of the OrderEntity constructor exactly.
        // Many neighbours share a type (long ids, double prices, boolean flags), so swapping two
        // of them still compiles and silently stores one column's value in another field. For
        // example, exchanging _tmpTotalPrice and _tmpWithTaxPrice would go unnoticed until totals
        // look wrong.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
      } else {
        // A null here means no row had this id. Callers must check for it before dereferencing.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on every exit path, including a
      // throw from getColumnIndexOrThrow or the constructor. After release the statement belongs
      // to the pool again and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }
}
