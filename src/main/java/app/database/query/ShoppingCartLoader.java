/*
 * Runs a prepared Room query against the DAO's database and turns each cursor row into a
 * ShoppingCartEntity, returning them in an ArrayList in cursor order. A caller builds the loader
 * from the DAO, a RoomSQLiteQuery and a variant number, then invokes call(), which delegates to
 * loadCarts(). The DAO supplies both the database to query and the converters that turn the stored
 * purchased-product string back into a list. The loader holds the query until finalization
 * releases it, so call() can run it more than once before then. Every variant branch runs the same
 * code, so the variant number does not change the result.
 */
package app.database.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.cart.ShoppingCartDaoImpl;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.order.entity.ShoppingCartEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a prepared shopping cart query and maps every row to a {@link ShoppingCartEntity}.
 */
public final class ShoppingCartLoader implements Callable {
    /**
     * Chooses the switch branch in each method. Every branch here does the same work, so any int
     * value gives the same behavior.
     */
    public final int variant;
    /**
     * Supplies the database to query and the converters used for the purchased product list
     * column.
     */
    public final ShoppingCartDaoImpl dao;
    /**
     * Holds the SQL and its bound arguments. The loader keeps it from construction until
     * finalize() releases it.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores the three references. No query runs until call() or loadCarts() is invoked.
     */
    public ShoppingCartLoader(ShoppingCartDaoImpl shoppingCartDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.variant = i;
        this.dao = shoppingCartDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    // Hands the pooled query back once this loader is collected.
    public final void finalize() {
        // Both branches release the statement. Once released, the query object can go back to
        // Room's pool, so nothing may run it through this loader afterward.
        switch (this.variant) {
            case 0:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }

    /**
     * Returns the ArrayList as a plain Object because Callable is used without a type argument, so
     * callers cast the result. Each call re-runs the query and builds a new list. The statement is
     * not released here.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                return loadCarts();
            default:
                return loadCarts();
        }
    }

    /**
     * Copies the variant, statement and DAO into locals, runs the query, and maps rows to
     * entities. The cursor is closed before the method returns or throws.
     */
    public final ArrayList loadCarts() {
        int i = this.variant;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        ShoppingCartDaoImpl shoppingCartDaoImpl = this.dao;
        switch (i) {
            case 0: {
                RoomDatabase roomDatabase = (RoomDatabase) shoppingCartDaoImpl.database;
                // The false flag asks for the cursor as returned, not a copied one. The null
                // passes no cancellation signal, so the query cannot be cancelled from here.
                Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // All column indices are looked up once, before the loop.
                    // getColumnIndexOrThrow throws if a column is absent, so the query must select
                    // all 27 columns by exactly these names.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int roomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
                    int tableIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tableId");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int customerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
                    int customerPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerPhone");
                    int shipperIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipperId");
                    int shipperNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipperName");
                    int shippingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingDate");
                    int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
                    int shippingMemoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingMemo");
                    int shippingFeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingFee");
                    int shippingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingType");
                    int shippingNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingNo");
                    int receiverNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverName");
                    int receiverPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverPhone");
                    int moneyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyId");
                    int moneyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyName");
                    int moneyHeadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyHead");
                    int moneyExchangeRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyExchangeRate");
                    int moneyDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyDecimals");
                    int onlineOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOrderId");
                    // The column name ends in an uppercase NO even though the local name does not.
                    // The lookup uses this exact spelling.
                    int onlineOrderNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOrderNO");
                    int scenesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenes");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                    int purchasedProductIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedProductIdList");
                    // Presizes the list to the row count. A query with no rows returns an empty
                    // list, never null.
                    ArrayList carts = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Numeric columns are read with no null check, so a SQL NULL in one of
                        // them arrives as 0.
                        long id = cursor.getLong(idIndex);
                        long roomId = cursor.getLong(roomIdIndex);
                        long tableId = cursor.getLong(tableIdIndex);
                        long createDate = cursor.getLong(createDateIndex);
                        long customerId = cursor.getLong(customerIdIndex);
                        // Text columns are checked with isNull first so that a stored NULL becomes
                        // a Java null in the entity.
                        String customerName = cursor.isNull(customerNameIndex) ? null : cursor.getString(customerNameIndex);
                        String customerPhone = cursor.isNull(customerPhoneIndex) ? null : cursor.getString(customerPhoneIndex);
                        long shipperId = cursor.getLong(shipperIdIndex);
                        String shipperName = cursor.isNull(shipperNameIndex) ? null : cursor.getString(shipperNameIndex);
                        String shippingDate = cursor.isNull(shippingDateIndex) ? null : cursor.getString(shippingDateIndex);
                        String shippingAddress = cursor.isNull(shippingAddressIndex) ? null : cursor.getString(shippingAddressIndex);
                        String shippingMemo = cursor.isNull(shippingMemoIndex) ? null : cursor.getString(shippingMemoIndex);
                        double shippingFee = cursor.getDouble(shippingFeeIndex);
                        String shippingType = cursor.isNull(shippingTypeIndex) ? null : cursor.getString(shippingTypeIndex);
                        String shippingNo = cursor.isNull(shippingNoIndex) ? null : cursor.getString(shippingNoIndex);
                        String receiverName = cursor.isNull(receiverNameIndex) ? null : cursor.getString(receiverNameIndex);
                        String receiverPhone = cursor.isNull(receiverPhoneIndex) ? null : cursor.getString(receiverPhoneIndex);
                        long moneyId = cursor.getLong(moneyIdIndex);
                        String moneyName = cursor.isNull(moneyNameIndex) ? null : cursor.getString(moneyNameIndex);
                        // The boolean is stored as an integer, and any nonzero value reads as
                        // true. For example, 1 or 2 give true and 0 gives false.
                        boolean moneyHead = cursor.getInt(moneyHeadIndex) != 0;
                        double moneyExchangeRate = cursor.getDouble(moneyExchangeRateIndex);
                        int moneyDecimals = cursor.getInt(moneyDecimalsIndex);
                        long onlineOrderId = cursor.getLong(onlineOrderIdIndex);
                        String onlineOrderNo = cursor.isNull(onlineOrderNoIndex) ? null : cursor.getString(onlineOrderNoIndex);
                        int scenes = cursor.getInt(scenesIndex);
                        double discount = cursor.getDouble(discountIndex);
                        // The stored text is handed to the DAO's converter to rebuild the list. A
                        // NULL column passes null into the converter.
                        ArrayList purchasedProductIdList = ((BaseTypeConverters) shoppingCartDaoImpl.converters).purchasedProductIdStringToList(cursor.isNull(purchasedProductIdListIndex) ? null : cursor.getString(purchasedProductIdListIndex));
                        // Arguments are positional and must follow the constructor's parameter
                        // order. Several neighbours share a type, for example the five leading
                        // longs, so a swap would still compile but put values in the wrong fields.
                        ShoppingCartEntity shoppingCartEntity = new ShoppingCartEntity(id, roomId, tableId, createDate, customerId, customerName, customerPhone, shipperId, shipperName, shippingDate, shippingAddress, shippingMemo, shippingFee, shippingType, shippingNo, receiverName, receiverPhone, moneyId, moneyName, moneyHead, moneyExchangeRate, moneyDecimals, onlineOrderId, onlineOrderNo, scenes, discount, purchasedProductIdList);
                        carts.add(shoppingCartEntity);
                    }
                    return carts;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or the
                    // converter throws. The entities returned already hold copied values, so
                    // closing after building the list is fine.
                    cursor.close();
                }
            }
            // Repeats case 0 step for step. A change to the column mapping has to be made in both
            // branches to keep the variants identical.
            default: {
                RoomDatabase roomDatabase = (RoomDatabase) shoppingCartDaoImpl.database;
                // The same query object runs here. Its arguments stay as they were bound before
                // the loader was built.
                Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int roomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
                    int tableIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tableId");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                    int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int customerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerName");
                    int customerPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerPhone");
                    int shipperIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipperId");
                    int shipperNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipperName");
                    int shippingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingDate");
                    int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
                    int shippingMemoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingMemo");
                    int shippingFeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingFee");
                    int shippingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingType");
                    int shippingNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingNo");
                    int receiverNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverName");
                    int receiverPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverPhone");
                    int moneyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyId");
                    int moneyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyName");
                    int moneyHeadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyHead");
                    int moneyExchangeRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyExchangeRate");
                    int moneyDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moneyDecimals");
                    int onlineOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOrderId");
                    int onlineOrderNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOrderNO");
                    int scenesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scenes");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                    int purchasedProductIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedProductIdList");
                    // An empty result again yields an empty list, with a capacity of zero.
                    ArrayList carts = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long roomId = cursor.getLong(roomIdIndex);
                        long tableId = cursor.getLong(tableIdIndex);
                        long createDate = cursor.getLong(createDateIndex);
                        long customerId = cursor.getLong(customerIdIndex);
                        String customerName = cursor.isNull(customerNameIndex) ? null : cursor.getString(customerNameIndex);
                        String customerPhone = cursor.isNull(customerPhoneIndex) ? null : cursor.getString(customerPhoneIndex);
                        long shipperId = cursor.getLong(shipperIdIndex);
                        String shipperName = cursor.isNull(shipperNameIndex) ? null : cursor.getString(shipperNameIndex);
                        String shippingDate = cursor.isNull(shippingDateIndex) ? null : cursor.getString(shippingDateIndex);
                        String shippingAddress = cursor.isNull(shippingAddressIndex) ? null : cursor.getString(shippingAddressIndex);
                        String shippingMemo = cursor.isNull(shippingMemoIndex) ? null : cursor.getString(shippingMemoIndex);
                        double shippingFee = cursor.getDouble(shippingFeeIndex);
                        String shippingType = cursor.isNull(shippingTypeIndex) ? null : cursor.getString(shippingTypeIndex);
                        String shippingNo = cursor.isNull(shippingNoIndex) ? null : cursor.getString(shippingNoIndex);
                        String receiverName = cursor.isNull(receiverNameIndex) ? null : cursor.getString(receiverNameIndex);
                        String receiverPhone = cursor.isNull(receiverPhoneIndex) ? null : cursor.getString(receiverPhoneIndex);
                        long moneyId = cursor.getLong(moneyIdIndex);
                        String moneyName = cursor.isNull(moneyNameIndex) ? null : cursor.getString(moneyNameIndex);
                        boolean moneyHead = cursor.getInt(moneyHeadIndex) != 0;
                        double moneyExchangeRate = cursor.getDouble(moneyExchangeRateIndex);
                        int moneyDecimals = cursor.getInt(moneyDecimalsIndex);
                        long onlineOrderId = cursor.getLong(onlineOrderIdIndex);
                        String onlineOrderNo = cursor.isNull(onlineOrderNoIndex) ? null : cursor.getString(onlineOrderNoIndex);
                        int scenes = cursor.getInt(scenesIndex);
                        double discount = cursor.getDouble(discountIndex);
                        ArrayList purchasedProductIdList = ((BaseTypeConverters) shoppingCartDaoImpl.converters).purchasedProductIdStringToList(cursor.isNull(purchasedProductIdListIndex) ? null : cursor.getString(purchasedProductIdListIndex));
                        // Argument order must match the case 0 construction exactly.
                        ShoppingCartEntity shoppingCartEntity = new ShoppingCartEntity(id, roomId, tableId, createDate, customerId, customerName, customerPhone, shipperId, shipperName, shippingDate, shippingAddress, shippingMemo, shippingFee, shippingType, shippingNo, receiverName, receiverPhone, moneyId, moneyName, moneyHead, moneyExchangeRate, moneyDecimals, onlineOrderId, onlineOrderNo, scenes, discount, purchasedProductIdList);
                        carts.add(shoppingCartEntity);
                    }
                    return carts;
                } finally {
                    // The cursor closes here on both the return path and the exception path.
                    cursor.close();
                }
            }
        }
    }
}
