/*
 * Acts as Room's open-helper delegate for the store database: it writes the SQL that builds ten
 * tables plus Room's bookkeeping table, drops those tables for a destructive migration, and checks
 * a live database against the expected shape of each table. RoomOpenHelper drives it, calling
 * createAllTables and onCreate for a fresh file, onPreMigrate, migrations and onValidateSchema
 * when the version changes, and onOpen once the database is usable. The only shared state is the
 * storeDatabase reference, which supplies the registered callbacks and receives the open handle
 * and invalidation-tracker setup. The SQL in createAllTables and the TableInfo objects in
 * onValidateSchema describe the same schema, so any change to one must be made to the other.
 */
package store.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priratix.databaselib.store.StoreDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the tables of the store database.
public final class StoreSchemaHelper extends RoomOpenHelper.Delegate {
    /**
     * Owning database object; every lifecycle method reads its callback list through it, and
     * onOpen hands it the open connection.
     */
    public final StoreDatabase_Impl storeDatabase;

    /**
     * Only keeps the reference; no database work happens until RoomOpenHelper calls the delegate
     * methods.
     */
    public StoreSchemaHelper(StoreDatabase_Impl storeDatabase) {
        // Passes 11 to Delegate as the schema version; RoomOpenHelper compares it with the stored
        // file version to decide whether to create, migrate or simply open.
        super(11);
        this.storeDatabase = storeDatabase;
    }

