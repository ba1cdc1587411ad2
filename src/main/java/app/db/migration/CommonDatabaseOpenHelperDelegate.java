/*
 * Describes the SQLite schema of a Room database and supplies the hooks RoomOpenHelper calls while
 * opening it. The schema is six entity tables at version 5, plus room_master_table. For a new file
 * the helper runs createAllTables, which builds the tables and indices and stores a fixed identity
 * hash, then onCreate, which forwards to the database's registered callbacks. On upgrade,
 * onPreMigrate runs before the migrations and onPostMigrate after them, and onValidateSchema
 * compares each live table with its expected columns, indices and foreign keys, stopping at the
 * first mismatch. dropAllTables serves destructive migration, and onOpen attaches the connection
 * and invalidation tracker to the shared CommonDatabase_Impl object before notifying callbacks.
 */
package app.db.migration;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priratix.databaselib.common.CommonDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class CommonDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared database object, set once in the constructor, whose callbacks, connection and
     * invalidation tracker the lifecycle hooks reach through CommonDatabase_Impl's static
     * accessors.
     */
    public final CommonDatabase_Impl database;

    /**
     * Takes the database object whose callback list and connection state the hooks below will read
     * and set.
     */
    public CommonDatabaseOpenHelperDelegate(CommonDatabase_Impl database) {
        // Passes 5 to the Room delegate as the schema version of this layout. Room compares it
        // with the file's stored version to choose between creating, migrating or simply opening.
        super(5);
        this.database = database;
    }

    /**
     * Builds every table and index with IF NOT EXISTS, so running it on a file that already has
     * some of them leaves those untouched rather than failing.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // `code` is the primary key and also gets its own unique index; onValidateSchema expects
        // exactly this index name, uniqueness flag and column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServerHostEntity` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, `server` TEXT NOT NULL, PRIMARY KEY(`code`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ServerHostEntity_code` ON `ServerHostEntity` (`code`)");
        // nickname is the one nullable UserEntity column, and chooseStoreServerCode is the only
        // one with a default, the quoted 'CN'; the expected Column in onValidateSchema carries the
        // same quoted text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`userId` INTEGER NOT NULL, `nickname` TEXT, `type` TEXT NOT NULL, `area` TEXT NOT NULL, `userName` TEXT NOT NULL, `password` TEXT NOT NULL, `role` TEXT NOT NULL, `language` TEXT NOT NULL, `status` TEXT NOT NULL, `superman` INTEGER NOT NULL, `authKey` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `offlineLoginNumber` INTEGER NOT NULL, `chooseStoreId` INTEGER NOT NULL, `chooseStoreServerCode` TEXT NOT NULL DEFAULT 'CN', PRIMARY KEY(`userId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_userId` ON `UserEntity` (`userId`)");
        // StoreEntity has three nullable columns (address, description, logo), and storeServer
        // carries the same quoted 'CN' default as UserEntity.chooseStoreServerCode.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreEntity` (`storeId` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `storeCode` TEXT NOT NULL, `storeHost` TEXT NOT NULL, `storeServer` TEXT NOT NULL DEFAULT 'CN', `bossId` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `gmt` TEXT NOT NULL, `type` TEXT NOT NULL, `address` TEXT, `description` TEXT, `packageExpiresTime` INTEGER NOT NULL, `warehouseId` INTEGER NOT NULL, `logo` TEXT, PRIMARY KEY(`storeId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StoreEntity_storeId` ON `StoreEntity` (`storeId`)");
        // The composite primary key (userId, storeId) allows one row per user and store pair;
        // autoId is an ordinary NOT NULL column outside the key. Flag columns default to the
        // literal false, and maxSaleDiscount, workingTimeStart and workingTimeEnd default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserWIthStoreEntity` (`autoId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `storeRole` TEXT NOT NULL, `seeAllProduct` INTEGER NOT NULL DEFAULT false, `costPriceAccessibility` INTEGER NOT NULL DEFAULT false, `orderAccessibility` INTEGER NOT NULL DEFAULT false, `customerAccessibility` INTEGER NOT NULL DEFAULT false, `priceChangeability` INTEGER NOT NULL DEFAULT false, `productEditability` INTEGER NOT NULL DEFAULT false, `stockEditability` INTEGER NOT NULL DEFAULT false, `saleOrderEditability` INTEGER NOT NULL DEFAULT false, `fianceEditability` INTEGER NOT NULL DEFAULT false, `financeAccessibility` INTEGER NOT NULL DEFAULT false, `sumAccessibility` INTEGER NOT NULL DEFAULT false, `ipRestriction` INTEGER NOT NULL DEFAULT false, `enableSaleDiscount` INTEGER NOT NULL DEFAULT false, `enableSaleCostPrice` INTEGER NOT NULL DEFAULT false, `enableChangeSaleDiscount` INTEGER NOT NULL DEFAULT false, `enableSaleOldPrice` INTEGER NOT NULL DEFAULT false, `enableChangeSaleOperator` INTEGER NOT NULL DEFAULT false, `enableSaleSamePrice` INTEGER NOT NULL DEFAULT false, `enableConfirmSaleOrder` INTEGER NOT NULL DEFAULT false, `enablePickingSaleOrder` INTEGER NOT NULL DEFAULT false, `enableShippingSaleOrder` INTEGER NOT NULL DEFAULT false, `enablePaySaleOrder` INTEGER NOT NULL DEFAULT false, `enableSeeHiddenSaleOrder` INTEGER NOT NULL DEFAULT false, `enableGrantPrivileges` INTEGER NOT NULL DEFAULT false, `enableDeleteSaleOrder` INTEGER NOT NULL DEFAULT false, `enableSeePrice` INTEGER NOT NULL DEFAULT false, `enableSeeSupplier` INTEGER NOT NULL DEFAULT false, `maxSaleDiscount` INTEGER NOT NULL DEFAULT 0, `workingTimeStart` INTEGER NOT NULL DEFAULT 0, `workingTimeEnd` INTEGER NOT NULL DEFAULT 0, `enableWebshopPrint` INTEGER NOT NULL DEFAULT false, `enablePushSaleBuyer` INTEGER NOT NULL DEFAULT false, `enablePushDaily` INTEGER NOT NULL DEFAULT false, `enableExcelExport` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`userId`, `storeId`))");
        // This index is plain, not unique, unlike the other indices created here, so validation
        // expects unique=false for it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserWIthStoreEntity_userId_storeId` ON `UserWIthStoreEntity` (`userId`, `storeId`)");
        // NoSqlEntity maps a text key to an optional blob and gets no extra index, which is why
        // its expected index set in onValidateSchema is empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NoSqlEntity` (`key` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrinterEntity` (`printerId` INTEGER NOT NULL, `printerPath` TEXT NOT NULL, PRIMARY KEY(`printerId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PrinterEntity_printerId` ON `PrinterEntity` (`printerId`)");
        // room_master_table holds the schema identity. RoomOpenHelper compares the stored hash
        // with the one it was built with when opening, so the hash must change whenever the tables
        // above do.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the same fixed id keeps the table at one row; running it again
        // overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75397ad0fbdd033789f6f7cc425cd964')");
    }

    /**
     * Drops the six entity tables but not room_master_table, then tells each registered callback
     * that a destructive migration happened. IF EXISTS lets it run on a file that lacks some of
     * the tables.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ServerHostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StoreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserWIthStoreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NoSqlEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PrinterEntity`");
        // A null callback list skips the notification entirely. The size is read once before the
        // loop, while the list itself is fetched again for each index.
        if (CommonDatabase_Impl.getCallbacks(database) != null) {
            int size = CommonDatabase_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; i++) {
                CommonDatabase_Impl.getCallbacks(database).get(i).onDestructiveMigration(db);
            }
        }
    }

    /**
     * Runs after createAllTables on a new file; it adds no DDL and only forwards onCreate to each
     * registered callback in list order.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        if (CommonDatabase_Impl.getCallbacks(database) != null) {
            int size = CommonDatabase_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; i++) {
                CommonDatabase_Impl.getCallbacks(database).get(i).onCreate(db);
            }
        }
    }

    /**
     * Order matters: the connection is stored on the database object and its invalidation tracker
     * is initialised before any callback runs. A callback that queries through the database object
     * therefore finds both in place.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        CommonDatabase_Impl.setDatabase(database, db);
        CommonDatabase_Impl.initInvalidationTracker(database, db);
        if (CommonDatabase_Impl.getCallbacks(database) != null) {
            int size = CommonDatabase_Impl.getCallbacks(database).size();
            for (int i = 0; i < size; i++) {
                CommonDatabase_Impl.getCallbacks(database).get(i).onOpen(db);
            }
        }
    }

    /**
     * Removes Room's FTS content-sync triggers before migration steps run, so table changes made
     * by the migrations do not fire them.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * No work is done after migration here; the structural check lives in onValidateSchema.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Checks the six tables in the same order createAllTables builds them and returns at the first
     * mismatch. When several tables differ, the message therefore names only the first. A passing
     * result carries a null message.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity hints match each table's column count: 3 here, 15 for UserEntity, 14 for
        // StoreEntity, 38 for UserWIthStoreEntity and 2 each for NoSqlEntity and PrinterEntity.
        final HashMap<String, TableInfo.Column> _columnsServerHostEntity = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are: name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it) and DDL default text. `code` is the sole key column, so its
        // position is 1.
        _columnsServerHostEntity.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerHostEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerHostEntity.put("server", new TableInfo.Column("server", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares foreign keys, so each foreign-key set is empty, and the live
        // table must have none either for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerHostEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerHostEntity = new HashSet<TableInfo.Index>(1);
        // The index description gives its name, the unique flag, the column list and one ASC sort
        // order per column, matching the CREATE UNIQUE INDEX statement.
        _indicesServerHostEntity.add(new TableInfo.Index("index_ServerHostEntity_code", true, Arrays.asList("code"), Arrays.asList("ASC")));
        final TableInfo _infoServerHostEntity = new TableInfo("ServerHostEntity", _columnsServerHostEntity, _foreignKeysServerHostEntity, _indicesServerHostEntity);
        // TableInfo.read builds the same kind of description from the live schema. The comparison
        // therefore catches added, removed, renamed or retyped columns, and changes to
        // nullability, keys or indices.
        final TableInfo _existingServerHostEntity = TableInfo.read(db, "ServerHostEntity");
        if (!_infoServerHostEntity.equals(_existingServerHostEntity)) {
            // The message names the entity class and prints both descriptions for side-by-side
            // comparison; Room reports a false result as a migration failure carrying this text.
            return new RoomOpenHelper.ValidationResult(false, "ServerHostEntity(com.priratix.databaselib.common.entity.ServerHostEntity).\n"
                    + " Expected:\n" + _infoServerHostEntity + "\n"
                    + " Found:\n" + _existingServerHostEntity);
        }
        // Fifteen columns. userId is the only key column, and nickname is the only one whose NOT
        // NULL flag is false.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsUserEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("superman", new TableInfo.Column("superman", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("offlineLoginNumber", new TableInfo.Column("offlineLoginNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("chooseStoreId", new TableInfo.Column("chooseStoreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the quoted 'CN', exactly as written in the DDL; every other
        // UserEntity column has no default, hence null.
        _columnsUserEntity.put("chooseStoreServerCode", new TableInfo.Column("chooseStoreServerCode", "TEXT", true, 0, "'CN'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(1);
        _indicesUserEntity.add(new TableInfo.Index("index_UserEntity_userId", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.priratix.databaselib.common.entity.UserEntity).\n"
                    + " Expected:\n" + _infoUserEntity + "\n"
                    + " Found:\n" + _existingUserEntity);
        }
        // StoreEntity follows the same pattern: storeId is the single key column at position 1,
        // with a unique index on it.
        final HashMap<String, TableInfo.Column> _columnsStoreEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsStoreEntity.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("storeCode", new TableInfo.Column("storeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("storeHost", new TableInfo.Column("storeHost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same quoted 'CN' default as in the StoreEntity CREATE statement.
        _columnsStoreEntity.put("storeServer", new TableInfo.Column("storeServer", "TEXT", true, 0, "'CN'", TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("bossId", new TableInfo.Column("bossId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("gmt", new TableInfo.Column("gmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag is false only for address, description and logo, the three columns
        // declared without NOT NULL.
        _columnsStoreEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("packageExpiresTime", new TableInfo.Column("packageExpiresTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("warehouseId", new TableInfo.Column("warehouseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreEntity.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreEntity = new HashSet<TableInfo.Index>(1);
        _indicesStoreEntity.add(new TableInfo.Index("index_StoreEntity_storeId", true, Arrays.asList("storeId"), Arrays.asList("ASC")));
        final TableInfo _infoStoreEntity = new TableInfo("StoreEntity", _columnsStoreEntity, _foreignKeysStoreEntity, _indicesStoreEntity);
        final TableInfo _existingStoreEntity = TableInfo.read(db, "StoreEntity");
        if (!_infoStoreEntity.equals(_existingStoreEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "StoreEntity(com.priratix.databaselib.common.entity.StoreEntity).\n"
                    + " Expected:\n" + _infoStoreEntity + "\n"
                    + " Found:\n" + _existingStoreEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserWIthStoreEntity = new HashMap<String, TableInfo.Column>(38);
        // autoId has key position 0 because the key is only (userId, storeId). The positions 1 and
        // 2 below record the key's column order, so swapping them in the DDL would make validation
        // fail.
        _columnsUserWIthStoreEntity.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("storeRole", new TableInfo.Column("storeRole", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Boolean flags are INTEGER columns whose expected default text is false, as written in
        // the DDL, rather than 0.
        _columnsUserWIthStoreEntity.put("seeAllProduct", new TableInfo.Column("seeAllProduct", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("costPriceAccessibility", new TableInfo.Column("costPriceAccessibility", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("orderAccessibility", new TableInfo.Column("orderAccessibility", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("customerAccessibility", new TableInfo.Column("customerAccessibility", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("priceChangeability", new TableInfo.Column("priceChangeability", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("productEditability", new TableInfo.Column("productEditability", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("stockEditability", new TableInfo.Column("stockEditability", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("saleOrderEditability", new TableInfo.Column("saleOrderEditability", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("fianceEditability", new TableInfo.Column("fianceEditability", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("financeAccessibility", new TableInfo.Column("financeAccessibility", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("sumAccessibility", new TableInfo.Column("sumAccessibility", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("ipRestriction", new TableInfo.Column("ipRestriction", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSaleDiscount", new TableInfo.Column("enableSaleDiscount", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSaleCostPrice", new TableInfo.Column("enableSaleCostPrice", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableChangeSaleDiscount", new TableInfo.Column("enableChangeSaleDiscount", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSaleOldPrice", new TableInfo.Column("enableSaleOldPrice", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableChangeSaleOperator", new TableInfo.Column("enableChangeSaleOperator", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSaleSamePrice", new TableInfo.Column("enableSaleSamePrice", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableConfirmSaleOrder", new TableInfo.Column("enableConfirmSaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enablePickingSaleOrder", new TableInfo.Column("enablePickingSaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableShippingSaleOrder", new TableInfo.Column("enableShippingSaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enablePaySaleOrder", new TableInfo.Column("enablePaySaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSeeHiddenSaleOrder", new TableInfo.Column("enableSeeHiddenSaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableGrantPrivileges", new TableInfo.Column("enableGrantPrivileges", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableDeleteSaleOrder", new TableInfo.Column("enableDeleteSaleOrder", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSeePrice", new TableInfo.Column("enableSeePrice", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableSeeSupplier", new TableInfo.Column("enableSeeSupplier", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // The three numeric settings expect the default text 0.
        _columnsUserWIthStoreEntity.put("maxSaleDiscount", new TableInfo.Column("maxSaleDiscount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("workingTimeStart", new TableInfo.Column("workingTimeStart", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("workingTimeEnd", new TableInfo.Column("workingTimeEnd", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableWebshopPrint", new TableInfo.Column("enableWebshopPrint", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enablePushSaleBuyer", new TableInfo.Column("enablePushSaleBuyer", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enablePushDaily", new TableInfo.Column("enablePushDaily", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWIthStoreEntity.put("enableExcelExport", new TableInfo.Column("enableExcelExport", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWIthStoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWIthStoreEntity = new HashSet<TableInfo.Index>(1);
        // unique is false here, mirroring the plain CREATE INDEX, and the list holds one ASC entry
        // for each of the two indexed columns.
        _indicesUserWIthStoreEntity.add(new TableInfo.Index("index_UserWIthStoreEntity_userId_storeId", false, Arrays.asList("userId", "storeId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserWIthStoreEntity = new TableInfo("UserWIthStoreEntity", _columnsUserWIthStoreEntity, _foreignKeysUserWIthStoreEntity, _indicesUserWIthStoreEntity);
        final TableInfo _existingUserWIthStoreEntity = TableInfo.read(db, "UserWIthStoreEntity");
        if (!_infoUserWIthStoreEntity.equals(_existingUserWIthStoreEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "UserWIthStoreEntity(com.priratix.databaselib.common.entity.UserWIthStoreEntity).\n"
                    + " Expected:\n" + _infoUserWIthStoreEntity + "\n"
                    + " Found:\n" + _existingUserWIthStoreEntity);
        }
        // key is the single primary-key column, and data is a nullable BLOB.
        final HashMap<String, TableInfo.Column> _columnsNoSqlEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsNoSqlEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoSqlEntity.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoSqlEntity = new HashSet<TableInfo.ForeignKey>(0);
        // NoSqlEntity has no index, so its expected index set is empty.
        final HashSet<TableInfo.Index> _indicesNoSqlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoSqlEntity = new TableInfo("NoSqlEntity", _columnsNoSqlEntity, _foreignKeysNoSqlEntity, _indicesNoSqlEntity);
        final TableInfo _existingNoSqlEntity = TableInfo.read(db, "NoSqlEntity");
        if (!_infoNoSqlEntity.equals(_existingNoSqlEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "NoSqlEntity(com.priratix.databaselib.common.entity.NoSqlEntity).\n"
                    + " Expected:\n" + _infoNoSqlEntity + "\n"
                    + " Found:\n" + _existingNoSqlEntity);
        }
        // printerId is the single key column and also carries a unique index; printerPath is
        // required text.
        final HashMap<String, TableInfo.Column> _columnsPrinterEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsPrinterEntity.put("printerId", new TableInfo.Column("printerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinterEntity.put("printerPath", new TableInfo.Column("printerPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinterEntity = new HashSet<TableInfo.Index>(1);
        _indicesPrinterEntity.add(new TableInfo.Index("index_PrinterEntity_printerId", true, Arrays.asList("printerId"), Arrays.asList("ASC")));
        final TableInfo _infoPrinterEntity = new TableInfo("PrinterEntity", _columnsPrinterEntity, _foreignKeysPrinterEntity, _indicesPrinterEntity);
        final TableInfo _existingPrinterEntity = TableInfo.read(db, "PrinterEntity");
        if (!_infoPrinterEntity.equals(_existingPrinterEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "PrinterEntity(com.priratix.databaselib.common.entity.PrinterEntity).\n"
                    + " Expected:\n" + _infoPrinterEntity + "\n"
                    + " Found:\n" + _existingPrinterEntity);
        }
        // Reached only when all six tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
