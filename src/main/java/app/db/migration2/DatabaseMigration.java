/*
 * Holds Room migrations for one SQLite schema: each instance ties a version pair, passed to the
 * Migration superclass, to a variant number that picks the SQL run by migrate. The constructor
 * taking only the number derives the pair from it. Each two-argument constructor fixes the pair by
 * the static type of its second argument and keeps the number as given. Room calls migrate with
 * the open database when upgrading across the instance's pair, and only the matching branch runs,
 * so the caller must choose the variant and the pair together.
 */
package app.db.migration2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlinx.coroutines.flow.MigrationSql;
import schema.MigrationStep7To8;

/**
 * define variant table migration
 *
 */
public final class DatabaseMigration extends Migration {
    /**
     * Set once at construction and picks the switch branch in migrate; any value outside 0 to 16
     * falls to the default branch.
     */
    public final int variant;

    public DatabaseMigration(int n) {
        // The pair comes from nested conditionals: 8 gives 10 to 11, 9 gives 1 to 2, 10 gives 2 to
        // 3, and every other value, negatives included, gives 34 to 35. For example, new
        // DatabaseMigration(9) migrates version 1 to 2 and runs branch 9 of migrate.
        super(n == 8 ? 10 : n == 9 ? 1 : n == 10 ? 2 : 34, n == 8 ? 11 : n == 9 ? 2 : n == 10 ? 3 : 35);
        this.variant = n;
    }

    // The second parameter only selects the version pair of the migration.
    public DatabaseMigration(int n, int ignored) {
        super(3, 4);
        this.variant = n;
    }

    /**
     * Java picks this overload for a reference argument that matches no more specific overload. A
     * boxed Integer lands here, giving 4 to 5, because reaching the int overload would need
     * unboxing, which overload resolution tries only later.
     */
    public DatabaseMigration(int n, Object ignored) {
        super(4, 5);
        this.variant = n;
    }

    public DatabaseMigration(int n, MigrationSql ignored) {
        super(5, 6);
        this.variant = n;
    }

    public DatabaseMigration(int n, MigrationStep7To8 ignored) {
        super(7, 8);
        this.variant = n;
    }

    public DatabaseMigration(int n, MigrationStep6To7 ignored) {
        super(6, 7);
        this.variant = n;
    }

    public DatabaseMigration(int n, MigrationStep9To10 ignored) {
        super(9, 10);
        this.variant = n;
    }

