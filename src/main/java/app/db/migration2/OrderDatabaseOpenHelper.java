/*
 * Defines the storage layout of a point-of-sale order store with seven tables: daily settlements,
 * orders, shopping carts, purchased products, cart product lines, order product lines and order
 * payments. It supplies the create, drop, lifecycle and validation steps that Room's
 * RoomOpenHelper calls while opening the file. For a new file, createAllTables runs and then
 * onCreate. When the file is already at the expected version, or after migrations,
 * onValidateSchema checks every table against an expected layout. onOpen hands the connection to
 * the database object, enables foreign keys and starts invalidation tracking before it notifies
 * the registered callbacks, which every lifecycle method reaches through the database field.
 */
package app.db.migration2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priratix.databaselib.order.OrderDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the tables of the order database.
public final class OrderDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * Owning database object. Every callback loop reads the callbacks list through it, and onOpen
     * hands it the live connection and its invalidation tracker setup.
     */
    public final OrderDatabase_Impl database;

    public OrderDatabaseOpenHelper(OrderDatabase_Impl orderDatabase_Impl) {
        // Passes schema version 35 to the Delegate. RoomOpenHelper compares it with the version
        // stored in the file to choose between creating, migrating or only validating. If a table
        // definition below changes and this number stays the same, existing files still carry the
        // old layout, and onValidateSchema then reports a mismatch.
        super(35);
        this.database = orderDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Settlement totals per day. Every column is NOT NULL and all columns except the key carry
        // a DEFAULT, so a row can be inserted with only some fields set. The default texts, such
        // as false, '' and 2, are matched exactly in onValidateSchema, so a change here must also
        // be made there.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DailySettlementEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operatorId` INTEGER NOT NULL DEFAULT 0, `createDate` INTEGER NOT NULL DEFAULT 0, `date` TEXT NOT NULL DEFAULT '', `posId` INTEGER NOT NULL DEFAULT 0, `orderPayable` REAL NOT NULL DEFAULT 0.0, `orderReceipts` REAL NOT NULL DEFAULT 0.0, `orderPrice` REAL NOT NULL DEFAULT 0.0, `totalPrice` REAL NOT NULL DEFAULT 0.0, `orderTaxPrice` REAL NOT NULL DEFAULT 0.0, `orderServerCharge` REAL NOT NULL DEFAULT 0.0, `orderServerChargePrice` REAL NOT NULL DEFAULT 0.0, `orderWipedZero` REAL NOT NULL DEFAULT 0.0, `moneyId` INTEGER NOT NULL DEFAULT 0, `moneyName` TEXT NOT NULL DEFAULT '', `moneyHead` INTEGER NOT NULL DEFAULT false, `moneyExchangeRate` REAL NOT NULL DEFAULT 0.0, `moneyDecimals` INTEGER NOT NULL DEFAULT 2, `orderNumber` INTEGER NOT NULL DEFAULT 0, `payCash` REAL NOT NULL DEFAULT 0.0, `payCredit` REAL NOT NULL DEFAULT 0.0, `payDebit` REAL NOT NULL DEFAULT 0.0, `payWXPay` REAL NOT NULL DEFAULT 0.0, `payAlipay` REAL NOT NULL DEFAULT 0.0, `payVoucher` REAL NOT NULL DEFAULT 0.0, `payVipCard` REAL NOT NULL DEFAULT 0.0, `payPix` REAL NOT NULL DEFAULT 0.0, `payPoint` REAL NOT NULL DEFAULT 0.0, `isSync` INTEGER NOT NULL DEFAULT false, `orderNo` TEXT NOT NULL DEFAULT '')");
        // An index on id duplicates the primary key, but onValidateSchema expects an index with
        // this exact name. Removing it here without removing it there makes validation fail.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_DailySettlementEntity_id` ON `DailySettlementEntity` (`id`)");
        // Order header table. orderState, roomId, tableId and orderCreateTime have no DEFAULT, so
        // each insert must supply them. userId defaults to -1, and isLocalCreate defaults to true
        // while the other flags default to false.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNo` TEXT NOT NULL DEFAULT '', `orderState` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `totalQuantity` INTEGER NOT NULL DEFAULT 0, `totalPrice` REAL NOT NULL DEFAULT 0.0, `withTaxPrice` REAL NOT NULL DEFAULT 0.0, `fullPrice` REAL NOT NULL DEFAULT 0.0, `fullWithServicePrice` REAL NOT NULL DEFAULT 0.0, `payablePrice` REAL NOT NULL DEFAULT 0.0, `totalTaxRate` REAL NOT NULL DEFAULT 0.0, `erase` REAL NOT NULL DEFAULT 0.0, `payPrice` REAL NOT NULL DEFAULT 0.0, `changePrice` REAL NOT NULL DEFAULT 0.0, `serviceCharge` REAL NOT NULL DEFAULT 0.0, `serverChargePrice` REAL NOT NULL DEFAULT 0.0, `moneyId` INTEGER NOT NULL DEFAULT 0, `moneyName` TEXT NOT NULL DEFAULT '', `moneyHead` INTEGER NOT NULL DEFAULT false, `moneyExchangeRate` REAL NOT NULL DEFAULT 1.0, `decimals` INTEGER NOT NULL DEFAULT 2, `todayIndex` INTEGER NOT NULL DEFAULT 0, `createDate` INTEGER NOT NULL DEFAULT 0, `tableOpenDate` INTEGER NOT NULL DEFAULT 0, `payDate` INTEGER NOT NULL DEFAULT 0, `payDateStr` TEXT NOT NULL DEFAULT '', `printTableOrder` INTEGER NOT NULL DEFAULT false, `printKitchenOrder` INTEGER NOT NULL DEFAULT false, `userId` INTEGER NOT NULL DEFAULT -1, `userName` TEXT NOT NULL DEFAULT '', `roomName` TEXT NOT NULL DEFAULT '', `tableName` TEXT NOT NULL DEFAULT '', `tablePeopleNumber` INTEGER NOT NULL DEFAULT 0, `tablePeopleRealNumber` INTEGER NOT NULL DEFAULT 0, `roomSnapshotJson` TEXT NOT NULL DEFAULT '', `tableSnapshotJson` TEXT NOT NULL DEFAULT '', `isSync` INTEGER NOT NULL DEFAULT false, `isLocalCreate` INTEGER NOT NULL DEFAULT true, `customerId` INTEGER NOT NULL DEFAULT 0, `customerName` TEXT NOT NULL DEFAULT '', `customerPhone` TEXT NOT NULL DEFAULT '', `shipperId` INTEGER NOT NULL DEFAULT 0, `shipperName` TEXT NOT NULL DEFAULT '', `shippingDate` TEXT NOT NULL DEFAULT '', `shippingAddress` TEXT NOT NULL DEFAULT '', `shippingMemo` TEXT NOT NULL DEFAULT '', `shippingFee` REAL NOT NULL DEFAULT 0.0, `shippingType` TEXT NOT NULL DEFAULT '', `shippingNo` TEXT NOT NULL DEFAULT '', `receiverName` TEXT NOT NULL DEFAULT '', `receiverPhone` TEXT NOT NULL DEFAULT '', `onlineOrderId` INTEGER NOT NULL DEFAULT 0, `onlineOrderNO` TEXT NOT NULL DEFAULT '', `isDelete` INTEGER NOT NULL DEFAULT false, `discount` REAL NOT NULL DEFAULT 0.0, `givePoint` REAL NOT NULL DEFAULT 0.0, `pointBalance` REAL NOT NULL DEFAULT 0.0, `orderCreateTime` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderEntity_id` ON `OrderEntity` (`id`)");
        // Cart header table, keyed by id, which ShoppingCartProductEntity references.
        // purchasedProductIdList defaults to the two-character text [] rather than to an empty
        // string.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingCartEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `createDate` INTEGER NOT NULL DEFAULT 0, `customerId` INTEGER NOT NULL DEFAULT 0, `customerName` TEXT NOT NULL DEFAULT '', `customerPhone` TEXT NOT NULL DEFAULT '', `shipperId` INTEGER NOT NULL DEFAULT 0, `shipperName` TEXT NOT NULL DEFAULT '', `shippingDate` TEXT NOT NULL DEFAULT '', `shippingAddress` TEXT NOT NULL DEFAULT '', `shippingMemo` TEXT NOT NULL DEFAULT '', `shippingFee` REAL NOT NULL DEFAULT 0.0, `shippingType` TEXT NOT NULL DEFAULT '', `shippingNo` TEXT NOT NULL DEFAULT '', `receiverName` TEXT NOT NULL DEFAULT '', `receiverPhone` TEXT NOT NULL DEFAULT '', `moneyId` INTEGER NOT NULL DEFAULT 0, `moneyName` TEXT NOT NULL DEFAULT '', `moneyHead` INTEGER NOT NULL DEFAULT false, `moneyExchangeRate` REAL NOT NULL DEFAULT 1.0, `moneyDecimals` INTEGER NOT NULL DEFAULT 2, `onlineOrderId` INTEGER NOT NULL DEFAULT 0, `onlineOrderNO` TEXT NOT NULL DEFAULT '', `scenes` INTEGER NOT NULL DEFAULT 0, `discount` REAL NOT NULL DEFAULT 0.0, `purchasedProductIdList` TEXT NOT NULL DEFAULT '[]')");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartEntity_id` ON `ShoppingCartEntity` (`id`)");
        // Purchased products are keyed by autoId and have no foreign key, so deleting an order or
        // a cart never removes rows here. Only productSnapshotJson has a DEFAULT, so inserts must
        // supply every other column.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedProductEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `productNumber` TEXT NOT NULL, `productPrice` REAL NOT NULL, `productUrl` TEXT NOT NULL, `moneyType` INTEGER NOT NULL, `labelList` TEXT NOT NULL, `labelChoosed` TEXT NOT NULL, `moneyId` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `taxRate` REAL NOT NULL, `productReturn` INTEGER NOT NULL, `reason` TEXT NOT NULL, `addDate` INTEGER NOT NULL, `buyCount` INTEGER NOT NULL, `isPrint` INTEGER NOT NULL, `productSnapshotJson` TEXT NOT NULL DEFAULT '')");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_PurchasedProductEntity_autoId` ON `PurchasedProductEntity` (`autoId`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingCartProductEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shoppingCartId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `productNumber` TEXT NOT NULL, `productPrice` REAL NOT NULL, `productUrl` TEXT NOT NULL, `moneyType` INTEGER NOT NULL, `labelList` TEXT NOT NULL, `labelChoosed` TEXT NOT NULL, `moneyId` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `moneyDecimals` INTEGER NOT NULL DEFAULT 2, `taxRate` REAL NOT NULL, `buyCount` INTEGER NOT NULL, `productSnapshotJson` TEXT NOT NULL DEFAULT '', `productTagDesc` TEXT NOT NULL DEFAULT '', `tagTotalPrice` REAL NOT NULL DEFAULT 0.0, `updateTime` INTEGER NOT NULL DEFAULT 0, `detailId` INTEGER NOT NULL DEFAULT 0, `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3, `discount` REAL NOT NULL DEFAULT 0.0, `soPrice` REAL NOT NULL DEFAULT 0.0, FOREIGN KEY(`shoppingCartId`) REFERENCES `ShoppingCartEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartProductEntity_autoId` ON `ShoppingCartProductEntity` (`autoId`)");
        // Index on the foreign-key column, so SQLite can find a cart's lines during cascades and
        // lookups by cart without scanning the whole table.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartProductEntity_shoppingCartId` ON `ShoppingCartProductEntity` (`shoppingCartId`)");
        // Order lines, tied to OrderEntity.id with the same CASCADE rules. Deleting an order
        // removes its lines here, just as it removes its rows in OrderPayEntity.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OrderProductEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `productNumber` TEXT NOT NULL, `productPrice` REAL NOT NULL, `productUrl` TEXT NOT NULL, `moneyType` INTEGER NOT NULL, `labelList` TEXT NOT NULL, `labelChoosed` TEXT NOT NULL, `moneyId` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `moneyDecimals` INTEGER NOT NULL DEFAULT 2, `taxRate` REAL NOT NULL, `productReturn` INTEGER NOT NULL, `reason` TEXT NOT NULL, `addDate` INTEGER NOT NULL, `buyCount` INTEGER NOT NULL, `isPrint` INTEGER NOT NULL, `productSnapshotJson` TEXT NOT NULL DEFAULT '', `productTagDesc` TEXT NOT NULL DEFAULT '', `tagTotalPrice` REAL NOT NULL DEFAULT 0.0, `detailId` INTEGER NOT NULL DEFAULT 0, `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3, `discount` REAL NOT NULL DEFAULT 0.0, `soPrice` REAL NOT NULL DEFAULT 0.0, FOREIGN KEY(`orderId`) REFERENCES `OrderEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderProductEntity_autoId` ON `OrderProductEntity` (`autoId`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderProductEntity_orderId` ON `OrderProductEntity` (`orderId`)");
        // Payments per order. orderId cascades from OrderEntity, and payType, moneyName,
        // moneyHead, moneyExchangeRate and payPrice have no default, so each insert must supply
        // them.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OrderPayEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `payType` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `moneyExchangeRate` REAL NOT NULL, `moneyDecimals` INTEGER NOT NULL DEFAULT 2, `payPrice` REAL NOT NULL, `payBalancePrice` REAL NOT NULL DEFAULT 0.0, `payName` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`orderId`) REFERENCES `OrderEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderPayEntity_autoId` ON `OrderPayEntity` (`autoId`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderPayEntity_orderId` ON `OrderPayEntity` (`orderId`)");
        // Room's bookkeeping table. It holds the identity hash of this schema, which Room reads
        // when it opens the file and compares with the hash it expects.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row. Running createAllTables again
        // overwrites that row instead of failing on the duplicate key.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b16c2b2663c2a85a8121e95d15b6b61')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DailySettlementEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OrderEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ShoppingCartEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PurchasedProductEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ShoppingCartProductEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OrderProductEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OrderPayEntity`");
        // The callbacks list can be null when none were registered, and then nobody is notified.
        // The size is read once, so the loop visits exactly the entries present when it starts, in
        // list order.
        if (OrderDatabase_Impl.getCallbacks(this.database) != null) {
            int size = OrderDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OrderDatabase_Impl.getCallbacks(this.database).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (OrderDatabase_Impl.getCallbacks(this.database) != null) {
            int size = OrderDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OrderDatabase_Impl.getCallbacks(this.database).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Stores the connection in the database object, so later work through that object uses
        // this open file.
        OrderDatabase_Impl.setDatabase(this.database, supportSQLiteDatabase);
        supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on the now-stored connection. This has to come after setDatabase,
        // because the tracker works against the connection the database object holds.
        OrderDatabase_Impl.initInvalidationTracker(this.database, supportSQLiteDatabase);
        // The callbacks run last, once per registered entry, after the connection is bound and
        // configured.
        if (OrderDatabase_Impl.getCallbacks(this.database) != null) {
            int size = OrderDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) OrderDatabase_Impl.getCallbacks(this.database).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes Room's full-text-search content-sync triggers. None of the tables created in
        // createAllTables is a full-text table, so a file built by this helper has no such
        // triggers to remove.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The initial capacity is only a sizing hint. It equals the 30 columns of
        // DailySettlementEntity, and an extra or missing entry makes the comparison fail no matter
        // what capacity is given.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(30);
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key,
        // default expression text and a final flag. Position 1 marks id as the only key column, 0
        // marks a column outside the key, and a null default means the table declares no DEFAULT.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("operatorId", new TableInfo.Column("operatorId", "INTEGER", true, 0, "0", 1));
        hashMap.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, "0", 1));
        // The default is the SQL literal as written in the CREATE statement, quotes included. The
        // entry "''" therefore matches DEFAULT '' and would not match an entry of plain empty
        // text.
        hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, "''", 1));
        hashMap.put("posId", new TableInfo.Column("posId", "INTEGER", true, 0, "0", 1));
        hashMap.put("orderPayable", new TableInfo.Column("orderPayable", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderReceipts", new TableInfo.Column("orderReceipts", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderPrice", new TableInfo.Column("orderPrice", "REAL", true, 0, "0.0", 1));
        hashMap.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderTaxPrice", new TableInfo.Column("orderTaxPrice", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderServerCharge", new TableInfo.Column("orderServerCharge", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderServerChargePrice", new TableInfo.Column("orderServerChargePrice", "REAL", true, 0, "0.0", 1));
        hashMap.put("orderWipedZero", new TableInfo.Column("orderWipedZero", "REAL", true, 0, "0.0", 1));
        hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, "0", 1));
        hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, "''", 1));
        // Boolean-like columns use the text false, copied from DEFAULT false in createAllTables.
        // Writing 0 here instead would not be the same expected default text.
        hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, "false", 1));
        hashMap.put("moneyExchangeRate", new TableInfo.Column("moneyExchangeRate", "REAL", true, 0, "0.0", 1));
        hashMap.put("moneyDecimals", new TableInfo.Column("moneyDecimals", "INTEGER", true, 0, "2", 1));
        hashMap.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, "0", 1));
        hashMap.put("payCash", new TableInfo.Column("payCash", "REAL", true, 0, "0.0", 1));
        hashMap.put("payCredit", new TableInfo.Column("payCredit", "REAL", true, 0, "0.0", 1));
        hashMap.put("payDebit", new TableInfo.Column("payDebit", "REAL", true, 0, "0.0", 1));
        hashMap.put("payWXPay", new TableInfo.Column("payWXPay", "REAL", true, 0, "0.0", 1));
        hashMap.put("payAlipay", new TableInfo.Column("payAlipay", "REAL", true, 0, "0.0", 1));
        hashMap.put("payVoucher", new TableInfo.Column("payVoucher", "REAL", true, 0, "0.0", 1));
        hashMap.put("payVipCard", new TableInfo.Column("payVipCard", "REAL", true, 0, "0.0", 1));
        hashMap.put("payPix", new TableInfo.Column("payPix", "REAL", true, 0, "0.0", 1));
        hashMap.put("payPoint", new TableInfo.Column("payPoint", "REAL", true, 0, "0.0", 1));
        hashMap.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, "false", 1));
        // An empty foreign-key set, so a foreign key found on the real table would make the
        // comparison fail.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        // The order of these puts does not matter, because the map is keyed by column name. This
        // entry is still needed to reach all 30 columns.
        hashMap.put("orderNo", new TableInfo.Column("orderNo", "TEXT", true, 0, "''", 1));
        HashSet<TableInfo.Index> hashSet1 = new HashSet<>(1);
        // The Index arguments are name, unique flag, column list and sort-order list. The name
        // must equal the one used in the CREATE INDEX statement, because indexes are compared by
        // name as well as by columns.
        hashSet1.add(new TableInfo.Index("index_DailySettlementEntity_id", false, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo builder = new TableInfo("DailySettlementEntity", hashMap, hashSet, hashSet1);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "DailySettlementEntity");
        // The equality check covers the table name, the column map and the foreign keys, and it
        // also compares the indexes. Passing leads into the next table's check, nested one level
        // deeper.
        if (builder.equals(read)) {
            // hashMap, builder and read are reused for each following table. Each failure return
            // therefore prints the layout of the table that was compared last, which is the one
            // that failed.
            hashMap = new HashMap<>(59);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap.put("orderNo", new TableInfo.Column("orderNo", "TEXT", true, 0, "''", 1));
            // orderState, roomId, tableId and orderCreateTime expect a null default, matching
            // their lack of DEFAULT in the CREATE statement.
            hashMap.put("orderState", new TableInfo.Column("orderState", "INTEGER", true, 0, null, 1));
            hashMap.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0, null, 1));
            hashMap.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0, null, 1));
            hashMap.put("totalQuantity", new TableInfo.Column("totalQuantity", "INTEGER", true, 0, "0", 1));
            hashMap.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("withTaxPrice", new TableInfo.Column("withTaxPrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("fullPrice", new TableInfo.Column("fullPrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("fullWithServicePrice", new TableInfo.Column("fullWithServicePrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("payablePrice", new TableInfo.Column("payablePrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("totalTaxRate", new TableInfo.Column("totalTaxRate", "REAL", true, 0, "0.0", 1));
            hashMap.put("erase", new TableInfo.Column("erase", "REAL", true, 0, "0.0", 1));
            hashMap.put("payPrice", new TableInfo.Column("payPrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("changePrice", new TableInfo.Column("changePrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("serviceCharge", new TableInfo.Column("serviceCharge", "REAL", true, 0, "0.0", 1));
            hashMap.put("serverChargePrice", new TableInfo.Column("serverChargePrice", "REAL", true, 0, "0.0", 1));
            hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, "0", 1));
            hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, "''", 1));
            hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, "false", 1));
            hashMap.put("moneyExchangeRate", new TableInfo.Column("moneyExchangeRate", "REAL", true, 0, "1.0", 1));
            hashMap.put("decimals", new TableInfo.Column("decimals", "INTEGER", true, 0, "2", 1));
            hashMap.put("todayIndex", new TableInfo.Column("todayIndex", "INTEGER", true, 0, "0", 1));
            hashMap.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, "0", 1));
            hashMap.put("tableOpenDate", new TableInfo.Column("tableOpenDate", "INTEGER", true, 0, "0", 1));
            hashMap.put("payDate", new TableInfo.Column("payDate", "INTEGER", true, 0, "0", 1));
            hashMap.put("payDateStr", new TableInfo.Column("payDateStr", "TEXT", true, 0, "''", 1));
            hashMap.put("printTableOrder", new TableInfo.Column("printTableOrder", "INTEGER", true, 0, "false", 1));
            hashMap.put("printKitchenOrder", new TableInfo.Column("printKitchenOrder", "INTEGER", true, 0, "false", 1));
            // The default text -1 must match DEFAULT -1 exactly. A changed default in either place
            // is reported as a mismatch on OrderEntity.
            hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, "-1", 1));
            hashMap.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, "''", 1));
            hashMap.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, "''", 1));
            hashMap.put("tableName", new TableInfo.Column("tableName", "TEXT", true, 0, "''", 1));
            hashMap.put("tablePeopleNumber", new TableInfo.Column("tablePeopleNumber", "INTEGER", true, 0, "0", 1));
            hashMap.put("tablePeopleRealNumber", new TableInfo.Column("tablePeopleRealNumber", "INTEGER", true, 0, "0", 1));
            hashMap.put("roomSnapshotJson", new TableInfo.Column("roomSnapshotJson", "TEXT", true, 0, "''", 1));
            hashMap.put("tableSnapshotJson", new TableInfo.Column("tableSnapshotJson", "TEXT", true, 0, "''", 1));
            hashMap.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, "false", 1));
            // isLocalCreate is the one column of OrderEntity whose expected default is the text
            // true.
            hashMap.put("isLocalCreate", new TableInfo.Column("isLocalCreate", "INTEGER", true, 0, "true", 1));
            hashMap.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, "0", 1));
            hashMap.put("customerName", new TableInfo.Column("customerName", "TEXT", true, 0, "''", 1));
            hashMap.put("customerPhone", new TableInfo.Column("customerPhone", "TEXT", true, 0, "''", 1));
            hashMap.put("shipperId", new TableInfo.Column("shipperId", "INTEGER", true, 0, "0", 1));
            hashMap.put("shipperName", new TableInfo.Column("shipperName", "TEXT", true, 0, "''", 1));
            hashMap.put("shippingDate", new TableInfo.Column("shippingDate", "TEXT", true, 0, "''", 1));
            hashMap.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", true, 0, "''", 1));
            hashMap.put("shippingMemo", new TableInfo.Column("shippingMemo", "TEXT", true, 0, "''", 1));
            hashMap.put("shippingFee", new TableInfo.Column("shippingFee", "REAL", true, 0, "0.0", 1));
            hashMap.put("shippingType", new TableInfo.Column("shippingType", "TEXT", true, 0, "''", 1));
            hashMap.put("shippingNo", new TableInfo.Column("shippingNo", "TEXT", true, 0, "''", 1));
            hashMap.put("receiverName", new TableInfo.Column("receiverName", "TEXT", true, 0, "''", 1));
            hashMap.put("receiverPhone", new TableInfo.Column("receiverPhone", "TEXT", true, 0, "''", 1));
            hashMap.put("onlineOrderId", new TableInfo.Column("onlineOrderId", "INTEGER", true, 0, "0", 1));
            hashMap.put("onlineOrderNO", new TableInfo.Column("onlineOrderNO", "TEXT", true, 0, "''", 1));
            hashMap.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, "false", 1));
            hashMap.put("discount", new TableInfo.Column("discount", "REAL", true, 0, "0.0", 1));
            hashMap.put("givePoint", new TableInfo.Column("givePoint", "REAL", true, 0, "0.0", 1));
            hashMap.put("pointBalance", new TableInfo.Column("pointBalance", "REAL", true, 0, "0.0", 1));
            HashSet<TableInfo.ForeignKey> hashSet2 = new HashSet<>(0);
            hashMap.put("orderCreateTime", new TableInfo.Column("orderCreateTime", "INTEGER", true, 0, null, 1));
            // A single index is expected. An extra index on the real OrderEntity table makes the
            // comparison fail.
            HashSet<TableInfo.Index> hashSet3 = new HashSet<>(1);
            hashSet3.add(new TableInfo.Index("index_OrderEntity_id", false, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
            builder = new TableInfo("OrderEntity", hashMap, hashSet2, hashSet3);
            read = TableInfo.read(supportSQLiteDatabase, "OrderEntity");
            if (builder.equals(read)) {
                // The capacity hint equals the 27 columns of ShoppingCartEntity.
                hashMap = new HashMap<>(27);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0, null, 1));
                hashMap.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0, null, 1));
                hashMap.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, "0", 1));
                hashMap.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, "0", 1));
                hashMap.put("customerName", new TableInfo.Column("customerName", "TEXT", true, 0, "''", 1));
                hashMap.put("customerPhone", new TableInfo.Column("customerPhone", "TEXT", true, 0, "''", 1));
                hashMap.put("shipperId", new TableInfo.Column("shipperId", "INTEGER", true, 0, "0", 1));
                hashMap.put("shipperName", new TableInfo.Column("shipperName", "TEXT", true, 0, "''", 1));
                hashMap.put("shippingDate", new TableInfo.Column("shippingDate", "TEXT", true, 0, "''", 1));
                hashMap.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", true, 0, "''", 1));
                hashMap.put("shippingMemo", new TableInfo.Column("shippingMemo", "TEXT", true, 0, "''", 1));
                hashMap.put("shippingFee", new TableInfo.Column("shippingFee", "REAL", true, 0, "0.0", 1));
                hashMap.put("shippingType", new TableInfo.Column("shippingType", "TEXT", true, 0, "''", 1));
                hashMap.put("shippingNo", new TableInfo.Column("shippingNo", "TEXT", true, 0, "''", 1));
                hashMap.put("receiverName", new TableInfo.Column("receiverName", "TEXT", true, 0, "''", 1));
                hashMap.put("receiverPhone", new TableInfo.Column("receiverPhone", "TEXT", true, 0, "''", 1));
                hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, "0", 1));
                hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, "''", 1));
                hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, "false", 1));
                hashMap.put("moneyExchangeRate", new TableInfo.Column("moneyExchangeRate", "REAL", true, 0, "1.0", 1));
                hashMap.put("moneyDecimals", new TableInfo.Column("moneyDecimals", "INTEGER", true, 0, "2", 1));
                hashMap.put("onlineOrderId", new TableInfo.Column("onlineOrderId", "INTEGER", true, 0, "0", 1));
                hashMap.put("onlineOrderNO", new TableInfo.Column("onlineOrderNO", "TEXT", true, 0, "''", 1));
                hashMap.put("scenes", new TableInfo.Column("scenes", "INTEGER", true, 0, "0", 1));
                hashMap.put("discount", new TableInfo.Column("discount", "REAL", true, 0, "0.0", 1));
                HashSet<TableInfo.ForeignKey> hashSet4 = new HashSet<>(0);
                // The expected default keeps its quotes, '[]', matching DEFAULT '[]' in the CREATE
                // statement.
                hashMap.put("purchasedProductIdList", new TableInfo.Column("purchasedProductIdList", "TEXT", true, 0, "'[]'", 1));
                HashSet<TableInfo.Index> hashSet5 = new HashSet<>(1);
                hashSet5.add(new TableInfo.Index("index_ShoppingCartEntity_id", false, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                // ShoppingCartEntity expects no foreign keys and only its id index.
                builder = new TableInfo("ShoppingCartEntity", hashMap, hashSet4, hashSet5);
                read = TableInfo.read(supportSQLiteDatabase, "ShoppingCartEntity");
                if (builder.equals(read)) {
                    // The capacity hint equals the 20 columns of PurchasedProductEntity. Every
                    // column except productSnapshotJson expects a null default.
                    hashMap = new HashMap<>(20);
                    hashMap.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
                    hashMap.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                    hashMap.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
                    hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                    hashMap.put("productNumber", new TableInfo.Column("productNumber", "TEXT", true, 0, null, 1));
                    hashMap.put("productPrice", new TableInfo.Column("productPrice", "REAL", true, 0, null, 1));
                    hashMap.put("productUrl", new TableInfo.Column("productUrl", "TEXT", true, 0, null, 1));
                    hashMap.put("moneyType", new TableInfo.Column("moneyType", "INTEGER", true, 0, null, 1));
                    hashMap.put("labelList", new TableInfo.Column("labelList", "TEXT", true, 0, null, 1));
                    hashMap.put("labelChoosed", new TableInfo.Column("labelChoosed", "TEXT", true, 0, null, 1));
                    hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, null, 1));
                    hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, null, 1));
                    hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, null, 1));
                    hashMap.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, 1));
                    hashMap.put("productReturn", new TableInfo.Column("productReturn", "INTEGER", true, 0, null, 1));
                    hashMap.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
                    hashMap.put("addDate", new TableInfo.Column("addDate", "INTEGER", true, 0, null, 1));
                    hashMap.put("buyCount", new TableInfo.Column("buyCount", "INTEGER", true, 0, null, 1));
                    hashMap.put("isPrint", new TableInfo.Column("isPrint", "INTEGER", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet6 = new HashSet<>(0);
                    hashMap.put("productSnapshotJson", new TableInfo.Column("productSnapshotJson", "TEXT", true, 0, "''", 1));
                    // A fresh set replaces the cart's index set, so the ShoppingCartEntity index
                    // is not carried into the expected layout of PurchasedProductEntity.
                    hashSet5 = new HashSet<>(1);
                    hashSet5.add(new TableInfo.Index("index_PurchasedProductEntity_autoId", false, Arrays.asList(new String[]{"autoId"}), Arrays.asList(new String[]{"ASC"})));
                    builder = new TableInfo("PurchasedProductEntity", hashMap, hashSet6, hashSet5);
                    read = TableInfo.read(supportSQLiteDatabase, "PurchasedProductEntity");
                    if (builder.equals(read)) {
                        // The capacity hint equals the 25 columns of ShoppingCartProductEntity,
                        // including updateTime, which OrderProductEntity lacks.
                        hashMap = new HashMap<>(25);
                        hashMap.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
                        hashMap.put("shoppingCartId", new TableInfo.Column("shoppingCartId", "INTEGER", true, 0, null, 1));
                        hashMap.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                        hashMap.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
                        hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                        hashMap.put("productNumber", new TableInfo.Column("productNumber", "TEXT", true, 0, null, 1));
                        hashMap.put("productPrice", new TableInfo.Column("productPrice", "REAL", true, 0, null, 1));
                        hashMap.put("productUrl", new TableInfo.Column("productUrl", "TEXT", true, 0, null, 1));
                        hashMap.put("moneyType", new TableInfo.Column("moneyType", "INTEGER", true, 0, null, 1));
                        hashMap.put("labelList", new TableInfo.Column("labelList", "TEXT", true, 0, null, 1));
                        hashMap.put("labelChoosed", new TableInfo.Column("labelChoosed", "TEXT", true, 0, null, 1));
                        hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, null, 1));
                        hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, null, 1));
                        hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, null, 1));
                        hashMap.put("moneyDecimals", new TableInfo.Column("moneyDecimals", "INTEGER", true, 0, "2", 1));
                        hashMap.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, 1));
                        hashMap.put("buyCount", new TableInfo.Column("buyCount", "INTEGER", true, 0, null, 1));
                        hashMap.put("productSnapshotJson", new TableInfo.Column("productSnapshotJson", "TEXT", true, 0, "''", 1));
                        hashMap.put("productTagDesc", new TableInfo.Column("productTagDesc", "TEXT", true, 0, "''", 1));
                        hashMap.put("tagTotalPrice", new TableInfo.Column("tagTotalPrice", "REAL", true, 0, "0.0", 1));
                        hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, "0", 1));
                        hashMap.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 0, "0", 1));
                        // The expected default text 3 must match DEFAULT 3 in createAllTables.
                        hashMap.put("kitchenPrinterId", new TableInfo.Column("kitchenPrinterId", "INTEGER", true, 0, "3", 1));
                        hashMap.put("discount", new TableInfo.Column("discount", "REAL", true, 0, "0.0", 1));
                        HashSet<TableInfo.ForeignKey> hashSet7 = new HashSet<>(1);
                        hashMap.put("soPrice", new TableInfo.Column("soPrice", "REAL", true, 0, "0.0", 1));
                        // The ForeignKey arguments are referenced table, on-delete action,
                        // on-update action, child columns and parent columns. The expected key is
                        // shoppingCartId referring to ShoppingCartEntity.id with CASCADE for both
                        // actions.
                        hashSet7.add(new TableInfo.ForeignKey("ShoppingCartEntity", "CASCADE", "CASCADE", Arrays.asList(new String[]{"shoppingCartId"}), Arrays.asList(new String[]{"id"})));
                        // Two indexes are expected, on autoId and on shoppingCartId. Both must
                        // exist under these exact names.
                        HashSet<TableInfo.Index> hashSet8 = new HashSet<>(2);
                        hashSet8.add(new TableInfo.Index("index_ShoppingCartProductEntity_autoId", false, Arrays.asList(new String[]{"autoId"}), Arrays.asList(new String[]{"ASC"})));
                        hashSet8.add(new TableInfo.Index("index_ShoppingCartProductEntity_shoppingCartId", false, Arrays.asList(new String[]{"shoppingCartId"}), Arrays.asList(new String[]{"ASC"})));
                        builder = new TableInfo("ShoppingCartProductEntity", hashMap, hashSet7, hashSet8);
                        read = TableInfo.read(supportSQLiteDatabase, "ShoppingCartProductEntity");
                        if (builder.equals(read)) {
                            // The capacity hint equals the 28 columns of OrderProductEntity.
                            // Unlike the cart lines, this layout has productReturn, reason,
                            // addDate and isPrint but no updateTime.
                            hashMap = new HashMap<>(28);
                            hashMap.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
                            hashMap.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                            hashMap.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                            hashMap.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
                            hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                            hashMap.put("productNumber", new TableInfo.Column("productNumber", "TEXT", true, 0, null, 1));
                            hashMap.put("productPrice", new TableInfo.Column("productPrice", "REAL", true, 0, null, 1));
                            hashMap.put("productUrl", new TableInfo.Column("productUrl", "TEXT", true, 0, null, 1));
                            hashMap.put("moneyType", new TableInfo.Column("moneyType", "INTEGER", true, 0, null, 1));
                            hashMap.put("labelList", new TableInfo.Column("labelList", "TEXT", true, 0, null, 1));
                            hashMap.put("labelChoosed", new TableInfo.Column("labelChoosed", "TEXT", true, 0, null, 1));
                            hashMap.put("moneyId", new TableInfo.Column("moneyId", "INTEGER", true, 0, null, 1));
                            hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, null, 1));
                            hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, null, 1));
                            hashMap.put("moneyDecimals", new TableInfo.Column("moneyDecimals", "INTEGER", true, 0, "2", 1));
                            hashMap.put("taxRate", new TableInfo.Column("taxRate", "REAL", true, 0, null, 1));
                            hashMap.put("productReturn", new TableInfo.Column("productReturn", "INTEGER", true, 0, null, 1));
                            hashMap.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
                            hashMap.put("addDate", new TableInfo.Column("addDate", "INTEGER", true, 0, null, 1));
                            hashMap.put("buyCount", new TableInfo.Column("buyCount", "INTEGER", true, 0, null, 1));
                            hashMap.put("isPrint", new TableInfo.Column("isPrint", "INTEGER", true, 0, null, 1));
                            hashMap.put("productSnapshotJson", new TableInfo.Column("productSnapshotJson", "TEXT", true, 0, "''", 1));
                            hashMap.put("productTagDesc", new TableInfo.Column("productTagDesc", "TEXT", true, 0, "''", 1));
                            hashMap.put("tagTotalPrice", new TableInfo.Column("tagTotalPrice", "REAL", true, 0, "0.0", 1));
                            hashMap.put("detailId", new TableInfo.Column("detailId", "INTEGER", true, 0, "0", 1));
                            hashMap.put("kitchenPrinterId", new TableInfo.Column("kitchenPrinterId", "INTEGER", true, 0, "3", 1));
                            hashMap.put("discount", new TableInfo.Column("discount", "REAL", true, 0, "0.0", 1));
                            hashMap.put("soPrice", new TableInfo.Column("soPrice", "REAL", true, 0, "0.0", 1));
                            HashSet<TableInfo.ForeignKey> hashSet9 = new HashSet<>(1);
                            // The expected key is orderId referring to OrderEntity.id, cascading
                            // on both delete and update.
                            hashSet9.add(new TableInfo.ForeignKey("OrderEntity", "CASCADE", "CASCADE", Arrays.asList(new String[]{"orderId"}), Arrays.asList(new String[]{"id"})));
                            HashSet<TableInfo.Index> hashSet10 = new HashSet<>(2);
                            hashSet10.add(new TableInfo.Index("index_OrderProductEntity_autoId", false, Arrays.asList(new String[]{"autoId"}), Arrays.asList(new String[]{"ASC"})));
                            hashSet10.add(new TableInfo.Index("index_OrderProductEntity_orderId", false, Arrays.asList(new String[]{"orderId"}), Arrays.asList(new String[]{"ASC"})));
                            builder = new TableInfo("OrderProductEntity", hashMap, hashSet9, hashSet10);
                            read = TableInfo.read(supportSQLiteDatabase, "OrderProductEntity");
                            if (builder.equals(read)) {
                                // The capacity hint equals the 10 columns of OrderPayEntity.
                                hashMap = new HashMap<>(10);
                                hashMap.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
                                hashMap.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
                                hashMap.put("payType", new TableInfo.Column("payType", "INTEGER", true, 0, null, 1));
                                hashMap.put("moneyName", new TableInfo.Column("moneyName", "TEXT", true, 0, null, 1));
                                hashMap.put("moneyHead", new TableInfo.Column("moneyHead", "INTEGER", true, 0, null, 1));
                                hashMap.put("moneyExchangeRate", new TableInfo.Column("moneyExchangeRate", "REAL", true, 0, null, 1));
                                hashMap.put("moneyDecimals", new TableInfo.Column("moneyDecimals", "INTEGER", true, 0, "2", 1));
                                hashMap.put("payPrice", new TableInfo.Column("payPrice", "REAL", true, 0, null, 1));
                                hashMap.put("payBalancePrice", new TableInfo.Column("payBalancePrice", "REAL", true, 0, "0.0", 1));
                                // New sets replace the order-line foreign keys and indexes, so
                                // only OrderPayEntity's own key and indexes are expected for this
                                // last table.
                                hashSet9 = new HashSet<>(1);
                                hashMap.put("payName", new TableInfo.Column("payName", "TEXT", true, 0, "''", 1));
                                hashSet9.add(new TableInfo.ForeignKey("OrderEntity", "CASCADE", "CASCADE", Arrays.asList(new String[]{"orderId"}), Arrays.asList(new String[]{"id"})));
                                hashSet10 = new HashSet<>(2);
                                hashSet10.add(new TableInfo.Index("index_OrderPayEntity_autoId", false, Arrays.asList(new String[]{"autoId"}), Arrays.asList(new String[]{"ASC"})));
                                hashSet10.add(new TableInfo.Index("index_OrderPayEntity_orderId", false, Arrays.asList(new String[]{"orderId"}), Arrays.asList(new String[]{"ASC"})));
                                builder = new TableInfo("OrderPayEntity", hashMap, hashSet9, hashSet10);
                                read = TableInfo.read(supportSQLiteDatabase, "OrderPayEntity");
                                // The test is inverted for the last table, so a match falls
                                // through to the single success result.
                                if (!builder.equals(read)) {
                                    // The message names the table and its entity class, then
                                    // prints the expected and found layouts, one after the other.
                                    return new RoomOpenHelper.ValidationResult(false, "OrderPayEntity(com.priratix.databaselib.order.entity.OrderPayEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
                                }
                                // Reached only after all seven tables have matched.
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                            // OrderProductEntity differed. The tables checked before it all
                            // matched.
                            return new RoomOpenHelper.ValidationResult(false, "OrderProductEntity(com.priratix.databaselib.order.entity.OrderProductEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
                        }
                        // ShoppingCartProductEntity differed, whether in its columns, its foreign
                        // key or its indexes.
                        return new RoomOpenHelper.ValidationResult(false, "ShoppingCartProductEntity(com.priratix.databaselib.order.entity.ShoppingCartProductEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
                    }
                    // PurchasedProductEntity differed.
                    return new RoomOpenHelper.ValidationResult(false, "PurchasedProductEntity(com.priratix.databaselib.order.entity.PurchasedProductEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
                }
                // ShoppingCartEntity differed.
                return new RoomOpenHelper.ValidationResult(false, "ShoppingCartEntity(com.priratix.databaselib.order.entity.ShoppingCartEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
            }
            // OrderEntity differed, while DailySettlementEntity matched.
            return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.priratix.databaselib.order.entity.OrderEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
        }
        // The first table checked, DailySettlementEntity, differed, so no other table was
        // examined.
        return new RoomOpenHelper.ValidationResult(false, "DailySettlementEntity(com.priratix.databaselib.order.entity.DailySettlementEntity).\n Expected:\n" + builder + "\n Found:\n" + read);
    }
}
