/*
 * Runs a prepared Room query against the DAO's database and turns every result row into an
 * OrderProductEntity, returning them as an ArrayList when invoked as a Callable. The DAO supplies
 * both the database and an object cast to BaseTypeConverters, which decodes the two label columns.
 * call hands off to loadOrderProducts, which opens a cursor, resolves each column index by name
 * once, reads row by row, and closes the cursor in a finally block. The query is released only in
 * finalize, so call can run several times until the object is collected. Every kind value follows
 * the same steps.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.data.ChooseTag;
import com.priratix.databaselib.data.LabelData;
import com.priratix.databaselib.order.entity.OrderProductEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call returns Object and callers must cast the result to a list of
 * OrderProductEntity.
 */
public final class OrderProductQueryCallable implements Callable {

    /**
     * Selects a switch branch in finalize, loadOrderProducts and call, but case 0 and the default
     * branch run identical code, so any value gives the same result.
     */
    public final int kind;

    /**
     * Read on every load for __db and __convertersOrDeleteAllStmt, so the DAO must be fully built
     * before call runs.
     */
    public final RoomOrderTableDao dao;
    /**
     * Owned by this object: it is executed on each load but released only in finalize.
     */
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        // Release hands the RoomSQLiteQuery back to Room's shared pool, so the query and its bound
        // arguments must not be used after this runs.
        switch (this.kind) {
            default:
                this.query.release();
                return;
            case 0:
                this.query.release();
                return;
        }
    }

    /**
     * Builds the whole result eagerly: one entity per cursor row, in cursor order, with no
     * filtering or deduplication.
     */
    public final ArrayList loadOrderProducts() {
        switch (this.kind) {
            default: {
                RoomDatabase database = this.dao.__db;
                Object converters = this.dao.__convertersOrDeleteAllStmt;
                // Passing false skips copying the cursor into memory first, and null means the
                // read cannot be cancelled through a signal.
                Cursor cursorQuery = DBUtil.query(database, this.query, false, null);
                ArrayList arrayList;
                try {
                    // Each index is looked up once, before any row is read, so a query missing one
                    // of these 28 columns throws IllegalArgumentException at once instead of
                    // returning partial data.
                    int autoIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "autoId");
                    int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orderId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productId");
                    int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productName");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryId");
                    int productNumberIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productNumber");
                    int productPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productPrice");
                    int productUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productUrl");
                    int moneyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyType");
                    int labelListIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "labelList");
                    int labelChoosedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "labelChoosed");
                    int moneyIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyId");
                    int moneyNameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyName");
                    int moneyHeadIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyHead");
                    int moneyDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyDecimals");
                    int taxRateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "taxRate");
                    int productReturnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productReturn");
                    int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reason");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "addDate");
                    int buyCountIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "buyCount");
                    int isPrintIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isPrint");
                    int productSnapshotJsonIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productSnapshotJson");
                    int productTagDescIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productTagDesc");
                    int tagTotalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tagTotalPrice");
                    int detailIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detailId");
                    int kitchenPrinterIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kitchenPrinterId");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "discount");
                    int soPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "soPrice");
                    // Sized from the row count; an empty result gives an empty list, never null.
                    arrayList = new ArrayList(cursorQuery.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once and ends when it returns false.
                    while (cursorQuery.moveToNext()) {
                        long autoId = cursorQuery.getLong(autoIdIndex);
                        long orderId = cursorQuery.getLong(orderIdIndex);
                        long productId = cursorQuery.getLong(productIdIndex);
                        // Text columns are checked with isNull and may be null, while numeric
                        // columns are read with no check, so a SQL NULL there comes back as 0 or
                        // 0.0.
                        String productName = cursorQuery.isNull(productNameIndex) ? null : cursorQuery.getString(productNameIndex);
                        long categoryId = cursorQuery.getLong(categoryIdIndex);
                        String productNumber = cursorQuery.isNull(productNumberIndex) ? null : cursorQuery.getString(productNumberIndex);
                        double productPrice = cursorQuery.getDouble(productPriceIndex);
                        String productUrl = cursorQuery.isNull(productUrlIndex) ? null : cursorQuery.getString(productUrlIndex);
                        int moneyType = cursorQuery.getInt(moneyTypeIndex);
                        String labelListJson = cursorQuery.isNull(labelListIndex) ? null : cursorQuery.getString(labelListIndex);
                        // Null text is passed straight to the converter; what it returns for null
                        // depends on BaseTypeConverters.
                        List<LabelData> labelList = ((BaseTypeConverters) converters).stringToList(labelListJson);
                        String labelChoosedJson = cursorQuery.isNull(labelChoosedIndex) ? null : cursorQuery.getString(labelChoosedIndex);
                        List<ChooseTag> labelChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(labelChoosedJson);
                        long moneyId = cursorQuery.getLong(moneyIdIndex);
                        String moneyName = cursorQuery.isNull(moneyNameIndex) ? null : cursorQuery.getString(moneyNameIndex);
                        // Booleans are stored as integers and any nonzero value counts as true: 1
                        // or 2 gives true, 0 gives false.
                        boolean moneyHead = cursorQuery.getInt(moneyHeadIndex) != 0;
                        int moneyDecimals = cursorQuery.getInt(moneyDecimalsIndex);
                        double taxRate = cursorQuery.getDouble(taxRateIndex);
                        boolean productReturn = cursorQuery.getInt(productReturnIndex) != 0;
                        String reason = cursorQuery.isNull(reasonIndex) ? null : cursorQuery.getString(reasonIndex);
                        long addDate = cursorQuery.getLong(addDateIndex);
                        int buyCount = cursorQuery.getInt(buyCountIndex);
                        boolean isPrint = cursorQuery.getInt(isPrintIndex) != 0;
                        String productSnapshotJson = cursorQuery.isNull(productSnapshotJsonIndex) ? null : cursorQuery.getString(productSnapshotJsonIndex);
                        String productTagDesc = cursorQuery.isNull(productTagDescIndex) ? null : cursorQuery.getString(productTagDescIndex);
                        double tagTotalPrice = cursorQuery.getDouble(tagTotalPriceIndex);
                        long detailId = cursorQuery.getLong(detailIdIndex);
                        int kitchenPrinterId = cursorQuery.getInt(kitchenPrinterIdIndex);
                        double discount = cursorQuery.getDouble(discountIndex);
                        double soPrice = cursorQuery.getDouble(soPriceIndex);
                        // The 28 arguments are positional and follow the order of the index block
                        // above, so adding a column means adding its index, its read and its
                        // argument in the same position.
                        arrayList.add(new OrderProductEntity(autoId, orderId, productId, productName, categoryId, productNumber, productPrice, productUrl, moneyType, labelList, labelChoosed, moneyId, moneyName, moneyHead, moneyDecimals, taxRate, productReturn, reason, addDate, buyCount, isPrint, productSnapshotJson, productTagDesc, tagTotalPrice, detailId, kitchenPrinterId, discount, soPrice));
                    }
                } finally {
                    // Runs even when a column lookup or a converter throws, so the cursor never
                    // leaks; the query itself stays open for later calls.
                    cursorQuery.close();
                }
                return arrayList;
            }
            // Same steps as the default branch; a change to the column mapping has to be made in
            // both branches or results will differ by kind.
            case 0: {
                RoomDatabase database = this.dao.__db;
                Object converters = this.dao.__convertersOrDeleteAllStmt;
                // Queried fresh on each invocation, so repeated calls see the current table
                // contents.
                Cursor cursorQuery = DBUtil.query(database, this.query, false, null);
                ArrayList arrayList;
                try {
                    int autoIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "autoId");
                    int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orderId");
                    int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productId");
                    int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productName");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryId");
                    int productNumberIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productNumber");
                    int productPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productPrice");
                    int productUrlIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productUrl");
                    int moneyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyType");
                    int labelListIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "labelList");
                    int labelChoosedIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "labelChoosed");
                    int moneyIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyId");
                    int moneyNameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyName");
                    int moneyHeadIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyHead");
                    int moneyDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "moneyDecimals");
                    int taxRateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "taxRate");
                    int productReturnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productReturn");
                    int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reason");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "addDate");
                    int buyCountIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "buyCount");
                    int isPrintIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isPrint");
                    int productSnapshotJsonIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productSnapshotJson");
                    int productTagDescIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "productTagDesc");
                    int tagTotalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tagTotalPrice");
                    int detailIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detailId");
                    int kitchenPrinterIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kitchenPrinterId");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "discount");
                    int soPriceIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "soPrice");
                    // As above, an empty cursor yields an empty list.
                    arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        long autoId = cursorQuery.getLong(autoIdIndex);
                        long orderId = cursorQuery.getLong(orderIdIndex);
                        long productId = cursorQuery.getLong(productIdIndex);
                        String productName = cursorQuery.isNull(productNameIndex) ? null : cursorQuery.getString(productNameIndex);
                        long categoryId = cursorQuery.getLong(categoryIdIndex);
                        String productNumber = cursorQuery.isNull(productNumberIndex) ? null : cursorQuery.getString(productNumberIndex);
                        double productPrice = cursorQuery.getDouble(productPriceIndex);
                        String productUrl = cursorQuery.isNull(productUrlIndex) ? null : cursorQuery.getString(productUrlIndex);
                        int moneyType = cursorQuery.getInt(moneyTypeIndex);
                        String labelListJson = cursorQuery.isNull(labelListIndex) ? null : cursorQuery.getString(labelListIndex);
                        List<LabelData> labelList = ((BaseTypeConverters) converters).stringToList(labelListJson);
                        String labelChoosedJson = cursorQuery.isNull(labelChoosedIndex) ? null : cursorQuery.getString(labelChoosedIndex);
                        List<ChooseTag> labelChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(labelChoosedJson);
                        long moneyId = cursorQuery.getLong(moneyIdIndex);
                        String moneyName = cursorQuery.isNull(moneyNameIndex) ? null : cursorQuery.getString(moneyNameIndex);
                        boolean moneyHead = cursorQuery.getInt(moneyHeadIndex) != 0;
                        int moneyDecimals = cursorQuery.getInt(moneyDecimalsIndex);
                        double taxRate = cursorQuery.getDouble(taxRateIndex);
                        boolean productReturn = cursorQuery.getInt(productReturnIndex) != 0;
                        String reason = cursorQuery.isNull(reasonIndex) ? null : cursorQuery.getString(reasonIndex);
                        long addDate = cursorQuery.getLong(addDateIndex);
                        int buyCount = cursorQuery.getInt(buyCountIndex);
                        boolean isPrint = cursorQuery.getInt(isPrintIndex) != 0;
                        String productSnapshotJson = cursorQuery.isNull(productSnapshotJsonIndex) ? null : cursorQuery.getString(productSnapshotJsonIndex);
                        String productTagDesc = cursorQuery.isNull(productTagDescIndex) ? null : cursorQuery.getString(productTagDescIndex);
                        double tagTotalPrice = cursorQuery.getDouble(tagTotalPriceIndex);
                        long detailId = cursorQuery.getLong(detailIdIndex);
                        int kitchenPrinterId = cursorQuery.getInt(kitchenPrinterIdIndex);
                        double discount = cursorQuery.getDouble(discountIndex);
                        double soPrice = cursorQuery.getDouble(soPriceIndex);
                        arrayList.add(new OrderProductEntity(autoId, orderId, productId, productName, categoryId, productNumber, productPrice, productUrl, moneyType, labelList, labelChoosed, moneyId, moneyName, moneyHead, moneyDecimals, taxRate, productReturn, reason, addDate, buyCount, isPrint, productSnapshotJson, productTagDesc, tagTotalPrice, detailId, kitchenPrinterId, discount, soPrice));
                    }
                } finally {
                    // Closes only the cursor; releasing the query is left to finalize.
                    cursorQuery.close();
                }
                return arrayList;
            }
        }
    }

    /**
     * Stores the references only; nothing is queried until call runs, on whatever thread invokes
     * it.
     */
    public OrderProductQueryCallable(RoomOrderTableDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() {
        // Both branches reach loadOrderProducts, so any failure there, such as a missing column,
        // propagates from call as an exception.
        switch (this.kind) {
            default:
                return loadOrderProducts();
            case 0:
                return loadOrderProducts();
        }
    }
}
