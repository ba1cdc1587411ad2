/*
 * Implements StoreCacheDao for StoreCacheEntity rows, each a string key with a byte-array payload.
 * Insert, delete and update each run through an adapter inside a transaction of their own,
 * committed only if the adapter returns normally. Caller-built queries are read back as one int,
 * one entity or a list, using readStoreCacheEntity for rows. Each public method asserts it is not
 * inside a suspending transaction before touching the database.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.dao.StoreCacheDao;
import com.priratix.databaselib.store.entity.StoreCacheEntity;

import java.util.ArrayList;
import java.util.List;

public final class StoreCacheDaoImpl extends StoreCacheDao {
    /**
     * The one database every transaction and query here runs on; the adapters are built against it
     * too.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter used by all three insert overloads, built with this DAO, the database and 19.
     */
    public final MultiEntityInsertAdapter __insertionAdapterOfStoreCacheEntity;
    /**
     * Mode 0 adapter used by delete; its SQL and bindings live in StoreCacheDeleteUpdateAdapter.
     */
    public final StoreCacheDeleteUpdateAdapter __deletionAdapterOfStoreCacheEntity;
    /**
     * Mode 1 adapter used by update for whole-row rewrites.
     */
    public final  StoreCacheDeleteUpdateAdapter __updateAdapterOfStoreCacheEntity;

    public StoreCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoreCacheEntity = new MultiEntityInsertAdapter(this, __db,19);
        this.__deletionAdapterOfStoreCacheEntity = new StoreCacheDeleteUpdateAdapter(__db,0);
        this.__updateAdapterOfStoreCacheEntity = new StoreCacheDeleteUpdateAdapter(__db,1);
    }

    /**
     * Returns the id reported by insertAndReturnId; an exception skips setTransactionSuccessful,
     * so endTransaction rolls the insert back.
     */
    @Override
    public long insert(StoreCacheEntity item) {
        StoreCacheEntity entity = (StoreCacheEntity) item;
        // Checked before the transaction begins, so a failed assertion leaves no transaction open.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long insertSingleValue;
        try {
            insertSingleValue = this.__insertionAdapterOfStoreCacheEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return insertSingleValue;

    }

    /**
     * Runs the mode 0 delete for one entity; the affected-row count from handle is not returned.
     */
    @Override
    public void delete(StoreCacheEntity item) {
        StoreCacheEntity entity = (StoreCacheEntity) item;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfStoreCacheEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the total rows changed across all entities as summed by handleMultiple; if any
     * statement throws, none of the updates commits.
     */
    @Override
    public int update(StoreCacheEntity[] items) {
        StoreCacheEntity[] entities = (StoreCacheEntity[]) items;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int tmpResult;
        try {
            tmpResult = 0;
            tmpResult += this.__updateAdapterOfStoreCacheEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return tmpResult;
    }

    /**
     * Raw List in and out; the list of ids comes from the adapter, and all inserts commit or roll
     * back together.
     */
    @Override
    public List insert(List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        List<Long> resultList;
        try {
            resultList = __insertionAdapterOfStoreCacheEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultList;
    }

    /**
     * Array form of the batch insert with the same transaction rule, returning ids as a long[].
     */
    @Override
    public long[] insert(StoreCacheEntity[] items) {
        StoreCacheEntity[] entities = (StoreCacheEntity[]) items;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long[] resultArray;
        try {
            resultArray = __insertionAdapterOfStoreCacheEntity.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultArray;
    }

    /**
     * Returns column 0 of the first row as an int, or 0 when the cursor is empty; no transaction
     * wraps this query.
     */
    @Override
    public int doDeleteAll(SupportSQLiteQuery query) {
        int result = 0;
        __db.assertNotSuspendingTransaction();
        // Opened outside try but closed in finally, so the cursor is released even if reading it
        // throws.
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
     * Same body as doDeleteAll; the number comes from whatever the query puts in its first column.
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
     * Uses the first row only, returning null when the query yields nothing.
     */
    @Override
    public StoreCacheEntity doFind(SupportSQLiteQuery query) {
        StoreCacheEntity result = null;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                result = readStoreCacheEntity(_cursor);
            }
            return result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps every row; with no rows the result is an empty list rather than null.
     */
    @Override
    public List doFindAll(SupportSQLiteQuery query) {
        List<StoreCacheEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized from getCount, and moveToNext starts before the first row, so the loop sees
            // each row once.
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readStoreCacheEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; any limit is part of the query's SQL.
     */
    @Override
    public List doQueryByLimit(SupportSQLiteQuery query) {
        List<StoreCacheEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readStoreCacheEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; any ordering is part of the query's SQL.
     */
    @Override
    public List doQueryByOrder(SupportSQLiteQuery query) {
        List<StoreCacheEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readStoreCacheEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }


    /**
     * Both columns are optional in the projection: a missing column or a SQL NULL gives null for
     * that field. A query selecting only key therefore yields entities with null data.
     */
    public static StoreCacheEntity readStoreCacheEntity(final Cursor cursor) {
        final StoreCacheEntity _res;
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
        final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "data");
        final String _tmpKey;
        if (_cursorIndexOfKey == -1) {
            _tmpKey = null;
        } else {
            if (cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
            } else {
                _tmpKey = cursor.getString(_cursorIndexOfKey);
            }
        }
        final byte[] _tmpData;
        if (_cursorIndexOfData == -1) {
            _tmpData = null;
        } else {
            if (cursor.isNull(_cursorIndexOfData)) {
                _tmpData = null;
            } else {
                // getBlob returns the stored bytes; a zero-length blob is not NULL in SQLite, so
                // it gives an empty array rather than null.
                _tmpData = cursor.getBlob(_cursorIndexOfData);
            }
        }
        _res = new StoreCacheEntity(_tmpKey, _tmpData);
        return _res;
    }

}
