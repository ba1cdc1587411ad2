package app.order.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads orders through __db. Each query binds its arguments to a pooled statement and maps every
 * row to an OrderEntity.
 */
@SuppressWarnings({"all", "unchecked", "cast"})
public final class OrderDaoImpl implements PrinterDao, OrderDao {
  public final RoomDatabase __db;

  // Searches offline orders by the field chosen in setting (0 order number, 1 user name,
  // 2 customer name, 3 product number, 4 shipping memo), one page at a time.
  @Override
  public List<OrderEntity> findAllBySearchOfflineOrderNew(final int setting, final String searchText,
      final long startDate, final long endDate, final int pageNumber, final int orderQuantityBasic,
      final long nowDate, final long threeHour) {
    // Each ? is positional, so the binds below must follow the order in which the placeholders
    // appear in this text. Adding or moving a condition shifts every later index. Rows with id -1
    // or a nonzero isDelete are never returned, and results come newest first by createDate. A
    // setting outside 0 to 4 makes the last case yield NULL, so no row matches and an empty list
    // is returned.
    final String _sql = "select * from OrderEntity where id != -1 and isDelete = 0 and case when ? = 0 then 1 when orderState = 1 then abs(? - createDate) <= ? else 1 end and createDate > ? and case when ? > 0 then createDate <= ? else 1 end and case when ? = 0 then orderNo like '%' || ? || '%' or onlineOrderNO like '%' || ? || '%' when ? = 1 then userName like '%' || ? || '%' when ? = 2 then customerName like '%' || ? || '%' when ? = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || ? || '%')) when ? = 4 then shippingMemo like '%' || ? || '%' end order by createDate desc limit ? offset ?";
    // This count must equal the number of ? in the SQL, which is 19.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    // A threeHour of 0 turns the time window off. Otherwise only rows with orderState 1 must lie
    // within threeHour of nowDate, and other states pass. Example: nowDate 1000 and threeHour 300
    // keep state-1 rows created from 700 to 1300.
    _statement.bindLong(_argIndex, threeHour);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nowDate);
    _argIndex = 3;
    // This is the same value as index 1, so the two binds must change together.
    _statement.bindLong(_argIndex, threeHour);
    _argIndex = 4;
    // createDate must be strictly greater than startDate, so a row created exactly at startDate is
    // left out.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 5;
    // An endDate of 0 or below drops the upper bound. Otherwise the check is createDate <=
    // endDate, inclusive. Index 6 repeats the same value.
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 7;
    // setting is bound once per case branch (indices 7, 10, 12, 14, 16), and each is followed by
    // the search text for that branch.
    _statement.bindLong(_argIndex, setting);
    _argIndex = 8;
    // A null searchText turns the pattern into NULL in SQLite, so LIKE matches nothing and the
    // result is empty for every setting. Any % or _ inside the text acts as a wildcard rather than
    // a literal character.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Setting 0 tests the text against both orderNo and onlineOrderNO, hence two binds for that
    // branch.
    _argIndex = 9;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, setting);
    _argIndex = 11;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 12;
    _statement.bindLong(_argIndex, setting);
    _argIndex = 13;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 14;
    _statement.bindLong(_argIndex, setting);
    // Setting 3 matches an order when any of its OrderProductEntity rows has a matching
    // productNumber.
    _argIndex = 15;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 16;
    _statement.bindLong(_argIndex, setting);
    _argIndex = 17;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 18;
    // This is the page size, bound as LIMIT. In SQLite a negative value means no limit.
    _statement.bindLong(_argIndex, orderQuantityBasic);
    _argIndex = 19;
    // This is bound as OFFSET directly, so it counts rows to skip, not pages. Example: a page size
    // of 20 with pageNumber 40 returns the 41st to 60th newest rows.
    _statement.bindLong(_argIndex, pageNumber);
    // Room rejects this blocking query while a suspending transaction is open on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A column missing from the queried
      // table throws here, before any row is read.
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
      // The list is sized from the row count so it does not grow while filling. An empty cursor
      // gives an empty list, never null.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderEntity _item;
        final long _tmpId;
        // Numeric getters return 0 for a NULL column, so null ids, amounts and dates arrive as 0.
        // Only the String fields keep null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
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
        // Booleans are stored as integers, and any nonzero value reads as true.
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
        // Arguments are positional, and many neighbours share a type (the long run of doubles).
        // They must match the OrderEntity constructor order exactly, because a swap still compiles
        // and silently mixes fields.
        _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, on both the normal and
      // the exception path. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

}
