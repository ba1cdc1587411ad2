/*
 * Reads and writes the PrinterEntity and OrderEntity tables through one Room database handle, so a
 * single object serves both the printer and the order DAO interfaces. Each blocking read takes a
 * pooled RoomSQLiteQuery and binds its ? placeholders by 1-based position. It then asserts that
 * the thread is not in a suspending transaction, walks the cursor and copies every column into
 * positional constructor arguments. A finally block closes the cursor and releases the statement.
 * Inserts, updates and deletes go through the three adapter fields chosen in the constructor, each
 * inside a begin, mark-successful, end transaction, so a write that throws is rolled back. Two
 * methods hand their statement to EntityListQuery or RowConvertingPagingSource instead of reading
 * it inline, passing the OrderEntity table name along with it.
 */
package app.order.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.query.EntityListQuery;
import app.database.query.RowConvertingPagingSource;

import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.common.entity.PrinterEntity;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import androidx.paging.PagingSource;
import kotlinx.coroutines.flow.Flow;

/**
 * One instance implements both PrinterDao and OrderDao, so callers of either interface share the
 * same database handle and the same three write adapters. Every field is final and assigned once
 * in the constructor, and the class holds no other fields, so all per-call state lives in local
 * variables of each method.
 */
public final class OrderDaoImpl implements PrinterDao, OrderDao {
  /**
   * Database handle used by every read, write and transaction below. Blocking methods call
   * assertNotSuspendingTransaction on it before touching the database, and write methods use its
   * beginTransaction, setTransactionSuccessful and endTransaction calls. The same handle is also
   * passed into each adapter, into EntityListQuery and into RowConvertingPagingSource, so all work
   * runs against one database.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter whose insertAndReturnId is called by both insert overloads, the PrinterEntity
   * one and the OrderEntity one, each time inside a transaction opened by the calling method. Its
   * third constructor argument, 1 or 7, is fixed by the variant when this object is built and
   * never changes afterwards.
   */
  public final MultiEntityInsertAdapter __insertAdapterOfPrinterEntity;

  /**
   * Update adapter whose handle method is called by both update overloads. Like the insert
   * adapter, it is built once with a variant-dependent third argument, 0 or 2, and never replaced,
   * so every update for either entity type goes through this single instance.
   */
  public final MultiEntityUpdateAdapter __updateAdapterOfPrinterEntity;

  /**
   * Shared delete statement used by both delete(int) and deleteUnpaidByOrderId(long). Each call
   * acquires a statement from it, binds one value to the first placeholder, executes it, and then
   * calls release in a finally block, so acquire and release always come in pairs. Its third
   * constructor argument is 0 or 1, depending on the variant.
   */
  public final DeleteStatement __deleteStatementOfPrinterEntity;

  // The variant selects which set of adapters is built for this DAO.
  public OrderDaoImpl(RoomDatabase __db, int variant) {
    // Only the exact value 1 takes the lower branch. Every other int takes this branch, including
    // 0, 2 and negative numbers. For example, variant 0 builds the adapters with the arguments 1,
    // 0 and 0, while variant 1 builds them with 7, 2 and 1. The database handle is stored the same
    // way in both branches.
    if (variant != 1) {
      this.__db = __db;
      // Each adapter receives this DAO, the same database and an int argument. The int is only
      // forwarded; nothing in this class reads it back.
      this.__insertAdapterOfPrinterEntity = new MultiEntityInsertAdapter(this, __db, 1);
      this.__updateAdapterOfPrinterEntity = new MultiEntityUpdateAdapter(this, __db, 0);
      this.__deleteStatementOfPrinterEntity = new DeleteStatement(this, __db, 0);
      // The early return is required because the fields are final. Falling through would run the
      // second set of assignments as well, and the Java compiler rejects a second assignment to a
      // final field. Each branch must therefore assign every field exactly once and then stop.
      return;
    }
    // Reached only when variant equals 1. These assignments mirror the branch above, so a new
    // final field has to be assigned in both branches or the constructor will not compile.
    this.__db = __db;
    this.__insertAdapterOfPrinterEntity = new MultiEntityInsertAdapter(this, __db, 7);
    this.__updateAdapterOfPrinterEntity = new MultiEntityUpdateAdapter(this, __db, 2);
    this.__deleteStatementOfPrinterEntity = new DeleteStatement(this, __db, 1);
  }

