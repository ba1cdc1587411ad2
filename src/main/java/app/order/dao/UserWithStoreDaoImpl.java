/*
 * Implements the abstract UserWithStoreDao over a RoomDatabase, storing and loading
 * UserWIthStoreEntity records. Each record pairs a user id and a store id with a role string, many
 * permission flags and a few integer settings. Writes go through one insert adapter and two
 * UserWithStoreAdapter instances, and each write call is wrapped in its own database transaction.
 * Reads take a prebuilt SupportSQLiteQuery, run it through DBUtil.query and turn rows into
 * entities with the shared static readEntity, which finds columns by name. Every overriding method
 * first calls assertNotSuspendingTransaction, so these are blocking calls that Room rejects from
 * inside a suspending transaction.
 */
package app.order.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.priratix.databaselib.common.dao.UserWithStoreDao;
import com.priratix.databaselib.common.entity.UserWIthStoreEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserWithStoreDaoImpl extends UserWithStoreDao {
  /**
   * Shared by all three adapters and every query method. It is public and final, so callers can
   * reach it but cannot replace it after construction.
   */
  public final RoomDatabase database;

  /**
   * One adapter serves all three insert overloads, so a change to how it writes rows affects
   * single, array and list inserts alike.
   */
  public final MultiEntityInsertAdapter insertAdapter;

  /**
   * Used only by delete. It has the same class as updateAdapter, and only the constructor argument
   * it is built with tells the two apart.
   */
  public final UserWithStoreAdapter deleteAdapter;

  /**
   * Used only by update. It differs from deleteAdapter only in the argument passed to its
   * constructor.
   */
  public final UserWithStoreAdapter updateAdapter;

  public UserWithStoreDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Passes this while the constructor is still running, so deleteAdapter and updateAdapter are
    // still null at this point; the adapter must not reach them while it is being built.
    insertAdapter = new MultiEntityInsertAdapter(this, database, 5);
    deleteAdapter = new UserWithStoreAdapter(database, 0);
    updateAdapter = new UserWithStoreAdapter(database, 1);
  }

  @Override
  public long insert(final UserWIthStoreEntity entity) {
    // Room throws here if the caller is inside a suspending transaction, before any transaction is
    // opened, so nothing needs rolling back in that case.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns whatever long the adapter yields for this entity, unchanged.
      final long result = insertAdapter.insertAndReturnId(entity);
      // Reached only when the adapter returns normally; if it throws, this line is skipped and
      // endTransaction in the finally block rolls the insert back.
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The whole array is inserted in one transaction, so a failure on any element also undoes the
   * elements inserted before it.
   */
  @Override
  public long[] insert(final UserWIthStoreEntity[] entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned array comes straight from the adapter, one value per entry as the adapter
      // produces them.
      final long[] result = insertAdapter.insertAndReturnIdsArray(entities);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Mirrors the array overload for a List: one transaction for all entries, and the adapter's list
   * returned as is.
   */
  @Override
  public List<Long> insert(final List<UserWIthStoreEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An exception here leaves the transaction unmarked, so none of the list's rows are kept.
      final List<Long> result = insertAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns nothing, so whatever handle may produce is not passed back and a caller cannot tell
   * from here whether a row matched.
   */
  @Override
  public void delete(final UserWIthStoreEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A single-entity delete still runs in its own transaction, so an exception inside the
      // adapter leaves no partial change.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final UserWIthStoreEntity[] entities) {
    // Starts at 0, and the += below is applied once, so it acts as a plain assignment of the
    // adapter's count.
    int result = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entities are handled in one call inside one transaction; for example, if the adapter
      // reports 3, update returns 3.
      result += updateAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // Returned after the finally block, so it is only reached when no exception escaped; a failure
    // propagates instead of returning 0.
    return result;
  }

  @Override
  public UserWIthStoreEntity doFind(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once started. The cursor
    // is closed in the finally block on every path.
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final UserWIthStoreEntity _result;
      // Only the first row is read and any further rows are ignored, so the query should match at
      // most one record.
      if (cursor.moveToFirst()) {
        _result = readEntity(cursor);
      } else {
        // No matching row gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Unlike the write methods, this runs the statement through a read cursor and opens no
   * transaction of its own.
   */
  @Override
  public int doDeleteAll(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int _result;
      // Reads the first column of the first row as an int, so the query itself must produce that
      // number in column 0.
      if (cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        // A query that yields no rows returns 0, the same value as a result that is really zero.
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Same body as doDeleteAll; the two differ only in the query the caller builds and passes in.
   */
  @Override
  public int doDeleteByParams(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int _result;
      // Takes column 0 of the first row; any further columns or rows are ignored.
      if (cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<UserWIthStoreEntity> doFindAll(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // Capacity comes from getCount, so a cursor with 4 rows gives a list sized for 4. An empty
      // result gives an empty list, never null.
      final List<UserWIthStoreEntity> _result = new ArrayList<UserWIthStoreEntity>(cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop visits every row once.
      while(cursor.moveToNext()) {
        final UserWIthStoreEntity _item;
        _item = readEntity(cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Same row mapping as doFindAll. Ordering comes only from the query, and the list keeps the
   * cursor's row order.
   */
  @Override
  public List<UserWIthStoreEntity> doQueryByOrder(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final List<UserWIthStoreEntity> _result = new ArrayList<UserWIthStoreEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final UserWIthStoreEntity _item;
        _item = readEntity(cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Same row mapping as doFindAll. Any row limit is applied by the query, so the list holds
   * exactly as many entities as the cursor returns.
   */
  @Override
  public List<UserWIthStoreEntity> doQueryByLimit(final SupportSQLiteQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final List<UserWIthStoreEntity> _result = new ArrayList<UserWIthStoreEntity>(cursor.getCount());
      while(cursor.moveToNext()) {
        final UserWIthStoreEntity _item;
        _item = readEntity(cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  // Columns missing from the cursor fall back to 0, false or null.
  public static UserWIthStoreEntity readEntity(final Cursor cursor) {
    // Column indexes are looked up by name on each call, so a query may select columns in any
    // order or only some of them. Since the list methods call this once per row, these lookups
    // repeat for every row.
    final int _cursorIndexOfAutoId = CursorUtil.getColumnIndex(cursor, "autoId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndex(cursor, "storeId");
    final int _cursorIndexOfStoreRole = CursorUtil.getColumnIndex(cursor, "storeRole");
    final int _cursorIndexOfSeeAllProduct = CursorUtil.getColumnIndex(cursor, "seeAllProduct");
    final int _cursorIndexOfCostPriceAccessibility = CursorUtil.getColumnIndex(cursor, "costPriceAccessibility");
    final int _cursorIndexOfOrderAccessibility = CursorUtil.getColumnIndex(cursor, "orderAccessibility");
    final int _cursorIndexOfCustomerAccessibility = CursorUtil.getColumnIndex(cursor, "customerAccessibility");
    final int _cursorIndexOfPriceChangeability = CursorUtil.getColumnIndex(cursor, "priceChangeability");
    final int _cursorIndexOfProductEditability = CursorUtil.getColumnIndex(cursor, "productEditability");
    final int _cursorIndexOfStockEditability = CursorUtil.getColumnIndex(cursor, "stockEditability");
    final int _cursorIndexOfSaleOrderEditability = CursorUtil.getColumnIndex(cursor, "saleOrderEditability");
    final int _cursorIndexOfFianceEditability = CursorUtil.getColumnIndex(cursor, "fianceEditability");
    final int _cursorIndexOfFinanceAccessibility = CursorUtil.getColumnIndex(cursor, "financeAccessibility");
    final int _cursorIndexOfSumAccessibility = CursorUtil.getColumnIndex(cursor, "sumAccessibility");
    final int _cursorIndexOfIpRestriction = CursorUtil.getColumnIndex(cursor, "ipRestriction");
    final int _cursorIndexOfEnableSaleDiscount = CursorUtil.getColumnIndex(cursor, "enableSaleDiscount");
    final int _cursorIndexOfEnableSaleCostPrice = CursorUtil.getColumnIndex(cursor, "enableSaleCostPrice");
    final int _cursorIndexOfEnableChangeSaleDiscount = CursorUtil.getColumnIndex(cursor, "enableChangeSaleDiscount");
    final int _cursorIndexOfEnableSaleOldPrice = CursorUtil.getColumnIndex(cursor, "enableSaleOldPrice");
    final int _cursorIndexOfEnableChangeSaleOperator = CursorUtil.getColumnIndex(cursor, "enableChangeSaleOperator");
    final int _cursorIndexOfEnableSaleSamePrice = CursorUtil.getColumnIndex(cursor, "enableSaleSamePrice");
    final int _cursorIndexOfEnableConfirmSaleOrder = CursorUtil.getColumnIndex(cursor, "enableConfirmSaleOrder");
    final int _cursorIndexOfEnablePickingSaleOrder = CursorUtil.getColumnIndex(cursor, "enablePickingSaleOrder");
    final int _cursorIndexOfEnableShippingSaleOrder = CursorUtil.getColumnIndex(cursor, "enableShippingSaleOrder");
    final int _cursorIndexOfEnablePaySaleOrder = CursorUtil.getColumnIndex(cursor, "enablePaySaleOrder");
    final int _cursorIndexOfEnableSeeHiddenSaleOrder = CursorUtil.getColumnIndex(cursor, "enableSeeHiddenSaleOrder");
    final int _cursorIndexOfEnableGrantPrivileges = CursorUtil.getColumnIndex(cursor, "enableGrantPrivileges");
    final int _cursorIndexOfEnableDeleteSaleOrder = CursorUtil.getColumnIndex(cursor, "enableDeleteSaleOrder");
    final int _cursorIndexOfEnableSeePrice = CursorUtil.getColumnIndex(cursor, "enableSeePrice");
    final int _cursorIndexOfEnableSeeSupplier = CursorUtil.getColumnIndex(cursor, "enableSeeSupplier");
    final int _cursorIndexOfMaxSaleDiscount = CursorUtil.getColumnIndex(cursor, "maxSaleDiscount");
    final int _cursorIndexOfWorkingTimeStart = CursorUtil.getColumnIndex(cursor, "workingTimeStart");
    final int _cursorIndexOfWorkingTimeEnd = CursorUtil.getColumnIndex(cursor, "workingTimeEnd");
    final int _cursorIndexOfEnableWebshopPrint = CursorUtil.getColumnIndex(cursor, "enableWebshopPrint");
    final int _cursorIndexOfEnablePushSaleBuyer = CursorUtil.getColumnIndex(cursor, "enablePushSaleBuyer");
    final int _cursorIndexOfEnablePushDaily = CursorUtil.getColumnIndex(cursor, "enablePushDaily");
    final int _cursorIndexOfEnableExcelExport = CursorUtil.getColumnIndex(cursor, "enableExcelExport");
    // The three id columns are read as long without an isNull check, so an absent column gives 0L.
    final long _tmpAutoId = _cursorIndexOfAutoId == -1 ? 0L : cursor.getLong(_cursorIndexOfAutoId);
    final long _tmpUserId = _cursorIndexOfUserId == -1 ? 0L : cursor.getLong(_cursorIndexOfUserId);
    final long _tmpStoreId = _cursorIndexOfStoreId == -1 ? 0L : cursor.getLong(_cursorIndexOfStoreId);
    // storeRole is the only field that checks isNull, so a SQL NULL role comes back as null.
    final String _tmpStoreRole = _cursorIndexOfStoreRole == -1 || cursor.isNull(_cursorIndexOfStoreRole)
        ? null : cursor.getString(_cursorIndexOfStoreRole);
    // Flags are stored as integers, and any nonzero value counts as true: 1 and 2 both give true,
    // and only 0 gives false.
    final boolean _tmpSeeAllProduct = _cursorIndexOfSeeAllProduct != -1
        && cursor.getInt(_cursorIndexOfSeeAllProduct) != 0;
    final boolean _tmpCostPriceAccessibility = _cursorIndexOfCostPriceAccessibility != -1
        && cursor.getInt(_cursorIndexOfCostPriceAccessibility) != 0;
    final boolean _tmpOrderAccessibility = _cursorIndexOfOrderAccessibility != -1
        && cursor.getInt(_cursorIndexOfOrderAccessibility) != 0;
    final boolean _tmpCustomerAccessibility = _cursorIndexOfCustomerAccessibility != -1
        && cursor.getInt(_cursorIndexOfCustomerAccessibility) != 0;
    final boolean _tmpPriceChangeability = _cursorIndexOfPriceChangeability != -1
        && cursor.getInt(_cursorIndexOfPriceChangeability) != 0;
    final boolean _tmpProductEditability = _cursorIndexOfProductEditability != -1
        && cursor.getInt(_cursorIndexOfProductEditability) != 0;
    final boolean _tmpStockEditability = _cursorIndexOfStockEditability != -1
        && cursor.getInt(_cursorIndexOfStockEditability) != 0;
    final boolean _tmpSaleOrderEditability = _cursorIndexOfSaleOrderEditability != -1
        && cursor.getInt(_cursorIndexOfSaleOrderEditability) != 0;
    final boolean _tmpFianceEditability = _cursorIndexOfFianceEditability != -1
        && cursor.getInt(_cursorIndexOfFianceEditability) != 0;
    final boolean _tmpFinanceAccessibility = _cursorIndexOfFinanceAccessibility != -1
        && cursor.getInt(_cursorIndexOfFinanceAccessibility) != 0;
    final boolean _tmpSumAccessibility = _cursorIndexOfSumAccessibility != -1
        && cursor.getInt(_cursorIndexOfSumAccessibility) != 0;
    final boolean _tmpIpRestriction = _cursorIndexOfIpRestriction != -1
        && cursor.getInt(_cursorIndexOfIpRestriction) != 0;
    final boolean _tmpEnableSaleDiscount = _cursorIndexOfEnableSaleDiscount != -1
        && cursor.getInt(_cursorIndexOfEnableSaleDiscount) != 0;
    final boolean _tmpEnableSaleCostPrice = _cursorIndexOfEnableSaleCostPrice != -1
        && cursor.getInt(_cursorIndexOfEnableSaleCostPrice) != 0;
    final boolean _tmpEnableChangeSaleDiscount = _cursorIndexOfEnableChangeSaleDiscount != -1
        && cursor.getInt(_cursorIndexOfEnableChangeSaleDiscount) != 0;
    final boolean _tmpEnableSaleOldPrice = _cursorIndexOfEnableSaleOldPrice != -1
        && cursor.getInt(_cursorIndexOfEnableSaleOldPrice) != 0;
    final boolean _tmpEnableChangeSaleOperator = _cursorIndexOfEnableChangeSaleOperator != -1
        && cursor.getInt(_cursorIndexOfEnableChangeSaleOperator) != 0;
    final boolean _tmpEnableSaleSamePrice = _cursorIndexOfEnableSaleSamePrice != -1
        && cursor.getInt(_cursorIndexOfEnableSaleSamePrice) != 0;
    final boolean _tmpEnableConfirmSaleOrder = _cursorIndexOfEnableConfirmSaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnableConfirmSaleOrder) != 0;
    final boolean _tmpEnablePickingSaleOrder = _cursorIndexOfEnablePickingSaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnablePickingSaleOrder) != 0;
    final boolean _tmpEnableShippingSaleOrder = _cursorIndexOfEnableShippingSaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnableShippingSaleOrder) != 0;
    final boolean _tmpEnablePaySaleOrder = _cursorIndexOfEnablePaySaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnablePaySaleOrder) != 0;
    final boolean _tmpEnableSeeHiddenSaleOrder = _cursorIndexOfEnableSeeHiddenSaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnableSeeHiddenSaleOrder) != 0;
    final boolean _tmpEnableGrantPrivileges = _cursorIndexOfEnableGrantPrivileges != -1
        && cursor.getInt(_cursorIndexOfEnableGrantPrivileges) != 0;
    final boolean _tmpEnableDeleteSaleOrder = _cursorIndexOfEnableDeleteSaleOrder != -1
        && cursor.getInt(_cursorIndexOfEnableDeleteSaleOrder) != 0;
    final boolean _tmpEnableSeePrice = _cursorIndexOfEnableSeePrice != -1
        && cursor.getInt(_cursorIndexOfEnableSeePrice) != 0;
    final boolean _tmpEnableSeeSupplier = _cursorIndexOfEnableSeeSupplier != -1
        && cursor.getInt(_cursorIndexOfEnableSeeSupplier) != 0;
    // The three int settings keep the stored value as is, with no range check; a stored
    // maxSaleDiscount of 15 becomes 15.
    final int _tmpMaxSaleDiscount = _cursorIndexOfMaxSaleDiscount == -1
        ? 0 : cursor.getInt(_cursorIndexOfMaxSaleDiscount);
    final int _tmpWorkingTimeStart = _cursorIndexOfWorkingTimeStart == -1
        ? 0 : cursor.getInt(_cursorIndexOfWorkingTimeStart);
    final int _tmpWorkingTimeEnd = _cursorIndexOfWorkingTimeEnd == -1
        ? 0 : cursor.getInt(_cursorIndexOfWorkingTimeEnd);
    final boolean _tmpEnableWebshopPrint = _cursorIndexOfEnableWebshopPrint != -1
        && cursor.getInt(_cursorIndexOfEnableWebshopPrint) != 0;
    final boolean _tmpEnablePushSaleBuyer = _cursorIndexOfEnablePushSaleBuyer != -1
        && cursor.getInt(_cursorIndexOfEnablePushSaleBuyer) != 0;
    final boolean _tmpEnablePushDaily = _cursorIndexOfEnablePushDaily != -1
        && cursor.getInt(_cursorIndexOfEnablePushDaily) != 0;
    final boolean _tmpEnableExcelExport = _cursorIndexOfEnableExcelExport != -1
        && cursor.getInt(_cursorIndexOfEnableExcelExport) != 0;
    // The constructor is positional, with long runs of adjacent booleans, so this argument order
    // must match the entity's constructor exactly. Swapping two flags would still compile but
    // would silently mix up permissions.
    return new UserWIthStoreEntity(_tmpAutoId, _tmpUserId, _tmpStoreId, _tmpStoreRole, _tmpSeeAllProduct,
        _tmpCostPriceAccessibility, _tmpOrderAccessibility, _tmpCustomerAccessibility, _tmpPriceChangeability,
        _tmpProductEditability, _tmpStockEditability, _tmpSaleOrderEditability, _tmpFianceEditability,
        _tmpFinanceAccessibility, _tmpSumAccessibility, _tmpIpRestriction, _tmpEnableSaleDiscount,
        _tmpEnableSaleCostPrice, _tmpEnableChangeSaleDiscount, _tmpEnableSaleOldPrice, _tmpEnableChangeSaleOperator,
        _tmpEnableSaleSamePrice, _tmpEnableConfirmSaleOrder, _tmpEnablePickingSaleOrder, _tmpEnableShippingSaleOrder,
        _tmpEnablePaySaleOrder, _tmpEnableSeeHiddenSaleOrder, _tmpEnableGrantPrivileges, _tmpEnableDeleteSaleOrder,
        _tmpEnableSeePrice, _tmpEnableSeeSupplier, _tmpMaxSaleDiscount, _tmpWorkingTimeStart, _tmpWorkingTimeEnd,
        _tmpEnableWebshopPrint, _tmpEnablePushSaleBuyer, _tmpEnablePushDaily, _tmpEnableExcelExport);
  }
}
