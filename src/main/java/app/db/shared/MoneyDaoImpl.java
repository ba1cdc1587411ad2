/*
 * Implements MoneyDao for MoneyEntity rows on one RoomDatabase. Writes go through an insert
 * adapter and two MoneyDeleteUpdateAdapter instances, mode 0 for delete and mode 1 for update, and
 * each call runs in its own transaction that commits only if the adapter call returns normally.
 * Reads and query-driven deletes run a caller-built SupportSQLiteQuery. The cursor is then turned
 * into a single int, one entity, or a list, all through readMoneyEntity. Every public method first
 * asserts it is not inside a suspending transaction.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.dao.MoneyDao;
import com.priratix.databaselib.store.entity.MoneyEntity;

import java.util.ArrayList;
import java.util.List;

public final class MoneyDaoImpl extends MoneyDao {
    /**
     * Database shared by every transaction and query here; all three adapters are built against
     * this same instance in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter used by all three insert overloads, built with this DAO, the database and 16,
     * passed through unchanged.
     */
    public final MultiEntityInsertAdapter __insertionAdapterOfMoneyEntity;
    /**
     * Mode 0 adapter, whose statement deletes by the entity's type column rather than by id.
     */
    public final MoneyDeleteUpdateAdapter __deletionAdapterOfMoneyEntity;
    /**
     * Mode 1 adapter, whose statement rewrites every column of rows matched by type.
     */
    public final MoneyDeleteUpdateAdapter __updateAdapterOfMoneyEntity;

    /**
     * Adapters are created once here, so each public call reuses the same statement objects
     * instead of building new ones.
     */
    public MoneyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMoneyEntity = new MultiEntityInsertAdapter(this, __db, 16);
        this.__deletionAdapterOfMoneyEntity = new MoneyDeleteUpdateAdapter(__db, 0);
        this.__updateAdapterOfMoneyEntity = new MoneyDeleteUpdateAdapter(__db, 1);
    }

    /**
     * Inserts one entity and returns the id the insert adapter reports; if the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
     */
    @Override
    public long insert(MoneyEntity item) {
        MoneyEntity entity = (MoneyEntity) item;
        // Room's guard against making this blocking call inside a suspending transaction; it runs
        // before beginTransaction, so nothing is left open when it throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long insertSingleValue;
        try {
            insertSingleValue = this.__insertionAdapterOfMoneyEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return insertSingleValue;

    }

    /**
     * Deletes through the mode 0 adapter, whose SQL matches on type, so every row sharing the
     * entity's type is removed; the affected-row count from handle is dropped.
     */
    @Override
    public void delete(MoneyEntity item) {
        MoneyEntity entity = (MoneyEntity) item;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfMoneyEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates all entities in one transaction; handleMultiple returns the total rows changed, e.g.
     * two entities whose types match 1 and 3 rows give 4. An aborted statement throws before
     * setTransactionSuccessful, so none of the updates is kept.
     */
    @Override
    public int update(MoneyEntity[] items) {
        MoneyEntity[] entities = (MoneyEntity[]) items;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int tmpResult;
        try {
            tmpResult = 0;
            tmpResult += this.__updateAdapterOfMoneyEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return tmpResult;
    }

    /**
     * Raw List in and out: the adapter returns one id per inserted item, and all inserts commit or
     * roll back together.
     */
    @Override
    public List insert(List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        List<Long> resultList;
        try {
            resultList = __insertionAdapterOfMoneyEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultList;
    }

    /**
     * Array form of the batch insert, with the same all-or-nothing transaction and ids returned as
     * a long[].
     */
    @Override
    public long[] insert(MoneyEntity[] items) {
        MoneyEntity[] entitys = (MoneyEntity[]) items;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long[] resultArray;
        try {
            resultArray = __insertionAdapterOfMoneyEntity.insertAndReturnIdsArray(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultArray;
    }


    /**
     * Runs the query with DBUtil.query, without copying the cursor or a cancellation signal.
     * Returns the int in column 0 of the first row, or 0 when the cursor has no rows; no
     * transaction wraps it.
     */
    @Override
    public int doDeleteAll(SupportSQLiteQuery query) {
        int result = 0;
        __db.assertNotSuspendingTransaction();
        // The cursor is opened outside try but closed in finally, so it is released even when
        // getInt throws.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                result = _cursor.getInt(0);
            }
            return result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same body as doDeleteAll; the returned number is whatever the given query selects in its
     * first column.
     */
    @Override
    public int doDeleteByParams(SupportSQLiteQuery query) {
        int result = 0;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                result = _cursor.getInt(0);
            }
            return result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds an entity from the first row only, or returns null when the query yields no rows;
     * later rows are ignored.
     */
    @Override
    public MoneyEntity doFind(SupportSQLiteQuery query) {
        MoneyEntity result = null;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                result = readMoneyEntity(_cursor);
            }
            return result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps each row through readMoneyEntity; a query with no rows gives an empty list, never null.
     */
    @Override
    public List doFindAll(SupportSQLiteQuery query) {
        List<MoneyEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // The list is pre-sized from getCount, and moveToNext starts before the first row, so
            // the loop visits each row exactly once.
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readMoneyEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; any limit comes only from the SQL in the query.
     */
    @Override
    public List doQueryByLimit(SupportSQLiteQuery query) {
        List<MoneyEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readMoneyEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; any ordering comes only from the SQL in the query.
     */
    @Override
    public List doQueryByOrder(SupportSQLiteQuery query) {
        List<MoneyEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readMoneyEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }


    /**
     * Looks each column up by name; CursorUtil.getColumnIndex gives -1 when the projection lacks
     * it. A query selecting only some columns still maps, with absent numbers as 0, absent strings
     * as null and absent head as false. It reads no DAO state, so it is static.
     */
    public static MoneyEntity readMoneyEntity(Cursor cursor) {
        final MoneyEntity _res;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        // The entity's index value lives in a column literally named index, which the update SQL
        // has to quote with backticks.
        final int _cursorIndexOfItemIndex = CursorUtil.getColumnIndex(cursor, "index");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndex(cursor, "code");
        final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndex(cursor, "exchangeRate");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndex(cursor, "decimals");
        final int _cursorIndexOfHead = CursorUtil.getColumnIndex(cursor, "head");
        final long _tmpId;
        if (_cursorIndexOfId == -1) {
            _tmpId = 0;
        } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpType;
        if (_cursorIndexOfType == -1) {
            _tmpType = 0;
        } else {
            _tmpType = cursor.getInt(_cursorIndexOfType);
        }
        final int _tmpItemIndex;
        if (_cursorIndexOfItemIndex == -1) {
            _tmpItemIndex = 0;
        } else {
            _tmpItemIndex = cursor.getInt(_cursorIndexOfItemIndex);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1) {
            _tmpName = null;
        } else if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
        } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursorIndexOfCode == -1) {
            _tmpCode = null;
        } else if (cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
        } else {
            _tmpCode = cursor.getString(_cursorIndexOfCode);
        }
        final double _tmpExchangeRate;
        if (_cursorIndexOfExchangeRate == -1) {
            // The float literal 0.0f widens to the double 0.0.
            _tmpExchangeRate = 0.0f;
        } else {
            _tmpExchangeRate = cursor.getDouble(_cursorIndexOfExchangeRate);
        }
        final int _tmpDecimals;
        if (_cursorIndexOfDecimals == -1) {
            _tmpDecimals = 0;
        } else {
            _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
        }
        final boolean _tmpHead;
        if (_cursorIndexOfHead == -1) {
            _tmpHead = false;
        } else {
            final int _tmp;
            // head is stored as an integer: any nonzero value, such as 1 or 2, gives true and 0
            // gives false, matching the 1 or 0 the update adapter binds.
            _tmp = cursor.getInt(_cursorIndexOfHead);
            _tmpHead = _tmp != 0;
        }
        // Argument order must match MoneyEntity's constructor; type, index and decimals are all
        // ints, so swapping them would compile and silently mix up fields.
        _res = new MoneyEntity(_tmpId, _tmpType, _tmpItemIndex, _tmpName, _tmpCode, _tmpExchangeRate, _tmpDecimals, _tmpHead);
        return _res;
    }
}