  /**
   * Returns the printer row whose printerId equals the argument, or null when none matches. The
   * whole call runs synchronously on the calling thread. It binds one value, reads at most the
   * first row, and frees both the cursor and the pooled statement before returning, whether the
   * read succeeds or throws.
   */
  @Override
  public PrinterEntity find(final int printerId) {
    // Because select * returns whatever columns the table has, positions are resolved by name
    // below rather than hard-coded, so a reordered or extended table does not shift the mapping.
    final String _sql = "select * from PrinterEntity where printerId = ?";
    // Takes a query object from Room's shared pool with room for one bound argument. It must be
    // handed back with release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, not 0. The int id is widened to long for bindLong, so every
    // int value, negative ones included, binds unchanged.
    _statement.bindLong(_argIndex, (long) printerId);
    // Fails fast if this thread is inside a suspending transaction, where a blocking query must
    // not run. The check runs after binding but before any database access.
    this.__db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copying requested (false) and no cancellation signal (null).
    // The cursor is used directly and then closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when a named column is absent. A table without printerId or
      // printerPath therefore fails here with an exception rather than producing a printer with
      // wrong values, and the finally block still closes the cursor.
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerId");
      final int _cursorIndexOfPrinterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "printerPath");
      final PrinterEntity _result;
      // moveToFirst returns false for an empty result, and that is how a missing printer becomes a
      // null return. When several rows share the id, only the first row the cursor yields is
      // mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpPrinterId;
        // Read as a primitive int with no isNull check, so the entity always receives a number for
        // printerId, never null.
        _tmpPrinterId = _cursor.getInt(_cursorIndexOfPrinterId);
        final String _tmpPrinterPath;
        // The path is nullable, so isNull is checked first and a SQL NULL becomes a Java null. For
        // a non-null value, getString returns the stored text, including an empty string.
        if (_cursor.isNull(_cursorIndexOfPrinterPath)) {
          _tmpPrinterPath = null;
        } else {
          _tmpPrinterPath = _cursor.getString(_cursorIndexOfPrinterPath);
        }
        // Arguments are positional: printerId first, then printerPath, matching the order of the
        // PrinterEntity constructor's parameters.
        _result = new PrinterEntity(_tmpPrinterId,_tmpPrinterPath);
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
   * Looks up an order by its orderNo text with exact equality and maps the first matching row, or
   * returns null when none matches. A null argument can never match, because SQL treats no value
   * as equal to NULL, so findByOrderNo(null) always returns null.
   */
  @Override
  public OrderEntity findByOrderNo(final String orderNo) {
    // Exact equality, not a LIKE match: 'A10' will not find 'A100'. There is no ORDER BY, so when
    // several orders share one number, the row picked is whichever SQLite returns first.
    final String _sql = "select * from OrderEntity where orderNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderNo is bound as SQL NULL through bindNull. The resulting orderNo = NULL test is
    // never true, so the method returns null without an error.
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    // The assertion runs before the query, so a call from inside a suspending transaction fails
    // before touching the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 59 OrderEntity columns are resolved by name once per call, before the row is read. A
      // missing column makes getColumnIndexOrThrow throw, and the finally block still closes the
      // cursor and releases the statement.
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
      // Only the first row is used. An empty cursor sets the result to null in the else branch.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // Numeric columns are read with primitive getters and no isNull check, so the entity
        // always receives a number for the id, states, prices, foreign ids and dates. Only the
        // text columns can come back as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        // orderNo is stored as nullable text, so it gets the isNull check. The row was found by
        // orderNo = ? with a non-null argument, so here it holds that same text.
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        final int _tmpOrderState;
        // orderState is read as a plain int. Other queries in this class select on the values 0
        // and 1: findTakeAwayOrder wants 0, and the upload and time-window queries use 1.
        _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final int _tmpTotalQuantity;
        _tmpTotalQuantity = _cursor.getInt(_cursorIndexOfTotalQuantity);
        final double _tmpTotalPrice;
        // Money amounts and rates are read as stored doubles; no rounding or scaling is applied at
        // this point.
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
        // moneyHead, like the other flag columns, is stored as an integer. Any non-zero value
        // becomes true, so 1 and 2 both give true and only 0 gives false.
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
        // Dates are kept as raw longs. The date filters in the search methods compare these same
        // values numerically.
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
        // isDelete is mapped as a flag only. This lookup does not filter on it, so a row whose
        // isDelete is set is still returned, with the flag true.
        _tmpIsDelete = _tmp_5 != 0;
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpGivePoint;
        _tmpGivePoint = _cursor.getDouble(_cursorIndexOfGivePoint);
        final double _tmpPointBalance;
        _tmpPointBalance = _cursor.getDouble(_cursorIndexOfPointBalance);
        final long _tmpOrderCreateTime;
        _tmpOrderCreateTime = _cursor.getLong(_cursorIndexOfOrderCreateTime);
        // Every value is passed positionally in the declared column order. Several neighbouring
        // arguments share a type, such as the long ids and the run of doubles, so swapping two of
        // them would still compile but mix up fields. The order must track the OrderEntity
        // constructor exactly.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether the mapping returned or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one printer inside its own transaction and returns the id the adapter reports. If the
   * call is already inside an outer transaction, the begin and end calls nest into it, so the row
   * is only durable once the outermost transaction commits.
   */
  @Override
  public long insert(final PrinterEntity printerEntity) {
    // The assertion comes before beginTransaction, so a forbidden call fails without opening a
    // transaction that would then need closing.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertAdapterOfPrinterEntity.insertAndReturnId(printerEntity);
      // Marked successful only after insertAndReturnId returns. If that call throws, this line is
      // skipped and endTransaction in the finally block rolls the insert back. Returning from
      // inside try still runs the finally block, so the commit happens before the id reaches the
      // caller.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits when the transaction was marked successful and rolls back
      // otherwise. It has to run on every path, or the transaction stays open on this connection.
      this.__db.endTransaction();
    }
  }

