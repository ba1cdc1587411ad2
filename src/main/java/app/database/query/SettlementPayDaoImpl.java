/*
 * Implements two Room data-access interfaces in one class, reading and writing daily settlement
 * rows and per-order payment rows in the same database. Writes go through one shared insertion
 * adapter and one shared update adapter, and each write runs in its own transaction, so a throw
 * rolls back that single change. Reads bind their arguments to a pooled Room query and run it
 * through DBUtil. They then map either the first row or every row of the cursor into entity or
 * summary objects, closing the cursor and releasing the query in finally blocks. The constructor
 * stores the database and both adapters, and every other method depends on them.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.order.dao.MultiEntityInsertAdapter;
import app.order.dao.MultiEntityUpdateAdapter;

import com.priratix.databaselib.data.DailySettlementPrice;
import com.priratix.databaselib.order.dao.DailySettlementDao;
import com.priratix.databaselib.order.dao.OrderPayDao;
import com.priratix.databaselib.order.entity.DailySettlementEntity;
import com.priratix.databaselib.order.entity.OrderPayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The insert and update overloads of both interfaces are picked by the argument's static type, yet
 * they share the same two adapters. Whichever adapter kinds the constructor picks therefore
 * receive both DailySettlementEntity and OrderPayEntity instances.
 */
public final class SettlementPayDaoImpl implements DailySettlementDao, OrderPayDao {
    /**
     * Every query and every transaction in this class runs against this one database, and both
     * adapters are built on the same instance.
     */
    public final RoomDatabase __db;
    /**
     * Shared by both insert overloads; it returns the new row id that each insert method passes
     * back to its caller.
     */
    public final MultiEntityInsertAdapter __insertionAdapter;
    /**
     * Shared by both update overloads; its handle call is the only work done inside the update
     * transactions.
     */
    public final MultiEntityUpdateAdapter __updateAdapter;

    // The variant selects which pair of shared adapter kinds this instance uses.
    public SettlementPayDaoImpl(final RoomDatabase __db, final int variant) {
        // Any value other than exactly 1, including 0 or a negative number, takes this branch.
        // Each branch assigns all three final fields before leaving, as Java requires of final
        // fields.
        if (variant != 1) {
            this.__db = __db;
            this.__insertionAdapter = new MultiEntityInsertAdapter(this, __db, 6);
            this.__updateAdapter = new MultiEntityUpdateAdapter(this, __db, 1);
            return;
        }
        // Reached only when variant is exactly 1. The database is assigned before the adapters
        // that are given it.
        this.__db = __db;
        this.__insertionAdapter = new MultiEntityInsertAdapter(this, __db, 8);
        this.__updateAdapter = new MultiEntityUpdateAdapter(this, __db, 3);
    }

