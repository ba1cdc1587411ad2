/*
 * Builds the Room database for store catalog data: money, rooms, categories, dining tables,
 * products, labels, cache, tags, warehouses and banners. Room gets the open helper from
 * createOpenHelper, and StoreSchemaHelper gets this instance there; the invalidation tracker
 * watches the ten entity tables. getAutoMigrations returns DatabaseMigration instances only. Each
 * DAO getter creates its DAO on first call under this object's monitor and keeps it in a volatile
 * field. Some DAO classes serve more than one interface, told apart by the integer passed to the
 * constructor. Static methods let code outside the class reach the inherited callback list,
 * database field and tracker setup.
 */
package com.priratix.databaselib.store;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priratix.databaselib.store.dao.BannerDao;
import com.priratix.databaselib.store.dao.CategoryDao;
import com.priratix.databaselib.store.dao.DiningTableDao;
import com.priratix.databaselib.store.dao.LabelDao;
import com.priratix.databaselib.store.dao.MoneyDao;
import com.priratix.databaselib.store.dao.ProductDao;
import com.priratix.databaselib.store.dao.RoomDao;
import com.priratix.databaselib.store.dao.StoreCacheDao;
import com.priratix.databaselib.store.dao.TagDao;
import com.priratix.databaselib.store.dao.WareHouseDao;