  /**
   * Updates one printer through the update adapter inside its own transaction. Nothing is
   * returned, so the method does not report whether any row matched. An exception from the adapter
   * rolls the transaction back and propagates to the caller.
   */
  @Override
  public void update(final PrinterEntity printerEntity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle applies the update for this one entity. Its outcome is not used, and the
      // transaction is marked successful only after it returns normally.
      this.__updateAdapterOfPrinterEntity.handle(printerEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path: it commits if the transaction was marked successful
      // and rolls back if handle threw.
      this.__db.endTransaction();
    }
  }

  // Loads the order with the given id, or null when no row matches.
  @Override
  public final OrderEntity find(final long id) {
    // Matches on the id column exactly. The mapping below reads the same 59 columns in the same
    // order as findByOrderNo, so a schema change has to be applied to every order-mapping method
    // in this class together.
    final String _sql = "select * from OrderEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is already a long, so it binds into the single placeholder without conversion.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty cursor, meaning no order carries that id, leads to the null branch below.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // Equals the argument that was searched for, since the row was selected by id = ?.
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
        // Same positional argument list as the other single-order lookups; keep all of them
        // identical when the OrderEntity constructor changes.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes and releases on every path, including when getColumnIndexOrThrow throws for a
      // missing column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts an order through __insertAdapterOfPrinterEntity, the same adapter instance the printer
   * insert uses, inside its own transaction. Returns the id that insertAndReturnId reports, and
   * the transaction rolls back if the adapter throws.
   */
  @Override
  public long insert(final OrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is held in a local so it can be returned after setTransactionSuccessful, with
      // the finally block committing before the caller receives the id.
      final long _result = __insertAdapterOfPrinterEntity.insertAndReturnId(orderEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  /**
   * Updates an order through the shared update adapter inside its own transaction. No count of
   * affected rows comes back to the caller.
   */
  @Override
  public void update(final OrderEntity orderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the update
      // back.
      __updateAdapterOfPrinterEntity.handle(orderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared delete statement with the given int bound to its first placeholder, inside a
   * transaction. The statement is acquired before the transaction starts and given back only after
   * the transaction has ended, so it is held for the whole write.
   */
  @Override
  public void delete(final int TableOrderId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the prepared statement. The matching release sits in the finally block, so
    // it happens even if the delete throws.
    final SupportSQLiteStatement _stmt = __deleteStatementOfPrinterEntity.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding; zero and negative values bind as they are.
    _stmt.bindLong(_argIndex, TableOrderId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the value is discarded, so
      // deleting a row that does not exist completes without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, which keeps the statement held until the transaction
      // is over.
      __db.endTransaction();
      __deleteStatementOfPrinterEntity.release(_stmt);
    }
  }

  /**
   * Finds an order either by orderNo or by onlineOrderNO, depending on whether orderNo is the
   * empty string, and maps the first matching row or returns null. For example, ("", "X-1")
   * compares onlineOrderNO with "X-1", while ("A100", anything) compares orderNo with "A100" and
   * ignores the second argument.
   */
  @Override
  public OrderEntity findByOrderNo(String orderNo, String onlineOrderNo) {
    // An empty order number selects by the online order number instead.
    final String _sql = "select * from OrderEntity where case when ? = '' then onlineOrderNO = ? else orderNo = ? end";
    // Three slots for three placeholders. The first feeds the empty-string test, the second the
    // onlineOrderNO comparison and the third the orderNo comparison, which is why orderNo is bound
    // twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null orderNo binds SQL NULL. NULL = '' is not true, so the CASE takes its else branch and
    // compares orderNo = NULL, which never matches. A null first argument therefore always returns
    // null, whatever onlineOrderNo is.
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    _argIndex = 2;
    // A null onlineOrderNo matters only when orderNo is empty. In that case onlineOrderNO = NULL
    // never matches and the result is null.
    if (onlineOrderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, onlineOrderNo);
    }
    _argIndex = 3;
    // Must bind the same value as the first slot. If the two differed, the empty-string test and
    // the orderNo comparison would disagree about which order number is in use.
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // There is no ORDER BY, so when several rows match, the first one SQLite returns is the one
      // used.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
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
        // Built from the same positional list as the other order lookups, so it changes together
        // with them.
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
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
   * Executes the same shared delete statement as delete(int), binding the long orderId to its
   * first placeholder inside a transaction. Which rows are removed is defined by that statement,
   * not by anything in this method. The two methods differ only in the width of the value they
   * bind.
   */
  @Override
  public void deleteUnpaidByOrderId(final long orderId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released only after it closes, in the finally
    // block.
    final SupportSQLiteStatement _stmt = __deleteStatementOfPrinterEntity.acquire();
    int _argIndex = 1;
    // Bound as a full long, so ids beyond the int range reach the statement intact, unlike the int
    // parameter of delete(int).
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so a call that matches no row finishes without an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction on every path, including a delete that throws, so the
      // statement returns to the shared holder for the next caller.
      __deleteStatementOfPrinterEntity.release(_stmt);
    }
  }

  /**
   * Returns every printer row as a new list, in the order SQLite yields them, since the query has
   * no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<PrinterEntity> findAll() {
    final String sql = "select * from PrinterEntity";
    // Zero argument slots, because the query has no placeholders; the pooled object still has to
    // be released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerId");
      final int _cursorIndexOfPrinterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "printerPath");
      // Presizing with getCount avoids regrowth of the list. getCount makes the cursor count all
      // rows before iteration starts.
      final List<PrinterEntity> _result = new ArrayList<PrinterEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once and returns
      // false after the last one, which ends the loop.
      while(_cursor.moveToNext()) {
        final PrinterEntity _item;
        final int _tmpPrinterId;
        _tmpPrinterId = _cursor.getInt(_cursorIndexOfPrinterId);
        final String _tmpPrinterPath;
        if (_cursor.isNull(_cursorIndexOfPrinterPath)) {
          _tmpPrinterPath = null;
        } else {
          _tmpPrinterPath = _cursor.getString(_cursorIndexOfPrinterPath);
        }
        // A new entity is built for each row, and a NULL printerPath stays null inside it.
        _item = new PrinterEntity(_tmpPrinterId,_tmpPrinterPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released even if a row fails to map; in that case the partly built list is dropped and the
      // exception propagates.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow over the OrderEntity row with the given id instead of reading it now.
   * CoroutinesRoom.createFlow re-runs the EntityListQuery callable when the OrderEntity table is
   * reported as changed, and the false argument means the read is not wrapped in a transaction. No
   * assertNotSuspendingTransaction call is made here, because nothing touches the database until
   * the flow is collected.
   */
  @Override
  public Flow findAllAsFlow(long id) {
    final String _sql = "select * from OrderEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, at creation. Every later emission reuses this same bound statement, so
    // the flow always tracks this one id.
    _statement.bindLong(_argIndex, id);
    // Only the table name OrderEntity is observed, so writes to PrinterEntity or
    // OrderProductEntity do not trigger a new emission. The statement is passed to EntityListQuery
    // with kind 0 and is not released in this method.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"OrderEntity"}, new EntityListQuery(this, _statement, 0));
  }

  /**
   * Returns one page of orders created after dateFormStr, optionally up to dateToStr, whose chosen
   * field contains keyword, newest first. customerType picks the field: 0 is orderNo, 1 userName,
   * 2 customerName, 3 the productNumber of a linked OrderProductEntity row, and 4 shippingMemo.
   * Any other customerType matches no WHEN branch, so the condition is NULL and the list comes
   * back empty.
   */
  @Override
  public List<OrderEntity> findAllBySearchOfflineOrder(int customerType, String keyword,
      long dateFormStr, long dateToStr, int offsetInt, int limitInt) {
    // Contains-search through LIKE with '%' on both sides, which SQLite applies without regard to
    // ASCII letter case. The keyword "12" matches both "A120" and "12". An empty keyword becomes
    // '%%' and matches every non-null value, while a null keyword makes the pattern NULL and
    // matches nothing. A NULL field value never matches either. The row with id -1 is always
    // excluded.
    final String sql = "select * from OrderEntity where id != -1 and createDate > ? and case when ? > 0 then createDate <= ? else 1 end and case when ? = 0 then orderNo like '%' || ? || '%' when ? = 1 then userName like '%' || ? || '%' when ? = 2 then customerName like '%' || ? || '%' when ? = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || ? || '%')) when ? = 4 then shippingMemo like '%' || ? || '%' end order by createDate desc limit ? offset ?";
    // Fifteen slots in placeholder order: the lower date, the upper date twice (once for the test
    // and once for the bound), five type and keyword pairs, then limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 15);
    int _argIndex = 1;
    // The lower bound is exclusive: createDate must be strictly greater, so an order created
    // exactly at dateFormStr is left out.
    _statement.bindLong(_argIndex, dateFormStr);
    _argIndex = 2;
    // When dateToStr is 0 or negative, the upper bound is skipped; when it is positive, createDate
    // <= dateToStr applies, inclusive. For example, dateFormStr 100 with dateToStr 200 keeps
    // createDate 101 through 200, while dateToStr 0 keeps everything after 100.
    _statement.bindLong(_argIndex, dateToStr);
    _argIndex = 3;
    // Same value as the test slot before it; both must stay equal for the CASE to work as
    // intended.
    _statement.bindLong(_argIndex, dateToStr);
    _argIndex = 4;
    // customerType and keyword are bound in five matching pairs, one pair per WHEN branch, because
    // each branch has its own placeholders. The CASE takes the first branch whose test is true.
    _statement.bindLong(_argIndex, customerType);
    _argIndex = 5;
    // A null keyword binds SQL NULL, which makes '%' || NULL || '%' NULL. The LIKE then never
    // succeeds and the page is empty.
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
    // Slot 14 is the LIMIT and slot 15 the OFFSET, so limitInt is the page size and offsetInt
    // counts skipped rows, not pages. For example, limitInt 20 with offsetInt 40 returns the 41st
    // to 60th newest matches. A negative limitInt removes the cap in SQLite.
    _statement.bindLong(_argIndex, limitInt);
    _argIndex = 15;
    // An offset past the last match yields an empty list, not an error.
    _statement.bindLong(_argIndex, offsetInt);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The capacity comes from getCount, which is at most limitInt when the limit is positive.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      // Rows arrive already sorted by createDate, newest first, and the list keeps that order.
      while(_cursor.moveToNext()) {
        final OrderEntity _item;
        final long _tmpId;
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
        // This search does not filter on isDelete, so rows flagged as deleted can appear here with
        // this value true.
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
        _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches offline orders by the field chosen in setting (0 order number, 1 user name,
  // 2 customer name, 3 product number, 4 shipping memo), one page at a time.
  @Override
  public List<OrderEntity> findAllBySearchOfflineOrderNew(final int setting, final String searchText,
      final long startDate, final long endDate, final int pageNumber, final int orderQuantityBasic,
      final long nowDate, final long threeHour) {
    // Works like findAllBySearchOfflineOrder with three differences. It drops rows whose isDelete
    // is not 0, it searches onlineOrderNO alongside orderNo when setting is 0, and it can restrict
    // orders in state 1 to a time window. If threeHour is 0, every row passes the first CASE.
    // Otherwise an order with orderState 1 passes only when abs(nowDate - createDate) <=
    // threeHour, and orders in any other state pass. For example, threeHour 100 with nowDate 1000
    // keeps state-1 orders created from 900 to 1100.
    final String _sql = "select * from OrderEntity where id != -1 and isDelete = 0 and case when ? = 0 then 1 when orderState = 1 then abs(? - createDate) <= ? else 1 end and createDate > ? and case when ? > 0 then createDate <= ? else 1 end and case when ? = 0 then orderNo like '%' || ? || '%' or onlineOrderNO like '%' || ? || '%' when ? = 1 then userName like '%' || ? || '%' when ? = 2 then customerName like '%' || ? || '%' when ? = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || ? || '%')) when ? = 4 then shippingMemo like '%' || ? || '%' end order by createDate desc limit ? offset ?";
    // Nineteen slots: three for the time window, three for the date range, three for setting 0
    // (the setting plus searchText twice), four setting and text pairs for settings 1 to 4, then
    // limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    // threeHour feeds both the on/off test and the width of the window, so it is bound into two
    // slots. A negative value is not 0 and turns the window on, but abs(...) <= a negative number
    // is never true, so in that case every state-1 order drops out.
    _statement.bindLong(_argIndex, threeHour);
    _argIndex = 2;
    // nowDate is the reference time the distance is measured from. It has no effect when threeHour
    // is 0 or when an order's state is not 1.
    _statement.bindLong(_argIndex, nowDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, threeHour);
    _argIndex = 4;
    // startDate is an exclusive lower bound on createDate, applied to every row whatever its
    // state.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 5;
    // endDate works as in the older search: 0 or below disables the upper bound, and positive
    // values make it inclusive. The next slot repeats it for the comparison.
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 7;
    // Setting 0 searches two columns at once: a row matches if either orderNo or onlineOrderNO
    // contains searchText, so both following slots receive the same text.
    _statement.bindLong(_argIndex, setting);
    _argIndex = 8;
    // A null searchText binds NULL into every text slot, so no LIKE can succeed and the result is
    // empty for every setting.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 9;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10;
    // The remaining setting values and their text are bound in pairs for WHEN branches 1 to 4. A
    // setting outside 0 to 4 matches no branch and yields an empty list.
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
    // orderQuantityBasic is the LIMIT, the largest number of rows one call can return.
    _statement.bindLong(_argIndex, orderQuantityBasic);
    _argIndex = 19;
    // pageNumber goes straight into OFFSET, so it is a count of rows to skip, not a page index. To
    // get the third page of 20 rows the caller must pass 40; passing 2 would skip only two rows.
    _statement.bindLong(_argIndex, pageNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty list when nothing matches; never null.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderEntity _item;
        final long _tmpId;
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
        // Always false for rows returned here, because the WHERE clause requires isDelete = 0.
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
        _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all orders whose onlineOrderId is in the given array, ordered by two numbers parsed
   * out of onlineOrderNO, both descending. The SQL text is built on every call because the number
   * of placeholders equals the array length. A null array throws NullPointerException when its
   * length is read, before any database work.
   */
  @Override
  public final List<OrderEntity> findAllBySearchOnlineOrder(final long[] onlineOrderId) {
    // StringUtil.newStringBuilder gives an empty builder, and the query text is assembled in three
    // parts around the placeholder list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from OrderEntity where onlineOrderId in (");
    // The array length decides both the placeholder count and the argument count. A duplicate id
    // in the array repeats a placeholder but does not duplicate rows, since IN only tests
    // membership.
    final int _inputSize = onlineOrderId.length;
    // appendPlaceholders writes one '?' per element, separated by commas, so three ids give
    // "?,?,?". For an empty array nothing is written, leaving "in ()". SQLite accepts that as an
    // always-false test, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The first sort key is the text starting just after the first 'O', with length INSTR('-') -
    // 1, cast to an integer. For "O12-3", 'O' is at 1 and '-' at 4, so SUBSTR takes 3 characters
    // from position 2, "12-", and CAST keeps the leading digits, 12. The second key is the text
    // after the first '-', here 3. Rows sort by 12, then 3, largest first. Without an 'O', parsing
    // starts at the first character. Rows whose onlineOrderNO is NULL sort last under DESC.
    _stringBuilder.append(") order by CAST(SUBSTR(onlineOrderNO, INSTR(onlineOrderNO, 'O') + 1, INSTR(onlineOrderNO, '-') - 1) AS INTEGER) desc, CAST(SUBSTR(onlineOrderNO, INSTR(onlineOrderNO, '-') + 1) AS INTEGER) desc");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count is just the array length,
    // matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. The binding order has no effect on the
    // order of the results, which comes only from ORDER BY.
    for (long _item : onlineOrderId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Pre-sized by the row count. That count can be smaller than the array length when some ids
      // have no order, or larger when several orders share one onlineOrderId.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      // Each row becomes one entity added directly to the list, keeping the sequence set by ORDER
      // BY.
      while (_cursor.moveToNext()) {
        final long _tmpId;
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
          // The same nullable text the ORDER BY parsed its two sort numbers from; it is mapped as
          // stored, not as the parsed numbers.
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
        _result.add(new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Looks up a single order by its online order id and maps the first matching row onto an
   * OrderEntity; returns null when no row matches.
   */
  @Override
  public final OrderEntity findByOnlineOrderId(long onlineId) {
    // Exact match on onlineOrderId with no ORDER BY. If more than one row carries the id, which
    // one is returned depends on SQLite's scan order.
    final String _sql = "select * from OrderEntity where onlineOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The online id is a long and binds unchanged into the only placeholder.
    _statement.bindLong(_argIndex, onlineId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // False when no row matches, which produces the null result.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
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
        // Equals the onlineId argument, since the row was selected by that column.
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
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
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
   * Returns up to limit orders with orderState 1 whose isSync is anything other than 1, skipping
   * the row with id -1. There is no ORDER BY, so which rows fill the limit is not fixed between
   * calls. findNotUploadOrderSize counts the same set without the limit.
   */
  @Override
  public final List<OrderEntity> findNotUploadOrderList(final int limit) {
    // isSync != 1 also excludes rows where isSync is NULL, since NULL != 1 is not true in SQL. A
    // value such as 0 or 2 is included.
    final String _sql = "select * from OrderEntity where id != -1 and orderState = 1 and isSync != 1 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit binds as a long. A limit of 0 returns an empty list, and a negative value
    // lifts the limit in SQLite, returning every match.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Resolves the shippingNo column under a differently cased local name. The value read
      // through it still fills the shippingNo position of the constructor.
      final int _cursorIndexOfShippingNO = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfReceiverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      final int _cursorIndexOfOnlineOrderNO = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfGivePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "givePoint");
      final int _cursorIndexOfPointBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointBalance");
      final int _cursorIndexOfOrderCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCreateTime");
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        // Always 1 for these rows, given the orderState = 1 condition in the WHERE clause.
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
        // Rows with isSync equal to 1 never reach this point. A stored 2 still passes the filter,
        // though, and maps to true here, so a true flag does not rule a row out of this list.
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
        final String _tmpShippingNO;
        if (_cursor.isNull(_cursorIndexOfShippingNO)) {
          _tmpShippingNO = null;
        } else {
          _tmpShippingNO = _cursor.getString(_cursorIndexOfShippingNO);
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
        _item = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpIsSync,_tmpIsLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNO,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first order with tableId -1 and orderState 0, or null if there is none. No ORDER
   * BY is given, so when several such rows exist, the one returned is whichever SQLite yields
   * first.
   */
  @Override
  public final OrderEntity findTakeAwayOrder() {
    // Both conditions must hold, so an order with tableId -1 in any state other than 0 is not
    // returned. No argument is bound, hence the zero-slot query below.
    final String _sql = "select * from OrderEntity where tableId = -1 and orderState = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // isSync and isLocalCreate are read through locals named without the 'Is' prefix. They still
      // fill the same constructor positions as in the other mappers.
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
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderNo;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        final int _tmpOrderState;
        // Always 0 here, by the WHERE clause.
        _tmpOrderState = _cursor.getInt(_cursorIndexOfOrderState);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        // Always -1 here, by the WHERE clause.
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
        _result = new OrderEntity(_tmpId,_tmpOrderNo,_tmpOrderState,_tmpRoomId,_tmpTableId,_tmpTotalQuantity,_tmpTotalPrice,_tmpWithTaxPrice,_tmpFullPrice,_tmpFullWithServicePrice,_tmpPayablePrice,_tmpTotalTaxRate,_tmpErase,_tmpPayPrice,_tmpChangePrice,_tmpServiceCharge,_tmpServerChargePrice,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpDecimals,_tmpTodayIndex,_tmpCreateDate,_tmpTableOpenDate,_tmpPayDate,_tmpPayDateStr,_tmpPrintTableOrder,_tmpPrintKitchenOrder,_tmpUserId,_tmpUserName,_tmpRoomName,_tmpTableName,_tmpTablePeopleNumber,_tmpTablePeopleRealNumber,_tmpRoomSnapshotJson,_tmpTableSnapshotJson,_tmpSync,_tmpLocalCreate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpOnlineOrderId,_tmpOnlineOrderNO,_tmpIsDelete,_tmpDiscount,_tmpGivePoint,_tmpPointBalance,_tmpOrderCreateTime);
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
   * Returns the largest todayIndex among orders whose createDate is at or after date, or 0 when no
   * order qualifies. For example, orders since date with todayIndex 3, 7 and 5 give 7. When there
   * are no such orders the result is 0, the same value a row whose todayIndex is 0 would give.
   */
  @Override
  public final int findTodayLastIndex(final long date) {
    // Sorting by todayIndex in descending order and taking one row yields the maximum. The bound
    // is inclusive, so an order created exactly at date counts. Rows before date are ignored,
    // whatever their index.
    final String _sql = "select todayIndex from OrderEntity where createDate >= ? order by todayIndex desc limit 1 offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder, the date threshold.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is todayIndex, the only selected column, so the index is used directly instead
        // of a lookup by name.
        _result = _cursor.getInt(0);
      } else {
        // An empty result is reported as 0 rather than null, since the return type is a primitive
        // int.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the orders that findNotUploadOrderList would consider, using the same filter without
   * its limit: orderState 1, isSync not equal to 1, and id not -1.
   */
  @Override
  public final int findNotUploadOrderSize() {
    final String _sql = "select count(*) from OrderEntity where id != -1 and orderState = 1 and isSync != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the result comes from the count itself, which
      // is 0 when nothing matches.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every order except the row with id -1. It applies none of the search filters, dates or
   * isDelete checks used by the search methods, so the number can be larger than the total those
   * searches return.
   */
  @Override
  public final int findPageSizeBySearch() {
    final String _sql = "select count(*) from OrderEntity where id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // getInt(0) reads the single count column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns orders in state 1 that were created locally, are not marked synced and whose
   * payDateStr equals date exactly, optionally limited to one user. The row mapping and the cursor
   * handling are delegated to EntityListQuery with kind 0.
   */
  @Override
  public final List<OrderEntity> findNotUploadOrderListByDate(final long userId, final String date) {
    // When userId is greater than 0, rows must belong to that user; when it is 0 or below, all
    // users are covered. For example, userId 5 keeps only user 5's orders, and userId 0 keeps
    // everyone's. payDateStr is compared as text, so the date string must match the stored format
    // exactly.
    final String _sql = "select * from OrderEntity where case when ? > 0 then userId = ? when ? <= 0 then 1 end and id != -1 and orderState = 1 and isLocalCreate = 1 and isSync != 1 and payDateStr = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // userId fills three slots: the positive test, the comparison value and the non-positive test.
    // All three must carry the same value for the two WHEN branches to exclude each other.
    _statement.bindLong(1, userId);
    _statement.bindLong(2, userId);
    _statement.bindLong(3, userId);
    // A null date binds NULL, and payDateStr = NULL is never true, so the list would be empty.
    if (date == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, date);
    }
    // Checked before the statement is handed over for reading.
    __db.assertNotSuspendingTransaction();
    // EntityListQuery kind 0 maps the rows to OrderEntity and owns (releases) the statement.
    return new EntityListQuery(this, _statement, 0).readRows();
  }

  /**
   * Returns a PagingSource over all orders except id -1, newest createDate first. The query is not
   * run here; RowConvertingPagingSource receives the statement, the database and the table name,
   * and does the reading.
   */
  @Override
  public final PagingSource<Integer, OrderEntity> findOrderListAsPaging() {
    // The text carries no LIMIT or OFFSET of its own; how pages are cut from it is left to
    // RowConvertingPagingSource.
    final String _sql = "select * from OrderEntity where id != -1 order by createDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement has no placeholders, so nothing is bound before it is handed over and it is
    // not released here. Kind 0 is the same number that EntityListQuery receives for order rows
    // elsewhere in this class.
    return new RowConvertingPagingSource(this, _statement, __db, new String[]{"OrderEntity"}, 0);
  }
}
