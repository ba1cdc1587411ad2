/*
 * Reads and writes rows of the ProductEntity table through Room's low-level API and turns cursor
 * rows into ProductEntity or ProductWithMoneyComb objects. Writes go through the two adapters
 * built in the constructor, and each write runs in its own transaction. Reads take a pooled
 * RoomSQLiteQuery, bind its arguments, run it with DBUtil.query and map each row by hand, then
 * close the cursor and release the statement. The shared typeConverters instance turns the stored
 * labelArr text into a Long[] in every read. The two search methods join ProductEntity to
 * MoneyEntity on moneyType and filter by an optional category and a name substring; one is paged
 * and one is not.
 */
package app.db.shared;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.base.BaseDao;
import app.order.dao.MultiEntityInsertAdapter;
import app.order.dao.MultiEntityUpdateAdapter;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.store.combination.ProductWithMoneyComb;
import com.priratix.databaselib.store.dao.ProductDao;
import com.priratix.databaselib.store.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both ProductDao and BaseDao. Its only state is the database handle, the converter and
 * the two write adapters, all set once in the constructor and never reassigned, so one instance
 * serves any number of calls.
 */
public final class ProductDaoImpl implements ProductDao, BaseDao {
    /**
     * Every method runs against this database. Both adapters are handed the same instance, so
     * their writes and this class's queries share one database and its transactions.
     */
    private RoomDatabase database;

    /**
     * Public and created in the constructor rather than passed in. Each of the four read methods
     * uses it to turn the labelArr text column into a Long[], so replacing it changes how labels
     * are parsed everywhere in this class.
     */
    public BaseTypeConverters typeConverters;

    /**
     * Performs the actual row insert for insert(); Room's insertAndReturnId returns the SQLite row
     * id of the newly written row.
     */
    private EntityInsertionAdapter insertionAdapter;

