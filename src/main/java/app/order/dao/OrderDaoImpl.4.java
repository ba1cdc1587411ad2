package app.order.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.query.EntityListQuery;

import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.common.entity.PrinterEntity;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

// Room DAO implementation that reads printers and orders from the database.
public final class OrderDaoImpl implements PrinterDao, OrderDao {
    public final RoomDatabase __db;

    @Override
    public List<PrinterEntity> findAll() {
        // All PrinterEntity rows in table order. The list is empty, never null, when the table has
        // no rows.
        final String sql = "select * from PrinterEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // This blocking read asserts that it is not running inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the table lacks printerId or printerPath.
            final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerId");
            final int _cursorIndexOfPrinterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "printerPath");
            final List<PrinterEntity> _result = new ArrayList<PrinterEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PrinterEntity _item;
                final int _tmpPrinterId;
                _tmpPrinterId = _cursor.getInt(_cursorIndexOfPrinterId);
                final String _tmpPrinterPath;
                // printerPath may be NULL in the table and is passed on as null.
                if (_cursor.isNull(_cursorIndexOfPrinterPath)) {
                    _tmpPrinterPath = null;
                } else {
                    _tmpPrinterPath = _cursor.getString(_cursorIndexOfPrinterPath);
                }
                _item = new PrinterEntity(_tmpPrinterId,_tmpPrinterPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The id is bound once, when the Flow is created. createFlow re-runs the query whenever Room
     * reports a change to the OrderEntity table. The false argument means the query does not run
     * inside a transaction.
     */
    @Override
    public Flow findAllAsFlow(long id) {
        final String _sql = "select * from OrderEntity where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The statement is not released in this method. It is handed to EntityListQuery and stays
        // bound for the Flow's re-runs.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"OrderEntity"}, new EntityListQuery(this, _statement, 0));
    }

    @Override
    public List<OrderEntity> findAllBySearchOfflineOrder(int customerType, String keyword,
            long dateFormStr, long dateToStr, int offsetInt, int limitInt) {
        // The WHERE clause has 15 placeholders that are bound by position, so the binding order
        // below must follow the SQL text exactly. Rows with id -1 are always excluded, and the
        // lower date bound is strict. The upper bound is applied only when dateToStr is above 0;
        // otherwise that CASE yields 1 and no upper limit applies. customerType chooses one search
        // column: 0 orderNo, 1 userName, 2 customerName, 3 a productNumber on any
        // OrderProductEntity row of the order, 4 shippingMemo. Any other value makes the CASE
        // yield NULL, so no rows are returned. The keyword is matched as a substring with LIKE and
        // no ESCAPE clause, so % and _ inside it act as wildcards. Results are newest first by
        // createDate.
        final String sql = "select * from OrderEntity where id != -1 and createDate > ? and case when ? > 0 then createDate <= ? else 1 end and case when ? = 0 then orderNo like '%' || ? || '%' when ? = 1 then userName like '%' || ? || '%' when ? = 2 then customerName like '%' || ? || '%' when ? = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || ? || '%')) when ? = 4 then shippingMemo like '%' || ? || '%' end order by createDate desc limit ? offset ?";
        // The count passed to acquire must equal the number of ? marks in the SQL (15 here).
        // Adding or removing a placeholder without changing it misaligns every later binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 15);
        int _argIndex = 1;
        // Slot 1 is the strict lower bound, createDate > dateFormStr.
        _statement.bindLong(_argIndex, dateFormStr);
        _argIndex = 2;
        // dateToStr is bound twice. Slot 2 is the "> 0" test that switches the upper bound on, and
        // slot 3 is the bound itself. With dateToStr = 0, both give "no upper limit".
        _statement.bindLong(_argIndex, dateToStr);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dateToStr);
        _argIndex = 4;
        // customerType and keyword are bound five times as pairs (4/5, 6/7, 8/9, 10/11, 12/13),
        // one pair per CASE branch. All five pairs must receive the same values.
        _statement.bindLong(_argIndex, customerType);
        _argIndex = 5;
        // A null keyword is bound as SQL NULL. In SQLite, '%' || NULL || '%' is NULL, so the
        // chosen branch yields NULL and no rows match. Pass an empty string to match every row of
        // that column instead.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 6;
        _statement.bindLong(_argIndex, customerType);
        _argIndex = 7;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 8;
        _statement.bindLong(_argIndex, customerType);
        _argIndex = 9;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 10;
        _statement.bindLong(_argIndex, customerType);
        _argIndex = 11;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 12;
        _statement.bindLong(_argIndex, customerType);
        _argIndex = 13;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 14;
        // Slot 14 is LIMIT and slot 15 is OFFSET. This is the reverse of the parameter order in
        // the method signature, so do not swap these. For example, limitInt 20 with offsetInt 40
        // returns rows 41 to 60 of the sorted result.
        _statement.bindLong(_argIndex, limitInt);
        _argIndex = 15;
        _statement.bindLong(_argIndex, offsetInt);
        // This is a blocking query on the calling thread. Room asserts here that the call is not
        // made inside a suspending (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The finally block closes the cursor and returns the pooled statement to Room on every
        // path, including a throw during mapping. The statement must not be used after release.
        try {
            // Column indexes are resolved once, before the loop. getColumnIndexOrThrow throws if a
            // column is missing, so every name below must exist in the OrderEntity table.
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
            // The list is sized from the row count. It is empty, never null, when nothing matches.
            final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OrderEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpOrderNo;
                // Text columns keep SQL NULL as Java null. Numeric columns are read with getInt,
                // getLong and getDouble without a null check, so a NULL there arrives as 0.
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
                // Booleans are stored as integers, and any nonzero value reads as true.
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
                // The OrderEntity constructor arguments are positional and must follow the
                // constructor's declared order. Many adjacent arguments share a type (double,
                // long, String), so a swap would still compile but would put values into the wrong
                // fields.
                _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
