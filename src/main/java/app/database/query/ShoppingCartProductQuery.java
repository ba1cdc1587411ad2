/*
 * Runs one prepared Room SQLite query against the database held by a ShoppingCartDaoImpl and turns
 * each result row into a ShoppingCartProductEntity, handing the rows back as a list. Callers go
 * through call(), which passes the work to queryProducts; that method opens a cursor, looks up all
 * 25 column positions by name once, then walks the rows and builds one entity per row. Two text
 * columns are turned into lists through the converters object that the DAO holder shares with this
 * class. The cursor is closed before each call ends, while the query object is kept for the life
 * of this instance and given back only in finalize, so call() can run the same query again until
 * then.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.cart.ShoppingCartDaoImpl;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.data.ChooseTag;
import com.priratix.databaselib.data.LabelData;
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() is typed as returning Object; callers must cast the
 * result to a list of ShoppingCartProductEntity themselves.
 */
public final class ShoppingCartProductQuery implements Callable {

    // Selects the query variant; every variant currently runs the same mapping.
    public final int variant;

    /**
     * Only stores the three references; no database work happens here, and the query is not run
     * until call() is invoked.
     */
    public ShoppingCartProductQuery(ShoppingCartDaoImpl holder, RoomSQLiteQuery query, int i) {
        this.variant = i;
        this.holder = holder;
        this.query = query;
    }

    /**
     * The bound statement that every call() runs; it is reused across calls and released only from
     * finalize, so it must not be released elsewhere while this object can still be called.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies both the database the cursor is opened on and the converters used for the two list
     * columns; both are read again on every row and every call.
     */
    public final ShoppingCartDaoImpl holder;

