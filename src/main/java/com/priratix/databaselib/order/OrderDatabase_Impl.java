/*
 * Builds the Room database that holds order, cart, payment and daily settlement data. Room calls
 * createOpenHelper and createInvalidationTracker while it initializes, then calls
 * getAutoMigrations and getRequiredTypeConverters to check the schema setup. The DAO getters build
 * one instance per DAO field on first use, share this object's monitor, and pass this database to
 * each DAO. clearAllTables empties all seven entity tables in one transaction. The static methods
 * let code outside the class read the inherited callback list, set the inherited database field
 * and start invalidation tracking.
 */
package com.priratix.databaselib.order;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priratix.databaselib.order.dao.DailySettlementDao;
import com.priratix.databaselib.order.dao.OrderDao;
import com.priratix.databaselib.order.dao.OrderPayDao;
import com.priratix.databaselib.order.dao.OrderProductDao;
import com.priratix.databaselib.order.dao.ShoppingCartDao;
import com.priratix.databaselib.order.dao.ShoppingCartProductDao;

import app.db.cart.ShoppingCartDaoImpl;
import app.db.migration.VersionMigration;
import app.order.dao.OrderDaoImpl;
import app.database.query.RoomOrderTableDao;
import app.database.query.SettlementPayDaoImpl;
import app.db.migration2.DatabaseMigration;
import schema.MigrationStep7To8;
import app.db.migration2.MigrationStep6To7;
import app.db.migration2.MigrationStep9To10;
import app.db.migration2.MigrationStep8To9;
import app.db.migration2.OrderDatabaseOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDatabase_Impl extends OrderDatabase {
  // Null until orderDao first runs; volatile so a thread on the unlocked fast path sees the fully
  // built instance published inside the synchronized block.
  public volatile OrderDaoImpl orderDaoRef;
  // orderPayDaoRef and dailySettlementDaoRef both hold SettlementPayDaoImpl but are built with
  // different integers (1 and 0), so they are separate instances that must stay in separate
  // fields.
  public volatile SettlementPayDaoImpl orderPayDaoRef;

  public volatile SettlementPayDaoImpl dailySettlementDaoRef;

  public volatile ShoppingCartDaoImpl shoppingCartDaoRef;

  // Same class as shoppingCartDaoRef, built with 2 instead of 1, giving a second independent
  // instance.
  public volatile ShoppingCartDaoImpl shoppingCartProductDaoRef;

  // StoreDatabase_Impl builds this same class with 1 for its dining table DAO; here it is built
  // with 0.
  public volatile RoomOrderTableDao orderProductDaoRef;

  // Static accessors to protected RoomDatabase state for helpers outside this class.
  public static List getCallbacks(OrderDatabase_Impl impl) {
    // Returns the inherited field itself, so any change a caller makes to the list is seen by the
    // database too.
    return impl.mCallbacks;
  }

  // Returns the same list reference as getCallbacks.
  public static List callbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbackList(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List currentCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List registeredCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List databaseCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List readCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Forwards to the inherited protected internalInitInvalidationTracker, which Room runs against
  // an opened database to set up table change tracking.
  public static void initInvalidationTracker(OrderDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static void setDatabase(OrderDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Replaces the inherited mDatabase reference directly, with no check on the value passed in.
    impl.mDatabase = database;
  }

  public static List fetchCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List loadCallbacks(OrderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares these two identity hash strings with the ones stored in the database
    // file to decide whether the on-disk schema matches; OrderDatabaseOpenHelper gets this
    // instance.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OrderDatabaseOpenHelper(this), "1b16c2b2663c2a85a8121e95d15b6b61", "889cfcec44b8c8bd79f0b337ed5bbb4b");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration picks the concrete helper; no database is opened until a
    // readable or writable database is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables or views, and only the tables named below
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the entity tables exactly; writes to a table missing from this list
    // would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailySettlementEntity","OrderEntity","ShoppingCartEntity","PurchasedProductEntity","ShoppingCartProductEntity","OrderProductEntity","OrderPayEntity");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so the delete order below does not matter as long as
      // every table is empty by then.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `DailySettlementEntity`");
      _db.execSQL("DELETE FROM `OrderEntity`");
      _db.execSQL("DELETE FROM `ShoppingCartEntity`");
      _db.execSQL("DELETE FROM `PurchasedProductEntity`");
      _db.execSQL("DELETE FROM `ShoppingCartProductEntity`");
      _db.execSQL("DELETE FROM `OrderProductEntity`");
      _db.execSQL("DELETE FROM `OrderPayEntity`");
      // Only marks success; endTransaction commits, and if any DELETE throws, this is skipped and
      // the work is rolled back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even after a failed clear; it moves write-ahead
      // log pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction; if the caller holds an outer transaction,
      // endTransaction only closed the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so no type converter is required for any of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShoppingCartDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShoppingCartProductDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderProductDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderPayDao.class, Collections.emptyList());
    _typeConvertersMap.put(DailySettlementDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Builds a new list on each call; Room keys each migration by its start and end versions when it
  // plans an upgrade path.
  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The typed null arguments select the matching constructor overload.
    return Arrays.asList(new Migration[]{new VersionMigration(14, 0), new VersionMigration(25, null), new DatabaseMigration(1, 0),
        new DatabaseMigration(2, (Object) null), new DatabaseMigration(3, (kotlinx.coroutines.flow.MigrationSql) null),
        new DatabaseMigration(4, (MigrationStep6To7) null), new DatabaseMigration(5, (MigrationStep7To8) null), new DatabaseMigration(6, (MigrationStep8To9) null),
        new DatabaseMigration(7, (MigrationStep9To10) null), new VersionMigration(4), new VersionMigration(5), new VersionMigration(6), new VersionMigration(7), new VersionMigration(8),
        new VersionMigration(9), new VersionMigration(10), new VersionMigration(11), new VersionMigration(12), new VersionMigration(13), new VersionMigration(15),
        new VersionMigration(16), new VersionMigration(17), new VersionMigration(18), new VersionMigration(19), new VersionMigration(20), new VersionMigration(21),
        new VersionMigration(22), new VersionMigration(23), new VersionMigration(24), new VersionMigration(26), new VersionMigration(27), new VersionMigration(28),
        new VersionMigration(29), new DatabaseMigration(0)});
  }

  // Double-checked creation: two threads that both see null contend for the monitor, the first
  // builds the DAO, and the second finds it set inside the block and returns the same instance.
  @Override
  public final OrderDao orderDao() {
    if (orderDaoRef != null) {
      return orderDaoRef;
    } else {
      synchronized(this) {
        if(orderDaoRef == null) {
          orderDaoRef = new OrderDaoImpl(this, 1);
        }
        return orderDaoRef;
      }
    }
  }

  @Override
  public final OrderPayDao orderPayDao() {
    // Same locking pattern as orderDao, on the same monitor, so first-time creation of any DAO
    // briefly blocks first-time creation of the others.
    if (orderPayDaoRef != null) {
      return orderPayDaoRef;
    } else {
      synchronized(this) {
        if(orderPayDaoRef == null) {
          orderPayDaoRef = new SettlementPayDaoImpl(this, 1);
        }
        return orderPayDaoRef;
      }
    }
  }

  @Override
  public final DailySettlementDao dailySettlementDao() {
    // Returns a SettlementPayDaoImpl built with 0, a separate object from the one orderPayDao
    // returns.
    if (dailySettlementDaoRef != null) {
      return dailySettlementDaoRef;
    } else {
      synchronized(this) {
        if(dailySettlementDaoRef == null) {
          dailySettlementDaoRef = new SettlementPayDaoImpl(this, 0);
        }
        return dailySettlementDaoRef;
      }
    }
  }

  @Override
  public final ShoppingCartDao shoppingCartDao() {
    // Builds ShoppingCartDaoImpl with 1; shoppingCartProductDao builds the same class with 2.
    if (shoppingCartDaoRef != null) {
      return shoppingCartDaoRef;
    } else {
      synchronized(this) {
        if(shoppingCartDaoRef == null) {
          shoppingCartDaoRef = new ShoppingCartDaoImpl(this, 1);
        }
        return shoppingCartDaoRef;
      }
    }
  }

  @Override
  public final ShoppingCartProductDao shoppingCartProductDao() {
    if (shoppingCartProductDaoRef != null) {
      return shoppingCartProductDaoRef;
    } else {
      synchronized(this) {
        if(shoppingCartProductDaoRef == null) {
          shoppingCartProductDaoRef = new ShoppingCartDaoImpl(this, 2);
        }
        return shoppingCartProductDaoRef;
      }
    }
  }

  @Override
  public final OrderProductDao orderProductDao() {
    // Built with 0 in this database, while StoreDatabase_Impl builds the same class with 1.
    if (orderProductDaoRef != null) {
      return orderProductDaoRef;
    } else {
      synchronized(this) {
        if(orderProductDaoRef == null) {
          orderProductDaoRef = new RoomOrderTableDao(this, 0);
        }
        return orderProductDaoRef;
      }
    }
  }
}
