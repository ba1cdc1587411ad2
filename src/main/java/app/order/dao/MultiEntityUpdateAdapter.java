/*
 * Binds entity objects into single-row SQLite UPDATE statements for Room, with one adapter class
 * serving eight entity tables chosen by an integer selector fixed at construction. Room's update
 * adapter calls createQuery to get the SQL for its shared, reusable statement, then calls bind
 * once per entity before running it. For a given selector, the SQL text and the bind order must
 * therefore name the same columns in the same sequence. Selectors 0 to 6 each pick one entity, and
 * any other value falls through to the product table. Three of the tables store list or object
 * fields as text, and for those the adapter reads a type converter from the holder object passed
 * at construction, so the holder's runtime type is tied to the selector.
 */
package app.order.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.query.RoomOrderTableDao;
import app.db.cart.ShoppingCartDaoImpl;
import app.db.shared.ProductDaoImpl;
import com.priratix.databaselib.common.entity.PrinterEntity;
import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.order.entity.DailySettlementEntity;
import com.priratix.databaselib.order.entity.OrderEntity;
import com.priratix.databaselib.order.entity.OrderPayEntity;
import com.priratix.databaselib.order.entity.OrderProductEntity;
import com.priratix.databaselib.order.entity.ShoppingCartEntity;
import com.priratix.databaselib.store.entity.DiningTableEntity;
import com.priratix.databaselib.store.entity.ProductEntity;

/**
 * Room update adapter shared by several entities; the selector chooses which entity's
 * UPDATE statement is built and bound.
 */
