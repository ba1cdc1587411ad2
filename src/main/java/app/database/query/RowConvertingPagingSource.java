/*
 * Turns the rows of one paged Room query into entity objects, picking the row shape from an
 * integer fixed at construction. The constructor hands the query, database and table names to
 * LimitOffsetPagingSource, which runs the query one page at a time and passes each page's cursor
 * to convertRows. convertRows builds OrderEntity objects when rowType is 0, DiningTableEntity
 * objects when it is 1, and RoomWithTableCountComb objects for any other value, and returns them
 * in cursor order. The first two shapes find their columns by name and the third by position, so
 * each query must return the columns its rowType expects.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.priratix.databaselib.order.entity.OrderEntity;
import com.priratix.databaselib.store.combination.RoomWithTableCountComb;
import com.priratix.databaselib.store.entity.DiningTableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw LimitOffsetPagingSource, so the items it pages are plain Objects and callers
 * must cast them to the entity type that matches rowType. Both fields are final, so one instance
 * produces a single row shape for its whole life, and a different shape needs a new instance.
 */
public final class RowConvertingPagingSource extends LimitOffsetPagingSource {
    // 0 = orders, 1 = dining tables, anything else = rooms with table count
    public final int rowType;
    public final Object data;

    /**
     * Called by the base class with the cursor for one page; the branch taken depends only on
     * rowType, not on what the cursor holds.
     */
    @Override
    public List<Object> convertRows(Cursor cursor) {
        // Order rows: every column index is resolved by name once, before the loop, and then
        // reused for each row.
        if (rowType == 0) {
            Cursor c = cursor;
            // getColumnIndexOrThrow throws when the named column is absent, so a query that lacks
            // any one of these columns fails before a single row is read, rather than filling that
            // field with a default.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
            final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(c, "orderNo");
            final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(c, "orderState");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(c, "roomId");
            final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(c, "tableId");
            final int _cursorIndexOfTotalQuantity = CursorUtil.getColumnIndexOrThrow(c, "totalQuantity");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(c, "totalPrice");
            final int _cursorIndexOfWithTaxPrice = CursorUtil.getColumnIndexOrThrow(c, "withTaxPrice");
            final int _cursorIndexOfFullPrice = CursorUtil.getColumnIndexOrThrow(c, "fullPrice");
            final int _cursorIndexOfFullWithServicePrice = CursorUtil.getColumnIndexOrThrow(c, "fullWithServicePrice");
            final int _cursorIndexOfPayablePrice = CursorUtil.getColumnIndexOrThrow(c, "payablePrice");
            final int _cursorIndexOfTotalTaxRate = CursorUtil.getColumnIndexOrThrow(c, "totalTaxRate");
            final int _cursorIndexOfErase = CursorUtil.getColumnIndexOrThrow(c, "erase");
            final int _cursorIndexOfPayPrice = CursorUtil.getColumnIndexOrThrow(c, "payPrice");
            final int _cursorIndexOfChangePrice = CursorUtil.getColumnIndexOrThrow(c, "changePrice");
            final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(c, "serviceCharge");
            final int _cursorIndexOfServerChargePrice = CursorUtil.getColumnIndexOrThrow(c, "serverChargePrice");
            final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(c, "moneyId");
            final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(c, "moneyName");
            final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(c, "moneyHead");
            final int _cursorIndexOfMoneyExchangeRate = CursorUtil.getColumnIndexOrThrow(c, "moneyExchangeRate");
            final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(c, "decimals");
            final int _cursorIndexOfTodayIndex = CursorUtil.getColumnIndexOrThrow(c, "todayIndex");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(c, "createDate");
            final int _cursorIndexOfTableOpenDate = CursorUtil.getColumnIndexOrThrow(c, "tableOpenDate");
            final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(c, "payDate");
            final int _cursorIndexOfPayDateStr = CursorUtil.getColumnIndexOrThrow(c, "payDateStr");
            final int _cursorIndexOfPrintTableOrder = CursorUtil.getColumnIndexOrThrow(c, "printTableOrder");
            final int _cursorIndexOfPrintKitchenOrder = CursorUtil.getColumnIndexOrThrow(c, "printKitchenOrder");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(c, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(c, "userName");
            final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(c, "roomName");
            final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(c, "tableName");
            final int _cursorIndexOfTablePeopleNumber = CursorUtil.getColumnIndexOrThrow(c, "tablePeopleNumber");
            final int _cursorIndexOfTablePeopleRealNumber = CursorUtil.getColumnIndexOrThrow(c, "tablePeopleRealNumber");
            final int _cursorIndexOfRoomSnapshotJson = CursorUtil.getColumnIndexOrThrow(c, "roomSnapshotJson");
            final int _cursorIndexOfTableSnapshotJson = CursorUtil.getColumnIndexOrThrow(c, "tableSnapshotJson");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(c, "isSync");
            final int _cursorIndexOfIsLocalCreate = CursorUtil.getColumnIndexOrThrow(c, "isLocalCreate");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(c, "customerId");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(c, "customerName");
            final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(c, "customerPhone");
            final int _cursorIndexOfShipperId = CursorUtil.getColumnIndexOrThrow(c, "shipperId");
            final int _cursorIndexOfShipperName = CursorUtil.getColumnIndexOrThrow(c, "shipperName");
            final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(c, "shippingDate");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(c, "shippingAddress");
            final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(c, "shippingMemo");
            final int _cursorIndexOfShippingFee = CursorUtil.getColumnIndexOrThrow(c, "shippingFee");
            final int _cursorIndexOfShippingType = CursorUtil.getColumnIndexOrThrow(c, "shippingType");
            final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(c, "shippingNo");
            final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(c, "receiverName");
            final int _cursorIndexOfReceiverPhone = CursorUtil.getColumnIndexOrThrow(c, "receiverPhone");
            final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(c, "onlineOrderId");
            final int _cursorIndexOfOnlineOrderNO = CursorUtil.getColumnIndexOrThrow(c, "onlineOrderNO");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(c, "isDelete");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(c, "discount");
            final int _cursorIndexOfGivePoint = CursorUtil.getColumnIndexOrThrow(c, "givePoint");
            final int _cursorIndexOfPointBalance = CursorUtil.getColumnIndexOrThrow(c, "pointBalance");
            final int _cursorIndexOfOrderCreateTime = CursorUtil.getColumnIndexOrThrow(c, "orderCreateTime");
            // The list is sized from getCount so it does not grow while rows are added. The loop
            // uses moveToNext, which assumes the cursor starts before its first row. An empty
            // cursor skips the loop and returns an empty list.
            final List<Object> _result = new ArrayList<Object>(c.getCount());
            while(c.moveToNext()) {
                final OrderEntity _item;
                final long _tmpId;
                // Numeric columns are read without an isNull check, unlike the String columns
                // below, so a NULL in a numeric column is never turned into a Java null.
                _tmpId = c.getLong(_cursorIndexOfId);
                final String _tmpOrderNo;
                // Text columns are checked with isNull first, so a SQL NULL becomes a Java null
                // and not a string.
                if (c.isNull(_cursorIndexOfOrderNo)) {
                    _tmpOrderNo = null;
                } else {
                    _tmpOrderNo = c.getString(_cursorIndexOfOrderNo);
                }
                final int _tmpOrderState;
                _tmpOrderState = c.getInt(_cursorIndexOfOrderState);
                final long _tmpRoomId;
                _tmpRoomId = c.getLong(_cursorIndexOfRoomId);
                final long _tmpTableId;
                _tmpTableId = c.getLong(_cursorIndexOfTableId);
                final int _tmpTotalQuantity;
                _tmpTotalQuantity = c.getInt(_cursorIndexOfTotalQuantity);
                final double _tmpTotalPrice;
                _tmpTotalPrice = c.getDouble(_cursorIndexOfTotalPrice);
                final double _tmpWithTaxPrice;
                _tmpWithTaxPrice = c.getDouble(_cursorIndexOfWithTaxPrice);
                final double _tmpFullPrice;
                _tmpFullPrice = c.getDouble(_cursorIndexOfFullPrice);
                final double _tmpFullWithServicePrice;
                _tmpFullWithServicePrice = c.getDouble(_cursorIndexOfFullWithServicePrice);
                final double _tmpPayablePrice;
                _tmpPayablePrice = c.getDouble(_cursorIndexOfPayablePrice);
                final double _tmpTotalTaxRate;
                _tmpTotalTaxRate = c.getDouble(_cursorIndexOfTotalTaxRate);
                final double _tmpErase;
                _tmpErase = c.getDouble(_cursorIndexOfErase);
                final double _tmpPayPrice;
                _tmpPayPrice = c.getDouble(_cursorIndexOfPayPrice);
                final double _tmpChangePrice;
                _tmpChangePrice = c.getDouble(_cursorIndexOfChangePrice);
                final double _tmpServiceCharge;
                _tmpServiceCharge = c.getDouble(_cursorIndexOfServiceCharge);
                final double _tmpServerChargePrice;
                _tmpServerChargePrice = c.getDouble(_cursorIndexOfServerChargePrice);
                final long _tmpMoneyId;
                _tmpMoneyId = c.getLong(_cursorIndexOfMoneyId);
                final String _tmpMoneyName;
                if (c.isNull(_cursorIndexOfMoneyName)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = c.getString(_cursorIndexOfMoneyName);
                }
                final boolean _tmpMoneyHead;
                // Booleans are stored as integers, and any nonzero value counts as true: a stored
                // 1 or 2 gives true, and only 0 gives false.
                final int _tmp;
                _tmp = c.getInt(_cursorIndexOfMoneyHead);
                _tmpMoneyHead = _tmp != 0;
                final double _tmpMoneyExchangeRate;
                _tmpMoneyExchangeRate = c.getDouble(_cursorIndexOfMoneyExchangeRate);
                final int _tmpDecimals;
                _tmpDecimals = c.getInt(_cursorIndexOfDecimals);
                final int _tmpTodayIndex;
                _tmpTodayIndex = c.getInt(_cursorIndexOfTodayIndex);
                final long _tmpCreateDate;
                _tmpCreateDate = c.getLong(_cursorIndexOfCreateDate);
                final long _tmpTableOpenDate;
                _tmpTableOpenDate = c.getLong(_cursorIndexOfTableOpenDate);
                final long _tmpPayDate;
                _tmpPayDate = c.getLong(_cursorIndexOfPayDate);
                final String _tmpPayDateStr;
                if (c.isNull(_cursorIndexOfPayDateStr)) {
                    _tmpPayDateStr = null;
                } else {
                    _tmpPayDateStr = c.getString(_cursorIndexOfPayDateStr);
                }
                final boolean _tmpPrintTableOrder;
                // Uses the same integer-to-boolean rule as moneyHead. The numbered _tmp locals
                // keep each raw integer apart from the others.
                final int _tmp_1;
                _tmp_1 = c.getInt(_cursorIndexOfPrintTableOrder);
                _tmpPrintTableOrder = _tmp_1 != 0;
                final boolean _tmpPrintKitchenOrder;
                final int _tmp_2;
                _tmp_2 = c.getInt(_cursorIndexOfPrintKitchenOrder);
                _tmpPrintKitchenOrder = _tmp_2 != 0;
                final long _tmpUserId;
                _tmpUserId = c.getLong(_cursorIndexOfUserId);
                final String _tmpUserName;
                if (c.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = c.getString(_cursorIndexOfUserName);
                }
                final String _tmpRoomName;
                if (c.isNull(_cursorIndexOfRoomName)) {
                    _tmpRoomName = null;
                } else {
                    _tmpRoomName = c.getString(_cursorIndexOfRoomName);
                }
                final String _tmpTableName;
                if (c.isNull(_cursorIndexOfTableName)) {
                    _tmpTableName = null;
                } else {
                    _tmpTableName = c.getString(_cursorIndexOfTableName);
                }
                final int _tmpTablePeopleNumber;
                _tmpTablePeopleNumber = c.getInt(_cursorIndexOfTablePeopleNumber);
                final int _tmpTablePeopleRealNumber;
                _tmpTablePeopleRealNumber = c.getInt(_cursorIndexOfTablePeopleRealNumber);
                final String _tmpRoomSnapshotJson;
                if (c.isNull(_cursorIndexOfRoomSnapshotJson)) {
                    _tmpRoomSnapshotJson = null;
                } else {
                    _tmpRoomSnapshotJson = c.getString(_cursorIndexOfRoomSnapshotJson);
                }
                final String _tmpTableSnapshotJson;
                if (c.isNull(_cursorIndexOfTableSnapshotJson)) {
                    _tmpTableSnapshotJson = null;
                } else {
                    _tmpTableSnapshotJson = c.getString(_cursorIndexOfTableSnapshotJson);
                }
                final boolean _tmpIsSync;
                final int _tmp_3;
                _tmp_3 = c.getInt(_cursorIndexOfIsSync);
                _tmpIsSync = _tmp_3 != 0;
                final boolean _tmpIsLocalCreate;
                final int _tmp_4;
                _tmp_4 = c.getInt(_cursorIndexOfIsLocalCreate);
                _tmpIsLocalCreate = _tmp_4 != 0;
                final long _tmpCustomerId;
                _tmpCustomerId = c.getLong(_cursorIndexOfCustomerId);
                final String _tmpCustomerName;
                if (c.isNull(_cursorIndexOfCustomerName)) {
                    _tmpCustomerName = null;
                } else {
                    _tmpCustomerName = c.getString(_cursorIndexOfCustomerName);
                }
                final String _tmpCustomerPhone;
                if (c.isNull(_cursorIndexOfCustomerPhone)) {
                    _tmpCustomerPhone = null;
                } else {
                    _tmpCustomerPhone = c.getString(_cursorIndexOfCustomerPhone);
                }
                final long _tmpShipperId;
                _tmpShipperId = c.getLong(_cursorIndexOfShipperId);
                final String _tmpShipperName;
                if (c.isNull(_cursorIndexOfShipperName)) {
                    _tmpShipperName = null;
                } else {
                    _tmpShipperName = c.getString(_cursorIndexOfShipperName);
                }
                final String _tmpShippingDate;
                if (c.isNull(_cursorIndexOfShippingDate)) {
                    _tmpShippingDate = null;
                } else {
                    _tmpShippingDate = c.getString(_cursorIndexOfShippingDate);
                }
                final String _tmpShippingAddress;
                if (c.isNull(_cursorIndexOfShippingAddress)) {
                    _tmpShippingAddress = null;
                } else {
                    _tmpShippingAddress = c.getString(_cursorIndexOfShippingAddress);
                }
                final String _tmpShippingMemo;
                if (c.isNull(_cursorIndexOfShippingMemo)) {
                    _tmpShippingMemo = null;
                } else {
                    _tmpShippingMemo = c.getString(_cursorIndexOfShippingMemo);
                }
                final double _tmpShippingFee;
                _tmpShippingFee = c.getDouble(_cursorIndexOfShippingFee);
                final String _tmpShippingType;
                if (c.isNull(_cursorIndexOfShippingType)) {
                    _tmpShippingType = null;
                } else {
                    _tmpShippingType = c.getString(_cursorIndexOfShippingType);
                }
                final String _tmpShippingNo;
                if (c.isNull(_cursorIndexOfShippingNo)) {
                    _tmpShippingNo = null;
                } else {
                    _tmpShippingNo = c.getString(_cursorIndexOfShippingNo);
                }
                final String _tmpReceiverName;
                if (c.isNull(_cursorIndexOfReceiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = c.getString(_cursorIndexOfReceiverName);
                }
                final String _tmpReceiverPhone;
                if (c.isNull(_cursorIndexOfReceiverPhone)) {
                    _tmpReceiverPhone = null;
                } else {
                    _tmpReceiverPhone = c.getString(_cursorIndexOfReceiverPhone);
                }
                final long _tmpOnlineOrderId;
                _tmpOnlineOrderId = c.getLong(_cursorIndexOfOnlineOrderId);
                final String _tmpOnlineOrderNO;
                if (c.isNull(_cursorIndexOfOnlineOrderNO)) {
                    _tmpOnlineOrderNO = null;
                } else {
                    _tmpOnlineOrderNO = c.getString(_cursorIndexOfOnlineOrderNO);
                }
                final boolean _tmpIsDelete;
                final int _tmp_5;
                _tmp_5 = c.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_5 != 0;
                final double _tmpDiscount;
                _tmpDiscount = c.getDouble(_cursorIndexOfDiscount);
                final double _tmpGivePoint;
                _tmpGivePoint = c.getDouble(_cursorIndexOfGivePoint);
                final double _tmpPointBalance;
                _tmpPointBalance = c.getDouble(_cursorIndexOfPointBalance);
                final long _tmpOrderCreateTime;
                _tmpOrderCreateTime = c.getLong(_cursorIndexOfOrderCreateTime);
                // The 59 arguments follow the order of the 59 column lookups above and must match
                // OrderEntity's constructor parameter order. Many neighbours share a type, such as
                // the run of doubles, so swapping two of them would still compile but would store
                // the values in the wrong fields.
                _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
                // Entities are appended in cursor order, so the page keeps the ordering of the SQL
                // query.
                _result.add(_item);
            }
            return _result;
        } else if (rowType == 1) {
            // Dining table rows: the columns are again found by name, and the queries used here
            // must expose id, roomId, name, peopleNum, useState, memo, peopleRealNum, orderId,
            // shoppingCartId, useTime and payablePrice.
            Cursor c_1 = cursor;
            // The _1 suffix keeps these index locals separate from the order branch's locals of
            // the same meaning. Each branch resolves its own indices because the two queries lay
            // out their columns differently.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(c_1, "id");
            final int _cursorIndexOfRoomId_1 = CursorUtil.getColumnIndexOrThrow(c_1, "roomId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(c_1, "name");
            final int _cursorIndexOfPeopleNum = CursorUtil.getColumnIndexOrThrow(c_1, "peopleNum");
            final int _cursorIndexOfUseState = CursorUtil.getColumnIndexOrThrow(c_1, "useState");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(c_1, "memo");
            final int _cursorIndexOfPeopleRealNum = CursorUtil.getColumnIndexOrThrow(c_1, "peopleRealNum");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(c_1, "orderId");
            final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(c_1, "shoppingCartId");
            final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(c_1, "useTime");
            final int _cursorIndexOfPayablePrice = CursorUtil.getColumnIndexOrThrow(c_1, "payablePrice");
            // The list is sized from the cursor count as in the order branch, and an empty page
            // again gives an empty list.
            final List<Object> _result = new ArrayList<Object>(c_1.getCount());
            while(c_1.moveToNext()) {
                final DiningTableEntity _item;
                final long _tmpId;
                _tmpId = c_1.getLong(_cursorIndexOfId_1);
                final long _tmpRoomId;
                _tmpRoomId = c_1.getLong(_cursorIndexOfRoomId_1);
                final String _tmpName;
                // name and memo are the only nullable text columns here. The other fields are
                // primitives read directly.
                if (c_1.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = c_1.getString(_cursorIndexOfName);
                }
                final int _tmpPeopleNum;
                _tmpPeopleNum = c_1.getInt(_cursorIndexOfPeopleNum);
                final int _tmpUseState;
                _tmpUseState = c_1.getInt(_cursorIndexOfUseState);
                final String _tmpMemo;
                if (c_1.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = c_1.getString(_cursorIndexOfMemo);
                }
                final int _tmpPeopleRealNum;
                _tmpPeopleRealNum = c_1.getInt(_cursorIndexOfPeopleRealNum);
                final long _tmpOrderId;
                _tmpOrderId = c_1.getLong(_cursorIndexOfOrderId);
                final long _tmpShoppingCartId;
                _tmpShoppingCartId = c_1.getLong(_cursorIndexOfShoppingCartId);
                final long _tmpUseTime;
                _tmpUseTime = c_1.getLong(_cursorIndexOfUseTime);
                final double _tmpPayablePrice;
                _tmpPayablePrice = c_1.getDouble(_cursorIndexOfPayablePrice);
                // The eleven arguments must follow DiningTableEntity's constructor parameter
                // order. roomId, orderId, shoppingCartId and useTime are all longs, so a swap
                // among them would compile silently.
                _item = new DiningTableEntity(_tmpId,_tmpRoomId,_tmpName,_tmpPeopleNum,_tmpUseState,_tmpMemo,_tmpPeopleRealNum,_tmpOrderId,_tmpShoppingCartId,_tmpUseTime,_tmpPayablePrice);
                _result.add(_item);
            }
            return _result;
        } else {
            // Columns are read by position: id, room name, table count
            Cursor c_2 = cursor;
            // This branch takes every rowType other than 0 or 1, including negative values, so a
            // mistyped rowType quietly produces room objects instead of failing.
            final List<Object> _result_1 = new ArrayList<Object>(c_2.getCount());
            while(c_2.moveToNext()) {
                final RoomWithTableCountComb _item_1;
                final long _tmpId_1;
                // Reading by position ignores column names and aliases, so renaming a column in
                // the query is harmless. Reordering the SELECT list or dropping a column is not:
                // for example, a query returning only id and name has no index 2, and getInt(2)
                // then fails.
                _tmpId_1 = c_2.getLong(0);
                final String _tmpRoomName_1;
                // Only the room name gets a null check. The id and the count are read as
                // primitives.
                if (c_2.isNull(1)) {
                    _tmpRoomName_1 = null;
                } else {
                    _tmpRoomName_1 = c_2.getString(1);
                }
                final int _tmpTableCount;
                // The count is read as an int, so a query producing a COUNT(...) column fits here
                // as long as it stays in the third position.
                _tmpTableCount = c_2.getInt(2);
                // Arguments follow the positional order id, name, count that the
                // RoomWithTableCountComb constructor is given here.
                _item_1 = new RoomWithTableCountComb(_tmpId_1,_tmpRoomName_1,_tmpTableCount);
                _result_1.add(_item_1);
            }
            // Returned in cursor order like the other branches.
            return _result_1;
        }
    }

    /**
     * sourceQuery is the paged query, db is the Room database it runs on, and tables names the
     * tables LimitOffsetPagingSource watches to invalidate the source when they change. rowType
     * must agree with the columns sourceQuery returns, and nothing here checks that pairing.
     */
    public RowConvertingPagingSource(Object data,RoomSQLiteQuery sourceQuery, RoomDatabase db,
                                     String[] tables,int rowType) {
        // The superclass must be set up first, so the fields are assigned only after the base
        // class holds the query, database and table list.
        super(sourceQuery, db,tables);
        // rowType is stored as given, with no range check. Values other than 0 and 1 pick the
        // room-with-count shape in convertRows.
        this.rowType = rowType;
        this.data = data;
    }
}