    public DatabaseMigration(int n, MigrationStep8To9 ignored) {
        super(8, 9);
        this.variant = n;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Each branch runs only its own statements and ends in break, so none falls into the next;
        // the default is last and needs no break.
        switch (this.variant) {
            case 0:
                // SQLite lets ADD COLUMN declare NOT NULL only with a non-null default, so
                // existing orders get 0.0 in both new columns.
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `givePoint` REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `pointBalance` REAL NOT NULL DEFAULT 0.0");
                break;
            case 1:
                // Through the cascading foreign key, deleting or re-keying a ShoppingCartEntity
                // row also removes or updates its rows here, when SQLite enforces foreign keys on
                // the connection.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingCartProductEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shoppingCartId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, " +
                        "`categoryId` INTEGER NOT NULL, `productNumber` TEXT NOT NULL, `productPrice` REAL NOT NULL, `productUrl` TEXT NOT NULL, `moneyType` INTEGER NOT NULL, `labelList` TEXT NOT NULL, " +
                        "`labelChoosed` TEXT NOT NULL, `moneyId` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `taxRate` REAL NOT NULL, `buyCount` INTEGER NOT NULL, " +
                        "`productSnapshotJson` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`shoppingCartId`) REFERENCES `ShoppingCartEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartProductEntity_autoId` ON `ShoppingCartProductEntity` (`autoId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ShoppingCartProductEntity_shoppingCartId` ON `ShoppingCartProductEntity` (`shoppingCartId`)");
                break;
            case 2:
                // Rebuilds OrderEntity in four statements, given in this order: create
                // _new_OrderEntity, copy rows, drop the old table, rename the new one. Only id,
                // orderState, orderCreateTime, roomId and tableId are copied, so every other
                // column of existing orders takes its declared default, such as userId -1 and
                // moneyExchangeRate 1.0. Values in old columns outside that list are not carried
                // over.
                MigrationSql.execAll(database, "CREATE TABLE IF NOT EXISTS `_new_OrderEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNo` TEXT NOT NULL DEFAULT '', `orderState` INTEGER NOT NULL, " +
                        "`orderCreateTime` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `tableId` INTEGER NOT NULL, `totalQuantity` INTEGER NOT NULL DEFAULT 0, `totalPrice` REAL NOT NULL DEFAULT 0.0, " +
                        "`totalTaxRate` REAL NOT NULL DEFAULT 0.0, `erase` REAL NOT NULL DEFAULT 0.0, `moneyName` TEXT NOT NULL DEFAULT '', `moneyHead` INTEGER NOT NULL DEFAULT false, " +
                        "`moneyExchangeRate` REAL NOT NULL DEFAULT 1.0, `todayIndex` INTEGER NOT NULL DEFAULT 0, `createDate` INTEGER NOT NULL DEFAULT 0, `printTableOrder` INTEGER NOT NULL DEFAULT false, " +
                        "`printKitchenOrder` INTEGER NOT NULL DEFAULT false, `userId` INTEGER NOT NULL DEFAULT -1, `userName` TEXT NOT NULL DEFAULT '', `roomName` TEXT NOT NULL DEFAULT '', `tableName` TEXT NOT NULL DEFAULT '', " +
                        "`roomSnapshotJson` TEXT NOT NULL DEFAULT '', `tableSnapshotJson` TEXT NOT NULL DEFAULT '')", "INSERT INTO `_new_OrderEntity` (`id`,`orderState`,`orderCreateTime`,`roomId`,`tableId`) " +
                        "SELECT `id`,`orderState`,`orderCreateTime`,`roomId`,`tableId` FROM `OrderEntity`", "DROP TABLE `OrderEntity`", "ALTER TABLE `_new_OrderEntity` RENAME TO `OrderEntity`");
                // Created after the rename so the index binds to the final table name; dropping
                // the old table also dropped any index it had.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderEntity_id` ON `OrderEntity` (`id`)");
                break;
            case 3:
                // NOT NULL columns without defaults are allowed here because CREATE TABLE, unlike
                // ADD COLUMN, has no existing rows to fill; rows cascade with their OrderEntity
                // row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `OrderProductEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, " +
                        "`productName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `productNumber` TEXT NOT NULL, `productPrice` REAL NOT NULL, `productUrl` TEXT NOT NULL, `moneyType` INTEGER NOT NULL, " +
                        "`labelList` TEXT NOT NULL, `labelChoosed` TEXT NOT NULL, `moneyId` INTEGER NOT NULL, `moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `taxRate` REAL NOT NULL, " +
                        "`productReturn` INTEGER NOT NULL, `reason` TEXT NOT NULL, `addDate` INTEGER NOT NULL, `buyCount` INTEGER NOT NULL, `isPrint` INTEGER NOT NULL, `productSnapshotJson` TEXT NOT NULL DEFAULT '', " +
                        "FOREIGN KEY(`orderId`) REFERENCES `OrderEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderProductEntity_autoId` ON `OrderProductEntity` (`autoId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderProductEntity_orderId` ON `OrderProductEntity` (`orderId`)");
                break;
            case 4:
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `productTagDesc` TEXT NOT NULL DEFAULT ''");
                break;
            case 5:
                database.execSQL("ALTER TABLE `OrderProductEntity` ADD COLUMN `tagTotalPrice` REAL NOT NULL DEFAULT 0.0");
                break;
            case 6:
                // Each of the four new OrderEntity columns gets 0 for existing orders.
                MigrationSql.execAll(database, "ALTER TABLE `OrderEntity` ADD COLUMN `tableOpenDate` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `OrderEntity` ADD COLUMN `payDate` INTEGER NOT NULL DEFAULT 0",
                        "ALTER TABLE `OrderEntity` ADD COLUMN `tablePeopleNumber` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `OrderEntity` ADD COLUMN `tablePeopleRealNumber` INTEGER NOT NULL DEFAULT 0");
                break;
            case 7:
                // OrderEntity gains its two price columns before OrderPayEntity is created with
                // its foreign key to OrderEntity. The autoId index goes through execAll and the
                // orderId index through a separate execSQL afterward.
                MigrationSql.execAll(database, "ALTER TABLE `OrderEntity` ADD COLUMN `payPrice` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `OrderEntity` ADD COLUMN `changePrice` REAL NOT NULL DEFAULT 0.0",
                        "CREATE TABLE IF NOT EXISTS `OrderPayEntity` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` INTEGER NOT NULL, `payType` INTEGER NOT NULL, " +
                                "`moneyName` TEXT NOT NULL, `moneyHead` INTEGER NOT NULL, `moneyExchangeRate` REAL NOT NULL, `payPrice` REAL NOT NULL, FOREIGN KEY(`orderId`) REFERENCES `OrderEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_OrderPayEntity_autoId` ON `OrderPayEntity` (`autoId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderPayEntity_orderId` ON `OrderPayEntity` (`orderId`)");
                break;
            case 8:
                // Existing products receive 3 in kitchenPrinterId; the single-argument constructor
                // pairs this variant with versions 10 to 11.
                database.execSQL("ALTER TABLE `ProductEntity` ADD COLUMN `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3");
                break;
            case 9:
                // Rebuilds MoneyEntity with `type` as its primary key, copying all seven columns.
                // Two old rows sharing a type value would break that key, making the INSERT fail
                // and the migration throw.
                MigrationSql.execAll(database, "CREATE TABLE IF NOT EXISTS `_new_MoneyEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, " +
                                "`exchangeRate` REAL NOT NULL, `decimals` INTEGER NOT NULL, PRIMARY KEY(`type`))", "INSERT INTO `_new_MoneyEntity` (`id`,`type`,`index`,`name`,`code`,`exchangeRate`,`decimals`) " +
                                "SELECT `id`,`type`,`index`,`name`,`code`,`exchangeRate`,`decimals` FROM `MoneyEntity`", "DROP TABLE `MoneyEntity`",
                        "ALTER TABLE `_new_MoneyEntity` RENAME TO `MoneyEntity`");
                // Recreated after the rename; id keeps its own index even though it is not the
                // primary key.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MoneyEntity_id` ON `MoneyEntity` (`id`)");
                break;
            case 10:
                // Statements are grouped four per execAll call. image and, further on, memo are
                // the only added columns without NOT NULL.
                MigrationSql.execAll(database, "ALTER TABLE `CategoryEntity` ADD COLUMN `name2` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `CategoryEntity` ADD COLUMN `name3` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `CategoryEntity` ADD COLUMN `level` INTEGER NOT NULL DEFAULT 1", "ALTER TABLE `CategoryEntity` ADD COLUMN `image` TEXT DEFAULT NULL");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `name2` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `name3` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `description1` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `description2` TEXT NOT NULL DEFAULT ''");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `description3` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `productNumber` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `barcode1` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `barcode2` TEXT NOT NULL DEFAULT ''");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `price1` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `price2` REAL NOT NULL DEFAULT 0.0",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `price3` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `price4` REAL NOT NULL DEFAULT 0.0");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `price5` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `price6` REAL NOT NULL DEFAULT 0.0",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `promoPrice` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `promoStartDate` TEXT NOT NULL DEFAULT ''");
                // SQLite reads true and false as 1 and 0, so existing products become
                // price-changeable and saleable.
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `promoEndDate` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `expireDate` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `priceChangeable` INTEGER NOT NULL DEFAULT true", "ALTER TABLE `ProductEntity` ADD COLUMN `saleable` INTEGER NOT NULL DEFAULT true");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `taxRate` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `packingDb` REAL NOT NULL DEFAULT 0.0",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `unitWeight` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `unitVolume` REAL NOT NULL DEFAULT 0.0");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `packingBox` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `packingBigBag` REAL NOT NULL DEFAULT 0.0",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `packingBag` REAL NOT NULL DEFAULT 0.0", "ALTER TABLE `ProductEntity` ADD COLUMN `totalStock` REAL NOT NULL DEFAULT 0.0");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `needWeighted` INTEGER NOT NULL DEFAULT false", "ALTER TABLE `ProductEntity` ADD COLUMN `stockAlarm` REAL NOT NULL DEFAULT 0.0",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `imageUrl` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `thumbnailUrl` TEXT NOT NULL DEFAULT ''");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `costCurrencyId` INTEGER NOT NULL DEFAULT -1", "ALTER TABLE `ProductEntity` ADD COLUMN `labelArr` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `ProductEntity` ADD COLUMN `memo` TEXT DEFAULT ''", "ALTER TABLE `ProductEntity` ADD COLUMN `isNew` INTEGER NOT NULL DEFAULT false");
                MigrationSql.execAll(database, "ALTER TABLE `ProductEntity` ADD COLUMN `isRecommend` INTEGER NOT NULL DEFAULT false", "ALTER TABLE `LabelEntity` ADD COLUMN `name2` TEXT NOT NULL DEFAULT ''",
                        "ALTER TABLE `LabelEntity` ADD COLUMN `name3` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `LabelEntity` ADD COLUMN `code` TEXT NOT NULL DEFAULT ''");
                // TagEntity's cascading key refers to LabelEntity, which this same branch alters
                // just before; StoreCacheEntity is keyed by its text key and has a nullable BLOB.
                MigrationSql.execAll(database, "ALTER TABLE `LabelEntity` ADD COLUMN `isMultiple` INTEGER NOT NULL DEFAULT false",
                        "CREATE TABLE IF NOT EXISTS `StoreCacheEntity` (`key` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`key`))",
                        "CREATE TABLE IF NOT EXISTS `TagEntity` (`id` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `name2` TEXT NOT NULL, " +
                                "`name3` TEXT NOT NULL, `price1` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`labelId`) REFERENCES `LabelEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_TagEntity_id` ON `TagEntity` (`id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_TagEntity_labelId` ON `TagEntity` (`labelId`)");
                break;
            case 11:
                // id is the primary key and also gets a separate index.
                database.execSQL("CREATE TABLE IF NOT EXISTS `WareHouseEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `manager` TEXT NOT NULL, `city` TEXT NOT NULL, " +
                        "`forSale` INTEGER NOT NULL, `isOperational` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WareHouseEntity_id` ON `WareHouseEntity` (`id`)");
                break;
            case 12:
                // Existing currencies get head as false, stored as 0.
                database.execSQL("ALTER TABLE `MoneyEntity` ADD COLUMN `head` INTEGER NOT NULL DEFAULT false");
                break;
            case 13:
                // ProductEntity gets moneyType 1 here, and TagEntity gets the same column and
                // default in variant 14.
                database.execSQL("ALTER TABLE `ProductEntity` ADD COLUMN `moneyType` INTEGER NOT NULL DEFAULT 1");
                break;
            case 14:
                database.execSQL("ALTER TABLE `TagEntity` ADD COLUMN `moneyType` INTEGER NOT NULL DEFAULT 1");
                break;
            case 15:
                database.execSQL("ALTER TABLE `DiningTableEntity` ADD COLUMN `peopleRealNum` INTEGER NOT NULL DEFAULT 0");
                // Existing tables get -1 in orderId and shoppingCartId and 0 in peopleRealNum,
                // each through a separate statement with its non-null default.
                database.execSQL("ALTER TABLE `DiningTableEntity` ADD COLUMN `orderId` INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE `DiningTableEntity` ADD COLUMN `shoppingCartId` INTEGER NOT NULL DEFAULT -1");
                break;
            case 16:
                database.execSQL("ALTER TABLE `DiningTableEntity` ADD COLUMN `useTime` INTEGER NOT NULL DEFAULT 0");
                break;
            default:
                // Reached by variant 17 and by any other number outside 0 to 16; the
                // single-argument constructor pairs such numbers with versions 34 to 35.
                database.execSQL("ALTER TABLE `DiningTableEntity` ADD COLUMN `payablePrice` REAL NOT NULL DEFAULT 0.0");
                // adsenseMemo is the only nullable column, and id is the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`adsenseId` INTEGER NOT NULL, `adsenseName` TEXT NOT NULL, `adsenseCode` TEXT NOT NULL, `adsenseWidth` INTEGER NOT NULL, " +
                        "`adsenseHeight` INTEGER NOT NULL, `adsenseIsStore` INTEGER NOT NULL, `adsenseCreateTime` INTEGER NOT NULL, `adsenseMemo` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                        "`storeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `filename` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                        "`mime` TEXT NOT NULL, `size` INTEGER NOT NULL, `language` TEXT NOT NULL, `source` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BannerEntity_id` ON `BannerEntity` (`id`)");
        }
    }
}
