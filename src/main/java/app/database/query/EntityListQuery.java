/*
 * Runs one prepared Room query on a DAO's database and turns every result row into an entity
 * object, returning them in an ArrayList in cursor order. The kind value picks three things
 * together: how the source object is cast, which column names are looked up, and which entity
 * constructor is filled. call() hands each request to readRows(), so the same prepared query is
 * executed again on every call. finalize() gives the query back through release(), so call() must
 * not be used once that has happened.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.shared.BannerLabelRoomDao;
import app.order.dao.OrderDaoImpl;

import com.priratix.databaselib.order.entity.OrderEntity;
import com.priratix.databaselib.store.entity.BannerEntity;
import com.priratix.databaselib.store.entity.DiningTableEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Room query callable that reads a list of orders (kind 0), banners (kind 1)
 * or dining tables (any other kind) and releases the query when finalized.
 */
public final class EntityListQuery implements Callable {
   /**
    * Branch selector used by readRows(), call() and finalize(). Value 0 reads orders through
    * OrderDaoImpl.__db, value 1 reads banners through BannerLabelRoomDao.database, and any other
    * value reads dining tables through RoomOrderTableDao.__db. It must agree with the runtime type
    * of source, or the cast in readRows() throws ClassCastException before any query runs.
    */
   public final int kind;
   /**
    * DAO object that owns the database handle. It is kept as Object and cast only in readRows(),
    * so a wrong pairing with kind shows up on the first call and not at construction.
    */
   public final Object source;
   /**
    * Prepared statement, with its arguments already bound by the caller, that every call()
    * executes. It stays owned by this object until finalize() calls release(), so it is reused
    * unchanged for repeated reads.
    */
   public final RoomSQLiteQuery query;


  /**
   * Stores the three values without validation. The caller must pass a source whose type matches
   * kind and a query whose selected columns include every name the matching branch of readRows()
   * looks up.
   */
  public EntityListQuery(final Object source, final RoomSQLiteQuery query, final int kind) {
       this.kind = kind;
       this.source = source;
       this.query = query;
  }

