/*
 * Maps two SQLite tables to Room entity objects: ShoppingCartEntity rows (carts) and
 * ShoppingCartProductEntity rows (the products in a cart), joined by the product column
 * shoppingCartId. One class implements both the cart DAO and the cart-product DAO. The
 * constructor's mode decides which insert, update, delete and shared-statement helpers go into the
 * untyped fields. Each write method casts its field back and runs the call inside its own Room
 * transaction. Read methods bind arguments into a pooled RoomSQLiteQuery, read the cursor column
 * by column, and turn stored text back into lists through BaseTypeConverters. The Flow methods
 * hand a bound query to Room, which runs it again whenever the listed tables change.
 */
package app.db.cart;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.data.ChooseTag;
import com.priratix.databaselib.data.LabelData;
import com.priratix.databaselib.order.dao.ShoppingCartDao;
import com.priratix.databaselib.order.dao.ShoppingCartProductDao;
import com.priratix.databaselib.order.entity.ShoppingCartEntity;
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.order.dao.DeleteStatement;
import app.order.dao.MultiEntityInsertAdapter;
import app.order.dao.MultiEntityUpdateAdapter;

import app.database.query.ShoppingCartDeleteStatement;
import app.database.query.ShoppingCartLoader;
import app.database.query.ShoppingCartProductDeleteOrUpdate;
import app.database.query.ShoppingCartProductQuery;

/**
 * Serves carts and cart products from one type, but each instance is built for one mode. A method
 * works only when the field it casts holds the helper that the matching constructor branch
 * created. For example, insert(ShoppingCartProductEntity) relies on insertAdapter from the mode 2
 * branch, while update(ShoppingCartEntity) relies on changeAdapter from the other branch. The
 * helper fields are typed Object, so the compiler never checks which helper a method receives.
 * Each method casts at the point of use, so a wrong pairing surfaces only when that method runs.
 */
@SuppressWarnings("all")
public final class ShoppingCartDaoImpl implements ShoppingCartDao, ShoppingCartProductDao {
  // Selects the helpers set up by the constructor: 2 for cart products, any other value for carts.
  public final int mode;

  /**
   * The BaseTypeConverters instance that the read methods use to decode stored text columns:
   * labelList and labelChoosed for products, purchasedProductIdList for carts. Both branches of
   * the RoomDatabase constructor create it, so any instance built with a database has it set
   * before a query runs.
   */
  public Object converters;

  // The RoomDatabase, or the string given to the single-argument constructor.
  public final Object database;

  /**
   * Cast to EntityInsertionAdapter by both insert methods. The cart branch and the product branch
   * each build a MultiEntityInsertAdapter with their own trailing number, so one instance inserts
   * only the entity type its mode was built for.
   */
  public Object insertAdapter;

  // Update adapter for carts, delete adapter for cart products.
  public Object changeAdapter;

  // Delete-by-table statement for carts, update adapter for cart products.
  public Object tableDeleteOrUpdate;

  /**
   * Cast to SharedSQLiteStatement by delete(long), and by deleteByTableId whenever mode is not 1.
   * Both callers bind a single long at placeholder index 1, so whatever statement sits here must
   * take exactly that one argument.
   */
  public Object deleteStatement;

  /**
   * Fills every helper field from one RoomDatabase. Mode 2 gets the cart-product set; any other
   * value gets the cart set, and the early return stops the product set from overwriting it. Each
   * branch passes its own trailing integers to helper classes that appear in both branches. These
   * values must stay with their branch, because moving one to the other branch hands a method a
   * helper built for the other table's set.
   */
  public ShoppingCartDaoImpl(RoomDatabase __db, int mode) {
    this.mode = mode;
    // Any mode other than 2 takes this cart branch, including 1, the value that deleteByTableId
    // tests for, and 0.
    if (mode != 2) {
      this.converters = new BaseTypeConverters();
      this.database = __db;
      // The helpers receive both this DAO and the database, so they are created only after mode
      // and database are assigned above.
      this.insertAdapter = new MultiEntityInsertAdapter(this, __db, 10);
      this.changeAdapter = new MultiEntityUpdateAdapter(this, __db, 5);
      // Cart branch: tableDeleteOrUpdate and deleteStatement are two ShoppingCartDeleteStatement
      // objects that differ only in their second argument. deleteByTableId in mode 1 runs the
      // first; delete(long), and deleteByTableId in any other cart mode, run the second.
      this.tableDeleteOrUpdate = new ShoppingCartDeleteStatement(__db, 0);
      this.deleteStatement = new ShoppingCartDeleteStatement(__db, 1);
      return;
    }
    // Product branch: the converter and database are set again here because the early return above
    // means only one branch ever runs.
    this.converters = new BaseTypeConverters();
    this.database = __db;
    this.insertAdapter = new MultiEntityInsertAdapter(this, __db, 11);
    // changeAdapter and tableDeleteOrUpdate are two ShoppingCartProductDeleteOrUpdate objects that
    // differ only in their last argument. delete(ShoppingCartProductEntity) calls handle on the
    // first and update(ShoppingCartProductEntity) on the second. Exchanging the two arguments
    // would exchange what those two methods run.
    this.changeAdapter = new ShoppingCartProductDeleteOrUpdate(this, __db, 0);
    this.tableDeleteOrUpdate = new ShoppingCartProductDeleteOrUpdate(this, __db, 1);
    // A DeleteStatement rather than a ShoppingCartDeleteStatement fills deleteStatement in this
    // branch. This is the object that delete(long) and deleteByTableId use on a mode 2 instance.
    this.deleteStatement = new DeleteStatement(this, __db, 3);
  }

  /**
   * Sets only mode to 0 and database to the given string. converters, insertAdapter,
   * changeAdapter, tableDeleteOrUpdate and deleteStatement keep their default null. Every other
   * method casts database to RoomDatabase before its first use.
   */
  public ShoppingCartDaoImpl(String database) {
    this.mode = 0;
    this.database = database;
  }

