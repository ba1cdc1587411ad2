/*
 * Supplies Room with this database's open helper, invalidation tracker, migrations and converter
 * map, lazily builds one DAO object per accessor, and can empty all six tables.
 * CommonDatabaseOpenHelperDelegate is given this instance in createOpenHelper and reaches the
 * protected RoomDatabase state through the three static methods. Each DAO accessor uses
 * double-checked locking over a volatile field, so at most one object per DAO exists for each
 * database instance. clearAllTables must run off the main thread.
 */
package com.priratix.databaselib.common;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priratix.databaselib.common.dao.NoSqlDao;
import com.priratix.databaselib.common.dao.PrinterDao;
import com.priratix.databaselib.common.dao.ServerHostDao;
import com.priratix.databaselib.common.dao.StoreDao;
import com.priratix.databaselib.common.dao.UserDao;
import com.priratix.databaselib.common.dao.UserWithStoreDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.migration.CommonDatabaseOpenHelperDelegate;
import app.db.migration.VersionMigration;

import app.order.dao.NoSqlDaoImpl;
import app.order.dao.OrderDaoImpl;
import app.order.dao.ServerHostDaoImpl;
import app.order.dao.StoreDaoImpl;
import app.order.dao.UserDaoImpl;
import app.order.dao.UserWithStoreDaoImpl;

public final class CommonDatabase_Impl extends CommonDatabase {

    public volatile ServerHostDaoImpl serverHostDaoImpl;

    public volatile UserDaoImpl userDaoImpl;

    public volatile StoreDaoImpl storeDaoImpl;

    public volatile UserWithStoreDaoImpl userWithStoreDaoImpl;

    public volatile NoSqlDaoImpl noSqlDaoImpl;

    /**
     * Backs printerDao(); it holds an OrderDaoImpl, which must therefore implement PrinterDao.
     */
    public volatile OrderDaoImpl printerDaoImpl;

    // Static accessors to protected RoomDatabase state for CommonDatabaseOpenHelperDelegate.
    public static List<? extends Callback> getCallbacks(CommonDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(CommonDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(CommonDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws if this runs on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure in any of them rolls back every
            // table.
            super.beginTransaction();
            // These six table names also appear in createInvalidationTracker; a table added to the
            // schema needs both lists.
            _db.execSQL("DELETE FROM `ServerHostEntity`");
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `StoreEntity`");
            _db.execSQL("DELETE FROM `UserWIthStoreEntity`");
            _db.execSQL("DELETE FROM `NoSqlEntity`");
            _db.execSQL("DELETE FROM `PrinterEntity`");
            // Reached only if every DELETE succeeded; otherwise endTransaction rolls the deletes
            // back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure. The full checkpoint copies write-ahead log pages into the
            // main file before VACUUM, and the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables and no views to track, only the six
        // named tables.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServerHostEntity", "UserEntity", "StoreEntity", "UserWIthStoreEntity", "NoSqlEntity", "PrinterEntity");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares these hash strings with the one stored in the database file on
        // open; CommonDatabaseOpenHelperDelegate gets this instance.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new CommonDatabaseOpenHelperDelegate(this), "75397ad0fbdd033789f6f7cc425cd964", "122ff0c75eebb97eca4f6002a8d31e5a");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the configuration creates the helper, using the configured name and the
        // Room callback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The spec map is ignored; four new VersionMigration objects are built on each call and
        // returned in a fixed-size list.
        return Arrays.asList(new VersionMigration(0, 0), new VersionMigration(1, null), new VersionMigration(2), new VersionMigration(3));
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required.
        return new HashSet<>();
    }

    @Override
    public final UserDao userDao() {
        UserDaoImpl userDaoImpl2;
        // Fast path: a non-null volatile read returns without locking.
        if (this.userDaoImpl != null) {
            return this.userDaoImpl;
        }
        // The lock and the second null check keep two threads from each building a UserDaoImpl;
        // the volatile write publishes it fully built.
        synchronized (this) {
            if (this.userDaoImpl == null) {
                this.userDaoImpl = new UserDaoImpl(this);
            }
            userDaoImpl2 = this.userDaoImpl;
        }
        return userDaoImpl2;
    }

    @Override
    public final StoreDao storeDao() {
        StoreDaoImpl storeDaoImpl2;
        // Same double-checked lazy creation as userDao, guarded by the same lock on this.
        if (this.storeDaoImpl != null) {
            return this.storeDaoImpl;
        }
        synchronized (this) {
            if (this.storeDaoImpl == null) {
                this.storeDaoImpl = new StoreDaoImpl(this);
            }
            storeDaoImpl2 = this.storeDaoImpl;
        }
        return storeDaoImpl2;
    }

    @Override
    public final ServerHostDao serverHostDao() {
        ServerHostDaoImpl serverHostDaoImpl2;
        // Every DAO accessor locks on this, so first calls to different DAOs wait for each other.
        if (this.serverHostDaoImpl != null) {
            return this.serverHostDaoImpl;
        }
        synchronized (this) {
            if (this.serverHostDaoImpl == null) {
                this.serverHostDaoImpl = new ServerHostDaoImpl(this);
            }
            serverHostDaoImpl2 = this.serverHostDaoImpl;
        }
        return serverHostDaoImpl2;
    }

    @Override
    public final NoSqlDao noSqlDao() {
        NoSqlDaoImpl noSqlDaoImpl2;
        if (this.noSqlDaoImpl != null) {
            return this.noSqlDaoImpl;
        }
        synchronized (this) {
            if (this.noSqlDaoImpl == null) {
                this.noSqlDaoImpl = new NoSqlDaoImpl(this);
            }
            noSqlDaoImpl2 = this.noSqlDaoImpl;
        }
        return noSqlDaoImpl2;
    }

    @Override
    public final PrinterDao printerDao() {
        OrderDaoImpl printerDaoImpl2;
        if (this.printerDaoImpl != null) {
            return this.printerDaoImpl;
        }
        synchronized (this) {
            if (this.printerDaoImpl == null) {
                // The second constructor argument is fixed at 0 for this accessor.
                this.printerDaoImpl = new OrderDaoImpl(this, 0);
            }
            printerDaoImpl2 = this.printerDaoImpl;
        }
        return printerDaoImpl2;
    }

    @Override
    public final UserWithStoreDao userWithStoreDao() {
        UserWithStoreDaoImpl userWithStoreDaoImpl2;
        if (this.userWithStoreDaoImpl != null) {
            return this.userWithStoreDaoImpl;
        }
        synchronized (this) {
            if (this.userWithStoreDaoImpl == null) {
                this.userWithStoreDaoImpl = new UserWithStoreDaoImpl(this);
            }
            userWithStoreDaoImpl2 = this.userWithStoreDaoImpl;
        }
        return userWithStoreDaoImpl2;
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each DAO maps to an empty list, so none requires a type converter; a new map is built on
        // each call.
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(ServerHostDao.class, Collections.emptyList());
        _typeConvertersMap.put(StoreDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserWithStoreDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoSqlDao.class, Collections.emptyList());
        _typeConvertersMap.put(PrinterDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