    @Override
    public long insert(final DailySettlementEntity entity) {
        // Room's guard against running this blocking write inside a suspending transaction. It
        // throws before any transaction is opened, so nothing needs to be undone.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id is held in a local and returned only after the transaction is marked
            // successful, so a returned id always belongs to an insert that was not rolled back.
            final long _result = __insertionAdapter.insertAndReturnId(entity);
            // If insertAndReturnId throws, this line is skipped and endTransaction in the finally
            // block rolls the insert back, and the exception still reaches the caller.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DailySettlementEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same commit-or-rollback pattern as insert. A throw from handle skips
            // setTransactionSuccessful, so endTransaction undoes the change. Any result handle
            // produces is not passed on.
            __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final OrderPayEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same adapter instance as the settlement insert; only the overload chosen by
            // the argument's type differs.
            final long _result = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final OrderPayEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Goes through the same update adapter as the settlement update, inside its own
            // separate transaction.
            __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public OrderPayEntity findByPayType(final long orderId, final int payType) {
        // Two placeholders, matching the 2 passed to acquire. Parameters are numbered from 1, so
        // orderId binds to 1 and payType to 2.
        final String _sql = "select * FROM OrderPayEntity where orderId = ? and payType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        _argIndex = 2;
        // payType is widened from int to long for binding, and SQLite compares it against the
        // integer column either way.
        _statement.bindLong(_argIndex, payType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name because select * returns the table's own column order.
            // A missing column throws here rather than silently reading the wrong value.
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
            final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
            final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
            final int _cursorIndexOfMoneyExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
            final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
            final int _cursorIndexOfPayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payPrice");
            final int _cursorIndexOfPayBalancePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payBalancePrice");
            final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payName");
            final OrderPayEntity _result;
            // Only the first row is read. If several payments share orderId and payType, the rest
            // are dropped, and the query has no ORDER BY to decide which row comes first.
            if (_cursor.moveToFirst()) {
                final long _tmpAutoId;
                _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final int _tmpPayType;
                _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
                final String _tmpMoneyName;
                // Text columns may hold NULL and map to a null String, while the numeric columns
                // are read without a null check.
                if (_cursor.isNull(_cursorIndexOfMoneyName)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
                }
                final boolean _tmpMoneyHead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMoneyHead);
                // moneyHead is stored as an integer. Any nonzero value, such as 1 or 2, becomes
                // true, and 0 becomes false.
                _tmpMoneyHead = _tmp != 0;
                final double _tmpMoneyExchangeRate;
                _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfMoneyExchangeRate);
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
                final double _tmpPayPrice;
                _tmpPayPrice = _cursor.getDouble(_cursorIndexOfPayPrice);
                final double _tmpPayBalancePrice;
                _tmpPayBalancePrice = _cursor.getDouble(_cursorIndexOfPayBalancePrice);
                final String _tmpPayName;
                if (_cursor.isNull(_cursorIndexOfPayName)) {
                    _tmpPayName = null;
                } else {
                    _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
                }
                _result = new OrderPayEntity(_tmpAutoId,_tmpOrderId,_tmpPayType,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpPayPrice,_tmpPayBalancePrice,_tmpPayName);
            } else {
                // When nothing matches, the method returns null rather than an empty entity, so
                // callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to Room's pool. Both steps run
            // even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DailySettlementPrice findCollectOnlyPrice(final String date) {
        // Sums every operator's rows for one date. An aggregate with no GROUP BY yields exactly
        // one row even when nothing matches, and then each sum is NULL. moneyName, moneyHead and
        // moneyDecimals are plain columns, which SQLite takes from one of the matching rows. For
        // example, three rows with orderNumber 4, 5 and 6 sum to 15.
        final String _sql = "select sum(orderPayable) as orderPayable, sum(orderReceipts) as orderReceipts, sum(orderPrice) as orderPrice, sum(totalPrice) as totalPrice, sum(orderTaxPrice) as orderTaxPrice, sum(orderServerCharge) as orderServerCharge, sum(orderWipedZero) as orderWipedZero, sum(orderNumber) as orderNumber, sum(payCash) as payCash, sum(payCredit) as payCredit, sum(payDebit) as payDebit, sum(payWXPay) as payWXPay, sum(payAlipay) as payAlipay, sum(payVoucher) as payVoucher, sum(payVipCard) as payVipCard, sum(payPix) as payPix, moneyName, moneyHead,moneyDecimals from DailySettlementEntity where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null date is bound as NULL. Because date = NULL is never true in SQL, that case
            // behaves like a date with no rows.
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final DailySettlementPrice _result;
            // Because the aggregate always yields its single row, this branch is taken for every
            // successful query, including an unknown or null date.
            if (_cursor.moveToFirst()) {
                final double _tmpOrderPayable;
                // Columns are read by position, 0 to 18, in select-list order. Reordering or
                // inserting a column in the SQL string shifts every later index.
                _tmpOrderPayable = _cursor.getDouble(0);
                final double _tmpOrderReceipts;
                _tmpOrderReceipts = _cursor.getDouble(1);
                final double _tmpOrderPrice;
                _tmpOrderPrice = _cursor.getDouble(2);
                final double _tmpTotalPrice;
                _tmpTotalPrice = _cursor.getDouble(3);
                final double _tmpOrderTaxPrice;
                _tmpOrderTaxPrice = _cursor.getDouble(4);
                final double _tmpOrderServerCharge;
                _tmpOrderServerCharge = _cursor.getDouble(5);
                final double _tmpOrderWipedZero;
                _tmpOrderWipedZero = _cursor.getDouble(6);
                final int _tmpOrderNumber;
                // Position 7 is the summed orderNumber, read as an int.
                _tmpOrderNumber = _cursor.getInt(7);
                final double _tmpPayCash;
                _tmpPayCash = _cursor.getDouble(8);
                final double _tmpPayCredit;
                _tmpPayCredit = _cursor.getDouble(9);
                final double _tmpPayDebit;
                _tmpPayDebit = _cursor.getDouble(10);
                final double _tmpPayWXPay;
                _tmpPayWXPay = _cursor.getDouble(11);
                final double _tmpPayAlipay;
                _tmpPayAlipay = _cursor.getDouble(12);
                final double _tmpPayVoucher;
                _tmpPayVoucher = _cursor.getDouble(13);
                final double _tmpPayVipCard;
                _tmpPayVipCard = _cursor.getDouble(14);
                final double _tmpPayPix;
                _tmpPayPix = _cursor.getDouble(15);
                final String _tmpMoneyName;
                // Position 16 is moneyName. It is NULL when no row matched the date and maps to a
                // null String here.
                if (_cursor.isNull(16)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = _cursor.getString(16);
                }
                final boolean _tmpMoneyHead;
                final int _tmp;
                _tmp = _cursor.getInt(17);
                _tmpMoneyHead = _tmp != 0;
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(18);
                // The constructor takes the money fields before orderNumber and the payment sums,
                // which differs from the select-list order. Match each argument by name whenever
                // either side changes.
                _result = new DailySettlementPrice(_tmpOrderPayable,_tmpOrderReceipts,_tmpOrderPrice,_tmpTotalPrice,_tmpOrderTaxPrice,_tmpOrderServerCharge,_tmpOrderWipedZero,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpOrderNumber,_tmpPayCash,_tmpPayCredit,_tmpPayDebit,_tmpPayWXPay,_tmpPayAlipay,_tmpPayVoucher,_tmpPayVipCard,_tmpPayPix);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DailySettlementEntity findDailySettlement(final String date, final long operatorId) {
        // A null date makes date = ? compare against NULL, which is never true in SQL, so no row
        // matches and the method returns null.
        final String _sql = "select * from DailySettlementEntity where operatorId = ? and date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, operatorId);
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Thirty columns are resolved by name. Adding a column to the entity needs a lookup
            // here and an argument in the constructor call below.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "posId");
            final int _cursorIndexOfOrderPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPayable");
            final int _cursorIndexOfOrderReceipts = CursorUtil.getColumnIndexOrThrow(_cursor, "orderReceipts");
            final int _cursorIndexOfOrderPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPrice");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfOrderTaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTaxPrice");
            final int _cursorIndexOfOrderServerCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "orderServerCharge");
            final int _cursorIndexOfOrderServerChargePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orderServerChargePrice");
            final int _cursorIndexOfOrderWipedZero = CursorUtil.getColumnIndexOrThrow(_cursor, "orderWipedZero");
            final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
            final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
            final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
            final int _cursorIndexOfMoneyExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
            final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
            final int _cursorIndexOfPayCash = CursorUtil.getColumnIndexOrThrow(_cursor, "payCash");
            final int _cursorIndexOfPayCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "payCredit");
            final int _cursorIndexOfPayDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "payDebit");
            final int _cursorIndexOfPayWXPay = CursorUtil.getColumnIndexOrThrow(_cursor, "payWXPay");
            final int _cursorIndexOfPayAlipay = CursorUtil.getColumnIndexOrThrow(_cursor, "payAlipay");
            final int _cursorIndexOfPayVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "payVoucher");
            final int _cursorIndexOfPayVipCard = CursorUtil.getColumnIndexOrThrow(_cursor, "payVipCard");
            final int _cursorIndexOfPayPix = CursorUtil.getColumnIndexOrThrow(_cursor, "payPix");
            final int _cursorIndexOfPayPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "payPoint");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
            final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
            final DailySettlementEntity _result;
            // Only the first row is used. If several rows share operatorId and date, the others
            // are not returned.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpOperatorId;
                _tmpOperatorId = _cursor.getLong(_cursorIndexOfOperatorId);
                final long _tmpCreateDate;
                // createDate is an integer column, separate from the text date column that the
                // query filters on.
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final int _tmpPosId;
                _tmpPosId = _cursor.getInt(_cursorIndexOfPosId);
                final double _tmpOrderPayable;
                _tmpOrderPayable = _cursor.getDouble(_cursorIndexOfOrderPayable);
                final double _tmpOrderReceipts;
                _tmpOrderReceipts = _cursor.getDouble(_cursorIndexOfOrderReceipts);
                final double _tmpOrderPrice;
                _tmpOrderPrice = _cursor.getDouble(_cursorIndexOfOrderPrice);
                final double _tmpTotalPrice;
                _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                final double _tmpOrderTaxPrice;
                _tmpOrderTaxPrice = _cursor.getDouble(_cursorIndexOfOrderTaxPrice);
                final double _tmpOrderServerCharge;
                _tmpOrderServerCharge = _cursor.getDouble(_cursorIndexOfOrderServerCharge);
                final double _tmpOrderServerChargePrice;
                _tmpOrderServerChargePrice = _cursor.getDouble(_cursorIndexOfOrderServerChargePrice);
                final double _tmpOrderWipedZero;
                _tmpOrderWipedZero = _cursor.getDouble(_cursorIndexOfOrderWipedZero);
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
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
                final int _tmpOrderNumber;
                _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
                final double _tmpPayCash;
                _tmpPayCash = _cursor.getDouble(_cursorIndexOfPayCash);
                final double _tmpPayCredit;
                _tmpPayCredit = _cursor.getDouble(_cursorIndexOfPayCredit);
                final double _tmpPayDebit;
                _tmpPayDebit = _cursor.getDouble(_cursorIndexOfPayDebit);
                final double _tmpPayWXPay;
                _tmpPayWXPay = _cursor.getDouble(_cursorIndexOfPayWXPay);
                final double _tmpPayAlipay;
                _tmpPayAlipay = _cursor.getDouble(_cursorIndexOfPayAlipay);
                final double _tmpPayVoucher;
                _tmpPayVoucher = _cursor.getDouble(_cursorIndexOfPayVoucher);
                final double _tmpPayVipCard;
                _tmpPayVipCard = _cursor.getDouble(_cursorIndexOfPayVipCard);
                final double _tmpPayPix;
                _tmpPayPix = _cursor.getDouble(_cursorIndexOfPayPix);
                final double _tmpPayPoint;
                _tmpPayPoint = _cursor.getDouble(_cursorIndexOfPayPoint);
                final boolean _tmpIsSync;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
                // isSync is stored as an integer flag, and any nonzero value reads as true.
                _tmpIsSync = _tmp_1 != 0;
                final String _tmpOrderNo;
                // orderNo is the last text column that may be NULL, and it maps to a null String.
                if (_cursor.isNull(_cursorIndexOfOrderNo)) {
                    _tmpOrderNo = null;
                } else {
                    _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
                }
                // The argument order matches the column lookups above one for one, from id through
                // orderNo.
                _result = new DailySettlementEntity(_tmpId,_tmpOperatorId,_tmpCreateDate,_tmpDate,_tmpPosId,_tmpOrderPayable,_tmpOrderReceipts,_tmpOrderPrice,_tmpTotalPrice,_tmpOrderTaxPrice,_tmpOrderServerCharge,_tmpOrderServerChargePrice,_tmpOrderWipedZero,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpOrderNumber,_tmpPayCash,_tmpPayCredit,_tmpPayDebit,_tmpPayWXPay,_tmpPayAlipay,_tmpPayVoucher,_tmpPayVipCard,_tmpPayPix,_tmpPayPoint,_tmpIsSync,_tmpOrderNo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DailySettlementPrice findOnlyPrice(final String date, final long operatorId) {
        // The case expression makes the operator filter optional. When operatorId is above 0, the
        // row's operatorId must equal it. When it is 0 or below, the case yields 1, so every
        // operator's rows for the date pass. For example, 7 keeps only operator 7's row, while 0
        // or -1 keeps all rows of that date. There is no sum here, so the values come from a
        // single row.
        final String _sql = "select orderPayable,orderReceipts,orderPrice,totalPrice,orderTaxPrice,orderServerCharge,orderWipedZero,orderNumber,payCash,payCredit,payDebit,payWXPay,payAlipay,payVoucher,payVipCard,payPix,moneyName,moneyHead,moneyDecimals from DailySettlementEntity where case when ? > 0 then operatorId = ? when ? <= 0 then 1 end and date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The same operatorId fills three separate placeholders, because each ? in the case
        // expression is its own parameter. acquire is sized 4 to cover these three plus the date.
        _statement.bindLong(_argIndex, operatorId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, operatorId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, operatorId);
        _argIndex = 4;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final DailySettlementPrice _result;
            // Only the first row is mapped. With operatorId of 0 or below and several operators on
            // the date, the values are one operator's row in SQLite's row order.
            // findCollectOnlyPrice sums the same columns across operators.
            if (_cursor.moveToFirst()) {
                final double _tmpOrderPayable;
                // The positions follow the select list, which has the same 19 columns in the same
                // order as findCollectOnlyPrice, so both share this mapping layout.
                _tmpOrderPayable = _cursor.getDouble(0);
                final double _tmpOrderReceipts;
                _tmpOrderReceipts = _cursor.getDouble(1);
                final double _tmpOrderPrice;
                _tmpOrderPrice = _cursor.getDouble(2);
                final double _tmpTotalPrice;
                _tmpTotalPrice = _cursor.getDouble(3);
                final double _tmpOrderTaxPrice;
                _tmpOrderTaxPrice = _cursor.getDouble(4);
                final double _tmpOrderServerCharge;
                _tmpOrderServerCharge = _cursor.getDouble(5);
                final double _tmpOrderWipedZero;
                _tmpOrderWipedZero = _cursor.getDouble(6);
                final int _tmpOrderNumber;
                _tmpOrderNumber = _cursor.getInt(7);
                final double _tmpPayCash;
                _tmpPayCash = _cursor.getDouble(8);
                final double _tmpPayCredit;
                _tmpPayCredit = _cursor.getDouble(9);
                final double _tmpPayDebit;
                _tmpPayDebit = _cursor.getDouble(10);
                final double _tmpPayWXPay;
                _tmpPayWXPay = _cursor.getDouble(11);
                final double _tmpPayAlipay;
                _tmpPayAlipay = _cursor.getDouble(12);
                final double _tmpPayVoucher;
                _tmpPayVoucher = _cursor.getDouble(13);
                final double _tmpPayVipCard;
                _tmpPayVipCard = _cursor.getDouble(14);
                final double _tmpPayPix;
                _tmpPayPix = _cursor.getDouble(15);
                final String _tmpMoneyName;
                if (_cursor.isNull(16)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = _cursor.getString(16);
                }
                final boolean _tmpMoneyHead;
                final int _tmp;
                _tmp = _cursor.getInt(17);
                _tmpMoneyHead = _tmp != 0;
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(18);
                _result = new DailySettlementPrice(_tmpOrderPayable,_tmpOrderReceipts,_tmpOrderPrice,_tmpTotalPrice,_tmpOrderTaxPrice,_tmpOrderServerCharge,_tmpOrderWipedZero,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpOrderNumber,_tmpPayCash,_tmpPayCredit,_tmpPayDebit,_tmpPayWXPay,_tmpPayAlipay,_tmpPayVoucher,_tmpPayVipCard,_tmpPayPix);
            } else {
                // Reached when no row passes the date and operator filter. Unlike the aggregate
                // query, this query can return zero rows.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer findOrderNumber(final String date, final long operatorId) {
        // Reads a single column, so the only position used below is 0.
        final String _sql = "select orderNumber from DailySettlementEntity where operatorId = ? and date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, operatorId);
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // null comes back in two cases: there is no row for that operator and date, or the
            // row's orderNumber is NULL.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    // getInt is called only after the NULL check, so a NULL column becomes null
                    // instead of a number.
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer findOrderNumberCollect(final String date) {
        // The sum covers every operator's row for the date. With no matching rows, SQLite returns
        // one row holding NULL, and the isNull check below turns it into a null Integer. Two rows
        // holding 2 and 3 give 5.
        final String _sql = "select sum(orderNumber) from DailySettlementEntity where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            // As in the other date queries, a null date matches no row, and here that yields a
            // null sum.
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // A NULL sum is how an empty date shows up here, so callers see null rather than 0
                // for a day with no rows.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OrderPayEntity> findOrderPayListByOrderId(final long orderId) {
        // Returns every payment row for the order, in no fixed order since the query has no ORDER
        // BY.
        final String _sql = "select * FROM OrderPayEntity where orderId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same ten name lookups as findByPayType, done once before the loop rather than
            // for each row.
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
            final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
            final int _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
            final int _cursorIndexOfMoneyExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
            final int _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
            final int _cursorIndexOfPayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payPrice");
            final int _cursorIndexOfPayBalancePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payBalancePrice");
            final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payName");
            // The list is sized from the cursor's row count. With no rows, the method returns an
            // empty list, never null.
            final List<OrderPayEntity> _result = new ArrayList<OrderPayEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // the first included.
            while (_cursor.moveToNext()) {
                final OrderPayEntity _item;
                final long _tmpAutoId;
                _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final int _tmpPayType;
                _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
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
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
                final double _tmpPayPrice;
                _tmpPayPrice = _cursor.getDouble(_cursorIndexOfPayPrice);
                final double _tmpPayBalancePrice;
                _tmpPayBalancePrice = _cursor.getDouble(_cursorIndexOfPayBalancePrice);
                final String _tmpPayName;
                if (_cursor.isNull(_cursorIndexOfPayName)) {
                    _tmpPayName = null;
                } else {
                    _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
                }
                _item = new OrderPayEntity(_tmpAutoId,_tmpOrderId,_tmpPayType,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpPayPrice,_tmpPayBalancePrice,_tmpPayName);
                // Each row becomes a new entity, and several payments with the same payType for
                // the order are all kept.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The list is fully built before the cursor closes, and the statement is released even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