  /**
   * Inserts one cart through insertAdapter and returns the row id that insertAndReturnId reports.
   * The suspension check comes first so that a blocking call made inside a suspending Room
   * transaction fails at once. The insert itself is wrapped in begin, setTransactionSuccessful and
   * end: if the adapter throws, setTransactionSuccessful is never reached, and endTransaction in
   * finally rolls the insert back.
   */
  @Override
  public long insert(ShoppingCartEntity item) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    try {
      // The id is kept in a local so that setTransactionSuccessful runs before the method returns.
      // Returning the call's value directly would skip that line, and the finally block would then
      // end the transaction without it being marked successful, undoing the insert.
      long result = ((EntityInsertionAdapter) insertAdapter).insertAndReturnId(item);
      ((RoomDatabase) database).setTransactionSuccessful();
      return result;
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Updates one cart row through changeAdapter, which the cart branch builds as a
   * MultiEntityUpdateAdapter. The int that handle returns is discarded, so the caller cannot tell
   * how many rows changed, and an entity that matches no row completes without error.
   */
  @Override
  public void update(ShoppingCartEntity item) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    // A failure inside handle leaves setTransactionSuccessful unreached, so endTransaction in the
    // finally block discards any partial change.
    try {
      ((EntityDeletionOrUpdateAdapter) changeAdapter).handle(item);
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Deletes one product row by calling handle on changeAdapter. On a mode 2 instance that field
   * holds the first ShoppingCartProductDeleteOrUpdate. On any other mode the same field holds the
   * cart update adapter, so this method depends on a mode 2 instance.
   */
  @Override
  public void delete(ShoppingCartProductEntity item) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    // As in the other writes, the transaction makes the delete all-or-nothing: an exception thrown
    // by handle rolls back before it propagates to the caller.
    try {
      ((EntityDeletionOrUpdateAdapter) changeAdapter).handle(item);
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Inserts one product and returns the id from insertAndReturnId, using the insertAdapter that
   * the mode 2 branch built with its own selector. It follows the same order of checks and
   * transaction steps as the cart insert above.
   */
  @Override
  public long insert(ShoppingCartProductEntity item) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    try {
      // The returned id is captured before the transaction is marked successful, for the same
      // reason as in the cart insert: the return must come after setTransactionSuccessful.
      long result = ((EntityInsertionAdapter) insertAdapter).insertAndReturnId(item);
      ((RoomDatabase) database).setTransactionSuccessful();
      return result;
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Updates one product through tableDeleteOrUpdate, which in the mode 2 branch is the second
   * ShoppingCartProductDeleteOrUpdate. In the cart branch this field holds a delete statement, so
   * here, too, a mode 2 instance is expected.
   */
  @Override
  public void update(ShoppingCartProductEntity item) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    // The rows-changed count from handle is dropped here as well, so callers get no signal when
    // the entity matches nothing.
    try {
      ((EntityDeletionOrUpdateAdapter) tableDeleteOrUpdate).handle(item);
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Runs deleteStatement with tableId bound to its only placeholder, inside a transaction. The
   * statement is acquired before the transaction begins and released last in finally, after
   * endTransaction. That order returns the compiled statement to its shared slot even when
   * executeUpdateDelete throws, so later calls are not left compiling new copies.
   */
  @Override
  public void delete(long tableId) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // acquire hands out the statement compiled for this shared holder, or a new one if another
    // caller already holds it. Every acquire must be paired with one release on the same holder.
    final SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) deleteStatement).acquire();
    int _argIndex = 1;
    // SQLite argument indexes start at 1, so the first and only placeholder is index 1, not 0.
    _stmt.bindLong(_argIndex, tableId);
    ((RoomDatabase) database).beginTransaction();
    try {
      // The number of rows removed is returned by executeUpdateDelete but not passed on; a tableId
      // that matches nothing still ends normally.
      _stmt.executeUpdateDelete();
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
      ((SharedSQLiteStatement) deleteStatement).release(_stmt);
    }
  }

  /**
   * Deletes by table id, using tableDeleteOrUpdate when mode is 1 and deleteStatement for every
   * other mode, 0 and 2 included. For example, a mode 1 instance binds tableId into the
   * ShoppingCartDeleteStatement built with 0. A mode 0 instance binds it into the one built with
   * 1, and a mode 2 instance into the DeleteStatement built with 3.
   */
  @Override
  public void deleteByTableId(long tableId) {
    // The holder is chosen once and kept in a local, so acquire and release go to the same object.
    // Releasing to the other holder would leave the acquired statement outstanding on the first
    // one.
    final SharedSQLiteStatement _sharedStmt = mode == 1
        ? (SharedSQLiteStatement) tableDeleteOrUpdate
        : (SharedSQLiteStatement) deleteStatement;
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // Unlike delete(long), the suspension check runs before this acquire.
    final SupportSQLiteStatement _stmt = _sharedStmt.acquire();
    int _argIndex = 1;
    // The single argument is the table id at index 1, whichever holder was picked.
    _stmt.bindLong(_argIndex, tableId);
    ((RoomDatabase) database).beginTransaction();
    try {
      // Runs inside the transaction opened just above, so a failure rolls back before the
      // statement is released.
      _stmt.executeUpdateDelete();
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
      // Released through the chosen local rather than a field, which keeps the pairing described
      // above when mode is 1.
      _sharedStmt.release(_stmt);
    }
  }

  /**
   * Loads the product whose autoId equals id, or returns null when no row matches. Only the row
   * moveToFirst lands on is mapped, so if several rows shared an autoId the rest would be ignored.
   * All 25 product columns are read, and the two list columns are decoded through converters.
   */
  @Override
  public ShoppingCartProductEntity find(long id) {
    final String _sql = "select * FROM ShoppingCartProductEntity where autoId = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool only through
    // release in the finally block, so every exit path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // Passing false stops Room from copying the cursor's rows into memory first, and null means no
    // cancellation signal. The returned cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a column, for example after a schema
      // change renames one.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      // labelList and labelChoosed hold encoded text that the converters later turn into
      // List<LabelData> and List<ChooseTag>.
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      // The index named HeadUnit points at the moneyHead column, DecimalNumber at moneyDecimals,
      // and MoneyName at moneyName; the reads below use those pairings.
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // Declared final and assigned in both branches below, so every path sets it exactly once
      // before the return.
      final ShoppingCartProductEntity _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // instead of reading from a row that does not exist.
      if(_cursor.moveToFirst()) {
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        // Text columns are null-checked so that SQL NULL becomes Java null. Numeric columns such
        // as categoryId, productPrice and buyCount are read straight with getLong, getInt or
        // getDouble, with no check.
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        // The raw labelList text, or null when the column is NULL, is handed to stringToList.
        // Whatever that converter returns for null is what the entity receives.
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        // labelChoosed goes through a separate converter method, chooseTagStringToList, because it
        // decodes to ChooseTag items rather than LabelData.
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead is stored as an integer flag: 0 reads as false, and any other value, such as
        // 1, reads as true.
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // The arguments follow the entity constructor's parameter order. Adding a column means
        // adding its index lookup and read above, and inserting the value at the matching position
        // here.
        _result = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a
      // converter or getter throws while a row is being mapped.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every product of the cart whose tableId matches, in whatever order SQLite yields. The
   * subquery is scalar. If no cart has that tableId it yields NULL, and since shoppingCartId =
   * NULL is never true the list comes back empty. If several carts share the tableId, SQLite uses
   * only the first row the subquery produces, so products of the other carts are left out.
   */
  @Override
  public List<ShoppingCartProductEntity> findAllByTableId(long tableId) {
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = ?)";
    // One argument is bound: the tableId inside the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // The same non-copying, non-cancellable query call as in find; the cursor covers only products
    // whose cart matched the subquery.
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // The list is presized to the cursor's row count, so adding rows never grows it. An empty
      // result gives an empty list, never null.
      final List<ShoppingCartProductEntity> _result = new ArrayList<ShoppingCartProductEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last one.
      while(_cursor.moveToNext()) {
        final ShoppingCartProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        // The converters run once per row, so each product in the list gets its own decoded label
        // list rather than a shared one.
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        // As in find, any non-zero moneyHead integer becomes true for this row.
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Each row builds a new entity with the same 25-argument order as find, then appends it,
        // so list order matches cursor order.
        _item = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like findAllByTableId, but keeps only rows whose productId equals productId, so a cart that
   * holds the same product in several rows returns all of them. For example, tableId 5 and
   * productId 42 bind to placeholders 1 and 2 in that order. Swapping the two binds would look for
   * product 5 in the cart of table 42.
   */
  @Override
  public List<ShoppingCartProductEntity> findProductByTableId(long tableId, long productId) {
    // == is SQLite's equality operator, the same as = used elsewhere in these queries.
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = ?) and productId == ?";
    // The pooled query is acquired for two arguments, matching the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    // The index is set to 2 explicitly so that the second long lands on the productId placeholder
    // that follows the subquery.
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // Empty when the table has no cart or the cart lacks this product; callers should check size
      // rather than null.
      final List<ShoppingCartProductEntity> _result = new ArrayList<ShoppingCartProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingCartProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead is turned into the entity's boolean the same way as in every other product
        // reader here.
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Rows are mapped one by one in cursor order, which is unspecified because this SQL has no
        // order by.
        _item = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches products whose autoId is in idList, building the IN list at run time with one
   * placeholder per element. For example, [3, 8, 12] gives "autoId in (?,?,?)", an argument count
   * of 3, and binds 3, 8 and 12 at indexes 1 to 3. A null element is bound as NULL and matches no
   * row. Duplicates still match their row only once, and rows come back in SQLite's order, not the
   * list's.
   */
  @Override
  public List<ShoppingCartProductEntity> findAllByIdList(List<Long> idList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM ShoppingCartProductEntity where autoId in (");
    // idList must not be null. Its size fixes both the placeholder count and the argument count,
    // so the list must not change until binding finishes.
    final int _inputSize = idList.size();
    // appendPlaceholders writes comma-separated question marks. With an empty list it writes none,
    // giving "in ()", which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 counts the fixed arguments placed before the list; this query has none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : idList) {
      // A List<Long> may hold null, so each element is checked before binding; bindLong on a null
      // Long would fail when unboxing.
      if(_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // The index advances once per element, null or not, so each value stays on its own
      // placeholder.
      _argIndex ++;
    }
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // Sized from the cursor, not from idList, because ids that match no row add nothing and
      // duplicates match once.
      final List<ShoppingCartProductEntity> _result = new ArrayList<ShoppingCartProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingCartProductEntity _item_1;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        // Label text is decoded per row here, exactly as in the single-row lookup.
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // A different local name is used for the mapped row, but the construction and argument
        // order are the same as in the other product readers.
        _item_1 = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the products whose shoppingCartId equals the given cart id directly, with no subquery.
   * It works from a cart's own id rather than its tableId, so it still finds products when several
   * carts share a tableId. No match gives an empty list.
   */
  @Override
  public List<ShoppingCartProductEntity> findAllById(long shoppingCartId) {
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = ?";
    // A single argument, the cart id, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingCartId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // The list's capacity is the row count, which is 0 when the cart has no products.
      final List<ShoppingCartProductEntity> _result = new ArrayList<ShoppingCartProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingCartProductEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        // Same flag rule as elsewhere: 0 means false, and anything else means true.
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Built with the full 25 values, so these entities are interchangeable with those from
        // find and findAllByTableId.
        _item = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one product by cart id and detailId together, or null when there is none. If both values
   * match more than one row, only the first row SQLite returns is mapped and the rest are ignored.
   */
  @Override
  public ShoppingCartProductEntity findByDetailId(long shoppingCartId, long detailId) {
    // Both conditions must hold, so a detailId that exists only under a different cart returns
    // null.
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = ? and detailId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingCartId);
    _argIndex = 2;
    // The detailId goes to index 2 because it is the second placeholder in the SQL.
    _statement.bindLong(_argIndex, detailId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      final ShoppingCartProductEntity _result;
      // An empty cursor gives null; otherwise the one row under the cursor becomes the result.
      if(_cursor.moveToFirst()) {
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Single-row result built with the same argument order as the list readers.
        _result = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows an autoId list further to one productId. The SQL is "autoId in (" plus n placeholders
   * plus ") and productId = ?", giving n + 1 arguments. For example, idList [7, 9] with productId
   * 42 binds 7 at index 1, 9 at index 2 and 42 at index 3. An empty list gives "in ()" and no
   * rows.
   */
  @Override
  public List<ShoppingCartProductEntity> findProductByIdList(List<Long> idList, long productId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM ShoppingCartProductEntity where autoId in (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The fixed productId placeholder comes after the list, so its index depends on how many ids
    // precede it.
    _stringBuilder.append(") and productId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The 1 counts the productId placeholder; the list adds one argument per element.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : idList) {
      if(_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set explicitly to size plus one rather than relying on the loop counter, though after the
    // loop the counter already holds this value.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, productId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingCartId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
      final int _cursorIndexOfMoneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyType");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfChoosed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelChoosed");
      final int _cursorIndexOfMoneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfMoneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyCount");
      final int _cursorIndexOfProductSnapshotJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productSnapshotJson");
      final int _cursorIndexOfProductTagDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "productTagDesc");
      final int _cursorIndexOfTagTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tagTotalPrice");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
      final int _cursorIndexOfKitchenPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenPrinterId");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "soPrice");
      // Empty whenever no listed autoId carries this productId.
      final List<ShoppingCartProductEntity> _result = new ArrayList<ShoppingCartProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingCartProductEntity _item_1;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpShoppingCartId;
        _tmpShoppingCartId = _cursor.getLong(_cursorIndexOfShoppingCartId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpProductNumber;
        if (_cursor.isNull(_cursorIndexOfProductNumber)) {
          _tmpProductNumber = null;
        } else {
          _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        }
        final double _tmpProductPrice;
        _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfProductUrl);
        }
        final int _tmpMoneyType;
        _tmpMoneyType = _cursor.getInt(_cursorIndexOfMoneyType);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabels);
        }
        final List<LabelData> _tmpLabels;
        _tmpLabels = ((BaseTypeConverters) converters).stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChoosed)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfChoosed);
        }
        final List<ChooseTag> _tmpChoosed;
        _tmpChoosed = ((BaseTypeConverters) converters).chooseTagStringToList(_tmp_1);
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfMoneyId);
        final String _tmpMoneyUnit;
        if (_cursor.isNull(_cursorIndexOfMoneyName)) {
          _tmpMoneyUnit = null;
        } else {
          _tmpMoneyUnit = _cursor.getString(_cursorIndexOfMoneyName);
        }
        final boolean _tmpHeadUnit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead is decoded from its integer form, as in the other readers.
        _tmpHeadUnit = _tmp_2 != 0;
        final int _tmpDecimalNumber;
        _tmpDecimalNumber = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        final int _tmpBuyCount;
        _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
        final String _tmpProductSnapshotJson;
        if (_cursor.isNull(_cursorIndexOfProductSnapshotJson)) {
          _tmpProductSnapshotJson = null;
        } else {
          _tmpProductSnapshotJson = _cursor.getString(_cursorIndexOfProductSnapshotJson);
        }
        final String _tmpProductTagDesc;
        if (_cursor.isNull(_cursorIndexOfProductTagDesc)) {
          _tmpProductTagDesc = null;
        } else {
          _tmpProductTagDesc = _cursor.getString(_cursorIndexOfProductTagDesc);
        }
        final double _tmpTagTotalPrice;
        _tmpTagTotalPrice = _cursor.getDouble(_cursorIndexOfTagTotalPrice);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpDetailId;
        _tmpDetailId = _cursor.getLong(_cursorIndexOfDetailId);
        final int _tmpKitchenPrinterId;
        _tmpKitchenPrinterId = _cursor.getInt(_cursorIndexOfKitchenPrinterId);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final double _tmpSoPrice;
        _tmpSoPrice = _cursor.getDouble(_cursorIndexOfSoPrice);
        // Each match is built with all 25 columns, even though productId is already known to equal
        // the argument.
        _item_1 = new ShoppingCartProductEntity(_tmpAutoId,_tmpShoppingCartId,_tmpProductId,_tmpProductName,_tmpCategoryId,_tmpProductNumber,_tmpProductPrice,_tmpUrl,_tmpMoneyType,_tmpLabels,_tmpChoosed,_tmpMoneyId,_tmpMoneyUnit,_tmpHeadUnit,_tmpDecimalNumber,_tmpTaxRate,_tmpBuyCount,_tmpProductSnapshotJson,_tmpProductTagDesc,_tmpTagTotalPrice,_tmpUpdateTime,_tmpDetailId,_tmpKitchenPrinterId,_tmpDiscount,_tmpSoPrice);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the products of the cart at tableId whose autoId is not in idList, keeping only the
   * listed ones. For example, tableId 4 with idList {10, 11} binds 4 at index 1 and 10 and 11 at
   * indexes 2 and 3, removing every other product of that cart. An empty array gives "not in ()",
   * which holds for every row, so all of that cart's products are removed. A tableId with no cart
   * removes nothing, because the subquery yields NULL.
   */
  @Override
  public void deleteNotExistsProduct(long tableId, long[] idList) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") and autoId not in (");
    // The array length decides how many placeholders the NOT IN list gets, so the SQL text changes
    // with each distinct length.
    final int _inputSize = idList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled from this SQL on each call instead of coming from a shared holder,
    // since the placeholder count varies with the array.
    final SupportSQLiteStatement _stmt = ((RoomDatabase) database).compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tableId);
    // The cart placeholder appears first in the SQL, so the array values start at index 2.
    _argIndex = 2;
    // A primitive long[] cannot hold null, so there is no bindNull branch here, unlike the
    // List<Long> methods.
    for (long _item : idList) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    ((RoomDatabase) database).beginTransaction();
    try {
      // All qualifying rows go in one statement inside the transaction, so an exception leaves
      // every product in place.
      _stmt.executeUpdateDelete();
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Deletes the products whose autoId is in idList, in one statement inside a transaction. A null
   * element binds NULL and removes nothing for that slot. An empty list gives "in ()" and removes
   * nothing at all. For example, [5, null, 9] deletes rows 5 and 9 only.
   */
  @Override
  public void deleteByIdList(List<Long> idList) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from ShoppingCartProductEntity where autoId in (");
    // idList must not be null; its size sets how many placeholders follow "in (".
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the statement's shape depends on the list length.
    final SupportSQLiteStatement _stmt = ((RoomDatabase) database).compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : idList) {
      // Nullable elements are bound as NULL, which IN never matches, instead of being skipped.
      // Each placeholder still gets a value.
      if(_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    ((RoomDatabase) database).beginTransaction();
    try {
      // Runs as a single delete, so on an exception no listed row is removed rather than just part
      // of them.
      _stmt.executeUpdateDelete();
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Loads the cart whose id equals id, reading 27 columns into a ShoppingCartEntity, or returns
   * null when no row matches. The stored list of purchased product ids is decoded through
   * converters.
   */
  @Override
  public ShoppingCartEntity findCart(long id) {
    final String _sql = "select * from ShoppingCartEntity where id = ?";
    // One argument, the cart id, with the pooled query released in finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      // Several index names differ from their columns: ShippingUserId reads shipperId,
      // ShippingAccount reads shipperName, ShippingAddr reads shippingAddress, and ShippingPrice
      // reads shippingFee.
      final int _cursorIndexOfShippingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperId");
      final int _cursorIndexOfShippingAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperName");
      final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDate");
      final int _cursorIndexOfShippingAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMemo");
      final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingFee");
      // ShippingNo points at the shippingType column and ShippingNo_1 at shippingNo. The reads
      // below keep that pairing, filling _tmpShippingType and _tmpShippingNo respectively.
      final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType");
      final int _cursorIndexOfShippingNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      // SendTo reads receiverName, ArrivePhone reads receiverPhone, CurrencyHkd reads moneyId,
      // CurrencyName reads moneyName, and ExchangeRate reads moneyExchangeRate.
      final int _cursorIndexOfSendTo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfArrivePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfCurrencyHkd = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      // The column is looked up with the spelling onlineOrderNO, which must match the table's
      // column as created.
      final int _cursorIndexOfOnlineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfScenes = CursorUtil.getColumnIndexOrThrow(_cursor, "scenes");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfPurchasedProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductIdList");
      final ShoppingCartEntity _result;
      // moveToFirst decides between mapping the first row and returning null; any further rows
      // with the same id are not read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final String _tmpCustomerName;
        // As with products, only text columns get a NULL check; ids, fee, rate, decimals and
        // scenes are read directly.
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final long _tmpShipperId;
        _tmpShipperId = _cursor.getLong(_cursorIndexOfShippingUserId);
        final String _tmpShipperName;
        if (_cursor.isNull(_cursorIndexOfShippingAccount)) {
          _tmpShipperName = null;
        } else {
          _tmpShipperName = _cursor.getString(_cursorIndexOfShippingAccount);
        }
        final String _tmpShippingDate;
        if (_cursor.isNull(_cursorIndexOfShippingDate)) {
          _tmpShippingDate = null;
        } else {
          _tmpShippingDate = _cursor.getString(_cursorIndexOfShippingDate);
        }
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddr)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddr);
        }
        final String _tmpShippingMemo;
        if (_cursor.isNull(_cursorIndexOfShippingMemo)) {
          _tmpShippingMemo = null;
        } else {
          _tmpShippingMemo = _cursor.getString(_cursorIndexOfShippingMemo);
        }
        final double _tmpShippingFee;
        // shippingFee is read as a double, so fractional amounts keep their fraction.
        _tmpShippingFee = _cursor.getDouble(_cursorIndexOfShippingPrice);
        final String _tmpShippingType;
        if (_cursor.isNull(_cursorIndexOfShippingNo)) {
          _tmpShippingType = null;
        } else {
          _tmpShippingType = _cursor.getString(_cursorIndexOfShippingNo);
        }
        final String _tmpShippingNo;
        if (_cursor.isNull(_cursorIndexOfShippingNo_1)) {
          _tmpShippingNo = null;
        } else {
          _tmpShippingNo = _cursor.getString(_cursorIndexOfShippingNo_1);
        }
        final String _tmpReceiverName;
        if (_cursor.isNull(_cursorIndexOfSendTo)) {
          _tmpReceiverName = null;
        } else {
          _tmpReceiverName = _cursor.getString(_cursorIndexOfSendTo);
        }
        final String _tmpReceiverPhone;
        if (_cursor.isNull(_cursorIndexOfArrivePhone)) {
          _tmpReceiverPhone = null;
        } else {
          _tmpReceiverPhone = _cursor.getString(_cursorIndexOfArrivePhone);
        }
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfCurrencyHkd);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final boolean _tmpHead_unit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead becomes true for any non-zero integer, such as 1, and false for 0.
        _tmpHead_unit = _tmp != 0;
        final double _tmpMoneyExchangeRate;
        // moneyExchangeRate appears only on carts; the product readers have no matching column.
        _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfExchangeRate);
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final long _tmpOnlineOrderId;
        _tmpOnlineOrderId = _cursor.getLong(_cursorIndexOfOnlineOrderId);
        final String _tmpOnlineOrderNo;
        if (_cursor.isNull(_cursorIndexOfOnlineNumber)) {
          _tmpOnlineOrderNo = null;
        } else {
          _tmpOnlineOrderNo = _cursor.getString(_cursorIndexOfOnlineNumber);
        }
        final int _tmpScenes;
        _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedProductIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProductIds);
        }
        final ArrayList<Long> _tmpPurchasedProductIds;
        // The purchased product ids are stored as one text value and returned by the converter as
        // an ArrayList<Long>; a NULL column passes null to it.
        _tmpPurchasedProductIds = ((BaseTypeConverters) converters).purchasedProductIdStringToList(_tmp_1);
        // The 27 values go in the entity constructor's order, so the reads above must line up with
        // this argument list when columns change.
        _result = new ShoppingCartEntity(_tmpId,_tmpRoomId,_tmpTableId,_tmpCreateDate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpMoneyId,_tmpMoneyName,_tmpHead_unit,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpOnlineOrderId,_tmpOnlineOrderNo,_tmpScenes,_tmpDiscount,_tmpPurchasedProductIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs even if the converter throws while this row is decoded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the cart for one tableId, or null when none exists. When several carts share the
   * tableId, only the first row SQLite returns is mapped.
   */
  @Override
  public ShoppingCartEntity findByTableId(long tableId) {
    final String _sql = "select * from ShoppingCartEntity where tableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tableId is bound as the query's only argument.
    _statement.bindLong(_argIndex, tableId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfShippingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperId");
      final int _cursorIndexOfShippingAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperName");
      final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDate");
      final int _cursorIndexOfShippingAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMemo");
      final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingFee");
      final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType");
      final int _cursorIndexOfShippingNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      final int _cursorIndexOfSendTo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfArrivePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfCurrencyHkd = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      final int _cursorIndexOfOnlineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfScenes = CursorUtil.getColumnIndexOrThrow(_cursor, "scenes");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfPurchasedProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductIdList");
      final ShoppingCartEntity _result;
      // No row for this tableId gives null instead of an empty entity.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final long _tmpShipperId;
        _tmpShipperId = _cursor.getLong(_cursorIndexOfShippingUserId);
        final String _tmpShipperName;
        if (_cursor.isNull(_cursorIndexOfShippingAccount)) {
          _tmpShipperName = null;
        } else {
          _tmpShipperName = _cursor.getString(_cursorIndexOfShippingAccount);
        }
        final String _tmpShippingDate;
        if (_cursor.isNull(_cursorIndexOfShippingDate)) {
          _tmpShippingDate = null;
        } else {
          _tmpShippingDate = _cursor.getString(_cursorIndexOfShippingDate);
        }
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddr)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddr);
        }
        final String _tmpShippingMemo;
        if (_cursor.isNull(_cursorIndexOfShippingMemo)) {
          _tmpShippingMemo = null;
        } else {
          _tmpShippingMemo = _cursor.getString(_cursorIndexOfShippingMemo);
        }
        final double _tmpShippingFee;
        _tmpShippingFee = _cursor.getDouble(_cursorIndexOfShippingPrice);
        final String _tmpShippingType;
        if (_cursor.isNull(_cursorIndexOfShippingNo)) {
          _tmpShippingType = null;
        } else {
          _tmpShippingType = _cursor.getString(_cursorIndexOfShippingNo);
        }
        final String _tmpShippingNo;
        if (_cursor.isNull(_cursorIndexOfShippingNo_1)) {
          _tmpShippingNo = null;
        } else {
          _tmpShippingNo = _cursor.getString(_cursorIndexOfShippingNo_1);
        }
        final String _tmpReceiverName;
        if (_cursor.isNull(_cursorIndexOfSendTo)) {
          _tmpReceiverName = null;
        } else {
          _tmpReceiverName = _cursor.getString(_cursorIndexOfSendTo);
        }
        final String _tmpReceiverPhone;
        if (_cursor.isNull(_cursorIndexOfArrivePhone)) {
          _tmpReceiverPhone = null;
        } else {
          _tmpReceiverPhone = _cursor.getString(_cursorIndexOfArrivePhone);
        }
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfCurrencyHkd);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final boolean _tmpHead_unit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeadUnit);
        // Flag decoding: 0 is false, and anything else is true.
        _tmpHead_unit = _tmp != 0;
        final double _tmpMoneyExchangeRate;
        _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfExchangeRate);
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final long _tmpOnlineOrderId;
        _tmpOnlineOrderId = _cursor.getLong(_cursorIndexOfOnlineOrderId);
        final String _tmpOnlineOrderNo;
        if (_cursor.isNull(_cursorIndexOfOnlineNumber)) {
          _tmpOnlineOrderNo = null;
        } else {
          _tmpOnlineOrderNo = _cursor.getString(_cursorIndexOfOnlineNumber);
        }
        final int _tmpScenes;
        _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedProductIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProductIds);
        }
        final ArrayList<Long> _tmpPurchasedProductIds;
        // Purchased ids are decoded the same way as in findCart.
        _tmpPurchasedProductIds = ((BaseTypeConverters) converters).purchasedProductIdStringToList(_tmp_1);
        // Same 27-argument order as findCart, so both lookups yield entities of the same shape.
        _result = new ShoppingCartEntity(_tmpId,_tmpRoomId,_tmpTableId,_tmpCreateDate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpMoneyId,_tmpMoneyName,_tmpHead_unit,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpOnlineOrderId,_tmpOnlineOrderNo,_tmpScenes,_tmpDiscount,_tmpPurchasedProductIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a cart by onlineOrderId and returns the first match, or null. onlineOrderId is a
   * plain long column, so passing 0 matches any cart stored with 0 there, if such rows exist.
   */
  @Override
  public ShoppingCartEntity findByOnlineOrderId(long orderId) {
    final String _sql = "select * from ShoppingCartEntity where onlineOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order id is the only bound argument.
    _statement.bindLong(_argIndex, orderId);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfShippingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperId");
      final int _cursorIndexOfShippingAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperName");
      final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDate");
      final int _cursorIndexOfShippingAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMemo");
      final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingFee");
      final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType");
      final int _cursorIndexOfShippingNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      final int _cursorIndexOfSendTo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfArrivePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfCurrencyHkd = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      final int _cursorIndexOfOnlineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfScenes = CursorUtil.getColumnIndexOrThrow(_cursor, "scenes");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfPurchasedProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductIdList");
      final ShoppingCartEntity _result;
      // An empty result gives null; otherwise the first row is read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final long _tmpShipperId;
        _tmpShipperId = _cursor.getLong(_cursorIndexOfShippingUserId);
        final String _tmpShipperName;
        if (_cursor.isNull(_cursorIndexOfShippingAccount)) {
          _tmpShipperName = null;
        } else {
          _tmpShipperName = _cursor.getString(_cursorIndexOfShippingAccount);
        }
        final String _tmpShippingDate;
        if (_cursor.isNull(_cursorIndexOfShippingDate)) {
          _tmpShippingDate = null;
        } else {
          _tmpShippingDate = _cursor.getString(_cursorIndexOfShippingDate);
        }
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddr)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddr);
        }
        final String _tmpShippingMemo;
        if (_cursor.isNull(_cursorIndexOfShippingMemo)) {
          _tmpShippingMemo = null;
        } else {
          _tmpShippingMemo = _cursor.getString(_cursorIndexOfShippingMemo);
        }
        final double _tmpShippingFee;
        _tmpShippingFee = _cursor.getDouble(_cursorIndexOfShippingPrice);
        final String _tmpShippingType;
        if (_cursor.isNull(_cursorIndexOfShippingNo)) {
          _tmpShippingType = null;
        } else {
          _tmpShippingType = _cursor.getString(_cursorIndexOfShippingNo);
        }
        final String _tmpShippingNo;
        if (_cursor.isNull(_cursorIndexOfShippingNo_1)) {
          _tmpShippingNo = null;
        } else {
          _tmpShippingNo = _cursor.getString(_cursorIndexOfShippingNo_1);
        }
        final String _tmpReceiverName;
        if (_cursor.isNull(_cursorIndexOfSendTo)) {
          _tmpReceiverName = null;
        } else {
          _tmpReceiverName = _cursor.getString(_cursorIndexOfSendTo);
        }
        final String _tmpReceiverPhone;
        if (_cursor.isNull(_cursorIndexOfArrivePhone)) {
          _tmpReceiverPhone = null;
        } else {
          _tmpReceiverPhone = _cursor.getString(_cursorIndexOfArrivePhone);
        }
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfCurrencyHkd);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final boolean _tmpHead_unit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead is decoded from its integer form, as in the other cart readers.
        _tmpHead_unit = _tmp != 0;
        final double _tmpMoneyExchangeRate;
        _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfExchangeRate);
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final long _tmpOnlineOrderId;
        _tmpOnlineOrderId = _cursor.getLong(_cursorIndexOfOnlineOrderId);
        final String _tmpOnlineOrderNo;
        if (_cursor.isNull(_cursorIndexOfOnlineNumber)) {
          _tmpOnlineOrderNo = null;
        } else {
          _tmpOnlineOrderNo = _cursor.getString(_cursorIndexOfOnlineNumber);
        }
        final int _tmpScenes;
        _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedProductIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProductIds);
        }
        final ArrayList<Long> _tmpPurchasedProductIds;
        // The purchased-id text is decoded for this cart, with null passed through when the column
        // is NULL.
        _tmpPurchasedProductIds = ((BaseTypeConverters) converters).purchasedProductIdStringToList(_tmp_1);
        // The full cart is built in constructor order, including the onlineOrderId that matched
        // the query.
        _result = new ShoppingCartEntity(_tmpId,_tmpRoomId,_tmpTableId,_tmpCreateDate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpMoneyId,_tmpMoneyName,_tmpHead_unit,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpOnlineOrderId,_tmpOnlineOrderNo,_tmpScenes,_tmpDiscount,_tmpPurchasedProductIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one cart whose scenes value equals scenes, or null. The int is bound with bindLong,
   * which widens it without changing its value. When several carts share a scenes value, only the
   * first row SQLite returns is mapped.
   */
  @Override
  public ShoppingCartEntity findByScenes(int scenes) {
    final String _sql = "select * from ShoppingCartEntity where scenes = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // An int argument is accepted by bindLong through widening, for example 3 binds as 3L.
    _statement.bindLong(_argIndex, scenes);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfShippingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperId");
      final int _cursorIndexOfShippingAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipperName");
      final int _cursorIndexOfShippingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDate");
      final int _cursorIndexOfShippingAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfShippingMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMemo");
      final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingFee");
      final int _cursorIndexOfShippingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType");
      final int _cursorIndexOfShippingNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNo");
      final int _cursorIndexOfSendTo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfArrivePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverPhone");
      final int _cursorIndexOfCurrencyHkd = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyId");
      final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyName");
      final int _cursorIndexOfHeadUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyHead");
      final int _cursorIndexOfExchangeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyExchangeRate");
      final int _cursorIndexOfDecimalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyDecimals");
      final int _cursorIndexOfOnlineOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderId");
      final int _cursorIndexOfOnlineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineOrderNO");
      final int _cursorIndexOfScenes = CursorUtil.getColumnIndexOrThrow(_cursor, "scenes");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfPurchasedProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductIdList");
      final ShoppingCartEntity _result;
      // Only the first matching cart is read; findByScenesAsFlow returns all of them as a list
      // instead.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        final long _tmpTableId;
        _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerPhone;
        if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        }
        final long _tmpShipperId;
        _tmpShipperId = _cursor.getLong(_cursorIndexOfShippingUserId);
        final String _tmpShipperName;
        if (_cursor.isNull(_cursorIndexOfShippingAccount)) {
          _tmpShipperName = null;
        } else {
          _tmpShipperName = _cursor.getString(_cursorIndexOfShippingAccount);
        }
        final String _tmpShippingDate;
        if (_cursor.isNull(_cursorIndexOfShippingDate)) {
          _tmpShippingDate = null;
        } else {
          _tmpShippingDate = _cursor.getString(_cursorIndexOfShippingDate);
        }
        final String _tmpShippingAddress;
        if (_cursor.isNull(_cursorIndexOfShippingAddr)) {
          _tmpShippingAddress = null;
        } else {
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddr);
        }
        final String _tmpShippingMemo;
        if (_cursor.isNull(_cursorIndexOfShippingMemo)) {
          _tmpShippingMemo = null;
        } else {
          _tmpShippingMemo = _cursor.getString(_cursorIndexOfShippingMemo);
        }
        final double _tmpShippingFee;
        _tmpShippingFee = _cursor.getDouble(_cursorIndexOfShippingPrice);
        final String _tmpShippingType;
        if (_cursor.isNull(_cursorIndexOfShippingNo)) {
          _tmpShippingType = null;
        } else {
          _tmpShippingType = _cursor.getString(_cursorIndexOfShippingNo);
        }
        final String _tmpShippingNo;
        if (_cursor.isNull(_cursorIndexOfShippingNo_1)) {
          _tmpShippingNo = null;
        } else {
          _tmpShippingNo = _cursor.getString(_cursorIndexOfShippingNo_1);
        }
        final String _tmpReceiverName;
        if (_cursor.isNull(_cursorIndexOfSendTo)) {
          _tmpReceiverName = null;
        } else {
          _tmpReceiverName = _cursor.getString(_cursorIndexOfSendTo);
        }
        final String _tmpReceiverPhone;
        if (_cursor.isNull(_cursorIndexOfArrivePhone)) {
          _tmpReceiverPhone = null;
        } else {
          _tmpReceiverPhone = _cursor.getString(_cursorIndexOfArrivePhone);
        }
        final long _tmpMoneyId;
        _tmpMoneyId = _cursor.getLong(_cursorIndexOfCurrencyHkd);
        final String _tmpMoneyName;
        if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
          _tmpMoneyName = null;
        } else {
          _tmpMoneyName = _cursor.getString(_cursorIndexOfCurrencyName);
        }
        final boolean _tmpHead_unit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeadUnit);
        // moneyHead is decoded from its integer form here too.
        _tmpHead_unit = _tmp != 0;
        final double _tmpMoneyExchangeRate;
        _tmpMoneyExchangeRate = _cursor.getDouble(_cursorIndexOfExchangeRate);
        final int _tmpMoneyDecimals;
        _tmpMoneyDecimals = _cursor.getInt(_cursorIndexOfDecimalNumber);
        final long _tmpOnlineOrderId;
        _tmpOnlineOrderId = _cursor.getLong(_cursorIndexOfOnlineOrderId);
        final String _tmpOnlineOrderNo;
        if (_cursor.isNull(_cursorIndexOfOnlineNumber)) {
          _tmpOnlineOrderNo = null;
        } else {
          _tmpOnlineOrderNo = _cursor.getString(_cursorIndexOfOnlineNumber);
        }
        final int _tmpScenes;
        _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPurchasedProductIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProductIds);
        }
        final ArrayList<Long> _tmpPurchasedProductIds;
        // The purchased-id list is decoded once per lookup.
        _tmpPurchasedProductIds = ((BaseTypeConverters) converters).purchasedProductIdStringToList(_tmp_1);
        // Same constructor order as the other three cart lookups.
        _result = new ShoppingCartEntity(_tmpId,_tmpRoomId,_tmpTableId,_tmpCreateDate,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpShipperId,_tmpShipperName,_tmpShippingDate,_tmpShippingAddress,_tmpShippingMemo,_tmpShippingFee,_tmpShippingType,_tmpShippingNo,_tmpReceiverName,_tmpReceiverPhone,_tmpMoneyId,_tmpMoneyName,_tmpHead_unit,_tmpMoneyExchangeRate,_tmpMoneyDecimals,_tmpOnlineOrderId,_tmpOnlineOrderNo,_tmpScenes,_tmpDiscount,_tmpPurchasedProductIds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs this product query when collected, and again whenever Room reports a
   * change to either listed table. Both table names are needed because the subquery reads
   * ShoppingCartEntity: a cart whose tableId changes must trigger a rerun even when no product row
   * changed. Rows come newest first by updateTime; for example, a row with 20 comes before one
   * with 15.
   */
  @Override
  public Flow<List<ShoppingCartProductEntity>> findAllByTableIdAsFlow(long tableId) {
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = ?) order by updateTime desc";
    // The query object is bound here but not released in this method. It is handed, together with
    // this DAO, to ShoppingCartProductQuery, which Room calls on each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    // false means Room does not wrap each run of the query in a transaction; the string array
    // lists the tables whose changes re-run it.
    return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"ShoppingCartProductEntity","ShoppingCartEntity"}, new ShoppingCartProductQuery(this,_statement,0));
  }

  /**
   * Same as the tableId flow, but picks the cart by scenes in the subquery. It also observes both
   * tables so that a cart's scenes change re-emits. Products come newest first by updateTime, and
   * no cart for the scenes value gives an empty list.
   */
  @Override
  public Flow<List<ShoppingCartProductEntity>> findAllBySencesAsFlow(int scenes) {
    final String _sql = "select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where scenes = ?) order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The scenes int is widened into the single long argument.
    _statement.bindLong(_argIndex, scenes);
    // The callable receives 1 as its last argument here, where the tableId flow passes 0; the two
    // flows otherwise differ only in their SQL and bound value.
    return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"ShoppingCartProductEntity","ShoppingCartEntity"}, new ShoppingCartProductQuery(this,_statement,1));
  }

  /**
   * Emits every cart with the given scenes value as a list, rerun on each ShoppingCartEntity
   * change. It does not observe the product table, so product edits do not re-emit. findByScenes,
   * by contrast, maps only the first match.
   */
  @Override
  public Flow<List<ShoppingCartEntity>> findByScenesAsFlow(int scenes) {
    final String _sql = "select * from ShoppingCartEntity where scenes = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenes);
    // ShoppingCartLoader receives this DAO and the bound statement, with 1 as its last argument,
    // where findByTableIdAsFlow passes 0.
    return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"ShoppingCartEntity"}, new ShoppingCartLoader(this,_statement,1));
  }

  /**
   * Emits every cart with this tableId as a list, rerun whenever ShoppingCartEntity changes. The
   * list is empty when no cart has the tableId, rather than the null that findByTableId returns.
   */
  @Override
  public Flow<List<ShoppingCartEntity>> findByTableIdAsFlow(long tableId) {
    final String _sql = "select * from ShoppingCartEntity where tableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    // Observes only the cart table, because this query reads no other table.
    return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"ShoppingCartEntity"}, new ShoppingCartLoader(this,_statement,0));
  }
}
