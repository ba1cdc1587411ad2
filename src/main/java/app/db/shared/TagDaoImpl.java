/*
 * Implements TagDao for TagEntity rows on one RoomDatabase. Inserts go through a shared insert
 * adapter, deletes and updates through two TagDeleteUpdateAdapter instances, mode 0 and mode 1.
 * Each write runs in its own transaction that commits only when the adapter call returns normally.
 * Reads and query-driven deletes run a caller-built SupportSQLiteQuery, mapping rows with
 * readTagEntity into one int, one entity or a list. Each public method asserts first that it is
 * not inside a suspending transaction.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.order.dao.MultiEntityInsertAdapter;

import com.priratix.databaselib.store.dao.TagDao;
import com.priratix.databaselib.store.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public final class TagDaoImpl extends TagDao {
    /**
     * Database used for every transaction and query; the adapters are built on this same instance.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter shared by the three insert overloads, built with this DAO, the database and
     * 20.
     */
    public final MultiEntityInsertAdapter __insertionAdapterOfTagEntity;
    /**
     * Mode 0 adapter, whose statement deletes rows whose id matches the entity's id.
     */
    public final TagDeleteUpdateAdapter __deletionAdapterOfTagEntity;
    /**
     * Mode 1 adapter, whose statement rewrites every column of the row matched by id.
     */
    public final TagDeleteUpdateAdapter __updateAdapterOfTagEntity;

    public TagDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTagEntity = new MultiEntityInsertAdapter(this, __db, 20);
        this.__deletionAdapterOfTagEntity = new TagDeleteUpdateAdapter(__db,0);
        this.__updateAdapterOfTagEntity = new TagDeleteUpdateAdapter(__db,1);
    }

    /**
     * Returns the id the insert adapter reports; if it throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back.
     */
    @Override
    public long insert(TagEntity item) {
        TagEntity entity = (TagEntity) item;
        // Checked before beginTransaction, so a failed assertion opens nothing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long insertSingleValue;
        try {
            insertSingleValue = this.__insertionAdapterOfTagEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return insertSingleValue;

    }

    /**
     * Deletes by the entity's id through the mode 0 adapter; the row count from handle is
     * discarded.
     */
    @Override
    public void delete(TagEntity item) {
        TagEntity entity = (TagEntity) item;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfTagEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sums rows changed across all entities, e.g. three entities where one id has no row give 2.
     * Any aborted statement throws before commit, so none of the batch is kept.
     */
    @Override
    public int update(TagEntity[] items) {
        TagEntity[] entities = (TagEntity[]) items;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int tmpResult;
        try {
            tmpResult = 0;
            tmpResult += this.__updateAdapterOfTagEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return tmpResult;
    }

    /**
     * Raw List in and out; all inserts commit or roll back together, and the adapter supplies the
     * id list.
     */
    @Override
    public List insert(List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        List<Long> resultList;
        try {
            resultList = __insertionAdapterOfTagEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultList;
    }

    /**
     * Array form of the batch insert, returning ids as a long[] under the same transaction rule.
     */
    @Override
    public long[] insert(TagEntity[] items) {
        TagEntity[] entities = (TagEntity[]) items;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long[] resultArray;
        try {
            resultArray = __insertionAdapterOfTagEntity.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return resultArray;
    }

    /**
     * Returns the int in column 0 of the first row, or 0 when no row comes back; no transaction is
     * opened here.
     */
    @Override
    public int doDeleteAll(SupportSQLiteQuery query) {
        int result = 0;
        __db.assertNotSuspendingTransaction();
        // Closed in finally, so the cursor is released even when getInt throws.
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
     * Same body as doDeleteAll; the result is whatever the query selects first.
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
     * Maps only the first row; no rows gives null.
     */
    @Override
    public TagEntity doFind(SupportSQLiteQuery query) {
        TagEntity result = null;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                result = readTagEntity(_cursor);
            }
            return result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps every row; an empty result is an empty list, not null.
     */
    @Override
    public List doFindAll(SupportSQLiteQuery query) {
        List<TagEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Pre-sized from getCount; moveToNext from before the first row visits each row once.
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readTagEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; the limit lives in the query's SQL.
     */
    @Override
    public List doQueryByLimit(SupportSQLiteQuery query) {
        List<TagEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readTagEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Same mapping as doFindAll; the ordering lives in the query's SQL.
     */
    @Override
    public List doQueryByOrder(SupportSQLiteQuery query) {
        List<TagEntity> list;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                list.add(readTagEntity(_cursor));
            }
        } finally {
            _cursor.close();
        }
        return list;
    }

    /**
     * Each column is looked up by name, and getColumnIndex returns -1 when the projection omits
     * it. Missing id, labelId and moneyType become 0, missing price1 0.0, and missing names null.
     * It reads no DAO state, so it is static.
     */
    public static TagEntity readTagEntity(Cursor cursor) {
        final TagEntity _res;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfLabelId = CursorUtil.getColumnIndex(cursor, "labelId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfName2 = CursorUtil.getColumnIndex(cursor, "name2");
        final int _cursorIndexOfName3 = CursorUtil.getColumnIndex(cursor, "name3");
        final int _cursorIndexOfPrice1 = CursorUtil.getColumnIndex(cursor, "price1");
        final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndex(cursor, "moneyType");
        final long _tmpId;
        if (_cursorIndexOfId == -1) {
            _tmpId = 0;
        } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpLabelId;
        if (_cursorIndexOfLabelId == -1) {
            _tmpLabelId = 0;
        } else {
            _tmpLabelId = cursor.getLong(_cursorIndexOfLabelId);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1) {
            _tmpName = null;
        } else {
            // The three name columns check isNull, so SQL NULL becomes null; the numeric columns
            // are read without that check.
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
        }
        final String _tmpName2;
        if (_cursorIndexOfName2 == -1) {
            _tmpName2 = null;
        } else {
            if (cursor.isNull(_cursorIndexOfName2)) {
                _tmpName2 = null;
            } else {
                _tmpName2 = cursor.getString(_cursorIndexOfName2);
            }
        }
        final String _tmpName3;
        if (_cursorIndexOfName3 == -1) {
            _tmpName3 = null;
        } else {
            if (cursor.isNull(_cursorIndexOfName3)) {
                _tmpName3 = null;
            } else {
                _tmpName3 = cursor.getString(_cursorIndexOfName3);
            }
        }
        final double _tmpPrice1;
        if (_cursorIndexOfPrice1 == -1) {
            // The float literal 0.0f widens to the double 0.0.
            _tmpPrice1 = 0.0f;
        } else {
            _tmpPrice1 = cursor.getDouble(_cursorIndexOfPrice1);
        }
        final int _tmpMoneyType;
        if (_cursorIndexOfMoneyType == -1) {
            _tmpMoneyType = 0;
        } else {
            _tmpMoneyType = cursor.getInt(_cursorIndexOfMoneyType);
        }
        // Argument order must match TagEntity's constructor: id and labelId are both long and the
        // three names are all String, so a swap would compile and silently mix fields.
        _res = new TagEntity(_tmpId, _tmpLabelId, _tmpName, _tmpName2, _tmpName3, _tmpPrice1, _tmpMoneyType);
        return _res;
    }
}