    /**
     * Runs on a database that has no tables yet, and also right after dropAllTables during a
     * destructive migration. Each statement uses IF NOT EXISTS, so running it against tables that
     * already exist adds nothing and raises no error. The column lists, defaults and indices here
     * must match the TableInfo objects built in onValidateSchema exactly, or validation fails on
     * the next migration.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void createAllTables(SupportSQLiteDatabase database) {
        // The primary key is `type`, not `id`, so at most one row can exist per type value while
        // several rows may share an id. The column named `index` collides with an SQL keyword,
        // which is why every identifier is wrapped in backticks. `head` falls back to false when
        // an insert leaves it out.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MoneyEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `exchangeRate` REAL NOT NULL, `decimals` INTEGER NOT NULL, `head` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`type`))");
        // A plain, non-unique index on id gives lookups by id an index even though id is not this
        // table's key.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_MoneyEntity_id` ON `MoneyEntity` (`id`)");
        // `memo` is the only column here without NOT NULL, so it is the only one that may be left
        // empty.
        database.execSQL("CREATE TABLE IF NOT EXISTS `RoomEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `memo` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_RoomEntity_id` ON `RoomEntity` (`id`)");
        // Inserts that omit name2, name3 or level get '' and 1 instead of failing the NOT NULL
        // checks; `image` stays nullable with no default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name2` TEXT NOT NULL DEFAULT '', `name3` TEXT NOT NULL DEFAULT '', `level` INTEGER NOT NULL DEFAULT 1, `image` TEXT, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryEntity_id` ON `CategoryEntity` (`id`)");
        // Without an explicit value, orderId and shoppingCartId start at -1, and peopleRealNum,
        // useTime and payablePrice start at zero. roomId is a plain column with no foreign key, so
        // SQLite does not check that it matches a RoomEntity row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DiningTableEntity` (`id` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `name` TEXT NOT NULL, `peopleNum` INTEGER NOT NULL, `useState` INTEGER NOT NULL, `memo` TEXT, `peopleRealNum` INTEGER NOT NULL DEFAULT 0, `orderId` INTEGER NOT NULL DEFAULT -1, `shoppingCartId` INTEGER NOT NULL DEFAULT -1, `useTime` INTEGER NOT NULL DEFAULT 0, `payablePrice` REAL NOT NULL DEFAULT 0.0, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DiningTableEntity_id` ON `DiningTableEntity` (`id`)");
        // The widest table, with 43 columns. Apart from the first four, every column has a
        // default, so an insert can supply only id, name, categoryId and labelId. `memo` is the
        // one column here that allows NULL, yet it still defaults to ''. Flag-like INTEGER columns
        // take true or false defaults, and moneyType, kitchenPrinterId and costCurrencyId default
        // to 1, 3 and -1.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ProductEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, `name2` TEXT NOT NULL DEFAULT '', `name3` TEXT NOT NULL DEFAULT '', `description1` TEXT NOT NULL DEFAULT '', `description2` TEXT NOT NULL DEFAULT '', `description3` TEXT NOT NULL DEFAULT '', `productNumber` TEXT NOT NULL DEFAULT '', `barcode1` TEXT NOT NULL DEFAULT '', `barcode2` TEXT NOT NULL DEFAULT '', `price1` REAL NOT NULL DEFAULT 0.0, `price2` REAL NOT NULL DEFAULT 0.0, `price3` REAL NOT NULL DEFAULT 0.0, `price4` REAL NOT NULL DEFAULT 0.0, `price5` REAL NOT NULL DEFAULT 0.0, `price6` REAL NOT NULL DEFAULT 0.0, `promoPrice` REAL NOT NULL DEFAULT 0.0, `promoStartDate` TEXT NOT NULL DEFAULT '', `promoEndDate` TEXT NOT NULL DEFAULT '', `expireDate` TEXT NOT NULL DEFAULT '', `priceChangeable` INTEGER NOT NULL DEFAULT true, `saleable` INTEGER NOT NULL DEFAULT true, `taxRate` REAL NOT NULL DEFAULT 0.0, `packingDb` REAL NOT NULL DEFAULT 0.0, `unitWeight` REAL NOT NULL DEFAULT 0.0, `unitVolume` REAL NOT NULL DEFAULT 0.0, `packingBox` REAL NOT NULL DEFAULT 0.0, `packingBigBag` REAL NOT NULL DEFAULT 0.0, `packingBag` REAL NOT NULL DEFAULT 0.0, `totalStock` REAL NOT NULL DEFAULT 0.0, `needWeighted` INTEGER NOT NULL DEFAULT false, `stockAlarm` REAL NOT NULL DEFAULT 0.0, `imageUrl` TEXT NOT NULL DEFAULT '', `thumbnailUrl` TEXT NOT NULL DEFAULT '', `costCurrencyId` INTEGER NOT NULL DEFAULT -1, `labelArr` TEXT NOT NULL DEFAULT '', `memo` TEXT DEFAULT '', `isNew` INTEGER NOT NULL DEFAULT false, `isRecommend` INTEGER NOT NULL DEFAULT false, `moneyType` INTEGER NOT NULL DEFAULT 1, `kitchenPrinterId` INTEGER NOT NULL DEFAULT 3, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductEntity_id` ON `ProductEntity` (`id`)");
        // Parent table of TagEntity's foreign key; its id values are what TagEntity.labelId refers
        // to.
        database.execSQL("CREATE TABLE IF NOT EXISTS `LabelEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `name2` TEXT NOT NULL DEFAULT '', `name3` TEXT NOT NULL DEFAULT '', `code` TEXT NOT NULL DEFAULT '', `isMultiple` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_LabelEntity_id` ON `LabelEntity` (`id`)");
        // Key-value table with a text primary key and a nullable BLOB payload. Unlike every other
        // table here it gets no extra index, because lookups go through its primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `StoreCacheEntity` (`key` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`id` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `name2` TEXT NOT NULL, `name3` TEXT NOT NULL, `price1` REAL NOT NULL, `moneyType` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`), FOREIGN KEY(`labelId`) REFERENCES `LabelEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_TagEntity_id` ON `TagEntity` (`id`)");
        // Indexing the child column lets SQLite find the tags of a label during cascades without
        // scanning the whole table. The index is also listed in the expected TagEntity schema, so
        // removing it here would make validation fail.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_TagEntity_labelId` ON `TagEntity` (`labelId`)");
        // Every column is NOT NULL with no default, so each insert must provide all seven values.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WareHouseEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `manager` TEXT NOT NULL, `city` TEXT NOT NULL, `forSale` INTEGER NOT NULL, `isOperational` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WareHouseEntity_id` ON `WareHouseEntity` (`id`)");
        // The primary key is `id`, the ninth column, not the leading adsenseId. `adsenseMemo` is
        // the only column that may be NULL; all the other 20 must be supplied.
        database.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`adsenseId` INTEGER NOT NULL, `adsenseName` TEXT NOT NULL, `adsenseCode` TEXT NOT NULL, `adsenseWidth` INTEGER NOT NULL, `adsenseHeight` INTEGER NOT NULL, `adsenseIsStore` INTEGER NOT NULL, `adsenseCreateTime` INTEGER NOT NULL, `adsenseMemo` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `storeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `filename` TEXT NOT NULL, `url` TEXT NOT NULL, `mime` TEXT NOT NULL, `size` INTEGER NOT NULL, `language` TEXT NOT NULL, `source` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_BannerEntity_id` ON `BannerEntity` (`id`)");
        // Room's own bookkeeping table, where it stores the schema identity hash it checks on
        // later opens.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Always writes to row 42, and INSERT OR REPLACE overwrites that row on a rerun instead of
        // adding another. The stored hash must match the identity hash given to the open helper;
        // otherwise Room treats the file as a different schema when it is opened.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38deba356474082e89e500cd75bacee8')");
    }

    /**
     * Called for destructive migrations: all ten data tables are removed, then registered
     * callbacks are notified, and Room then rebuilds them through createAllTables.
     * room_master_table is not dropped here; createAllTables replaces its single row afterwards.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void dropAllTables(SupportSQLiteDatabase database) {
        // IF EXISTS lets this run against a partly built or older database where some of these
        // tables never existed.
        database.execSQL("DROP TABLE IF EXISTS `MoneyEntity`");
        database.execSQL("DROP TABLE IF EXISTS `RoomEntity`");
        database.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
        database.execSQL("DROP TABLE IF EXISTS `DiningTableEntity`");
        database.execSQL("DROP TABLE IF EXISTS `ProductEntity`");
        database.execSQL("DROP TABLE IF EXISTS `LabelEntity`");
        database.execSQL("DROP TABLE IF EXISTS `StoreCacheEntity`");
        // When foreign keys are on, SQLite deletes a table's rows before dropping it. Dropping
        // LabelEntity first therefore cascades into TagEntity and removes its rows before
        // TagEntity itself is dropped on this line.
        database.execSQL("DROP TABLE IF EXISTS `TagEntity`");
        database.execSQL("DROP TABLE IF EXISTS `WareHouseEntity`");
        database.execSQL("DROP TABLE IF EXISTS `BannerEntity`");
        // A null list means no callbacks were registered, and the loop is skipped. The size is
        // read once before the loop, so callbacks added while it runs are not called this time.
        if(StoreDatabase_Impl.getCallbacks(this.storeDatabase) != null) {
            int size = StoreDatabase_Impl.getCallbacks(this.storeDatabase).size();
            for(int i = 0; i < size; i++) {
                ((RoomDatabase.Callback)StoreDatabase_Impl.getCallbacks(this.storeDatabase).get(i)).onDestructiveMigration(database);
            }
        }
    }

    /**
     * Runs after createAllTables on a newly created database, only to forward the event to each
     * registered callback in list order, with the same null guard used in dropAllTables.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onCreate(SupportSQLiteDatabase database) {
        if(StoreDatabase_Impl.getCallbacks(this.storeDatabase) != null) {
            int size = StoreDatabase_Impl.getCallbacks(this.storeDatabase).size();
            for(int i = 0; i < size; i++) {
                ((RoomDatabase.Callback)StoreDatabase_Impl.getCallbacks(this.storeDatabase).get(i)).onCreate(database);
            }
        }
    }

    /**
     * The order of the steps matters. The owning database gets the handle first, so anything it
     * starts can use the connection. Foreign-key enforcement is then switched on for this
     * connection before the invalidation tracker is set up and before any callback can run
     * queries. Callbacks therefore see a fully prepared database.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onOpen(SupportSQLiteDatabase database) {
        StoreDatabase_Impl.setDatabase(this.storeDatabase, database);
        // SQLite turns foreign keys off for each new connection, so this must run on every open.
        // Without it, TagEntity's cascade rules and the labelId check are silently ignored.
        database.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection; it comes after setDatabase so the owning
        // database already holds the handle the tracker works with.
        StoreDatabase_Impl.initInvalidationTracker(this.storeDatabase, database);
        // The loop has the same shape as in onCreate, with the list size read once and a null list
        // skipping all calls, but here each callback's onOpen receives the handle.
        if(StoreDatabase_Impl.getCallbacks(this.storeDatabase) != null) {
            int size = StoreDatabase_Impl.getCallbacks(this.storeDatabase).size();
            for(int i = 0; i < size; i++) {
                ((RoomDatabase.Callback)StoreDatabase_Impl.getCallbacks(this.storeDatabase).get(i)).onOpen(database);
            }
        }
    }

    /**
     * Left empty, so nothing extra happens between a finished migration and schema validation.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onPostMigrate(SupportSQLiteDatabase database) {
    }

    /**
     * Runs before any migration step.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onPreMigrate(SupportSQLiteDatabase database) {
        // Removes Room's FTS content-sync triggers, if any exist, so migrations can alter tables
        // without those triggers firing; Room recreates what it needs later.
        DBUtil.dropFtsSyncTriggers(database);
    }

    /**
     * Checks the ten tables in a fixed order: MoneyEntity, RoomEntity, CategoryEntity,
     * DiningTableEntity, ProductEntity, LabelEntity, StoreCacheEntity, TagEntity, WareHouseEntity,
     * BannerEntity. For each one it builds the expected columns, foreign keys and indices, reads
     * the real table with TableInfo.read, and returns a failure at the first mismatch. So if both
     * RoomEntity and BannerEntity differ, only RoomEntity is reported. room_master_table is not
     * checked here.
     */
    @Override  // androidx.room.RoomOpenHelper$Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Each HashMap is sized to its table's column count, 8 here. The Column arguments are the
        // name, declared type, NOT NULL flag, position in the primary key (0 means not in the
        // key), default value text or null, and a marker saying the definition comes from the
        // entity.
        HashMap moneyColumns = new HashMap(8);
        // Key position 0 matches the CREATE statement, where id is indexed but not part of the
        // primary key.
        TableInfo.Column moneyIdColumn = new TableInfo.Column("id", "INTEGER", true, 0, null, 1);
        moneyColumns.put("id", moneyIdColumn);
        // The only key column of this table, so its position is 1; any table whose key is renamed
        // or moved must update these positions.
        TableInfo.Column moneyTypeColumn = new TableInfo.Column("type", "INTEGER", true, 1, null, 1);
        moneyColumns.put("type", moneyTypeColumn);
        // The column is named "index", and it is given the same way TableInfo.read reports it,
        // without backticks.
        TableInfo.Column moneyIndexColumn = new TableInfo.Column("index", "INTEGER", true, 0, null, 1);
        moneyColumns.put("index", moneyIndexColumn);
        TableInfo.Column moneyNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        moneyColumns.put("name", moneyNameColumn);
        TableInfo.Column moneyCodeColumn = new TableInfo.Column("code", "TEXT", true, 0, null, 1);
        moneyColumns.put("code", moneyCodeColumn);
        TableInfo.Column moneyExchangeRateColumn = new TableInfo.Column("exchangeRate", "REAL", true, 0, null, 1);
        moneyColumns.put("exchangeRate", moneyExchangeRateColumn);
        TableInfo.Column moneyDecimalsColumn = new TableInfo.Column("decimals", "INTEGER", true, 0, null, 1);
        moneyColumns.put("decimals", moneyDecimalsColumn);
        // The default text "false" matches the DEFAULT clause written in createAllTables for this
        // column.
        TableInfo.Column moneyHeadColumn = new TableInfo.Column("head", "INTEGER", true, 0, "false", 1);
        moneyColumns.put("head", moneyHeadColumn);
        // An empty set still has to be passed, so the comparison confirms that the live table has
        // no foreign keys.
        HashSet moneyForeignKeys = new HashSet(0);
        HashSet moneyIndices = new HashSet(1);
        // Non-unique, single column, ascending, and named exactly as in the CREATE INDEX
        // statement; a differently named index in the database counts as a mismatch.
        TableInfo.Index moneyIdIndex = new TableInfo.Index("index_MoneyEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        moneyIndices.add(moneyIdIndex);
        TableInfo moneyExpected = new TableInfo("MoneyEntity", moneyColumns, moneyForeignKeys, moneyIndices);
        // Reads the actual column, foreign-key and index definitions from the open database. A
        // table that is missing shows up here as a description with no columns, so it fails the
        // equals check below.
        TableInfo moneyFound = TableInfo.read(database, "MoneyEntity");
        if(!moneyExpected.equals(moneyFound)) {
            // The message names the table, its entity class, and the expected and found
            // descriptions; Room places it in the error it raises when validation fails.
            return new RoomOpenHelper.ValidationResult(false, "MoneyEntity(com.priratix.databaselib.store.entity.MoneyEntity).\n Expected:\n" + moneyExpected + "\n Found:\n" + moneyFound);
        }
        // RoomEntity has 3 columns, with id as the whole primary key (position 1).
        HashMap roomColumns = new HashMap(3);
        TableInfo.Column roomIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        roomColumns.put("id", roomIdColumn);
        TableInfo.Column roomNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        roomColumns.put("name", roomNameColumn);
        // false for NOT NULL and null for the default together describe a plain nullable column
        // with no DEFAULT clause.
        TableInfo.Column roomMemoColumn = new TableInfo.Column("memo", "TEXT", false, 0, null, 1);
        roomColumns.put("memo", roomMemoColumn);
        HashSet roomForeignKeys = new HashSet(0);
        HashSet roomIndices = new HashSet(1);
        TableInfo.Index roomIdIndex = new TableInfo.Index("index_RoomEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        roomIndices.add(roomIdIndex);
        TableInfo roomExpected = new TableInfo("RoomEntity", roomColumns, roomForeignKeys, roomIndices);
        TableInfo roomFound = TableInfo.read(database, "RoomEntity");
        if(!roomExpected.equals(roomFound)) {
            return new RoomOpenHelper.ValidationResult(false, "RoomEntity(com.priratix.databaselib.store.entity.RoomEntity).\n Expected:\n" + roomExpected + "\n Found:\n" + roomFound);
        }
        // Six columns; name2, name3 and level carry the defaults that createAllTables declares.
        HashMap categoryColumns = new HashMap(6);
        TableInfo.Column categoryIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        categoryColumns.put("id", categoryIdColumn);
        TableInfo.Column categoryNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        categoryColumns.put("name", categoryNameColumn);
        // The escaped quotes give the two-character text '', which is how SQLite stores an
        // empty-string default; a plain empty Java string would describe something else.
        TableInfo.Column categoryName2Column = new TableInfo.Column("name2", "TEXT", true, 0, "\'\'", 1);
        categoryColumns.put("name2", categoryName2Column);
        TableInfo.Column categoryName3Column = new TableInfo.Column("name3", "TEXT", true, 0, "\'\'", 1);
        categoryColumns.put("name3", categoryName3Column);
        // The default is the text "1", not an integer, because defaults are compared as written in
        // the schema.
        TableInfo.Column categoryLevelColumn = new TableInfo.Column("level", "INTEGER", true, 0, "1", 1);
        categoryColumns.put("level", categoryLevelColumn);
        TableInfo.Column categoryImageColumn = new TableInfo.Column("image", "TEXT", false, 0, null, 1);
        categoryColumns.put("image", categoryImageColumn);
        HashSet categoryForeignKeys = new HashSet(0);
        HashSet categoryIndices = new HashSet(1);
        TableInfo.Index categoryIdIndex = new TableInfo.Index("index_CategoryEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        categoryIndices.add(categoryIdIndex);
        TableInfo categoryExpected = new TableInfo("CategoryEntity", categoryColumns, categoryForeignKeys, categoryIndices);
        TableInfo categoryFound = TableInfo.read(database, "CategoryEntity");
        if(!categoryExpected.equals(categoryFound)) {
            return new RoomOpenHelper.ValidationResult(false, "CategoryEntity(com.priratix.databaselib.store.entity.CategoryEntity).\n Expected:\n" + categoryExpected + "\n Found:\n" + categoryFound);
        }
        // Eleven columns; the last five carry defaults, written as text just as the CREATE
        // statement declares them.
        HashMap diningTableColumns = new HashMap(11);
        TableInfo.Column diningTableIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        diningTableColumns.put("id", diningTableIdColumn);
        TableInfo.Column diningTableRoomIdColumn = new TableInfo.Column("roomId", "INTEGER", true, 0, null, 1);
        diningTableColumns.put("roomId", diningTableRoomIdColumn);
        TableInfo.Column diningTableNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        diningTableColumns.put("name", diningTableNameColumn);
        TableInfo.Column diningTablePeopleNumColumn = new TableInfo.Column("peopleNum", "INTEGER", true, 0, null, 1);
        diningTableColumns.put("peopleNum", diningTablePeopleNumColumn);
        TableInfo.Column diningTableUseStateColumn = new TableInfo.Column("useState", "INTEGER", true, 0, null, 1);
        diningTableColumns.put("useState", diningTableUseStateColumn);
        TableInfo.Column diningTableMemoColumn = new TableInfo.Column("memo", "TEXT", false, 0, null, 1);
        diningTableColumns.put("memo", diningTableMemoColumn);
        TableInfo.Column diningTablePeopleRealNumColumn = new TableInfo.Column("peopleRealNum", "INTEGER", true, 0, "0", 1);
        diningTableColumns.put("peopleRealNum", diningTablePeopleRealNumColumn);
        // The minus sign is part of the default text, matching DEFAULT -1 for orderId and
        // shoppingCartId.
        TableInfo.Column diningTableOrderIdColumn = new TableInfo.Column("orderId", "INTEGER", true, 0, "-1", 1);
        diningTableColumns.put("orderId", diningTableOrderIdColumn);
        TableInfo.Column diningTableShoppingCartIdColumn = new TableInfo.Column("shoppingCartId", "INTEGER", true, 0, "-1", 1);
        diningTableColumns.put("shoppingCartId", diningTableShoppingCartIdColumn);
        TableInfo.Column diningTableUseTimeColumn = new TableInfo.Column("useTime", "INTEGER", true, 0, "0", 1);
        diningTableColumns.put("useTime", diningTableUseTimeColumn);
        TableInfo.Column diningTablePayablePriceColumn = new TableInfo.Column("payablePrice", "REAL", true, 0, "0.0", 1);
        diningTableColumns.put("payablePrice", diningTablePayablePriceColumn);
        HashSet diningTableForeignKeys = new HashSet(0);
        HashSet diningTableIndices = new HashSet(1);
        TableInfo.Index diningTableIdIndex = new TableInfo.Index("index_DiningTableEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        diningTableIndices.add(diningTableIdIndex);
        TableInfo diningTableExpected = new TableInfo("DiningTableEntity", diningTableColumns, diningTableForeignKeys, diningTableIndices);
        TableInfo diningTableFound = TableInfo.read(database, "DiningTableEntity");
        if(!diningTableExpected.equals(diningTableFound)) {
            return new RoomOpenHelper.ValidationResult(false, "DiningTableEntity(com.priratix.databaselib.store.entity.DiningTableEntity).\n Expected:\n" + diningTableExpected + "\n Found:\n" + diningTableFound);
        }
        // Sized for the 43 product columns; the map must hold exactly the same set of names as the
        // CREATE statement, since an extra or missing column fails validation.
        HashMap productColumns = new HashMap(43);
        TableInfo.Column productIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        productColumns.put("id", productIdColumn);
        TableInfo.Column productNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        productColumns.put("name", productNameColumn);
        TableInfo.Column productCategoryIdColumn = new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1);
        productColumns.put("categoryId", productCategoryIdColumn);
        TableInfo.Column productLabelIdColumn = new TableInfo.Column("labelId", "INTEGER", true, 0, null, 1);
        productColumns.put("labelId", productLabelIdColumn);
        TableInfo.Column productName2Column = new TableInfo.Column("name2", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("name2", productName2Column);
        TableInfo.Column productName3Column = new TableInfo.Column("name3", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("name3", productName3Column);
        TableInfo.Column productDescription1Column = new TableInfo.Column("description1", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("description1", productDescription1Column);
        TableInfo.Column productDescription2Column = new TableInfo.Column("description2", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("description2", productDescription2Column);
        TableInfo.Column productDescription3Column = new TableInfo.Column("description3", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("description3", productDescription3Column);
        TableInfo.Column productNumberColumn = new TableInfo.Column("productNumber", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("productNumber", productNumberColumn);
        TableInfo.Column productBarcode1Column = new TableInfo.Column("barcode1", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("barcode1", productBarcode1Column);
        TableInfo.Column productBarcode2Column = new TableInfo.Column("barcode2", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("barcode2", productBarcode2Column);
        TableInfo.Column productPrice1Column = new TableInfo.Column("price1", "REAL", true, 0, "0.0", 1);
        productColumns.put("price1", productPrice1Column);
        TableInfo.Column productPrice2Column = new TableInfo.Column("price2", "REAL", true, 0, "0.0", 1);
        productColumns.put("price2", productPrice2Column);
        TableInfo.Column productPrice3Column = new TableInfo.Column("price3", "REAL", true, 0, "0.0", 1);
        productColumns.put("price3", productPrice3Column);
        TableInfo.Column productPrice4Column = new TableInfo.Column("price4", "REAL", true, 0, "0.0", 1);
        productColumns.put("price4", productPrice4Column);
        TableInfo.Column productPrice5Column = new TableInfo.Column("price5", "REAL", true, 0, "0.0", 1);
        productColumns.put("price5", productPrice5Column);
        TableInfo.Column productPrice6Column = new TableInfo.Column("price6", "REAL", true, 0, "0.0", 1);
        productColumns.put("price6", productPrice6Column);
        TableInfo.Column productPromoPriceColumn = new TableInfo.Column("promoPrice", "REAL", true, 0, "0.0", 1);
        productColumns.put("promoPrice", productPromoPriceColumn);
        TableInfo.Column productPromoStartDateColumn = new TableInfo.Column("promoStartDate", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("promoStartDate", productPromoStartDateColumn);
        TableInfo.Column productPromoEndDateColumn = new TableInfo.Column("promoEndDate", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("promoEndDate", productPromoEndDateColumn);
        TableInfo.Column productExpireDateColumn = new TableInfo.Column("expireDate", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("expireDate", productExpireDateColumn);
        // Boolean-like defaults are recorded as the words true or false, matching the DEFAULT
        // clauses in the table SQL.
        TableInfo.Column productPriceChangeableColumn = new TableInfo.Column("priceChangeable", "INTEGER", true, 0, "true", 1);
        productColumns.put("priceChangeable", productPriceChangeableColumn);
        TableInfo.Column productSaleableColumn = new TableInfo.Column("saleable", "INTEGER", true, 0, "true", 1);
        productColumns.put("saleable", productSaleableColumn);
        TableInfo.Column productTaxRateColumn = new TableInfo.Column("taxRate", "REAL", true, 0, "0.0", 1);
        productColumns.put("taxRate", productTaxRateColumn);
        TableInfo.Column productPackingDbColumn = new TableInfo.Column("packingDb", "REAL", true, 0, "0.0", 1);
        productColumns.put("packingDb", productPackingDbColumn);
        TableInfo.Column productUnitWeightColumn = new TableInfo.Column("unitWeight", "REAL", true, 0, "0.0", 1);
        productColumns.put("unitWeight", productUnitWeightColumn);
        TableInfo.Column productUnitVolumeColumn = new TableInfo.Column("unitVolume", "REAL", true, 0, "0.0", 1);
        productColumns.put("unitVolume", productUnitVolumeColumn);
        TableInfo.Column productPackingBoxColumn = new TableInfo.Column("packingBox", "REAL", true, 0, "0.0", 1);
        productColumns.put("packingBox", productPackingBoxColumn);
        TableInfo.Column productPackingBigBagColumn = new TableInfo.Column("packingBigBag", "REAL", true, 0, "0.0", 1);
        productColumns.put("packingBigBag", productPackingBigBagColumn);
        TableInfo.Column productPackingBagColumn = new TableInfo.Column("packingBag", "REAL", true, 0, "0.0", 1);
        productColumns.put("packingBag", productPackingBagColumn);
        TableInfo.Column productTotalStockColumn = new TableInfo.Column("totalStock", "REAL", true, 0, "0.0", 1);
        productColumns.put("totalStock", productTotalStockColumn);
        TableInfo.Column productNeedWeightedColumn = new TableInfo.Column("needWeighted", "INTEGER", true, 0, "false", 1);
        productColumns.put("needWeighted", productNeedWeightedColumn);
        TableInfo.Column productStockAlarmColumn = new TableInfo.Column("stockAlarm", "REAL", true, 0, "0.0", 1);
        productColumns.put("stockAlarm", productStockAlarmColumn);
        TableInfo.Column productImageUrlColumn = new TableInfo.Column("imageUrl", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("imageUrl", productImageUrlColumn);
        TableInfo.Column productThumbnailUrlColumn = new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("thumbnailUrl", productThumbnailUrlColumn);
        TableInfo.Column productCostCurrencyIdColumn = new TableInfo.Column("costCurrencyId", "INTEGER", true, 0, "-1", 1);
        productColumns.put("costCurrencyId", productCostCurrencyIdColumn);
        TableInfo.Column productLabelArrColumn = new TableInfo.Column("labelArr", "TEXT", true, 0, "\'\'", 1);
        productColumns.put("labelArr", productLabelArrColumn);
        // Not NOT NULL, yet it has a default, which matches `memo TEXT DEFAULT ''` in the product
        // table.
        TableInfo.Column productMemoColumn = new TableInfo.Column("memo", "TEXT", false, 0, "\'\'", 1);
        productColumns.put("memo", productMemoColumn);
        TableInfo.Column productIsNewColumn = new TableInfo.Column("isNew", "INTEGER", true, 0, "false", 1);
        productColumns.put("isNew", productIsNewColumn);
        TableInfo.Column productIsRecommendColumn = new TableInfo.Column("isRecommend", "INTEGER", true, 0, "false", 1);
        productColumns.put("isRecommend", productIsRecommendColumn);
        TableInfo.Column productMoneyTypeColumn = new TableInfo.Column("moneyType", "INTEGER", true, 0, "1", 1);
        productColumns.put("moneyType", productMoneyTypeColumn);
        // Must agree with DEFAULT 3 in the CREATE statement; changing one without the other breaks
        // validation after the next migration.
        TableInfo.Column productKitchenPrinterIdColumn = new TableInfo.Column("kitchenPrinterId", "INTEGER", true, 0, "3", 1);
        productColumns.put("kitchenPrinterId", productKitchenPrinterIdColumn);
        // ProductEntity's categoryId and labelId have no declared foreign keys, so the expected
        // set stays empty.
        HashSet productForeignKeys = new HashSet(0);
        HashSet productIndices = new HashSet(1);
        TableInfo.Index productIdIndex = new TableInfo.Index("index_ProductEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        productIndices.add(productIdIndex);
        TableInfo productExpected = new TableInfo("ProductEntity", productColumns, productForeignKeys, productIndices);
        TableInfo productFound = TableInfo.read(database, "ProductEntity");
        if(!productExpected.equals(productFound)) {
            return new RoomOpenHelper.ValidationResult(false, "ProductEntity(com.priratix.databaselib.store.entity.ProductEntity).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
        }
        // LabelEntity has six columns; name2, name3 and code default to '' and isMultiple defaults
        // to false.
        HashMap labelColumns = new HashMap(6);
        TableInfo.Column labelIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        labelColumns.put("id", labelIdColumn);
        TableInfo.Column labelNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        labelColumns.put("name", labelNameColumn);
        TableInfo.Column labelName2Column = new TableInfo.Column("name2", "TEXT", true, 0, "\'\'", 1);
        labelColumns.put("name2", labelName2Column);
        TableInfo.Column labelName3Column = new TableInfo.Column("name3", "TEXT", true, 0, "\'\'", 1);
        labelColumns.put("name3", labelName3Column);
        TableInfo.Column labelCodeColumn = new TableInfo.Column("code", "TEXT", true, 0, "\'\'", 1);
        labelColumns.put("code", labelCodeColumn);
        TableInfo.Column labelIsMultipleColumn = new TableInfo.Column("isMultiple", "INTEGER", true, 0, "false", 1);
        labelColumns.put("isMultiple", labelIsMultipleColumn);
        HashSet labelForeignKeys = new HashSet(0);
        HashSet labelIndices = new HashSet(1);
        TableInfo.Index labelIdIndex = new TableInfo.Index("index_LabelEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        labelIndices.add(labelIdIndex);
        TableInfo labelExpected = new TableInfo("LabelEntity", labelColumns, labelForeignKeys, labelIndices);
        TableInfo labelFound = TableInfo.read(database, "LabelEntity");
        if(!labelExpected.equals(labelFound)) {
            return new RoomOpenHelper.ValidationResult(false, "LabelEntity(com.priratix.databaselib.store.entity.LabelEntity).\n Expected:\n" + labelExpected + "\n Found:\n" + labelFound);
        }
        // Two columns: the text key is the primary key, and data is a nullable BLOB.
        HashMap storeCacheColumns = new HashMap(2);
        TableInfo.Column storeCacheKeyColumn = new TableInfo.Column("key", "TEXT", true, 1, null, 1);
        storeCacheColumns.put("key", storeCacheKeyColumn);
        TableInfo.Column storeCacheDataColumn = new TableInfo.Column("data", "BLOB", false, 0, null, 1);
        storeCacheColumns.put("data", storeCacheDataColumn);
        HashSet storeCacheForeignKeys = new HashSet(0);
        // Built with capacity 0 because this table is expected to have no indices at all.
        HashSet storeCacheIndices = new HashSet(0);
        TableInfo storeCacheExpected = new TableInfo("StoreCacheEntity", storeCacheColumns, storeCacheForeignKeys, storeCacheIndices);
        TableInfo storeCacheFound = TableInfo.read(database, "StoreCacheEntity");
        if(!storeCacheExpected.equals(storeCacheFound)) {
            return new RoomOpenHelper.ValidationResult(false, "StoreCacheEntity(com.priratix.databaselib.store.entity.StoreCacheEntity).\n Expected:\n" + storeCacheExpected + "\n Found:\n" + storeCacheFound);
        }
        // Seven columns; only moneyType has a default, which matches the TagEntity SQL.
        HashMap tagColumns = new HashMap(7);
        TableInfo.Column tagIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        tagColumns.put("id", tagIdColumn);
        TableInfo.Column tagLabelIdColumn = new TableInfo.Column("labelId", "INTEGER", true, 0, null, 1);
        tagColumns.put("labelId", tagLabelIdColumn);
        TableInfo.Column tagNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        tagColumns.put("name", tagNameColumn);
        // NOT NULL with a null default, like name3 below: callers must supply these values.
        TableInfo.Column tagName2Column = new TableInfo.Column("name2", "TEXT", true, 0, null, 1);
        tagColumns.put("name2", tagName2Column);
        TableInfo.Column tagName3Column = new TableInfo.Column("name3", "TEXT", true, 0, null, 1);
        tagColumns.put("name3", tagName3Column);
        TableInfo.Column tagPrice1Column = new TableInfo.Column("price1", "REAL", true, 0, null, 1);
        tagColumns.put("price1", tagPrice1Column);
        TableInfo.Column tagMoneyTypeColumn = new TableInfo.Column("moneyType", "INTEGER", true, 0, "1", 1);
        tagColumns.put("moneyType", tagMoneyTypeColumn);
        // TagEntity is the only table here whose expected schema has a foreign key.
        HashSet tagForeignKeys = new HashSet(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns, and the referenced columns, so labelId points at LabelEntity.id with
        // CASCADE both ways.
        TableInfo.ForeignKey tagLabelForeignKey = new TableInfo.ForeignKey("LabelEntity", "CASCADE", "CASCADE", Arrays.asList("labelId"), Arrays.asList("id"));
        tagForeignKeys.add(tagLabelForeignKey);
        // Two expected indices: one on id and one on the foreign-key column labelId.
        HashSet tagIndices = new HashSet(2);
        TableInfo.Index tagIdIndex = new TableInfo.Index("index_TagEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        tagIndices.add(tagIdIndex);
        TableInfo.Index tagLabelIdIndex = new TableInfo.Index("index_TagEntity_labelId", false, Arrays.asList("labelId"), Arrays.asList("ASC"));
        tagIndices.add(tagLabelIdIndex);
        TableInfo tagExpected = new TableInfo("TagEntity", tagColumns, tagForeignKeys, tagIndices);
        TableInfo tagFound = TableInfo.read(database, "TagEntity");
        if(!tagExpected.equals(tagFound)) {
            return new RoomOpenHelper.ValidationResult(false, "TagEntity(com.priratix.databaselib.store.entity.TagEntity).\n Expected:\n" + tagExpected + "\n Found:\n" + tagFound);
        }
        // Seven columns with no defaults and only id in the primary key.
        HashMap wareHouseColumns = new HashMap(7);
        TableInfo.Column wareHouseIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        wareHouseColumns.put("id", wareHouseIdColumn);
        TableInfo.Column wareHouseNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        wareHouseColumns.put("name", wareHouseNameColumn);
        TableInfo.Column wareHouseCodeColumn = new TableInfo.Column("code", "TEXT", true, 0, null, 1);
        wareHouseColumns.put("code", wareHouseCodeColumn);
        TableInfo.Column wareHouseManagerColumn = new TableInfo.Column("manager", "TEXT", true, 0, null, 1);
        wareHouseColumns.put("manager", wareHouseManagerColumn);
        TableInfo.Column wareHouseCityColumn = new TableInfo.Column("city", "TEXT", true, 0, null, 1);
        wareHouseColumns.put("city", wareHouseCityColumn);
        TableInfo.Column wareHouseForSaleColumn = new TableInfo.Column("forSale", "INTEGER", true, 0, null, 1);
        wareHouseColumns.put("forSale", wareHouseForSaleColumn);
        TableInfo.Column wareHouseIsOperationalColumn = new TableInfo.Column("isOperational", "INTEGER", true, 0, null, 1);
        wareHouseColumns.put("isOperational", wareHouseIsOperationalColumn);
        HashSet wareHouseForeignKeys = new HashSet(0);
        HashSet wareHouseIndices = new HashSet(1);
        TableInfo.Index wareHouseIdIndex = new TableInfo.Index("index_WareHouseEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        wareHouseIndices.add(wareHouseIdIndex);
        TableInfo wareHouseExpected = new TableInfo("WareHouseEntity", wareHouseColumns, wareHouseForeignKeys, wareHouseIndices);
        TableInfo wareHouseFound = TableInfo.read(database, "WareHouseEntity");
        if(!wareHouseExpected.equals(wareHouseFound)) {
            return new RoomOpenHelper.ValidationResult(false, "WareHouseEntity(com.priratix.databaselib.store.entity.WareHouseEntity).\n Expected:\n" + wareHouseExpected + "\n Found:\n" + wareHouseFound);
        }
        // Sized for 21 columns; banner rows carry their ad-slot fields and their media fields
        // together in one table.
        HashMap bannerColumns = new HashMap(21);
        TableInfo.Column bannerAdsenseIdColumn = new TableInfo.Column("adsenseId", "INTEGER", true, 0, null, 1);
        bannerColumns.put("adsenseId", bannerAdsenseIdColumn);
        TableInfo.Column bannerAdsenseNameColumn = new TableInfo.Column("adsenseName", "TEXT", true, 0, null, 1);
        bannerColumns.put("adsenseName", bannerAdsenseNameColumn);
        TableInfo.Column bannerAdsenseCodeColumn = new TableInfo.Column("adsenseCode", "TEXT", true, 0, null, 1);
        bannerColumns.put("adsenseCode", bannerAdsenseCodeColumn);
        TableInfo.Column bannerAdsenseWidthColumn = new TableInfo.Column("adsenseWidth", "INTEGER", true, 0, null, 1);
        bannerColumns.put("adsenseWidth", bannerAdsenseWidthColumn);
        TableInfo.Column bannerAdsenseHeightColumn = new TableInfo.Column("adsenseHeight", "INTEGER", true, 0, null, 1);
        bannerColumns.put("adsenseHeight", bannerAdsenseHeightColumn);
        TableInfo.Column bannerAdsenseIsStoreColumn = new TableInfo.Column("adsenseIsStore", "INTEGER", true, 0, null, 1);
        bannerColumns.put("adsenseIsStore", bannerAdsenseIsStoreColumn);
        TableInfo.Column bannerAdsenseCreateTimeColumn = new TableInfo.Column("adsenseCreateTime", "INTEGER", true, 0, null, 1);
        bannerColumns.put("adsenseCreateTime", bannerAdsenseCreateTimeColumn);
        // The only nullable column in the banner table.
        TableInfo.Column bannerAdsenseMemoColumn = new TableInfo.Column("adsenseMemo", "TEXT", false, 0, null, 1);
        bannerColumns.put("adsenseMemo", bannerAdsenseMemoColumn);
        // The primary-key position counts within the key, not within the column list, so id gets 1
        // even though it is the ninth column.
        TableInfo.Column bannerIdColumn = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
        bannerColumns.put("id", bannerIdColumn);
        TableInfo.Column bannerNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        bannerColumns.put("name", bannerNameColumn);
        TableInfo.Column bannerStoreIdColumn = new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1);
        bannerColumns.put("storeId", bannerStoreIdColumn);
        TableInfo.Column bannerCreateTimeColumn = new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1);
        bannerColumns.put("createTime", bannerCreateTimeColumn);
        TableInfo.Column bannerUpdateTimeColumn = new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1);
        bannerColumns.put("updateTime", bannerUpdateTimeColumn);
        TableInfo.Column bannerResourceIdColumn = new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1);
        bannerColumns.put("resourceId", bannerResourceIdColumn);
        TableInfo.Column bannerFilenameColumn = new TableInfo.Column("filename", "TEXT", true, 0, null, 1);
        bannerColumns.put("filename", bannerFilenameColumn);
        TableInfo.Column bannerUrlColumn = new TableInfo.Column("url", "TEXT", true, 0, null, 1);
        bannerColumns.put("url", bannerUrlColumn);
        TableInfo.Column bannerMimeColumn = new TableInfo.Column("mime", "TEXT", true, 0, null, 1);
        bannerColumns.put("mime", bannerMimeColumn);
        TableInfo.Column bannerSizeColumn = new TableInfo.Column("size", "INTEGER", true, 0, null, 1);
        bannerColumns.put("size", bannerSizeColumn);
        TableInfo.Column bannerLanguageColumn = new TableInfo.Column("language", "TEXT", true, 0, null, 1);
        bannerColumns.put("language", bannerLanguageColumn);
        TableInfo.Column bannerSourceColumn = new TableInfo.Column("source", "TEXT", true, 0, null, 1);
        bannerColumns.put("source", bannerSourceColumn);
        TableInfo.Column bannerLinkColumn = new TableInfo.Column("link", "TEXT", true, 0, null, 1);
        bannerColumns.put("link", bannerLinkColumn);
        HashSet bannerForeignKeys = new HashSet(0);
        // The set holds only the id index, matching the single CREATE INDEX for this table.
        HashSet bannerIndices = new HashSet(1);
        TableInfo.Index bannerIdIndex = new TableInfo.Index("index_BannerEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC"));
        bannerIndices.add(bannerIdIndex);
        TableInfo bannerExpected = new TableInfo("BannerEntity", bannerColumns, bannerForeignKeys, bannerIndices);
        TableInfo bannerFound = TableInfo.read(database, "BannerEntity");
        // Last of the ten checks; a mismatch here means every earlier table matched.
        if(!bannerExpected.equals(bannerFound)) {
            return new RoomOpenHelper.ValidationResult(false, "BannerEntity(com.priratix.databaselib.store.entity.BannerEntity).\n Expected:\n" + bannerExpected + "\n Found:\n" + bannerFound);
        }
        // Reached only when all ten tables match; the message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