    /**
     * Performs the actual write for update(); Room's handle returns how many rows the statement
     * changed.
     */
    private EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * All four fields are set here and only here. Both adapters receive this DAO and the database,
     * and their integer arguments are passed as given.
     */
    public ProductDaoImpl(RoomDatabase database) {
        // The converter is created before the adapters, so it is already set when they receive
        // this still-constructing DAO.
        this.typeConverters = new BaseTypeConverters();
        this.database = database;
        // At this point database and typeConverters are set, but updateAdapter is still null while
        // the insert adapter is being built.
        this.insertionAdapter = new MultiEntityInsertAdapter(this, database, 17);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 7);
    }

    /**
     * Inserts one product inside its own transaction and returns the row id reported by the insert
     * adapter.
     */
    @Override
    public long insert(final ProductEntity product) {
        // Fails fast if the caller is inside a suspending (coroutine) Room transaction, where a
        // blocking call like this one must not run on the current context.
        this.database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // Starts at 0 only to satisfy Java's definite-assignment rule. If the adapter throws, the
        // exception leaves the method after the finally block, so this 0 is never returned on
        // failure.
        long id = 0;

        try {
            // The adapter binds the entity's fields and executes the insert. Any SQLite error,
            // such as a constraint violation, propagates from here.
            id = this.insertionAdapter.insertAndReturnId(product);
            // Marks success only after the insert returned. An exception skips this line, so
            // endTransaction below rolls the insert back instead of committing it.
            database.setTransactionSuccessful();
        } finally {
            // Runs on both paths: it commits when the transaction was marked successful and
            // otherwise rolls back. Either way it ends the transaction, so the thread is not left
            // inside an open one.
            database.endTransaction();
        }

        return id;
    }

    /**
     * Writes the entity's values over its stored row in a transaction and returns the adapter's
     * count of changed rows, for example 1 when the row was found and 0 when nothing was affected.
     */
    @Override
    public int update(final ProductEntity entity) {
        // Same guard as insert: blocking writes are refused when called from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Starts at 0 and, after the single handle call below, equals that call's count. If handle
        // throws, the exception propagates and nothing is returned.
        int updated = 0;
        database.beginTransaction();

        try {
            // The count is added only after handle returns, so a failing update never contributes
            // to the result.
            updated += this.updateAdapter.handle(entity);
            // Reached only when handle succeeded; without it, endTransaction would discard the
            // update.
            database.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, committing or rolling back depending on whether
            // success was marked.
            database.endTransaction();
        }

        return updated;
    }

    /**
     * Loads one product by id and returns null when no row has that id.
     */
    @Override
    public ProductEntity find(long id) {
        // Uses select *, but the columns are looked up by name below, so the table's column order
        // does not affect the mapping.
        final String sql = "select * from ProductEntity where id = ?";
        // Takes a statement from Room's pool with room for one argument. It goes back to the pool
        // in the finally block and must not be used after that.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argsIndex = 1;
        // SQLite placeholders are numbered from 1, so the id fills the only placeholder.
        statement.bindLong(argsIndex, id);
        // The guard runs after binding but before any database access, so nothing is read when it
        // fails.
        this.database.assertNotSuspendingTransaction();
        // Passing false asks DBUtil not to copy the result into a separate cursor, and null means
        // no cancellation signal. The returned cursor stays open until the finally block closes
        // it.
        Cursor cursor = DBUtil.query(database, statement, false, null);

        try {
            // Each index is resolved once by column name. CursorUtil.getColumnIndexOrThrow throws
            // IllegalArgumentException when a column is missing, so a table without, for example,
            // kitchenPrinterId fails here instead of producing a half-filled entity.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(cursor, "name2");
            int _cursorIndexOfName3 = CursorUtil.getColumnIndexOrThrow(cursor, "name3");
            int _cursorIndexOfDescription1 = CursorUtil.getColumnIndexOrThrow(cursor, "description1");
            int _cursorIndexOfDescription2 = CursorUtil.getColumnIndexOrThrow(cursor, "description2");
            int _cursorIndexOfDescription3 = CursorUtil.getColumnIndexOrThrow(cursor, "description3");
            int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(cursor, "productNumber");
            int _cursorIndexOfBarcode1 = CursorUtil.getColumnIndexOrThrow(cursor, "barcode1");
            int _cursorIndexOfBarcode2 = CursorUtil.getColumnIndexOrThrow(cursor, "barcode2");
            int _cursorIndexOfPrice1 = CursorUtil.getColumnIndexOrThrow(cursor, "price1");
            int _cursorIndexOfPrice2 = CursorUtil.getColumnIndexOrThrow(cursor, "price2");
            int _cursorIndexOfPrice3 = CursorUtil.getColumnIndexOrThrow(cursor, "price3");
            int _cursorIndexOfPrice4 = CursorUtil.getColumnIndexOrThrow(cursor, "price4");
            int _cursorIndexOfPrice5 = CursorUtil.getColumnIndexOrThrow(cursor, "price5");
            int _cursorIndexOfPrice6 = CursorUtil.getColumnIndexOrThrow(cursor, "price6");
            int _cursorIndexOfPromoPrice = CursorUtil.getColumnIndexOrThrow(cursor, "promoPrice");
            int _cursorIndexOfPromoStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "promoStartDate");
            int _cursorIndexOfPromoEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "promoEndDate");
            int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(cursor, "expireDate");
            int _cursorIndexOfPriceChangeable = CursorUtil.getColumnIndexOrThrow(cursor, "priceChangeable");
            int _cursorIndexOfSaleable = CursorUtil.getColumnIndexOrThrow(cursor, "saleable");
            int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(cursor, "taxRate");
            int _cursorIndexOfPackingDb = CursorUtil.getColumnIndexOrThrow(cursor, "packingDb");
            int _cursorIndexOfUnitWeight = CursorUtil.getColumnIndexOrThrow(cursor, "unitWeight");
            int _cursorIndexOfUnitVolume = CursorUtil.getColumnIndexOrThrow(cursor, "unitVolume");
            int _cursorIndexOfPackingBox = CursorUtil.getColumnIndexOrThrow(cursor, "packingBox");
            int _cursorIndexOfPackingBigBag = CursorUtil.getColumnIndexOrThrow(cursor, "packingBigBag");
            int _cursorIndexOfPackingBag = CursorUtil.getColumnIndexOrThrow(cursor, "packingBag");
            int _cursorIndexOfTotalStock = CursorUtil.getColumnIndexOrThrow(cursor, "totalStock");
            int _cursorIndexOfNeedWeighted = CursorUtil.getColumnIndexOrThrow(cursor, "needWeighted");
            int _cursorIndexOfStockAlarm = CursorUtil.getColumnIndexOrThrow(cursor, "stockAlarm");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            int _cursorIndexOfCostCurrencyId = CursorUtil.getColumnIndexOrThrow(cursor, "costCurrencyId");
            int _cursorIndexOfLabelArr = CursorUtil.getColumnIndexOrThrow(cursor, "labelArr");
            int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
            // The stored column names isNew and isRecommend drop the is prefix in the local names.
            int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(cursor, "isRecommend");
            int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(cursor, "moneyType");
            // The kitchenPrinterId column is mapped to the printer id argument of the entity.
            int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(cursor, "kitchenPrinterId");
            // Stays null when the query returns no row; that null is the method's not-found
            // result.
            ProductEntity product = null;
            // moveToFirst returns false for an empty result, which leaves product null. When it
            // returns true, only the first row is mapped and any further rows are ignored.
            if (cursor.moveToFirst()) {
                final long _tmpId;
                // Integer columns are read without a null check, so a NULL stored value comes back
                // as 0.
                _tmpId = cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                // Text columns are tested with isNull first, so the entity receives a Java null
                // for a NULL column.
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCategoryId;
                _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
                final long _tmpLabelId;
                _tmpLabelId = cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpName2;
                if (cursor.isNull(_cursorIndexOfName2)) {
                    _tmpName2 = null;
                } else {
                    _tmpName2 = cursor.getString(_cursorIndexOfName2);
                }
                final String _tmpName3;
                if (cursor.isNull(_cursorIndexOfName3)) {
                    _tmpName3 = null;
                } else {
                    _tmpName3 = cursor.getString(_cursorIndexOfName3);
                }
                final String _tmpDescription1;
                if (cursor.isNull(_cursorIndexOfDescription1)) {
                    _tmpDescription1 = null;
                } else {
                    _tmpDescription1 = cursor.getString(_cursorIndexOfDescription1);
                }
                final String _tmpDescription2;
                if (cursor.isNull(_cursorIndexOfDescription2)) {
                    _tmpDescription2 = null;
                } else {
                    _tmpDescription2 = cursor.getString(_cursorIndexOfDescription2);
                }
                final String _tmpDescription3;
                if (cursor.isNull(_cursorIndexOfDescription3)) {
                    _tmpDescription3 = null;
                } else {
                    _tmpDescription3 = cursor.getString(_cursorIndexOfDescription3);
                }
                final String _tmpProductNumber;
                if (cursor.isNull(_cursorIndexOfProductNumber)) {
                    _tmpProductNumber = null;
                } else {
                    _tmpProductNumber = cursor.getString(_cursorIndexOfProductNumber);
                }
                final String _tmpBarcode1;
                if (cursor.isNull(_cursorIndexOfBarcode1)) {
                    _tmpBarcode1 = null;
                } else {
                    _tmpBarcode1 = cursor.getString(_cursorIndexOfBarcode1);
                }
                final String _tmpBarcode2;
                if (cursor.isNull(_cursorIndexOfBarcode2)) {
                    _tmpBarcode2 = null;
                } else {
                    _tmpBarcode2 = cursor.getString(_cursorIndexOfBarcode2);
                }
                final double _tmpPrice1;
                // Numeric columns are read directly as double. A NULL price reads as 0.0, so it
                // cannot be told apart from a stored price of 0.
                _tmpPrice1 = cursor.getDouble(_cursorIndexOfPrice1);
                final double _tmpPrice2;
                _tmpPrice2 = cursor.getDouble(_cursorIndexOfPrice2);
                final double _tmpPrice3;
                _tmpPrice3 = cursor.getDouble(_cursorIndexOfPrice3);
                final double _tmpPrice4;
                _tmpPrice4 = cursor.getDouble(_cursorIndexOfPrice4);
                final double _tmpPrice5;
                _tmpPrice5 = cursor.getDouble(_cursorIndexOfPrice5);
                final double _tmpPrice6;
                _tmpPrice6 = cursor.getDouble(_cursorIndexOfPrice6);
                final double _tmpPromoPrice;
                _tmpPromoPrice = cursor.getDouble(_cursorIndexOfPromoPrice);
                final String _tmpPromoStartDate;
                if (cursor.isNull(_cursorIndexOfPromoStartDate)) {
                    _tmpPromoStartDate = null;
                } else {
                    _tmpPromoStartDate = cursor.getString(_cursorIndexOfPromoStartDate);
                }
                final String _tmpPromoEndDate;
                if (cursor.isNull(_cursorIndexOfPromoEndDate)) {
                    _tmpPromoEndDate = null;
                } else {
                    _tmpPromoEndDate = cursor.getString(_cursorIndexOfPromoEndDate);
                }
                final String _tmpExpireDate;
                if (cursor.isNull(_cursorIndexOfExpireDate)) {
                    _tmpExpireDate = null;
                } else {
                    _tmpExpireDate = cursor.getString(_cursorIndexOfExpireDate);
                }
                final boolean _tmpPriceChangeable;
                final int _tmp;
                // Booleans are stored as integers. Any non-zero value, such as 1 or 2, maps to
                // true, while 0, or a NULL read as 0, maps to false.
                _tmp = cursor.getInt(_cursorIndexOfPriceChangeable);
                _tmpPriceChangeable = _tmp != 0;
                final boolean _tmpSaleable;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSaleable);
                _tmpSaleable = _tmp_1 != 0;
                final double _tmpTaxRate;
                _tmpTaxRate = cursor.getDouble(_cursorIndexOfTaxRate);
                final double _tmpPackingDb;
                _tmpPackingDb = cursor.getDouble(_cursorIndexOfPackingDb);
                final double _tmpUnitWeight;
                _tmpUnitWeight = cursor.getDouble(_cursorIndexOfUnitWeight);
                final double _tmpUnitVolume;
                _tmpUnitVolume = cursor.getDouble(_cursorIndexOfUnitVolume);
                final double _tmpPackingBox;
                _tmpPackingBox = cursor.getDouble(_cursorIndexOfPackingBox);
                final double _tmpPackingBigBag;
                _tmpPackingBigBag = cursor.getDouble(_cursorIndexOfPackingBigBag);
                final double _tmpPackingBag;
                _tmpPackingBag = cursor.getDouble(_cursorIndexOfPackingBag);
                final double _tmpTotalStock;
                _tmpTotalStock = cursor.getDouble(_cursorIndexOfTotalStock);
                final boolean _tmpNeedWeighted;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfNeedWeighted);
                _tmpNeedWeighted = _tmp_2 != 0;
                final double _tmpStockAlarm;
                _tmpStockAlarm = cursor.getDouble(_cursorIndexOfStockAlarm);
                final String _tmpImageUrl;
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpThumbnailUrl;
                if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final long _tmpCostCurrencyId;
                // Read as long with no null check, like the other id columns.
                _tmpCostCurrencyId = cursor.getLong(_cursorIndexOfCostCurrencyId);
                final String _tmp_3;
                // labelArr is text in the table. Its value, possibly null, is read here and handed
                // to the converter on the next lines.
                if (cursor.isNull(_cursorIndexOfLabelArr)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getString(_cursorIndexOfLabelArr);
                }
                final Long[] _tmpLabelArr;
                // The shared converter turns the stored text into the Long[] the entity expects;
                // the result is passed to the constructor as is.
                _tmpLabelArr = typeConverters.stringToObject(_tmp_3);
                final String _tmpMemo;
                if (cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = cursor.getString(_cursorIndexOfMemo);
                }
                final boolean _tmpNew;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfNew);
                _tmpNew = _tmp_4 != 0;
                final boolean _tmpRecommend;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfRecommend);
                _tmpRecommend = _tmp_5 != 0;
                final int _tmpMoneyType;
                // Read as a plain int. The search methods compare this same column with
                // MoneyEntity.type to attach currency details.
                _tmpMoneyType = cursor.getInt(_cursorIndexOfMoneyType);
                final int _tmpPrinterId;
                _tmpPrinterId = cursor.getInt(_cursorIndexOfPrinterId);
                // The arguments are positional and must follow the ProductEntity constructor's
                // parameter order exactly. Many neighbours share a type, such as the six price
                // doubles and the many Strings, so a swap would still compile and silently put
                // values in the wrong fields.
                product = new ProductEntity(_tmpId, _tmpName, _tmpCategoryId, _tmpLabelId,
                        _tmpName2, _tmpName3, _tmpDescription1, _tmpDescription2, _tmpDescription3,
                        _tmpProductNumber, _tmpBarcode1, _tmpBarcode2, _tmpPrice1, _tmpPrice2, _tmpPrice3,
                        _tmpPrice4, _tmpPrice5, _tmpPrice6, _tmpPromoPrice, _tmpPromoStartDate,
                        _tmpPromoEndDate, _tmpExpireDate, _tmpPriceChangeable, _tmpSaleable,
                        _tmpTaxRate, _tmpPackingDb, _tmpUnitWeight, _tmpUnitVolume, _tmpPackingBox,
                        _tmpPackingBigBag, _tmpPackingBag, _tmpTotalStock, _tmpNeedWeighted,
                        _tmpStockAlarm, _tmpImageUrl, _tmpThumbnailUrl, _tmpCostCurrencyId,
                        _tmpLabelArr, _tmpMemo, _tmpNew, _tmpRecommend, _tmpMoneyType, _tmpPrinterId);
            }
            // The return value is computed here, but the finally block still runs first. The
            // entity holds only copied values, not the cursor, so it stays usable after the cursor
            // closes.
            return product;
        } finally {
            // Runs on every path, including when a column lookup throws. Closing the cursor frees
            // its window, and release hands the statement back to Room's pool.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Loads every product row into a list. An empty table gives an empty list, never null.
     */
    @Override
    public List<ProductEntity> findAll() {
        final String sql = "select * from ProductEntity";
        // The query has no placeholders, so the statement is acquired with zero arguments and
        // nothing is bound.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Unlike find, the guard here runs right after acquiring the statement, because there is
        // nothing to bind.
        final Cursor cursor = DBUtil.query(database, statement, false, null);

        try {
            // The same by-name lookups as in find, resolved once before the loop rather than once
            // per row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            final int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(cursor, "name2");
            final int _cursorIndexOfName3 = CursorUtil.getColumnIndexOrThrow(cursor, "name3");
            final int _cursorIndexOfDescription1 = CursorUtil.getColumnIndexOrThrow(cursor, "description1");
            final int _cursorIndexOfDescription2 = CursorUtil.getColumnIndexOrThrow(cursor, "description2");
            final int _cursorIndexOfDescription3 = CursorUtil.getColumnIndexOrThrow(cursor, "description3");
            final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(cursor, "productNumber");
            final int _cursorIndexOfBarcode1 = CursorUtil.getColumnIndexOrThrow(cursor, "barcode1");
            final int _cursorIndexOfBarcode2 = CursorUtil.getColumnIndexOrThrow(cursor, "barcode2");
            final int _cursorIndexOfPrice1 = CursorUtil.getColumnIndexOrThrow(cursor, "price1");
            final int _cursorIndexOfPrice2 = CursorUtil.getColumnIndexOrThrow(cursor, "price2");
            final int _cursorIndexOfPrice3 = CursorUtil.getColumnIndexOrThrow(cursor, "price3");
            final int _cursorIndexOfPrice4 = CursorUtil.getColumnIndexOrThrow(cursor, "price4");
            final int _cursorIndexOfPrice5 = CursorUtil.getColumnIndexOrThrow(cursor, "price5");
            final int _cursorIndexOfPrice6 = CursorUtil.getColumnIndexOrThrow(cursor, "price6");
            final int _cursorIndexOfPromoPrice = CursorUtil.getColumnIndexOrThrow(cursor, "promoPrice");
            final int _cursorIndexOfPromoStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "promoStartDate");
            final int _cursorIndexOfPromoEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "promoEndDate");
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(cursor, "expireDate");
            final int _cursorIndexOfPriceChangeable = CursorUtil.getColumnIndexOrThrow(cursor, "priceChangeable");
            final int _cursorIndexOfSaleable = CursorUtil.getColumnIndexOrThrow(cursor, "saleable");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(cursor, "taxRate");
            final int _cursorIndexOfPackingDb = CursorUtil.getColumnIndexOrThrow(cursor, "packingDb");
            final int _cursorIndexOfUnitWeight = CursorUtil.getColumnIndexOrThrow(cursor, "unitWeight");
            final int _cursorIndexOfUnitVolume = CursorUtil.getColumnIndexOrThrow(cursor, "unitVolume");
            final int _cursorIndexOfPackingBox = CursorUtil.getColumnIndexOrThrow(cursor, "packingBox");
            final int _cursorIndexOfPackingBigBag = CursorUtil.getColumnIndexOrThrow(cursor, "packingBigBag");
            final int _cursorIndexOfPackingBag = CursorUtil.getColumnIndexOrThrow(cursor, "packingBag");
            final int _cursorIndexOfTotalStock = CursorUtil.getColumnIndexOrThrow(cursor, "totalStock");
            final int _cursorIndexOfNeedWeighted = CursorUtil.getColumnIndexOrThrow(cursor, "needWeighted");
            final int _cursorIndexOfStockAlarm = CursorUtil.getColumnIndexOrThrow(cursor, "stockAlarm");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfCostCurrencyId = CursorUtil.getColumnIndexOrThrow(cursor, "costCurrencyId");
            final int _cursorIndexOfLabelArr = CursorUtil.getColumnIndexOrThrow(cursor, "labelArr");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
            final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(cursor, "isRecommend");
            final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(cursor, "moneyType");
            final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(cursor, "kitchenPrinterId");
            // Presized to the cursor's row count, so adding one product per row never makes the
            // list resize.
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(cursor.getCount());
            // A new cursor starts before the first row, so moveToNext visits each row exactly
            // once, beginning with the first, and returns false after the last.
            while (cursor.moveToNext()) {
                final ProductEntity product;
                // The per-column handling below mirrors find exactly. A change to how any column
                // is read must be made in both methods to keep them consistent.
                final long _tmpId;
                _tmpId = cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCategoryId;
                _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
                final long _tmpLabelId;
                _tmpLabelId = cursor.getLong(_cursorIndexOfLabelId);
                final String _tmpName2;
                if (cursor.isNull(_cursorIndexOfName2)) {
                    _tmpName2 = null;
                } else {
                    _tmpName2 = cursor.getString(_cursorIndexOfName2);
                }
                final String _tmpName3;
                if (cursor.isNull(_cursorIndexOfName3)) {
                    _tmpName3 = null;
                } else {
                    _tmpName3 = cursor.getString(_cursorIndexOfName3);
                }
                final String _tmpDescription1;
                if (cursor.isNull(_cursorIndexOfDescription1)) {
                    _tmpDescription1 = null;
                } else {
                    _tmpDescription1 = cursor.getString(_cursorIndexOfDescription1);
                }
                final String _tmpDescription2;
                if (cursor.isNull(_cursorIndexOfDescription2)) {
                    _tmpDescription2 = null;
                } else {
                    _tmpDescription2 = cursor.getString(_cursorIndexOfDescription2);
                }
                final String _tmpDescription3;
                if (cursor.isNull(_cursorIndexOfDescription3)) {
                    _tmpDescription3 = null;
                } else {
                    _tmpDescription3 = cursor.getString(_cursorIndexOfDescription3);
                }
                final String _tmpProductNumber;
                if (cursor.isNull(_cursorIndexOfProductNumber)) {
                    _tmpProductNumber = null;
                } else {
                    _tmpProductNumber = cursor.getString(_cursorIndexOfProductNumber);
                }
                final String _tmpBarcode1;
                if (cursor.isNull(_cursorIndexOfBarcode1)) {
                    _tmpBarcode1 = null;
                } else {
                    _tmpBarcode1 = cursor.getString(_cursorIndexOfBarcode1);
                }
                final String _tmpBarcode2;
                if (cursor.isNull(_cursorIndexOfBarcode2)) {
                    _tmpBarcode2 = null;
                } else {
                    _tmpBarcode2 = cursor.getString(_cursorIndexOfBarcode2);
                }
                final double _tmpPrice1;
                _tmpPrice1 = cursor.getDouble(_cursorIndexOfPrice1);
                final double _tmpPrice2;
                _tmpPrice2 = cursor.getDouble(_cursorIndexOfPrice2);
                final double _tmpPrice3;
                _tmpPrice3 = cursor.getDouble(_cursorIndexOfPrice3);
                final double _tmpPrice4;
                _tmpPrice4 = cursor.getDouble(_cursorIndexOfPrice4);
                final double _tmpPrice5;
                _tmpPrice5 = cursor.getDouble(_cursorIndexOfPrice5);
                final double _tmpPrice6;
                _tmpPrice6 = cursor.getDouble(_cursorIndexOfPrice6);
                final double _tmpPromoPrice;
                _tmpPromoPrice = cursor.getDouble(_cursorIndexOfPromoPrice);
                final String _tmpPromoStartDate;
                if (cursor.isNull(_cursorIndexOfPromoStartDate)) {
                    _tmpPromoStartDate = null;
                } else {
                    _tmpPromoStartDate = cursor.getString(_cursorIndexOfPromoStartDate);
                }
                final String _tmpPromoEndDate;
                if (cursor.isNull(_cursorIndexOfPromoEndDate)) {
                    _tmpPromoEndDate = null;
                } else {
                    _tmpPromoEndDate = cursor.getString(_cursorIndexOfPromoEndDate);
                }
                final String _tmpExpireDate;
                if (cursor.isNull(_cursorIndexOfExpireDate)) {
                    _tmpExpireDate = null;
                } else {
                    _tmpExpireDate = cursor.getString(_cursorIndexOfExpireDate);
                }
                final boolean _tmpPriceChangeable;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfPriceChangeable);
                // Same integer-to-boolean rule as in find: non-zero is true.
                _tmpPriceChangeable = _tmp != 0;
                final boolean _tmpSaleable;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSaleable);
                _tmpSaleable = _tmp_1 != 0;
                final double _tmpTaxRate;
                _tmpTaxRate = cursor.getDouble(_cursorIndexOfTaxRate);
                final double _tmpPackingDb;
                _tmpPackingDb = cursor.getDouble(_cursorIndexOfPackingDb);
                final double _tmpUnitWeight;
                _tmpUnitWeight = cursor.getDouble(_cursorIndexOfUnitWeight);
                final double _tmpUnitVolume;
                _tmpUnitVolume = cursor.getDouble(_cursorIndexOfUnitVolume);
                final double _tmpPackingBox;
                _tmpPackingBox = cursor.getDouble(_cursorIndexOfPackingBox);
                final double _tmpPackingBigBag;
                _tmpPackingBigBag = cursor.getDouble(_cursorIndexOfPackingBigBag);
                final double _tmpPackingBag;
                _tmpPackingBag = cursor.getDouble(_cursorIndexOfPackingBag);
                final double _tmpTotalStock;
                _tmpTotalStock = cursor.getDouble(_cursorIndexOfTotalStock);
                final boolean _tmpNeedWeighted;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfNeedWeighted);
                _tmpNeedWeighted = _tmp_2 != 0;
                final double _tmpStockAlarm;
                _tmpStockAlarm = cursor.getDouble(_cursorIndexOfStockAlarm);
                final String _tmpImageUrl;
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpThumbnailUrl;
                if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final long _tmpCostCurrencyId;
                _tmpCostCurrencyId = cursor.getLong(_cursorIndexOfCostCurrencyId);
                final String _tmp_3;
                if (cursor.isNull(_cursorIndexOfLabelArr)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getString(_cursorIndexOfLabelArr);
                }
                final Long[] _tmpLabelArr;
                // The converter runs once per row, so the label parsing cost grows with the number
                // of products.
                _tmpLabelArr = typeConverters.stringToObject(_tmp_3);
                final String _tmpMemo;
                if (cursor.isNull(_cursorIndexOfMemo)) {
                    _tmpMemo = null;
                } else {
                    _tmpMemo = cursor.getString(_cursorIndexOfMemo);
                }
                final boolean _tmpNew;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfNew);
                _tmpNew = _tmp_4 != 0;
                final boolean _tmpRecommend;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfRecommend);
                _tmpRecommend = _tmp_5 != 0;
                final int _tmpMoneyType;
                _tmpMoneyType = cursor.getInt(_cursorIndexOfMoneyType);
                final int _tmpPrinterId;
                _tmpPrinterId = cursor.getInt(_cursorIndexOfPrinterId);
                // The argument order is the same as in find, and both calls must change together
                // if the ProductEntity constructor changes.
                product = new ProductEntity(_tmpId, _tmpName, _tmpCategoryId, _tmpLabelId,
                        _tmpName2, _tmpName3, _tmpDescription1, _tmpDescription2, _tmpDescription3,
                        _tmpProductNumber, _tmpBarcode1, _tmpBarcode2, _tmpPrice1, _tmpPrice2, _tmpPrice3,
                        _tmpPrice4, _tmpPrice5, _tmpPrice6, _tmpPromoPrice, _tmpPromoStartDate,
                        _tmpPromoEndDate, _tmpExpireDate, _tmpPriceChangeable, _tmpSaleable,
                        _tmpTaxRate, _tmpPackingDb, _tmpUnitWeight, _tmpUnitVolume, _tmpPackingBox,
                        _tmpPackingBigBag, _tmpPackingBag, _tmpTotalStock, _tmpNeedWeighted,
                        _tmpStockAlarm, _tmpImageUrl, _tmpThumbnailUrl, _tmpCostCurrencyId,
                        _tmpLabelArr, _tmpMemo, _tmpNew, _tmpRecommend, _tmpMoneyType, _tmpPrinterId);

                // Rows are added in the order the cursor returns them. The query has no ORDER BY,
                // so that order is the one SQLite chooses.
                _result.add(product);
            }
            // Returned after the finally block has closed the cursor and released the statement.
            return _result;
        } finally {
            // Cleanup runs even if mapping a row throws partway through the loop, in which case
            // the partly filled list is discarded.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns one page of products joined with their money record, filtered by category and by a
     * substring of the name. The parameters come as offset then limit, but the SQL binds limit
     * before offset.
     */
    @Override
    public List<ProductWithMoneyComb> findProductByParams(final long categoryId, final String keyword,
                                                     final int offset, final int limit) {
        // Selects thirteen columns in a fixed order, and the loop below reads them by position 0
        // to 12, so any change here must be mirrored there. Only price1 is selected, as
        // productPrice. The LEFT JOIN keeps products with no matching MoneyEntity. If several
        // MoneyEntity rows share one type, the product appears once for each of them.
        final String sql = "select p.id as productId," +
                "p.name as productName, " +
                "p.categoryId as categoryId, " +
                "p.productNumber as productNumber, " +
                "p.price1 as productPrice, " +
                "p.imageUrl as imageUrl, " +
                "p.labelArr as labelArr, " +
                "m.id as moneyId, " +
                "m.name as moneyName, " +
                "m.head as moneyHead, " +
                "m.decimals as moneyDecimals, " +
                "p.taxRate as taxRate, " +
                "p.kitchenPrinterId as kitchenPrinterId " +
                "from ProductEntity p " +
                "left join MoneyEntity m " +
                "on p.moneyType = m.type " +
                "where case " +
                "when ? > 0 then p.categoryId = ? " +
                "when ? <= 0 then 1 end " +
                "and p.name like '%' || ? || '%' " +
                "limit ? " +
                "offset ?";
        // Six placeholders: three for the category, one for the keyword, then limit and offset.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 6);
        int argsIndex = 1;
        // The category id fills the first three placeholders. With categoryId 5 the CASE yields
        // p.categoryId = 5, and with 0 or any negative value it yields 1, so every category
        // passes. The CASE ends before AND, so the name filter applies in both branches.
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 2;
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 3;
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 4;
        // A null keyword is bound as SQL NULL. Concatenating NULL gives NULL, so LIKE is never
        // true and no rows come back. SQLite's LIKE ignores ASCII case, and any % or _ inside the
        // keyword acts as a wildcard.
        if (keyword == null) {
            statement.bindNull(argsIndex);
        } else {
            statement.bindString(argsIndex, keyword);
        }
        argsIndex = 5;
        // limit fills placeholder 5 and offset fills 6, matching 'limit ? offset ?'. For example,
        // limit 20 and offset 40 return rows 41 to 60 of the filtered result. In SQLite a negative
        // limit means no upper bound.
        statement.bindLong(argsIndex, limit);
        argsIndex = 6;
        statement.bindLong(argsIndex, offset);
        this.database.assertNotSuspendingTransaction();
        // Same cursor options as in find: no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Presized to the number of rows in this page.
            final List<ProductWithMoneyComb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductWithMoneyComb _item;
                final long _tmpProductId;
                // Columns are read by position in select-list order, with no name lookup. Position
                // 0 is productId.
                _tmpProductId = _cursor.getLong(0);
                final String _tmpProductName;
                // Nullable text columns are checked with isNull before reading, as in the entity
                // queries.
                if (_cursor.isNull(1)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(1);
                }
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(2);
                final String _tmpProductNumber;
                if (_cursor.isNull(3)) {
                    _tmpProductNumber = null;
                } else {
                    _tmpProductNumber = _cursor.getString(3);
                }
                final double _tmpProductPrice;
                // Position 4 holds p.price1, aliased productPrice. NULL reads as 0.0.
                _tmpProductPrice = _cursor.getDouble(4);
                final String _tmpProductImage;
                if (_cursor.isNull(5)) {
                    _tmpProductImage = null;
                } else {
                    _tmpProductImage = _cursor.getString(5);
                }
                final String _tmp;
                // Position 6 is the raw labelArr text; it is converted on the next lines.
                if (_cursor.isNull(6)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(6);
                }
                final Long[] _tmpProductLabelArr;
                // The same converter as the entity reads, so labels are parsed identically in
                // search results.
                _tmpProductLabelArr = typeConverters.stringToObject(_tmp);
                final long _tmpMoneyId;
                // moneyId comes from the left-joined MoneyEntity. For a product with no matching
                // money type, every money column is NULL, so this reads 0, moneyName becomes null,
                // moneyHead false and moneyDecimals 0.
                _tmpMoneyId = _cursor.getLong(7);
                final String _tmpMoneyName;
                if (_cursor.isNull(8)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = _cursor.getString(8);
                }
                final boolean _tmpMoneyHead;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(9);
                // head is stored as an integer, and non-zero maps to true.
                _tmpMoneyHead = _tmp_1 != 0;
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(10);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(11);
                final int _tmpPrinterId;
                // Position 12 is kitchenPrinterId, read as int.
                _tmpPrinterId = _cursor.getInt(12);
                // The thirteen arguments are positional and must match the ProductWithMoneyComb
                // constructor's order.
                _item = new ProductWithMoneyComb(_tmpProductId, _tmpProductName, _tmpProductCategoryId, _tmpProductNumber, _tmpProductPrice, _tmpProductImage, _tmpProductLabelArr, _tmpMoneyId, _tmpMoneyName, _tmpMoneyHead, _tmpMoneyDecimals, _tmpTaxRate, _tmpPrinterId);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even when mapping fails.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Runs the same query as findProductByParams without LIMIT and OFFSET, so it returns every
     * matching row.
     */
    @Override
    public List<ProductWithMoneyComb> findAllProductByParams(final long categoryId, final String keyword) {
        final String sql = "select p.id as productId," +
                "p.name as productName, " +
                "p.categoryId as categoryId, " +
                "p.productNumber as productNumber, " +
                "p.price1 as productPrice, " +
                "p.imageUrl as imageUrl, " +
                "p.labelArr as labelArr, " +
                "m.id as moneyId, " +
                "m.name as moneyName, " +
                "m.head as moneyHead, " +
                "m.decimals as moneyDecimals, " +
                "p.taxRate as taxRate, " +
                "p.kitchenPrinterId as kitchenPrinterId " +
                "from ProductEntity p " +
                "left join MoneyEntity m " +
                "on p.moneyType = m.type " +
                "where case " +
                "when ? > 0 then p.categoryId = ? " +
                "when ? <= 0 then 1 end " +
                "and p.name like '%' || ? || '%' ";
        // Four placeholders: the three category positions and the keyword.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        int argsIndex = 1;
        // Same CASE rule as the paged query: a positive id filters by category, and 0 or less lets
        // every category through.
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 2;
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 3;
        statement.bindLong(argsIndex, categoryId);
        argsIndex = 4;
        // A null keyword again yields no rows, since LIKE against a NULL pattern is never true.
        if (keyword == null) {
            statement.bindNull(argsIndex);
        } else {
            statement.bindString(argsIndex, keyword);
        }
        this.database.assertNotSuspendingTransaction();
        // The whole filtered result is loaded at once, so its size grows with the number of
        // matching products.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Presized to the total match count.
            final List<ProductWithMoneyComb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductWithMoneyComb _item;
                final long _tmpProductId;
                // Positions 0 to 12 follow the same select list as the paged query, so both
                // mapping loops must change together.
                _tmpProductId = _cursor.getLong(0);
                final String _tmpProductName;
                if (_cursor.isNull(1)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(1);
                }
                final long _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getLong(2);
                final String _tmpProductNumber;
                if (_cursor.isNull(3)) {
                    _tmpProductNumber = null;
                } else {
                    _tmpProductNumber = _cursor.getString(3);
                }
                final double _tmpProductPrice;
                _tmpProductPrice = _cursor.getDouble(4);
                final String _tmpProductImage;
                if (_cursor.isNull(5)) {
                    _tmpProductImage = null;
                } else {
                    _tmpProductImage = _cursor.getString(5);
                }
                final String _tmp;
                if (_cursor.isNull(6)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(6);
                }
                final Long[] _tmpProductLabelArr;
                // Label text is parsed per row by the shared converter.
                _tmpProductLabelArr = typeConverters.stringToObject(_tmp);
                final long _tmpMoneyId;
                // Reads 0 when the left join found no money record.
                _tmpMoneyId = _cursor.getLong(7);
                final String _tmpMoneyName;
                if (_cursor.isNull(8)) {
                    _tmpMoneyName = null;
                } else {
                    _tmpMoneyName = _cursor.getString(8);
                }
                final boolean _tmpMoneyHead;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(9);
                _tmpMoneyHead = _tmp_1 != 0;
                final int _tmpMoneyDecimals;
                _tmpMoneyDecimals = _cursor.getInt(10);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(11);
                final int _tmpPrinterId;
                _tmpPrinterId = _cursor.getInt(12);
                // Same positional constructor call as the paged query.
                _item = new ProductWithMoneyComb(_tmpProductId, _tmpProductName, _tmpProductCategoryId, _tmpProductNumber, _tmpProductPrice, _tmpProductImage, _tmpProductLabelArr, _tmpMoneyId, _tmpMoneyName, _tmpMoneyHead, _tmpMoneyDecimals, _tmpTaxRate, _tmpPrinterId);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path and releases the pooled statement.
            _cursor.close();
            statement.release();
        }
    }
}