   /**
    * Executes the query and maps rows in three steps. It first opens a cursor via DBUtil.query,
    * then resolves each needed column index once by name, then walks the rows, building one entity
    * per row. The return type is a raw ArrayList, so callers cast elements to OrderEntity,
    * BannerEntity or DiningTableEntity according to kind. A query that matches nothing gives an
    * empty list, not null. Missing columns, a wrong source type and constructor failures all
    * propagate as unchecked exceptions.
    */
   public final ArrayList readRows() {
       switch (this.kind) {
           case 0: {
               // The false argument asks DBUtil not to wrap the cursor for sorting, and the null
               // argument supplies no CancellationSignal, so this read cannot be cancelled part
               // way through.
               final Cursor _cursor = DBUtil.query(((OrderDaoImpl) this.source).__db, this.query, false, null);
               try {
                   // Indices are looked up once, before the loop, so each row is read by position
                   // and not by name. getColumnIndexOrThrow throws IllegalArgumentException when
                   // the result set lacks a name. That means the query's SELECT list must provide
                   // all of these order columns, and renaming a column in the table requires
                   // changing the string here too.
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
                   // Presizing with getCount() avoids growing the list while rows are added. With
                   // zero rows the list starts empty and the loop body never runs.
                   final ArrayList _result = new ArrayList(_cursor.getCount());
                   // A fresh cursor is positioned before the first row, so moveToNext() both
                   // advances and reports whether a row exists. It returns false once the last row
                   // has been consumed.
                   while (_cursor.moveToNext()) {
                       final long _tmpId;
                       // Numeric columns are read straight into primitives without an isNull
                       // check, so an entity can never hold null for these fields. Only the String
                       // fields below can be null.
                       _tmpId = _cursor.getLong(_cursorIndexOfId);
                       final String _tmpOrderNo;
                       // String columns are tested with isNull first, so an SQL NULL becomes a
                       // Java null explicitly rather than depending on what getString returns for
                       // it.
                       if (_cursor.isNull(_cursorIndexOfOrderNo)) {
                           _tmpOrderNo = null;
                       } else {
                           _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
                       }
                       final int _tmpOrderState;
                       // Order state is kept as the raw integer stored in the row. No mapping or
                       // range check happens here.
                       _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
                       final long _tmpRoomId;
                       _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
                       final long _tmpTableId;
                       _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
                       final int _tmpTotalQuantity;
                       _tmpTotalQuantity = _cursor.getInt(_cursorIndexOfTotalQuantity);
                       final double _tmpTotalPrice;
                       // Monetary and rate fields such as prices, tax rate, erase and change are
                       // read as double exactly as stored. No rounding is applied here, even
                       // though a decimals value is read further down.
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
                       // Booleans are stored as integers. Any non-zero value maps to true, so 1
                       // and 2 both give true and only 0 gives false. The same rule applies to
                       // every _tmp_N flag below.
                       _tmp = _cursor.getInt(_cursorIndexOfMoneyHead);
                       _tmpMoneyHead = _tmp != 0;
                       final double _tmpMoneyExchangeRate;
                       _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfMoneyExchangeRate);
                       final int _tmpDecimals;
                       // The decimals count is passed through as-is. Nothing in this method uses
                       // it to round the double price fields read above.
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
                       // Both print flags follow the same non-zero rule. A stored 0 for
                       // printTableOrder gives false, and a stored 1 for printKitchenOrder gives
                       // true.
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
                       // Sync and local-creation flags are decoded independently, so any
                       // combination of the two can appear on an entity.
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
                       // The deletion flag is decoded like the others. Rows with isDelete true are
                       // still added to the result, because this loop does no filtering; which
                       // rows appear is decided only by the SQL in query.
                       _tmpIsDelete = _tmp_5 != 0;
                       final double _tmpDiscount;
                       _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                       final double _tmpGivePoint;
                       _tmpGivePoint = _cursor.getDouble(_cursorIndexOfGivePoint);
                       final double _tmpPointBalance;
                       _tmpPointBalance = _cursor.getDouble(_cursorIndexOfPointBalance);
                       final long _tmpOrderCreateTime;
                       _tmpOrderCreateTime = _cursor.getLong(_cursorIndexOfOrderCreateTime);
                       // Arguments are positional and must follow the parameter order of the
                       // OrderEntity constructor exactly. Adding or removing an order column means
                       // changing the index lookup, the read in this loop and this argument list
                       // together. A swap between two fields of the same type, such as two
                       // doubles, would compile but silently store values in the wrong fields.
                       _result.add(new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime));
                   }
                   // Returning from inside try still runs the finally block, so the cursor is
                   // closed after the list is built. The entities hold values already read from
                   // the cursor, so they stay usable after the close.
                   return _result;
               } finally {
                   // Closing in finally releases the cursor on every exit path, including an
                   // exception from a column lookup or an entity constructor part way through the
                   // rows.
                   _cursor.close();
               } }
           case 1: {
               // Banner rows come from BannerLabelRoomDao, whose handle field is named database
               // rather than __db. The query options are the same as in the order branch: no sort
               // wrapping and no cancellation signal.
               final Cursor _cursor = DBUtil.query(((BannerLabelRoomDao) this.source).database, this.query, false, null);
               try {
                   // Banner rows carry the adsense* columns plus the id, name, store, time and
                   // resource columns. Each name is resolved once, and a missing one throws
                   // IllegalArgumentException before any row is read.
                   final int _cursorIndexOfAdsenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseId");
                   final int _cursorIndexOfAdsenseName = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseName");
                   final int _cursorIndexOfAdsenseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseCode");
                   final int _cursorIndexOfAdsenseWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseWidth");
                   final int _cursorIndexOfAdsenseHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseHeight");
                   final int _cursorIndexOfAdsenseIsStore = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseIsStore");
                   final int _cursorIndexOfAdsenseCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseCreateTime");
                   final int _cursorIndexOfAdsenseMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "adsenseMemo");
                   final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                   final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                   final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                   final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                   final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                   final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                   final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                   final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                   final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
                   final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                   final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                   final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                   final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                   // An empty banner result returns an empty list of capacity zero. The cursor is
                   // still closed through the finally block.
                   final ArrayList _result = new ArrayList(_cursor.getCount());
                   while (_cursor.moveToNext()) {
                       final long _tmpAdsenseId;
                       _tmpAdsenseId = _cursor.getLong(_cursorIndexOfAdsenseId);
                       final String _tmpAdsenseName;
                       // Nullable text columns use the same isNull pattern as the order branch.
                       // Absent values stay null in the BannerEntity instead of becoming empty
                       // strings.
                       if (_cursor.isNull(_cursorIndexOfAdsenseName)) {
                           _tmpAdsenseName = null;
                       } else {
                           _tmpAdsenseName = _cursor.getString(_cursorIndexOfAdsenseName);
                       }
                       final String _tmpAdsenseCode;
                       if (_cursor.isNull(_cursorIndexOfAdsenseCode)) {
                           _tmpAdsenseCode = null;
                       } else {
                           _tmpAdsenseCode = _cursor.getString(_cursorIndexOfAdsenseCode);
                       }
                       final int _tmpAdsenseWidth;
                       _tmpAdsenseWidth = _cursor.getInt(_cursorIndexOfAdsenseWidth);
                       final int _tmpAdsenseHeight;
                       _tmpAdsenseHeight = _cursor.getInt(_cursorIndexOfAdsenseHeight);
                       final boolean _tmpAdsenseIsStore;
                       final int _tmp;
                       _tmp = _cursor.getInt(_cursorIndexOfAdsenseIsStore);
                       // adsenseIsStore is decoded with the non-zero rule, so a stored 0 gives
                       // false and any other integer gives true.
                       _tmpAdsenseIsStore = _tmp != 0;
                       final long _tmpAdsenseCreateTime;
                       _tmpAdsenseCreateTime = _cursor.getLong(_cursorIndexOfAdsenseCreateTime);
                       final String _tmpAdsenseMemo;
                       if (_cursor.isNull(_cursorIndexOfAdsenseMemo)) {
                           _tmpAdsenseMemo = null;
                       } else {
                           _tmpAdsenseMemo = _cursor.getString(_cursorIndexOfAdsenseMemo);
                       }
                       final long _tmpId;
                       _tmpId = _cursor.getLong(_cursorIndexOfId);
                       final String _tmpName;
                       if (_cursor.isNull(_cursorIndexOfName)) {
                           _tmpName = null;
                       } else {
                           _tmpName = _cursor.getString(_cursorIndexOfName);
                       }
                       final long _tmpStoreId;
                       _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                       final long _tmpCreateTime;
                       _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                       final long _tmpUpdateTime;
                       _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                       final String _tmpResourceId;
                       if (_cursor.isNull(_cursorIndexOfResourceId)) {
                           _tmpResourceId = null;
                       } else {
                           _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                       }
                       final String _tmpFilename;
                       if (_cursor.isNull(_cursorIndexOfFilename)) {
                           _tmpFilename = null;
                       } else {
                           _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                       }
                       final String _tmpUrl;
                       if (_cursor.isNull(_cursorIndexOfUrl)) {
                           _tmpUrl = null;
                       } else {
                           _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                       }
                       final String _tmpMime;
                       if (_cursor.isNull(_cursorIndexOfMime)) {
                           _tmpMime = null;
                       } else {
                           _tmpMime = _cursor.getString(_cursorIndexOfMime);
                       }
                       final long _tmpSize;
                       // The size column is read as a long without a null check, so the entity
                       // field cannot be null.
                       _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                       final String _tmpLanguage;
                       if (_cursor.isNull(_cursorIndexOfLanguage)) {
                           _tmpLanguage = null;
                       } else {
                           _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                       }
                       final String _tmpSource;
                       if (_cursor.isNull(_cursorIndexOfSource)) {
                           _tmpSource = null;
                       } else {
                           _tmpSource = _cursor.getString(_cursorIndexOfSource);
                       }
                       final String _tmpLink;
                       if (_cursor.isNull(_cursorIndexOfLink)) {
                           _tmpLink = null;
                       } else {
                           _tmpLink = _cursor.getString(_cursorIndexOfLink);
                       }
                       // BannerEntity takes 21 positional arguments in this order, with the
                       // adsense* values first and the id and resource values after them. Column
                       // changes must keep this list, the lookups and the reads aligned.
                       _result.add(new BannerEntity(_tmpAdsenseId,_tmpAdsenseName,_tmpAdsenseCode,_tmpAdsenseWidth,_tmpAdsenseHeight,_tmpAdsenseIsStore,_tmpAdsenseCreateTime,_tmpAdsenseMemo,_tmpId,_tmpName,_tmpStoreId,_tmpCreateTime,_tmpUpdateTime,_tmpResourceId,_tmpFilename,_tmpUrl,_tmpMime,_tmpSize,_tmpLanguage,_tmpSource,_tmpLink));
                   }
                   // The closed cursor is not referenced by the returned banners, because every
                   // field was copied into locals before each entity was created.
                   return _result;
               } finally {
                   _cursor.close();
               } }
           default: {
               // Every kind other than 0 and 1, for example 2 or -1, reaches this branch and casts
               // source to RoomOrderTableDao. Passing an OrderDaoImpl together with kind 2 would
               // therefore throw ClassCastException here.
               final Cursor _cursor = DBUtil.query(((RoomOrderTableDao) this.source).__db, this.query, false, null);
               try {
                   // The dining-table branch needs the eleven columns looked up below. As in the
                   // other branches, each must be present in the query result or the lookup
                   // throws.
                   final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                   final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
                   final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                   final int _cursorIndexOfPeopleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleNum");
                   final int _cursorIndexOfUseState = CursorUtil.getColumnIndexOrThrow(_cursor, "useState");
                   final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
                   final int _cursorIndexOfPeopleRealNum = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleRealNum");
                   final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                   final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
                   final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
                   final int _cursorIndexOfPayablePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payablePrice");
                   final ArrayList _result = new ArrayList(_cursor.getCount());
                   // Each row becomes exactly one DiningTableEntity, so the list length equals the
                   // cursor's row count. Duplicate rows in the result produce duplicate entities,
                   // because nothing here removes them.
                   while (_cursor.moveToNext()) {
                       final long _tmpId;
                       _tmpId = _cursor.getLong(_cursorIndexOfId);
                       final long _tmpRoomId;
                       _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
                       final String _tmpName;
                       // Of the eleven table fields, only name and memo are nullable. The rest are
                       // primitives read without a null check.
                       if (_cursor.isNull(_cursorIndexOfName)) {
                           _tmpName = null;
                       } else {
                           _tmpName = _cursor.getString(_cursorIndexOfName);
                       }
                       final int _tmpPeopleNum;
                       _tmpPeopleNum = _cursor.getInt(_cursorIndexOfPeopleNum);
                       final int _tmpUseState;
                       // useState, peopleNum and peopleRealNum are copied as raw integers with no
                       // validation. For instance, a stored peopleRealNum larger than peopleNum is
                       // passed through unchanged.
                       _tmpUseState = _cursor.getInt(_cursorIndexOfUseState);
                       final String _tmpMemo;
                       if (_cursor.isNull(_cursorIndexOfMemo)) {
                           _tmpMemo = null;
                       } else {
                           _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                       }
                       final int _tmpPeopleRealNum;
                       _tmpPeopleRealNum = _cursor.getInt(_cursorIndexOfPeopleRealNum);
                       final long _tmpOrderId;
                       _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                       final long _tmpShoppingCartId;
                       _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
                       final long _tmpUseTime;
                       _tmpUseTime = _cursor.getLong(_cursorIndexOfUseTime);
                       final double _tmpPayablePrice;
                       _tmpPayablePrice = _cursor.getDouble(_cursorIndexOfPayablePrice);
                       // DiningTableEntity's constructor order must match this argument list.
                       // orderId, shoppingCartId and useTime are all longs, so swapping two of
                       // them would not be caught by the compiler.
                       _result.add(new DiningTableEntity(_tmpId,_tmpRoomId,_tmpName,_tmpPeopleNum,_tmpUseState,_tmpMemo,_tmpPeopleRealNum,_tmpOrderId,_tmpShoppingCartId,_tmpUseTime,_tmpPayablePrice));
                   }
                   return _result;
               } finally {
                   // The cursor is released here on both the normal and the exceptional path,
                   // exactly as in the two branches above.
                   _cursor.close();
               } } }
       }

       /**
        * Callable entry point. Every branch runs the same readRows() call, because the per-kind
        * choice is made inside that method. Each invocation runs the query again with the same
        * bound arguments and builds a new list, and any exception from readRows() reaches the
        * caller unchanged.
        */
       @Override
       public final Object call() {
           switch (this.kind) {
               case 0:
                   return this.readRows();

               case 1:
                   return this.readRows();

               default:
                   return this.readRows();
           }
       }

       /**
        * Hands the prepared query back through RoomSQLiteQuery.release(), which in Room returns it
        * to a shared pool for reuse. After this point call() must not run, because the statement
        * may already be reused elsewhere with other arguments. All three branches do the same
        * release, so the kind value does not change this behaviour.
        */
       @Override
       public final void finalize() {
           switch (this.kind) {
               case 0:
                   this.query.release();
                   return;

               case 1:
                   this.query.release();
                   return;

               default:
                   this.query.release();
                   return;
           }
    }


}