import app.db.migration2.DatabaseMigration;
import schema.MigrationStep7To8;
import app.db.migration2.MigrationStep6To7;
import app.db.migration2.MigrationStep9To10;
import app.db.migration2.MigrationStep8To9;
import app.database.query.RoomOrderTableDao;
import app.db.shared.BannerLabelRoomDao;
import app.db.shared.CategoryRoomDao;
import app.db.shared.MoneyDaoImpl;
import app.db.shared.ProductDaoImpl;
import app.db.shared.StoreCacheDaoImpl;
import app.db.shared.TagDaoImpl;
import app.db.shared.WareHouseDaoImpl;
import store.schema.StoreSchemaHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDatabase_Impl extends StoreDatabase {
  // Holds the BannerLabelRoomDao built with 0; labelDaoRef and roomDaoRef hold instances of the
  // same class built with 1 and 2.
  public volatile BannerLabelRoomDao bannerDaoRef;

  public volatile MoneyDaoImpl moneyDaoRef;

  public volatile BannerLabelRoomDao roomDaoRef;

  // Built with 1 here, while OrderDatabase_Impl builds RoomOrderTableDao with 0 for order
  // products.
  public volatile RoomOrderTableDao diningTableDaoRef;

  public volatile ProductDaoImpl productDaoRef;

  public volatile CategoryRoomDao categoryDaoRef;

  public volatile BannerLabelRoomDao labelDaoRef;

  public volatile StoreCacheDaoImpl storeCacheDaoRef;

  public volatile TagDaoImpl tagDaoRef;

  // Like every DAO field here, it is null until its getter first runs, and volatile so the
  // unlocked read sees a fully built object.
  public volatile WareHouseDaoImpl wareHouseDaoRef;

  // Static accessors to protected RoomDatabase state for helpers outside this class.
  public static List getCallbacks(StoreDatabase_Impl impl) {
    // Returns the inherited field itself rather than a new list, so changes made through it reach
    // the database.
    return impl.mCallbacks;
  }

  // Returns the same list reference as getCallbacks.
  public static List callbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbackList(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List currentCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List registeredCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List databaseCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List readCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(StoreDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Forwards to the inherited protected internalInitInvalidationTracker so code outside the
    // class can start change tracking against an opened database.
    impl.internalInitInvalidationTracker(database);
  }

  public static void setDatabase(StoreDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Overwrites the inherited database reference with no check on the value.
    impl.mDatabase = database;
  }

  public static List fetchCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List loadCallbacks(StoreDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks these identity hashes against the ones stored in the file to decide
    // whether the schema matches; StoreSchemaHelper receives this database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new StoreSchemaHelper(this), "38deba356474082e89e500cd75bacee8", "5cb3836f4a5b20e383e81147cbf171ce");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the configuration creates the helper; nothing is opened until a database is
    // requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty maps: no shadow tables and no views to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for writes to these ten table names, which must match the entity
    // tables exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MoneyEntity","RoomEntity","CategoryEntity","DiningTableEntity","ProductEntity","LabelEntity","StoreCacheEntity","TagEntity","WareHouseEntity","BannerEntity");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed at build time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit, so deleting referenced rows before their referencing
      // rows does not fail mid-transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `MoneyEntity`");
      _db.execSQL("DELETE FROM `RoomEntity`");
      _db.execSQL("DELETE FROM `CategoryEntity`");
      _db.execSQL("DELETE FROM `DiningTableEntity`");
      _db.execSQL("DELETE FROM `ProductEntity`");
      _db.execSQL("DELETE FROM `LabelEntity`");
      _db.execSQL("DELETE FROM `StoreCacheEntity`");
      _db.execSQL("DELETE FROM `TagEntity`");
      _db.execSQL("DELETE FROM `WareHouseEntity`");
      _db.execSQL("DELETE FROM `BannerEntity`");
      // Marks the work for commit in endTransaction; an exception from any DELETE skips this, so
      // the whole clear rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so it also runs after a failed clear; it moves write-ahead log content into
      // the main file before the vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is refused inside a transaction, so it only runs when no outer transaction is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // All ten DAO interfaces map to empty lists, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MoneyDao.class, Collections.emptyList());
    _typeConvertersMap.put(RoomDao.class, Collections.emptyList());
    _typeConvertersMap.put(DiningTableDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(LabelDao.class, Collections.emptyList());
    _typeConvertersMap.put(StoreCacheDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    _typeConvertersMap.put(WareHouseDao.class, Collections.emptyList());
    _typeConvertersMap.put(BannerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration spec class has to be supplied when the database is built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a fresh list on each call; Room picks migrations by their start and end versions when
  // upgrading.
  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The typed null arguments select the matching constructor overload.
    return Arrays.asList(new Migration[]{new DatabaseMigration(9), new DatabaseMigration(10), new DatabaseMigration(11, 0),
        new DatabaseMigration(12, (Object) null), new DatabaseMigration(13, (kotlinx.coroutines.flow.MigrationSql) null),
        new DatabaseMigration(14, (MigrationStep6To7) null), new DatabaseMigration(15, (MigrationStep7To8) null), new DatabaseMigration(16, (MigrationStep8To9) null),
        new DatabaseMigration(17, (MigrationStep9To10) null), new DatabaseMigration(8)});
  }

  @Override
  public final MoneyDao moneyDao() {
    // Fast path without locking; only the first calls, which see null, enter the synchronized
    // block.
    if (moneyDaoRef != null) {
      return moneyDaoRef;
    } else {
      // The monitor is this database object, shared by every DAO getter here.
      synchronized(this) {
        // The second null check stops a thread that waited on the monitor from building a second
        // MoneyDaoImpl after another thread has set the field.
        if(moneyDaoRef == null) {
          moneyDaoRef = new MoneyDaoImpl(this);
        }
        return moneyDaoRef;
      }
    }
  }

  @Override
  public final RoomDao roomDao() {
    if (roomDaoRef != null) {
      return roomDaoRef;
    } else {
      synchronized(this) {
        if(roomDaoRef == null) {
          // Built with 2; bannerDao and labelDao build the same class with 0 and 1, so each
          // interface gets its own instance.
          roomDaoRef = new BannerLabelRoomDao(this, 2);
        }
        return roomDaoRef;
      }
    }
  }

  @Override
  public final CategoryDao categoryDao() {
    if (categoryDaoRef != null) {
      return categoryDaoRef;
    } else {
      synchronized(this) {
        if(categoryDaoRef == null) {
          categoryDaoRef = new CategoryRoomDao(this);
        }
        return categoryDaoRef;
      }
    }
  }

  @Override
  public final DiningTableDao diningTableDao() {
    if (diningTableDaoRef != null) {
      return diningTableDaoRef;
    } else {
      synchronized(this) {
        if(diningTableDaoRef == null) {
          // Built with 1, unlike the order product DAO in the order database, which uses 0.
          diningTableDaoRef = new RoomOrderTableDao(this, 1);
        }
        return diningTableDaoRef;
      }
    }
  }

  @Override
  public final ProductDao productDao() {
    if (productDaoRef != null) {
      return productDaoRef;
    } else {
      synchronized(this) {
        if(productDaoRef == null) {
          productDaoRef = new ProductDaoImpl(this);
        }
        return productDaoRef;
      }
    }
  }

  @Override
  public final LabelDao labelDao() {
    if (labelDaoRef != null) {
      return labelDaoRef;
    } else {
      synchronized(this) {
        if(labelDaoRef == null) {
          // Same class as bannerDao and roomDao, told apart only by the integer 1.
          labelDaoRef = new BannerLabelRoomDao(this, 1);
        }
        return labelDaoRef;
      }
    }
  }

  @Override
  public final StoreCacheDao storeCacheDao() {
    if (storeCacheDaoRef != null) {
      return storeCacheDaoRef;
    } else {
      synchronized(this) {
        if(storeCacheDaoRef == null) {
          // Built from this database alone, with no selector integer, like MoneyDaoImpl,
          // ProductDaoImpl, CategoryRoomDao, TagDaoImpl and WareHouseDaoImpl.
          storeCacheDaoRef = new StoreCacheDaoImpl(this);
        }
        return storeCacheDaoRef;
      }
    }
  }

  @Override
  public final TagDao tagDao() {
    if (tagDaoRef != null) {
      return tagDaoRef;
    } else {
      synchronized(this) {
        if(tagDaoRef == null) {
          tagDaoRef = new TagDaoImpl(this);
        }
        return tagDaoRef;
      }
    }
  }

  @Override
  public final WareHouseDao wareHouseDao() {
    if (wareHouseDaoRef != null) {
      return wareHouseDaoRef;
    } else {
      synchronized(this) {
        if(wareHouseDaoRef == null) {
          wareHouseDaoRef = new WareHouseDaoImpl(this);
        }
        return wareHouseDaoRef;
      }
    }
  }

  @Override
  public final BannerDao bannerDao() {
    if (bannerDaoRef != null) {
      return bannerDaoRef;
    } else {
      synchronized(this) {
        if(bannerDaoRef == null) {
          // Built with 0; after the first call the field is non-null and every later call returns
          // this instance without locking.
          bannerDaoRef = new BannerLabelRoomDao(this, 0);
        }
        return bannerDaoRef;
      }
    }
  }
}