public final class MultiEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Picks the entity table for both createQuery and bind: 0 PrinterEntity, 1
     * DailySettlementEntity, 2 OrderEntity, 3 OrderPayEntity, 4 OrderProductEntity, 5
     * ShoppingCartEntity, 6 DiningTableEntity, anything else ProductEntity. Being final, it cannot
     * change after Room has compiled and cached the SQL, so the cached statement and the bind
     * layout stay in step for the adapter's whole life.
     */
    public final int switching_field;
    /**
     * Object the converters are read from. bind casts it to RoomOrderTableDao for selector 4,
     * ShoppingCartDaoImpl for 5 and ProductDaoImpl for the default branch, so a holder of another
     * type fails with ClassCastException on the first bind of such an entity. Selectors 0 to 3 and
     * 6 never read it, so there it may be any object, including null.
     */
    public final Object converterHolder;

    /**
     * Hands the database to Room's base adapter, which owns the compiled statement, and records
     * the selector and holder without checking either; a mismatched pairing only shows up later,
     * when bind first runs a branch that casts the holder.
     */
    public MultiEntityUpdateAdapter(Object obj, RoomDatabase __db, int switching_field) {
        super(__db);
        this.switching_field = switching_field;
        this.converterHolder = obj;
    }

    /**
     * Fills every placeholder of the statement built by createQuery for the current selector:
     * first the SET values in column order, then the entity's primary key again for the WHERE
     * clause. Room reuses one compiled statement across calls, and SQLite keeps earlier bindings
     * until they are replaced, so each branch writes every index on every call, using bindNull
     * where a reference is null, rather than skipping any. obj must be an instance of the class
     * the selector names, or the cast throws ClassCastException before anything is bound.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Each case returns after its last binding, so there is no fallthrough from one entity's
        // layout into the next.
        switch (this.switching_field) {
            case 0:
                // Three placeholders: SET printerId, SET printerPath, then WHERE printerId. For a
                // printer with id 5 and no path, the statement runs as SET printerId = 5,
                // printerPath = NULL WHERE printerId = 5.
                PrinterEntity printerEntity = (PrinterEntity) obj;
                supportSQLiteStatement.bindLong(1, printerEntity.getPrinterId());
                // Nullable strings are bound as SQL NULL through bindNull; the index is still
                // written, so no value left from an earlier entity stays in place.
                if (printerEntity.getPrinterPath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, printerEntity.getPrinterPath());
                }
                // The key is bound twice, as the new printerId and as the WHERE match, so the row
                // keeps its key and only a row already stored under that key changes. If none
                // exists, zero rows are affected and nothing is inserted.
                supportSQLiteStatement.bindLong(3, printerEntity.getPrinterId());
                return;
            case 1:
                // Thirty SET columns plus the id for WHERE, 31 indexes in all, in the same order
                // as createQuery's case 1. Adding or moving a column needs the same change in both
                // places and every later index shifted by one.
                DailySettlementEntity dailySettlementEntity = (DailySettlementEntity) obj;
                // int and long getters both go through bindLong; narrower integers are widened, so
                // the stored value is unchanged.
                supportSQLiteStatement.bindLong(1, dailySettlementEntity.getId());
                supportSQLiteStatement.bindLong(2, dailySettlementEntity.getOperatorId());
                supportSQLiteStatement.bindLong(3, dailySettlementEntity.getCreateDate());
                if (dailySettlementEntity.getDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dailySettlementEntity.getDate());
                }
                supportSQLiteStatement.bindLong(5, dailySettlementEntity.getPosId());
                // Money amounts are bound as REAL through bindDouble, so the column holds the
                // double exactly as the getter returns it, with no rounding applied here.
                supportSQLiteStatement.bindDouble(6, dailySettlementEntity.getOrderPayable());
                supportSQLiteStatement.bindDouble(7, dailySettlementEntity.getOrderReceipts());
                supportSQLiteStatement.bindDouble(8, dailySettlementEntity.getOrderPrice());
                supportSQLiteStatement.bindDouble(9, dailySettlementEntity.getTotalPrice());
                supportSQLiteStatement.bindDouble(10, dailySettlementEntity.getOrderTaxPrice());
                supportSQLiteStatement.bindDouble(11, dailySettlementEntity.getOrderServerCharge());
                supportSQLiteStatement.bindDouble(12, dailySettlementEntity.getOrderServerChargePrice());
                supportSQLiteStatement.bindDouble(13, dailySettlementEntity.getOrderWipedZero());
                supportSQLiteStatement.bindLong(14, dailySettlementEntity.getMoneyId());
                if (dailySettlementEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, dailySettlementEntity.getMoneyName());
                }
                // Booleans are stored as integers, 1 for true and 0 for false, since SQLite has no
                // separate boolean storage class; readers of this column must treat any nonzero
                // value consistently with that.
                supportSQLiteStatement.bindLong(16, dailySettlementEntity.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(17, dailySettlementEntity.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(18, dailySettlementEntity.getMoneyDecimals());
                supportSQLiteStatement.bindLong(19, dailySettlementEntity.getOrderNumber());
                supportSQLiteStatement.bindDouble(20, dailySettlementEntity.getPayCash());
                supportSQLiteStatement.bindDouble(21, dailySettlementEntity.getPayCredit());
                supportSQLiteStatement.bindDouble(22, dailySettlementEntity.getPayDebit());
                supportSQLiteStatement.bindDouble(23, dailySettlementEntity.getPayWXPay());
                supportSQLiteStatement.bindDouble(24, dailySettlementEntity.getPayAlipay());
                supportSQLiteStatement.bindDouble(25, dailySettlementEntity.getPayVoucher());
                supportSQLiteStatement.bindDouble(26, dailySettlementEntity.getPayVipCard());
                supportSQLiteStatement.bindDouble(27, dailySettlementEntity.getPayPix());
                supportSQLiteStatement.bindDouble(28, dailySettlementEntity.getPayPoint());
                // Same 1/0 encoding as above; the position, 29, is just before orderNo in the SQL
                // column list.
                supportSQLiteStatement.bindLong(29, dailySettlementEntity.isSync() ? 1L : 0L);
                if (dailySettlementEntity.getOrderNo() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, dailySettlementEntity.getOrderNo());
                }
                // Index 31 is the WHERE id. It repeats index 1, so the row is found by the id the
                // entity already carries.
                supportSQLiteStatement.bindLong(31, dailySettlementEntity.getId());
                return;
            case 2:
                // The widest branch: 59 SET columns and the WHERE id at index 60. Each nullable
                // string from orderNo through onlineOrderNO gets its own null check, while
                // primitive getters are bound directly.
                OrderEntity orderEntity = (OrderEntity) obj;
                supportSQLiteStatement.bindLong(1, orderEntity.getId());
                if (orderEntity.getOrderNo() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, orderEntity.getOrderNo());
                }
                // Integer state and identifier values are stored as INTEGER via bindLong with no
                // range check here.
                supportSQLiteStatement.bindLong(3, orderEntity.getOrderState());
                supportSQLiteStatement.bindLong(4, orderEntity.getRoomId());
                supportSQLiteStatement.bindLong(5, orderEntity.getTableId());
                supportSQLiteStatement.bindLong(6, orderEntity.getTotalQuantity());
                supportSQLiteStatement.bindDouble(7, orderEntity.getTotalPrice());
                supportSQLiteStatement.bindDouble(8, orderEntity.getWithTaxPrice());
                supportSQLiteStatement.bindDouble(9, orderEntity.getFullPrice());
                supportSQLiteStatement.bindDouble(10, orderEntity.getFullWithServicePrice());
                supportSQLiteStatement.bindDouble(11, orderEntity.getPayablePrice());
                supportSQLiteStatement.bindDouble(12, orderEntity.getTotalTaxRate());
                supportSQLiteStatement.bindDouble(13, orderEntity.getErase());
                supportSQLiteStatement.bindDouble(14, orderEntity.getPayPrice());
                supportSQLiteStatement.bindDouble(15, orderEntity.getChangePrice());
                supportSQLiteStatement.bindDouble(16, orderEntity.getServiceCharge());
                supportSQLiteStatement.bindDouble(17, orderEntity.getServerChargePrice());
                // moneyId is a primitive id bound as-is; the currency's name, head flag, rate and
                // decimals follow at 19 to 22.
                supportSQLiteStatement.bindLong(18, orderEntity.getMoneyId());
                if (orderEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, orderEntity.getMoneyName());
                }
                // Boolean getters are converted inline to 1L or 0L before binding, the same rule
                // used in every branch.
                supportSQLiteStatement.bindLong(20, orderEntity.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(21, orderEntity.getMoneyExchangeRate());
                // This table names the column decimals where the other tables say moneyDecimals;
                // the binding follows each table's own column list in createQuery.
                supportSQLiteStatement.bindLong(22, orderEntity.getDecimals());
                supportSQLiteStatement.bindLong(23, orderEntity.getTodayIndex());
                supportSQLiteStatement.bindLong(24, orderEntity.getCreateDate());
                supportSQLiteStatement.bindLong(25, orderEntity.getTableOpenDate());
                supportSQLiteStatement.bindLong(26, orderEntity.getPayDate());
                if (orderEntity.getPayDateStr() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, orderEntity.getPayDateStr());
                }
                supportSQLiteStatement.bindLong(28, orderEntity.getPrintTableOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(29, orderEntity.getPrintKitchenOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(30, orderEntity.getUserId());
                if (orderEntity.getUserName() == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, orderEntity.getUserName());
                }
                if (orderEntity.getRoomName() == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, orderEntity.getRoomName());
                }
                if (orderEntity.getTableName() == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, orderEntity.getTableName());
                }
                supportSQLiteStatement.bindLong(34, orderEntity.getTablePeopleNumber());
                supportSQLiteStatement.bindLong(35, orderEntity.getTablePeopleRealNumber());
                // Snapshot JSON arrives already serialized as a string and is bound as text; no
                // converter is involved in this branch.
                if (orderEntity.getRoomSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(36);
                } else {
                    supportSQLiteStatement.bindString(36, orderEntity.getRoomSnapshotJson());
                }
                if (orderEntity.getTableSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, orderEntity.getTableSnapshotJson());
                }
                // Two boolean flags in a row, stored as 1 or 0 at indexes 38 and 39.
                supportSQLiteStatement.bindLong(38, orderEntity.isSync() ? 1L : 0L);
                supportSQLiteStatement.bindLong(39, orderEntity.isLocalCreate() ? 1L : 0L);
                supportSQLiteStatement.bindLong(40, orderEntity.getCustomerId());
                if (orderEntity.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindString(41, orderEntity.getCustomerName());
                }
                if (orderEntity.getCustomerPhone() == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, orderEntity.getCustomerPhone());
                }
                supportSQLiteStatement.bindLong(43, orderEntity.getShipperId());
                if (orderEntity.getShipperName() == null) {
                    supportSQLiteStatement.bindNull(44);
                } else {
                    supportSQLiteStatement.bindString(44, orderEntity.getShipperName());
                }
                if (orderEntity.getShippingDate() == null) {
                    supportSQLiteStatement.bindNull(45);
                } else {
                    supportSQLiteStatement.bindString(45, orderEntity.getShippingDate());
                }
                if (orderEntity.getShippingAddress() == null) {
                    supportSQLiteStatement.bindNull(46);
                } else {
                    supportSQLiteStatement.bindString(46, orderEntity.getShippingAddress());
                }
                if (orderEntity.getShippingMemo() == null) {
                    supportSQLiteStatement.bindNull(47);
                } else {
                    supportSQLiteStatement.bindString(47, orderEntity.getShippingMemo());
                }
                // shippingFee is a primitive double, so it is never NULL and needs no null check
                // unlike the string fields around it.
                supportSQLiteStatement.bindDouble(48, orderEntity.getShippingFee());
                if (orderEntity.getShippingType() == null) {
                    supportSQLiteStatement.bindNull(49);
                } else {
                    supportSQLiteStatement.bindString(49, orderEntity.getShippingType());
                }
                if (orderEntity.getShippingNo() == null) {
                    supportSQLiteStatement.bindNull(50);
                } else {
                    supportSQLiteStatement.bindString(50, orderEntity.getShippingNo());
                }
                if (orderEntity.getReceiverName() == null) {
                    supportSQLiteStatement.bindNull(51);
                } else {
                    supportSQLiteStatement.bindString(51, orderEntity.getReceiverName());
                }
                if (orderEntity.getReceiverPhone() == null) {
                    supportSQLiteStatement.bindNull(52);
                } else {
                    supportSQLiteStatement.bindString(52, orderEntity.getReceiverPhone());
                }
                supportSQLiteStatement.bindLong(53, orderEntity.getOnlineOrderId());
                if (orderEntity.getOnlineOrderNO() == null) {
                    supportSQLiteStatement.bindNull(54);
                } else {
                    supportSQLiteStatement.bindString(54, orderEntity.getOnlineOrderNO());
                }
                // isDelete is bound as 1 or 0 like the other flags, so the row is kept and only
                // this column records the state.
                supportSQLiteStatement.bindLong(55, orderEntity.isDelete() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(56, orderEntity.getDiscount());
                supportSQLiteStatement.bindDouble(57, orderEntity.getGivePoint());
                supportSQLiteStatement.bindDouble(58, orderEntity.getPointBalance());
                supportSQLiteStatement.bindLong(59, orderEntity.getOrderCreateTime());
                // Index 60, the WHERE id, closing the order update.
                supportSQLiteStatement.bindLong(60, orderEntity.getId());
                return;
            case 3:
                // OrderPayEntity rows are keyed by autoId, so autoId is both the first SET value
                // and the WHERE match at index 11; ten SET columns in all.
                OrderPayEntity orderPayEntity = (OrderPayEntity) obj;
                supportSQLiteStatement.bindLong(1, orderPayEntity.getAutoId());
                supportSQLiteStatement.bindLong(2, orderPayEntity.getOrderId());
                // payType is an integer stored via bindLong; any mapping of its values lives
                // outside this adapter.
                supportSQLiteStatement.bindLong(3, orderPayEntity.getPayType());
                if (orderPayEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, orderPayEntity.getMoneyName());
                }
                // moneyHead follows the shared 1/0 encoding.
                supportSQLiteStatement.bindLong(5, orderPayEntity.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(6, orderPayEntity.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(7, orderPayEntity.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(8, orderPayEntity.getPayPrice());
                supportSQLiteStatement.bindDouble(9, orderPayEntity.getPayBalancePrice());
                if (orderPayEntity.getPayName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, orderPayEntity.getPayName());
                }
                // Index 11, WHERE autoId.
                supportSQLiteStatement.bindLong(11, orderPayEntity.getAutoId());
                return;
            case 4:
                // Order product rows, keyed by autoId: 28 SET columns and WHERE autoId at 29. Two
                // columns are lists turned into text through converters held by a
                // RoomOrderTableDao.
                OrderProductEntity orderProductEntity = (OrderProductEntity) obj;
                supportSQLiteStatement.bindLong(1, orderProductEntity.getAutoId());
                supportSQLiteStatement.bindLong(2, orderProductEntity.getOrderId());
                supportSQLiteStatement.bindLong(3, orderProductEntity.getProductId());
                if (orderProductEntity.getProductName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, orderProductEntity.getProductName());
                }
                supportSQLiteStatement.bindLong(5, orderProductEntity.getCategoryId());
                if (orderProductEntity.getProductNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, orderProductEntity.getProductNumber());
                }
                supportSQLiteStatement.bindDouble(7, orderProductEntity.getProductPrice());
                if (orderProductEntity.getProductUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, orderProductEntity.getProductUrl());
                }
                supportSQLiteStatement.bindLong(9, orderProductEntity.getMoneyType());
                // labelList is serialized by BaseTypeConverters.listToString, reached through the
                // holder's __convertersOrDeleteAllStmt field. Both casts must hold, so this branch
                // needs a RoomOrderTableDao whose field is a BaseTypeConverters; a null converter
                // result is bound as NULL.
                String listToString = ((BaseTypeConverters) ((RoomOrderTableDao) this.converterHolder).__convertersOrDeleteAllStmt).listToString(orderProductEntity.getLabelList());
                if (listToString == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, listToString);
                }
                // labelChoosed goes through chooseTagListToString on the same converter object,
                // with the same null handling at index 11.
                String chooseTagListToString = ((BaseTypeConverters) ((RoomOrderTableDao) this.converterHolder).__convertersOrDeleteAllStmt).chooseTagListToString(orderProductEntity.getLabelChoosed());
                if (chooseTagListToString == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, chooseTagListToString);
                }
                // After the two converted columns the plain fields resume in SQL column order,
                // starting with moneyId at 12.
                supportSQLiteStatement.bindLong(12, orderProductEntity.getMoneyId());
                if (orderProductEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, orderProductEntity.getMoneyName());
                }
                supportSQLiteStatement.bindLong(14, orderProductEntity.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, orderProductEntity.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(16, orderProductEntity.getTaxRate());
                supportSQLiteStatement.bindLong(17, orderProductEntity.getProductReturn() ? 1L : 0L);
                if (orderProductEntity.getReason() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, orderProductEntity.getReason());
                }
                // addDate and buyCount are primitive integers bound directly at 19 and 20.
                supportSQLiteStatement.bindLong(19, orderProductEntity.getAddDate());
                supportSQLiteStatement.bindLong(20, orderProductEntity.getBuyCount());
                supportSQLiteStatement.bindLong(21, orderProductEntity.isPrint() ? 1L : 0L);
                if (orderProductEntity.getProductSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, orderProductEntity.getProductSnapshotJson());
                }
                if (orderProductEntity.getProductTagDesc() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, orderProductEntity.getProductTagDesc());
                }
                supportSQLiteStatement.bindDouble(24, orderProductEntity.getTagTotalPrice());
                supportSQLiteStatement.bindLong(25, orderProductEntity.getDetailId());
                supportSQLiteStatement.bindLong(26, orderProductEntity.getKitchenPrinterId());
                supportSQLiteStatement.bindDouble(27, orderProductEntity.getDiscount());
                supportSQLiteStatement.bindDouble(28, orderProductEntity.getSoPrice());
                // Index 29, WHERE autoId.
                supportSQLiteStatement.bindLong(29, orderProductEntity.getAutoId());
                return;
            case 5:
                // Shopping carts: 27 SET columns and WHERE id at 28. Only purchasedProductIdList
                // needs a converter, taken from a ShoppingCartDaoImpl holder.
                ShoppingCartEntity shoppingCartEntity = (ShoppingCartEntity) obj;
                supportSQLiteStatement.bindLong(1, shoppingCartEntity.getId());
                supportSQLiteStatement.bindLong(2, shoppingCartEntity.getRoomId());
                supportSQLiteStatement.bindLong(3, shoppingCartEntity.getTableId());
                supportSQLiteStatement.bindLong(4, shoppingCartEntity.getCreateDate());
                supportSQLiteStatement.bindLong(5, shoppingCartEntity.getCustomerId());
                if (shoppingCartEntity.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, shoppingCartEntity.getCustomerName());
                }
                if (shoppingCartEntity.getCustomerPhone() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, shoppingCartEntity.getCustomerPhone());
                }
                supportSQLiteStatement.bindLong(8, shoppingCartEntity.getShipperId());
                if (shoppingCartEntity.getShipperName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, shoppingCartEntity.getShipperName());
                }
                if (shoppingCartEntity.getShippingDate() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, shoppingCartEntity.getShippingDate());
                }
                if (shoppingCartEntity.getShippingAddress() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, shoppingCartEntity.getShippingAddress());
                }
                if (shoppingCartEntity.getShippingMemo() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, shoppingCartEntity.getShippingMemo());
                }
                supportSQLiteStatement.bindDouble(13, shoppingCartEntity.getShippingFee());
                if (shoppingCartEntity.getShippingType() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, shoppingCartEntity.getShippingType());
                }
                if (shoppingCartEntity.getShippingNo() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, shoppingCartEntity.getShippingNo());
                }
                if (shoppingCartEntity.getReceiverName() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, shoppingCartEntity.getReceiverName());
                }
                if (shoppingCartEntity.getReceiverPhone() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, shoppingCartEntity.getReceiverPhone());
                }
                supportSQLiteStatement.bindLong(18, shoppingCartEntity.getMoneyId());
                if (shoppingCartEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, shoppingCartEntity.getMoneyName());
                }
                supportSQLiteStatement.bindLong(20, shoppingCartEntity.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(21, shoppingCartEntity.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(22, shoppingCartEntity.getMoneyDecimals());
                supportSQLiteStatement.bindLong(23, shoppingCartEntity.getOnlineOrderId());
                if (shoppingCartEntity.getOnlineOrderNO() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, shoppingCartEntity.getOnlineOrderNO());
                }
                // scenes is an integer value stored as-is at index 25.
                supportSQLiteStatement.bindLong(25, shoppingCartEntity.getScenes());
                supportSQLiteStatement.bindDouble(26, shoppingCartEntity.getDiscount());
                // Here the converter comes from the holder's converters field, not the field used
                // for order products, so a RoomOrderTableDao holder fails the cast in this branch.
                // A null result is bound as NULL at index 27.
                String purchasedProductIdListToString = ((BaseTypeConverters) ((ShoppingCartDaoImpl) this.converterHolder).converters).purchasedProductIdListToString(shoppingCartEntity.getPurchasedProductIdList());
                if (purchasedProductIdListToString == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, purchasedProductIdListToString);
                }
                // Index 28 repeats the id for the WHERE match.
                supportSQLiteStatement.bindLong(28, shoppingCartEntity.getId());
                return;
            case 6:
                // Dining tables: eleven SET columns and WHERE id at 12, all plain values, so the
                // holder is never read.
                DiningTableEntity diningTableEntity = (DiningTableEntity) obj;
                supportSQLiteStatement.bindLong(1, diningTableEntity.getId());
                supportSQLiteStatement.bindLong(2, diningTableEntity.getRoomId());
                if (diningTableEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, diningTableEntity.getName());
                }
                supportSQLiteStatement.bindLong(4, diningTableEntity.getPeopleNum());
                supportSQLiteStatement.bindLong(5, diningTableEntity.getUseState());
                if (diningTableEntity.getMemo() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, diningTableEntity.getMemo());
                }
                supportSQLiteStatement.bindLong(7, diningTableEntity.getPeopleRealNum());
                // orderId and shoppingCartId are bound as plain integers; nothing here checks that
                // matching order or cart rows exist.
                supportSQLiteStatement.bindLong(8, diningTableEntity.getOrderId());
                supportSQLiteStatement.bindLong(9, diningTableEntity.getShoppingCartId());
                supportSQLiteStatement.bindLong(10, diningTableEntity.getUseTime());
                supportSQLiteStatement.bindDouble(11, diningTableEntity.getPayablePrice());
                // Index 12, WHERE id.
                supportSQLiteStatement.bindLong(12, diningTableEntity.getId());
                return;
            default:
                // Every selector outside 0 to 6, negative ones included, lands here and treats obj
                // as a ProductEntity: 43 SET columns and WHERE id at 44.
                ProductEntity productEntity = (ProductEntity) obj;
                supportSQLiteStatement.bindLong(1, productEntity.getId());
                if (productEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, productEntity.getName());
                }
                supportSQLiteStatement.bindLong(3, productEntity.getCategoryId());
                supportSQLiteStatement.bindLong(4, productEntity.getLabelId());
                if (productEntity.getName2() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, productEntity.getName2());
                }
                if (productEntity.getName3() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, productEntity.getName3());
                }
                if (productEntity.getDescription1() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, productEntity.getDescription1());
                }
                if (productEntity.getDescription2() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, productEntity.getDescription2());
                }
                if (productEntity.getDescription3() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, productEntity.getDescription3());
                }
                if (productEntity.getProductNumber() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, productEntity.getProductNumber());
                }
                if (productEntity.getBarcode1() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, productEntity.getBarcode1());
                }
                if (productEntity.getBarcode2() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, productEntity.getBarcode2());
                }
                // Six price columns and the promo price, indexes 13 to 19, all bound as doubles.
                supportSQLiteStatement.bindDouble(13, productEntity.getPrice1());
                supportSQLiteStatement.bindDouble(14, productEntity.getPrice2());
                supportSQLiteStatement.bindDouble(15, productEntity.getPrice3());
                supportSQLiteStatement.bindDouble(16, productEntity.getPrice4());
                supportSQLiteStatement.bindDouble(17, productEntity.getPrice5());
                supportSQLiteStatement.bindDouble(18, productEntity.getPrice6());
                supportSQLiteStatement.bindDouble(19, productEntity.getPromoPrice());
                if (productEntity.getPromoStartDate() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, productEntity.getPromoStartDate());
                }
                if (productEntity.getPromoEndDate() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, productEntity.getPromoEndDate());
                }
                if (productEntity.getExpireDate() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, productEntity.getExpireDate());
                }
                // priceChangeable and saleable follow the 1/0 encoding at 23 and 24.
                supportSQLiteStatement.bindLong(23, productEntity.getPriceChangeable() ? 1L : 0L);
                supportSQLiteStatement.bindLong(24, productEntity.getSaleable() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(25, productEntity.getTaxRate());
                supportSQLiteStatement.bindDouble(26, productEntity.getPackingDb());
                supportSQLiteStatement.bindDouble(27, productEntity.getUnitWeight());
                supportSQLiteStatement.bindDouble(28, productEntity.getUnitVolume());
                supportSQLiteStatement.bindDouble(29, productEntity.getPackingBox());
                supportSQLiteStatement.bindDouble(30, productEntity.getPackingBigBag());
                supportSQLiteStatement.bindDouble(31, productEntity.getPackingBag());
                supportSQLiteStatement.bindDouble(32, productEntity.getTotalStock());
                supportSQLiteStatement.bindLong(33, productEntity.getNeedWeighted() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(34, productEntity.getStockAlarm());
                if (productEntity.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(35);
                } else {
                    supportSQLiteStatement.bindString(35, productEntity.getImageUrl());
                }
                if (productEntity.getThumbnailUrl() == null) {
                    supportSQLiteStatement.bindNull(36);
                } else {
                    supportSQLiteStatement.bindString(36, productEntity.getThumbnailUrl());
                }
                supportSQLiteStatement.bindLong(37, productEntity.getCostCurrencyId());
                // labelArr is serialized by objectToString from the typeConverters field of a
                // ProductDaoImpl holder; a null result binds NULL at index 38.
                String objectToString = ((BaseTypeConverters) ((ProductDaoImpl) this.converterHolder).typeConverters).objectToString(productEntity.getLabelArr());
                if (objectToString == null) {
                    supportSQLiteStatement.bindNull(38);
                } else {
                    supportSQLiteStatement.bindString(38, objectToString);
                }
                if (productEntity.getMemo() == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, productEntity.getMemo());
                }
                // isNew and isRecommend are stored as 1 or 0 at 40 and 41.
                supportSQLiteStatement.bindLong(40, productEntity.isNew() ? 1L : 0L);
                supportSQLiteStatement.bindLong(41, productEntity.isRecommend() ? 1L : 0L);
                supportSQLiteStatement.bindLong(42, productEntity.getMoneyType());
                supportSQLiteStatement.bindLong(43, productEntity.getKitchenPrinterId());
                // Index 44, the WHERE id.
                supportSQLiteStatement.bindLong(44, productEntity.getId());
                return;
        }
    }

    /**
     * Returns the SQL Room compiles for this adapter's shared statement. Room asks for it when it
     * creates the statement and then reuses the compiled form, so the text for a selector must
     * stay stable and match bind exactly in placeholder count and order.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Same selector mapping as bind: cases 0 to 6 by number, every other value the product
        // table.
        switch (this.switching_field) {
            case 0:
                // UPDATE OR ABORT uses SQLite's ABORT conflict rule: if the update breaks a
                // constraint, such as setting a key another row already holds, this statement's
                // changes are backed out and an error is raised, while earlier statements in the
                // same transaction stay applied.
                return "UPDATE OR ABORT `PrinterEntity` SET `printerId` = ?,`printerPath` = ? WHERE `printerId` = ?";
            case 1:
                // 31 placeholders: 30 SET columns and WHERE id, matching bind case 1.
                return "UPDATE OR ABORT `DailySettlementEntity` SET `id` = ?,`operatorId` = ?,`createDate` = ?,`date` = ?,`posId` = ?,`orderPayable` = ?,`orderReceipts` = ?,`orderPrice` = ?,`totalPrice` = ?,`orderTaxPrice` = ?,`orderServerCharge` = ?,`orderServerChargePrice` = ?,`orderWipedZero` = ?,`moneyId` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyExchangeRate` = ?,`moneyDecimals` = ?,`orderNumber` = ?,`payCash` = ?,`payCredit` = ?,`payDebit` = ?,`payWXPay` = ?,`payAlipay` = ?,`payVoucher` = ?,`payVipCard` = ?,`payPix` = ?,`payPoint` = ?,`isSync` = ?,`orderNo` = ? WHERE `id` = ?";
            case 2:
                // 60 placeholders; WHERE id is the last, at index 60 in bind case 2.
                return "UPDATE OR ABORT `OrderEntity` SET `id` = ?,`orderNo` = ?,`orderState` = ?,`roomId` = ?,`tableId` = ?,`totalQuantity` = ?,`totalPrice` = ?,`withTaxPrice` = ?,`fullPrice` = ?,`fullWithServicePrice` = ?,`payablePrice` = ?,`totalTaxRate` = ?,`erase` = ?,`payPrice` = ?,`changePrice` = ?,`serviceCharge` = ?,`serverChargePrice` = ?,`moneyId` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyExchangeRate` = ?,`decimals` = ?,`todayIndex` = ?,`createDate` = ?,`tableOpenDate` = ?,`payDate` = ?,`payDateStr` = ?,`printTableOrder` = ?,`printKitchenOrder` = ?,`userId` = ?,`userName` = ?,`roomName` = ?,`tableName` = ?,`tablePeopleNumber` = ?,`tablePeopleRealNumber` = ?,`roomSnapshotJson` = ?,`tableSnapshotJson` = ?,`isSync` = ?,`isLocalCreate` = ?,`customerId` = ?,`customerName` = ?,`customerPhone` = ?,`shipperId` = ?,`shipperName` = ?,`shippingDate` = ?,`shippingAddress` = ?,`shippingMemo` = ?,`shippingFee` = ?,`shippingType` = ?,`shippingNo` = ?,`receiverName` = ?,`receiverPhone` = ?,`onlineOrderId` = ?,`onlineOrderNO` = ?,`isDelete` = ?,`discount` = ?,`givePoint` = ?,`pointBalance` = ?,`orderCreateTime` = ? WHERE `id` = ?";
            case 3:
                // 11 placeholders, keyed by autoId as in bind case 3.
                return "UPDATE OR ABORT `OrderPayEntity` SET `autoId` = ?,`orderId` = ?,`payType` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyExchangeRate` = ?,`moneyDecimals` = ?,`payPrice` = ?,`payBalancePrice` = ?,`payName` = ? WHERE `autoId` = ?";
            case 4:
                // 29 placeholders, with labelList and labelChoosed at 10 and 11 holding converter
                // output.
                return "UPDATE OR ABORT `OrderProductEntity` SET `autoId` = ?,`orderId` = ?,`productId` = ?,`productName` = ?,`categoryId` = ?,`productNumber` = ?,`productPrice` = ?,`productUrl` = ?,`moneyType` = ?,`labelList` = ?,`labelChoosed` = ?,`moneyId` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyDecimals` = ?,`taxRate` = ?,`productReturn` = ?,`reason` = ?,`addDate` = ?,`buyCount` = ?,`isPrint` = ?,`productSnapshotJson` = ?,`productTagDesc` = ?,`tagTotalPrice` = ?,`detailId` = ?,`kitchenPrinterId` = ?,`discount` = ?,`soPrice` = ? WHERE `autoId` = ?";
            case 5:
                // 28 placeholders; purchasedProductIdList at 27 holds converter output.
                return "UPDATE OR ABORT `ShoppingCartEntity` SET `id` = ?,`roomId` = ?,`tableId` = ?,`createDate` = ?,`customerId` = ?,`customerName` = ?,`customerPhone` = ?,`shipperId` = ?,`shipperName` = ?,`shippingDate` = ?,`shippingAddress` = ?,`shippingMemo` = ?,`shippingFee` = ?,`shippingType` = ?,`shippingNo` = ?,`receiverName` = ?,`receiverPhone` = ?,`moneyId` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyExchangeRate` = ?,`moneyDecimals` = ?,`onlineOrderId` = ?,`onlineOrderNO` = ?,`scenes` = ?,`discount` = ?,`purchasedProductIdList` = ? WHERE `id` = ?";
            case 6:
                // 12 placeholders, all plain values, as bound in case 6.
                return "UPDATE OR ABORT `DiningTableEntity` SET `id` = ?,`roomId` = ?,`name` = ?,`peopleNum` = ?,`useState` = ?,`memo` = ?,`peopleRealNum` = ?,`orderId` = ?,`shoppingCartId` = ?,`useTime` = ?,`payablePrice` = ? WHERE `id` = ?";
            default:
                // 44 placeholders; labelArr at 38 holds converter output from the product holder.
                return "UPDATE OR ABORT `ProductEntity` SET `id` = ?,`name` = ?,`categoryId` = ?,`labelId` = ?,`name2` = ?,`name3` = ?,`description1` = ?,`description2` = ?,`description3` = ?,`productNumber` = ?,`barcode1` = ?,`barcode2` = ?,`price1` = ?,`price2` = ?,`price3` = ?,`price4` = ?,`price5` = ?,`price6` = ?,`promoPrice` = ?,`promoStartDate` = ?,`promoEndDate` = ?,`expireDate` = ?,`priceChangeable` = ?,`saleable` = ?,`taxRate` = ?,`packingDb` = ?,`unitWeight` = ?,`unitVolume` = ?,`packingBox` = ?,`packingBigBag` = ?,`packingBag` = ?,`totalStock` = ?,`needWeighted` = ?,`stockAlarm` = ?,`imageUrl` = ?,`thumbnailUrl` = ?,`costCurrencyId` = ?,`labelArr` = ?,`memo` = ?,`isNew` = ?,`isRecommend` = ?,`moneyType` = ?,`kitchenPrinterId` = ? WHERE `id` = ?";
        }
    }
}
