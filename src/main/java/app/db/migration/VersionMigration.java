/*
 * Defines the Room schema migrations for a local store database, with one class covering every
 * step and one integer choosing both the schema range and the SQL that runs. The single-int
 * constructor turns that integer into a start/end schema pair through two parallel switch
 * expressions. The two two-argument constructors fix the pairs 1→2 and 2→3 instead. Every
 * constructor stores the integer in version, and Room later calls migrate with the open database,
 * which switches on that same field to pick its statements. The integer given at construction must
 * therefore fit both the intended schema pair and the intended SQL branch, because nothing else
 * ties the two together.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends Migration {
    /**
     * Step selector read only by migrate; it is not itself a schema number, e.g. version 5
     * registers the 11→12 step and adds the isSync and isLocalCreate order columns.
     */
    public final int version;


    public
    VersionMigration(int version) {
        // Java requires super to be the first statement, so both schema numbers are computed
        // inline as switch expressions on the same argument; in every branch the end is exactly
        // one above the start.
        super(
                switch (version) {
                    // Version 3 starts at schema 4, directly after the 3→4 pair that the default
                    // branch produces.
                    case 3 -> 4;
                    // From version 4 through 13 the start schema is version + 6, e.g. 4 → 10 and
                    // 13 → 19, so no step from schema 5 up to 9 comes from this constructor.
                    case 4 -> 10;
                    case 5 -> 11;
                    case 6 -> 12;
                    case 7 -> 13;
                    case 8 -> 14;
                    case 9 -> 15;
                    case 10 -> 16;
                    case 11 -> 17;
                    case 12 -> 18;
                    // Version 14 is not listed in either switch, so it falls to the default and
                    // registers as 3→4 rather than as a step after schema 19.
                    case 13 -> 19;
                    // From version 15 through 24 the offset drops to + 5, e.g. 15 → 20 and 24 →
                    // 29.
                    case 15 -> 20;
                    case 16 -> 21;
                    case 17 -> 22;
                    case 18 -> 23;
                    case 19 -> 24;
                    case 20 -> 25;
                    case 21 -> 26;
                    case 22 -> 27;
                    case 23 -> 28;
                    case 24 -> 29;
                    // Version 25 is also absent, and from 26 onward the offset is + 4: 26 → 30 up
                    // to 29 → 33.
                    case 26 -> 30;
                    case 27 -> 31;
                    case 28 -> 32;
                    case 29 -> 33;
                    // Every unlisted value, including 0, 1, 2, 14, 25, negatives and anything
                    // above 29, gets start schema 3.
                    default -> 3;
                },
                switch (version) {
                    // End schemas mirror the start table shifted up by one, so a case added to one
                    // switch needs its partner in the other; otherwise Room would receive a pair
                    // that skips or repeats a schema.
                    case 3 -> 5;
                    case 4 -> 11;
                    case 5 -> 12;
                    case 6 -> 13;
                    case 7 -> 14;
                    case 8 -> 15;
                    case 9 -> 16;
                    case 10 -> 17;
                    case 11 -> 18;
                    case 12 -> 19;
                    case 13 -> 20;
                    case 15 -> 21;
                    case 16 -> 22;
                    case 17 -> 23;
                    case 18 -> 24;
                    case 19 -> 25;
                    case 20 -> 26;
                    case 21 -> 27;
                    case 22 -> 28;
                    case 23 -> 29;
                    case 24 -> 30;
                    case 26 -> 31;
                    case 27 -> 32;
                    case 28 -> 33;
                    case 29 -> 34;
                    // Default end 4 pairs with default start 3, so all unlisted versions register
                    // the same 3→4 step.
                    default -> 4;
                }
        );
        // Set after super because the field is final, and migrate reads it later to choose the SQL
        // branch.
        this.version = version;
    }

    // Migration from schema 1 to 2
    public VersionMigration(int version, int variant) {
        // The variant argument is never read; the schema pair is fixed, and version alone decides
        // which SQL branch migrate runs.
        super(1, 2);
        this.version = version;
    }

    // Migration from schema 2 to 3
    public VersionMigration(int version, Object marker) {
        // marker is never read; it only tells this overload apart from the int-int one, so a
        // primitive int second argument selects the 1→2 constructor instead of this one.
        super(2, 3);
        this.version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Each branch ends with break, so exactly one group of statements runs per instance;
        // falling through would re-run another step's ALTER TABLE, and SQLite rejects adding a
        // column name that already exists.
        switch (version) {
            // The user-store link table is rebuilt with a copy-and-swap because SQLite's ALTER
            // TABLE cannot add columns together with a new composite primary key; only autoId,
            // userId, storeId and storeRole are copied, so every privilege flag on existing rows
            // starts at false or 0.
            case 0: // store server and user store privileges
                // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so
                // every existing store row receives 'CN'.
                database.execSQL("ALTER TABLE `StoreEntity` ADD COLUMN `storeServer` TEXT NOT NULL DEFAULT 'CN'");
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_UserWIthStoreEntity` (`autoId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `storeRole` TEXT NOT NULL, `seeAllProduct` INTEGER NOT NULL DEFAULT false, `costPriceAccessibility` INTEGER NOT NULL DEFAULT false, `orderAccessibility` INTEGER NOT NULL DEFAULT false, `customerAccessibility` INTEGER NOT NULL DEFAULT false, `priceChangeability` INTEGER NOT NULL DEFAULT false, `productEditability` INTEGER NOT NULL DEFAULT false, `stockEditability` INTEGER NOT NULL DEFAULT false, `saleOrderEditability` INTEGER NOT NULL DEFAULT false, `fianceEditability` INTEGER NOT NULL DEFAULT false, `financeAccessibility` INTEGER NOT NULL DEFAULT false, `sumAccessibility` INTEGER NOT NULL DEFAULT false, `ipRestriction` INTEGER NOT NULL DEFAULT false, `enableSaleDiscount` INTEGER NOT NULL DEFAULT false, `enableSaleCostPrice` INTEGER NOT NULL DEFAULT false, `enableChangeSaleDiscount` INTEGER NOT NULL DEFAULT false, `enableSaleOldPrice` INTEGER NOT NULL DEFAULT false, `enableChangeSaleOperator` INTEGER NOT NULL DEFAULT false, `enableSaleSamePrice` INTEGER NOT NULL DEFAULT false, `enableConfirmSaleOrder` INTEGER NOT NULL DEFAULT false, `enablePickingSaleOrder` INTEGER NOT NULL DEFAULT false, `enableShippingSaleOrder` INTEGER NOT NULL DEFAULT false, `enablePaySaleOrder` INTEGER NOT NULL DEFAULT false, `enableSeeHiddenSaleOrder` INTEGER NOT NULL DEFAULT false, `enableGrantPrivileges` INTEGER NOT NULL DEFAULT false, `enableDeleteSaleOrder` INTEGER NOT NULL DEFAULT false, `enableSeePrice` INTEGER NOT NULL DEFAULT false, `enableSeeSupplier` INTEGER NOT NULL DEFAULT false, `maxSaleDiscount` INTEGER NOT NULL DEFAULT 0, `workingTimeStart` INTEGER NOT NULL DEFAULT 0, `workingTimeEnd` INTEGER NOT NULL DEFAULT 0, `enableWebshopPrint` INTEGER NOT NULL DEFAULT false, `enablePushSaleBuyer` INTEGER NOT NULL DEFAULT false, `enablePushDaily` INTEGER NOT NULL DEFAULT false, `enableExcelExport` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`userId`, `storeId`))");
                // If the old table held two rows with the same userId and storeId, this INSERT
                // fails on the new primary key.
                database.execSQL("INSERT INTO `_new_UserWIthStoreEntity` (`autoId`,`userId`,`storeId`,`storeRole`) SELECT `autoId`,`userId`,`storeId`,`storeRole` FROM `UserWIthStoreEntity`");
                // The drop has to come after the copy and before the rename, since the new table
                // cannot take the old name while the old table still exists.
                database.execSQL("DROP TABLE `UserWIthStoreEntity`");
                database.execSQL("ALTER TABLE `_new_UserWIthStoreEntity` RENAME TO `UserWIthStoreEntity`");
                // The index is created after the rename because dropping the old table also
                // removed its indexes.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_UserWIthStoreEntity_userId_storeId` ON `UserWIthStoreEntity` (`userId`, `storeId`)");
                break;
            case 1:
                database.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `chooseStoreServerCode` TEXT NOT NULL DEFAULT 'CN'");
                break;
            case 2:
                // IF NOT EXISTS keeps this from failing on a database that already has the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `NoSqlEntity` (`key` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`key`))");
                break;
            case 3:
                database.execSQL("CREATE TABLE IF NOT EXISTS `PrinterEntity` (`printerId` INTEGER NOT NULL, `printerPath` TEXT NOT NULL, PRIMARY KEY(`printerId`))");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrinterEntity_printerId` ON `PrinterEntity` (`printerId`)");
                break;
            case 4:
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `tagTotalPrice` REAL NOT NULL DEFAULT 0.0");
                break;
            case 5:
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `isSync` INTEGER NOT NULL DEFAULT false");
                // Existing orders get isSync false and isLocalCreate true, so every order present
                // before this step reads as locally created and unsynced.
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `isLocalCreate` INTEGER NOT NULL DEFAULT true");
                break;
            case 6:
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `serviceCharge` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `moneyId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `decimals` INTEGER NOT NULL DEFAULT 2");
                break;
            case 7:
                // The same twelve customer and shipping columns, with identical types and
                // defaults, are added here to OrderEntity and below to ShoppingCartEntity.
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `customerId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `customerName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shipperId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shipperName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingDate` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingAddress` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingMemo` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingFee` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingType` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `shippingNo` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `receiverName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `receiverPhone` TEXT NOT NULL DEFAULT ''");
                //ShoppingCart
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `customerId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `customerName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shipperId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shipperName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingDate` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingAddress` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingMemo` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingFee` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingType` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `shippingNo` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `receiverName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `receiverPhone` TEXT NOT NULL DEFAULT ''");

                break;
            case 8:
                // OrderPayEntity : payName
                database.execSQL("ALTER TABLE `OrderPayEntity` ADD COLUMN `payName` TEXT NOT NULL DEFAULT ''");
                break;
            case 9: // DailySettlementEntity
                // Another copy-and-swap rebuild: the new settlement table has an AUTOINCREMENT id,
                // and every other column carries a default so that rows copied with only an id
                // stay valid.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DailySettlementEntity` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`operatorId` INTEGER NOT NULL DEFAULT 0, " +

                        "`createDate` INTEGER NOT NULL DEFAULT 0, " +
                        "`date` TEXT NOT NULL DEFAULT '', " +

                        "`posId` INTEGER NOT NULL DEFAULT 0, " +

                        "`orderPayable` REAL NOT NULL DEFAULT 0.0, " +
                        "`orderReceipts` REAL NOT NULL DEFAULT 0.0, " +
                        "`orderPrice` REAL NOT NULL DEFAULT 0.0, " +
                        "`orderTaxPrice` REAL NOT NULL DEFAULT 0.0, " +
                        "`orderServerCharge` REAL NOT NULL DEFAULT 0.0, " +
                        "`orderWipedZero` REAL NOT NULL DEFAULT 0.0, " +

                        "`moneyId` INTEGER NOT NULL DEFAULT 0, " +
                        "`moneyName` TEXT NOT NULL DEFAULT '', " +
                        "`moneyHead` INTEGER NOT NULL DEFAULT false, " +
                        "`moneyExchangeRate` REAL NOT NULL DEFAULT 0.0, " +

                        "`orderNumber` INTEGER NOT NULL DEFAULT 0, " +

                        "`payCash` REAL NOT NULL DEFAULT 0.0, " +
                        "`payCredit` REAL NOT NULL DEFAULT 0.0, " +
                        "`payDebit` REAL NOT NULL DEFAULT 0.0, " +
                        "`payWXPay` REAL NOT NULL DEFAULT 0.0, " +
                        "`payAlipay` REAL NOT NULL DEFAULT 0.0, " +
                        "`payVoucher` REAL NOT NULL DEFAULT 0.0, " +
                        "`payVipCard` REAL NOT NULL DEFAULT 0.0, " +
                        "`payPix` REAL NOT NULL DEFAULT 0.0, " +

                        "`orderNo` TEXT NOT NULL DEFAULT '')");
                // Only id is carried over, so all other columns of existing settlement rows start
                // at their defaults of 0, 0.0, '' or false.
                database.execSQL("INSERT INTO `_new_DailySettlementEntity` (`id`) SELECT `id` FROM `DailySettlementEntity`");
                database.execSQL("DROP TABLE `DailySettlementEntity`");
                database.execSQL("ALTER TABLE `_new_DailySettlementEntity` RENAME TO `DailySettlementEntity`");


                // Created after the rename, for the same reason as in the first step: the DROP
                // removed the old table's indexes.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DailySettlementEntity_id` ON `DailySettlementEntity` (`id`)");
                break;
            case 10: // 在日结增加totalPrice
                database.execSQL("ALTER TABLE `DailySettlementEntity` ADD COLUMN `totalPrice` REAL NOT NULL DEFAULT 0.0");
                break;

            case 11:
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `fullPrice` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `payablePrice` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `payDateStr` TEXT NOT NULL DEFAULT ''");
                break;
            case 12: // 日结增加服务费
                database.execSQL("ALTER TABLE `DailySettlementEntity` ADD COLUMN `orderServerChargePrice` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `serverChargePrice` REAL NOT NULL DEFAULT 0.0");
                break;
            case 13: // order and shopping cart  customer info
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `customerPhone` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `customerPhone` TEXT NOT NULL DEFAULT ''");
                break;
            case 14: // purchased product and shopping cart

                // Created empty, with no data copied; apart from autoId, none of its NOT NULL
                // columns has a default, so every later insert must supply all of them.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedProductEntity` " +
                        "(`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`productId` INTEGER NOT NULL, " +
                        "`productName` TEXT NOT NULL, " +
                        "`categoryId` INTEGER NOT NULL, " +
                        "`productNumber` TEXT NOT NULL, " +
                        "`productPrice` REAL NOT NULL, " +
                        "`productUrl` TEXT NOT NULL, " +
                        "`moneyType` INTEGER NOT NULL, " +
                        "`labelList` TEXT NOT NULL, " +
                        "`labelChoosed` TEXT NOT NULL, " +
                        "`moneyId` INTEGER NOT NULL, " +
                        "`moneyName` TEXT NOT NULL, " +
                        "`moneyHead` INTEGER NOT NULL, " +
                        "`taxRate` REAL NOT NULL, " +
                        "`productReturn` INTEGER NOT NULL, " +
                        "`reason` TEXT NOT NULL, " +
                        "`addDate` INTEGER NOT NULL, " +
                        "`buyCount` INTEGER NOT NULL, " +
                        "`isPrint` INTEGER NOT NULL)");

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PurchasedProductEntity_autoId` ON `PurchasedProductEntity` (`autoId`)");


                // The cart table is rebuilt keeping only id, roomId and tableId, so customer,
                // shipping and other columns added by earlier steps are absent from the new table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_ShoppingCartEntity` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`roomId` INTEGER NOT NULL, " +
                        "`tableId` INTEGER NOT NULL, " +
                        "`createDate` INTEGER NOT NULL DEFAULT 0, " +
                        "`purchasedProductIdList` TEXT NOT NULL DEFAULT '[]')");

                // createDate and purchasedProductIdList are not selected, so existing carts get 0
                // and '[]'.
                database.execSQL("INSERT INTO `_new_ShoppingCartEntity` (`id`,`roomId`,`tableId`) " +
                        "SELECT `id`,`roomId`,`tableId` FROM `ShoppingCartEntity`");

                // Same drop-then-rename order as the other rebuilds; the name is free only once
                // the old table is gone.
                database.execSQL("DROP TABLE `ShoppingCartEntity`");
                database.execSQL("ALTER TABLE `_new_ShoppingCartEntity` RENAME TO `ShoppingCartEntity`");
                // Recreated after the rename, since the DROP took the table's indexes with it.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartEntity_id` ON `ShoppingCartEntity` (`id`)");



                break;

            case 15: // 日结 小数点根据货币变动
                // DailySettlementEntity, ShoppingCartProductEntity, OrderProductEntity, OrderPayEntity
                database.execSQL("ALTER TABLE `DailySettlementEntity` ADD COLUMN `moneyDecimals` INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `moneyDecimals` INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `moneyDecimals` INTEGER NOT NULL DEFAULT 2");
                database.execSQL("ALTER TABLE `OrderPayEntity` ADD COLUMN `moneyDecimals` INTEGER NOT NULL DEFAULT 2");
                break;

            case 16:
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `productTagDesc` TEXT NOT NULL DEFAULT ''");
                break;

            case 17: // 购物车保存时间
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `updateTime` INTEGER NOT NULL DEFAULT 0");
                break;

            case 18: // online  id orderNo
                // Order
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `onlineOrderId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `onlineOrderNO` TEXT NOT NULL DEFAULT ''");
                // ShoppingCart
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `onlineOrderId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `onlineOrderNO` TEXT NOT NULL DEFAULT ''");
                break;

            case 19: // detail id
                // add to ShoppingCartProductEntity, OrderProductEntity
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `detailId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `detailId` INTEGER NOT NULL DEFAULT 0");
                break;


            case 20: // shopping cart target money
                // These columns go onto the cart table rebuilt in step 14, which has no money
                // columns of its own.
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `moneyId` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `moneyName` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `moneyHead` INTEGER NOT NULL DEFAULT false");
                // Unlike the other money columns, the rate defaults to 1.0, a value that leaves an
                // amount unchanged when multiplied or divided by it, e.g. 12.5 stays 12.5.
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `moneyExchangeRate` REAL NOT NULL DEFAULT 1.0");
                // decimal
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `moneyDecimals` INTEGER NOT NULL DEFAULT 2");
                break;

            case 21: // daily add issync
                database.execSQL("ALTER TABLE `DailySettlementEntity` ADD COLUMN `isSync` INTEGER NOT NULL DEFAULT false");
                break;

            case 22: // scenes
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `scenes` INTEGER NOT NULL DEFAULT 0");
                break;

            case 23: // isDelete
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `isDelete` INTEGER NOT NULL DEFAULT false");
                break;

            case 24: // kitchen printer id
                // Existing cart and order product rows get kitchenPrinterId 3 rather than 0.
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3");
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3");
                break;

            case 25: // productSnapshotJson
                // This alters the table created in step 14, so it fails unless that step has
                // already run on the same database.
                database.execSQL("ALTER TABLE `PurchasedProductEntity` ADD COLUMN `productSnapshotJson` TEXT NOT NULL DEFAULT ''");
                break;

            case 26: // order,  withTaxPrice,  fullWithServicePrice
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `withTaxPrice` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `fullWithServicePrice` REAL NOT NULL DEFAULT 0.0");
                break;

            case 27: // order and cart aspect discount
                // discount goes onto order, cart and cart product alike, while soPrice is added
                // only to the two product tables.
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `discount` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `ShoppingCartEntity` ADD COLUMN `discount` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `discount` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `ShoppingCartProductEntity` ADD COLUMN `soPrice` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `discount` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `soPrice` REAL NOT NULL DEFAULT 0.0");
                break;

            case 28: // daily settlement payPoint
                database.execSQL("ALTER TABLE `DailySettlementEntity` ADD COLUMN `payPoint` REAL NOT NULL DEFAULT 0.0");
                break;

            // Reached by version 29, which the constructor maps to 33→34, and by any value outside
            // 0 to 28; running it twice fails because SQLite rejects a duplicate column name.
            default: // payBalancePrice
                database.execSQL("ALTER TABLE `OrderPayEntity` ADD COLUMN `payBalancePrice` REAL NOT NULL DEFAULT 0.0");
                break;

        }
    }
}