    /**
     * Builds the result list from a fresh cursor on each call; a query with no matching rows gives
     * an empty list, and a result set missing any of the 25 expected column names throws from
     * getColumnIndexOrThrow before a single row is read.
     */
    public final ArrayList queryProducts() {
        // Declared once at the top so both switch branches can assign them; each branch sets every
        // index before the row loop reads it.
        int _cursorIndexOfDiscount;
        int _cursorIndexOfSoPrice;
        int _cursorIndexOfBuyCount;
        int _cursorIndexOfProductSnapshotJson;
        int _cursorIndexOfProductTagDesc;
        int _cursorIndexOfTagTotalPrice;
        int _cursorIndexOfUpdateTime;
        int _cursorIndexOfDetailId;
        int _cursorIndexOfKitchenPrinterId;
        int _cursorIndexOfProductPrice;
        int _cursorIndexOfCategoryId;
        int _cursorIndexOfProductNumber;
        int _cursorIndexOfProductId;
        int _cursorIndexOfAutoId;
        int _cursorIndexOfShoppingCartId;
        int _cursorIndexOfProductName;
        int _cursorIndexOfProductUrl;
        int _cursorIndexOfMoneyType;
        int _cursorIndexOfLabelList;
        int _cursorIndexOfLabelChoosed;
        int _cursorIndexOfMoneyId;
        int _cursorIndexOfMoneyName;
        int _cursorIndexOfMoneyHead;
        int _cursorIndexOfMoneyDecimals;
        int _cursorIndexOfTaxRate;
        // Case 0 and the default branch hold identical bodies, so any change to the columns or the
        // constructor arguments has to be made in both for results to stay the same whatever the
        // variant.
        switch (this.variant) {
            case 0: {
                // Passing false as the copy flag and null as the cancellation signal means the
                // cursor is used as the database returns it and the query cannot be cancelled part
                // way through.
                Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
                // The try block guarantees the finally close runs whether mapping finishes, a
                // column lookup throws, or a converter throws on some row.
                try {
                    // Looking indices up by name means the order of columns in the SELECT does not
                    // matter, but every one of these names must appear in the result or the lookup
                    // throws.
                    _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
                    _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
                    _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
                    _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
                    _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
                    _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
                    _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
                    _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
                    _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
                    _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
                    _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
                    _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
                    _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
                    _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
                    _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
                    _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
                    _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
                    _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
                    _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                    _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
                    // Capacity comes from the cursor's row count, so a 3-row result allocates room
                    // for exactly 3 entities and an empty result allocates none.
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one; it returns false once the rows run out, which ends the loop.
                    while (_cursor.moveToNext()) {
                        String _tmpLabelList;
                        String _tmpLabelChoosed;
                        // Numeric columns are read with no null check; on the Android SQLite
                        // cursor a SQL NULL in these columns comes back as 0 rather than failing.
                        long _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
                        long _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
                        long _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        String _tmpProductName;
                        // Text columns are checked with isNull first so that a SQL NULL reaches
                        // the entity as a Java null, keeping absent values apart from empty
                        // strings.
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        long _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        String _tmpProductNumber;
                        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
                            _tmpProductNumber = null;
                        } else {
                            _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
                        }
                        double _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
                        String _tmpProductUrl;
                        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
                            _tmpProductUrl = null;
                        } else {
                            _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
                        }
                        // moneyType is read as a plain int, so a NULL here becomes 0 like the
                        // other numeric columns.
                        int _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
                        if (_cursor.isNull(_cursorIndexOfLabelList)) {
                            _tmpLabelList = null;
                        } else {
                            _tmpLabelList = _cursor.getString(_cursorIndexOfLabelList);
                        }
                        // The raw labelList text, which may be null, is passed straight to the
                        // shared converter; what a null or malformed value turns into is decided
                        // there, and any exception it throws ends the whole query.
                        List<LabelData> _tmpLabelData = ((BaseTypeConverters) holder.converters).stringToList(_tmpLabelList);
                        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
                            _tmpLabelChoosed = null;
                        } else {
                            _tmpLabelChoosed = _cursor.getString(_cursorIndexOfLabelChoosed);
                        }
                        // Same pattern for the labelChoosed text, which the converter turns into a
                        // list of ChooseTag; it uses a different converter method from labelList,
                        // so the two columns cannot be swapped.
                        List<ChooseTag> _tmpChooseTag = ((BaseTypeConverters) holder.converters).chooseTagStringToList(_tmpLabelChoosed);
                        long _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
                        String _tmpMoneyName;
                        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
                            _tmpMoneyName = null;
                        } else {
                            _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
                        }
                        // The flag is kept as an integer in the table; any nonzero value counts as
                        // true, so 1 and 2 both give true and only 0 gives false.
                        boolean _tmpMoneyHead = _cursor.getInt(_cursorIndexOfMoneyHead) != 0;
                        int _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
                        // The value read from the taxRate column is what fills this variable and
                        // the matching constructor argument, sixteenth in the list.
                        double _tmpMoneyRatio = _cursor.getDouble(_cursorIndexOfTaxRate);
                        // buyCount is read as an int; a stored value beyond the int range would be
                        // cut down by the cursor rather than rejected here.
                        int _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
                        String _tmpProductSnapshotJson;
                        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
                            _tmpProductSnapshotJson = null;
                        } else {
                            _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
                        }
                        String _tmpProductTagDesc;
                        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
                            _tmpProductTagDesc = null;
                        } else {
                            _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
                        }
                        double _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
                        // updateTime is read as a long and passed on unchanged; no conversion of
                        // units happens in this method.
                        long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        long _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                        int _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
                        double _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        double _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
                        // All 25 arguments are matched by position to the constructor, so swapping
                        // two that share a type, such as two doubles or two longs, still compiles
                        // but quietly puts values in the wrong fields.
                        ShoppingCartProductEntity _item = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelData,_tmpChooseTag,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpMoneyRatio,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
                        // Items are added in cursor order, so the list keeps whatever ordering the
                        // SQL statement produced.
                        arrayList.add(_item);
                    }
                    // Returning from inside the try still runs the finally block, so the cursor is
                    // closed before the list reaches the caller; the entities only hold values
                    // already copied out of the cursor, so closing it does not affect them.
                    return arrayList;
                } finally {
                    // Closing here on every path keeps a cursor from staying open after an
                    // exception thrown mid-loop.
                    _cursor.close();
                }
            }
            // Handles every variant other than 0, negative numbers included, with the same column
            // mapping as case 0.
            default: {
                // A new cursor is opened on every call, so two calls on the same instance each
                // read the table as it stands at that moment.
                Cursor _cursor = DBUtil.query((RoomDatabase) holder.database, query, false, null);
                try {
                    _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
                    _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
                    _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
                    _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
                    _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
                    _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
                    _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
                    _cursorIndexOfLabelChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
                    _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
                    _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
                    _cursorIndexOfMoneyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
                    _cursorIndexOfMoneyDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
                    _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
                    _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
                    _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
                    _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
                    _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
                    _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
                    _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
                    _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                    _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
                    // Capacity again follows the row count, and the loop below adds exactly one
                    // entity per row, with no filtering or merging of rows.
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpLabelList;
                        String _tmpLabelChoosed;
                        long _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
                        long _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
                        long _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        long _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        String _tmpProductNumber;
                        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
                            _tmpProductNumber = null;
                        } else {
                            _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
                        }
                        double _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
                        String _tmpProductUrl;
                        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
                            _tmpProductUrl = null;
                        } else {
                            _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl);
                        }
                        int _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
                        if (_cursor.isNull(_cursorIndexOfLabelList)) {
                            _tmpLabelList = null;
                        } else {
                            _tmpLabelList = _cursor.getString(_cursorIndexOfLabelList);
                        }
                        List<LabelData> _tmpLabelData = ((BaseTypeConverters) holder.converters).stringToList(_tmpLabelList);
                        if (_cursor.isNull(_cursorIndexOfLabelChoosed)) {
                            _tmpLabelChoosed = null;
                        } else {
                            _tmpLabelChoosed = _cursor.getString(_cursorIndexOfLabelChoosed);
                        }
                        List<ChooseTag> _tmpChooseTag = ((BaseTypeConverters) holder.converters).chooseTagStringToList(_tmpLabelChoosed);
                        long _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
                        String _tmpMoneyName;
                        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
                            _tmpMoneyName = null;
                        } else {
                            _tmpMoneyName = _cursor.getString(_cursorIndexOfMoneyName);
                        }
                        boolean _tmpMoneyHead = _cursor.getInt(_cursorIndexOfMoneyHead) != 0;
                        int _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfMoneyDecimals);
                        double _tmpMoneyRatio = _cursor.getDouble(_cursorIndexOfTaxRate);
                        int _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
                        String _tmpProductSnapshotJson;
                        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
                            _tmpProductSnapshotJson = null;
                        } else {
                            _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
                        }
                        String _tmpProductTagDesc;
                        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
                            _tmpProductTagDesc = null;
                        } else {
                            _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
                        }
                        double _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
                        long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        long _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
                        int _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
                        double _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        double _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
                        // The argument order must stay identical to the one used in the case 0
                        // branch, or results would depend on which variant was chosen.
                        ShoppingCartProductEntity _item = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpProductUrl,_tmpMoneyType,_tmpLabelData,_tmpChooseTag,_tmpMoneyId,_tmpMoneyName,_tmpMoneyHead,_tmpMoneyDecimals,_tmpMoneyRatio,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
                        arrayList.add(_item);
                    }
                    // The finally block below still runs before this list is returned, closing the
                    // cursor first.
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Every call runs the query again from scratch; any exception from the cursor, a column lookup
     * or a converter goes straight to the caller of call() without being caught here.
     */
    @Override
    public final Object call() throws Exception {
        switch (this.variant) {
            case 0:
                return queryProducts();
            default:
                return queryProducts();
        }
    }

    /**
     * Gives the RoomSQLiteQuery back to Room's shared pool once this object is collected; this
     * happens at a time the garbage collector chooses, at most once per instance, and only after
     * no code can reach call() any more.
     */
    @Override
    public final void finalize()  {
        // Both branches do the same release, so every variant frees its query the same way when
        // the object is collected.
        switch (variant) {
            case 0:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
