/*
 * Supplies the SQL and parameter binding for deleting or updating rows of the UserWIthStoreEntity
 * table, keyed by the pair userId and storeId. The mode chosen at construction fixes both the
 * statement returned by createQuery and the values written by bind, so one instance only ever
 * deletes or only ever updates. Room's EntityDeletionOrUpdateAdapter base class compiles the
 * createQuery text and calls bind with each entity before executing the statement.
 */
package app.order.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.entity.UserWIthStoreEntity;

public final class UserWithStoreAdapter extends EntityDeletionOrUpdateAdapter {
  // 0 deletes by key, any other value updates the whole row
  public final int mode;

  /**
   * The mode is final, so createQuery returns the same SQL for the whole life of the instance.
   */
  public UserWithStoreAdapter(RoomDatabase __db, int __mode) {
    super(__db);
    mode = __mode;
  }

  @Override
  public String createQuery() {
    switch(mode) {
      case 0:
      // Matching on userId and storeId together removes one user-store pairing and leaves that
      // user's rows for other stores untouched.
      return "DELETE FROM `UserWIthStoreEntity` WHERE `userId` = ? AND `storeId` = ?";
      default:
      // UPDATE OR ABORT stops this statement and undoes its own changes if a constraint fails. The
      // statement rewrites all 38 columns, including autoId, userId and storeId, and then selects
      // the row through the two WHERE placeholders, for 40 placeholders in all.
      return "UPDATE OR ABORT `UserWIthStoreEntity` SET `autoId` = ?,`userId` = ?,`storeId` = ?,`storeRole` = ?,`seeAllProduct` = ?,`costPriceAccessibility` = ?,`orderAccessibility` = ?,`customerAccessibility` = ?,`priceChangeability` = ?,`productEditability` = ?,`stockEditability` = ?,`saleOrderEditability` = ?,`fianceEditability` = ?,`financeAccessibility` = ?,`sumAccessibility` = ?,`ipRestriction` = ?,`enableSaleDiscount` = ?,`enableSaleCostPrice` = ?,`enableChangeSaleDiscount` = ?,`enableSaleOldPrice` = ?,`enableChangeSaleOperator` = ?,`enableSaleSamePrice` = ?,`enableConfirmSaleOrder` = ?,`enablePickingSaleOrder` = ?,`enableShippingSaleOrder` = ?,`enablePaySaleOrder` = ?,`enableSeeHiddenSaleOrder` = ?,`enableGrantPrivileges` = ?,`enableDeleteSaleOrder` = ?,`enableSeePrice` = ?,`enableSeeSupplier` = ?,`maxSaleDiscount` = ?,`workingTimeStart` = ?,`workingTimeEnd` = ?,`enableWebshopPrint` = ?,`enablePushSaleBuyer` = ?,`enablePushDaily` = ?,`enableExcelExport` = ? WHERE `userId` = ? AND `storeId` = ?";
    }
  }

  /**
   * Both branches call bindEntity, which switches on mode again. Passing any object that is not a
   * UserWIthStoreEntity fails at the cast with ClassCastException.
   */
  @Override
  public void bind(SupportSQLiteStatement statement, Object entity) {
    switch(mode) {
      case 0:
      bindEntity(statement, (UserWIthStoreEntity)entity);
      break;
      default:
      bindEntity(statement, (UserWIthStoreEntity)entity);
      break;
    }
  }

  /**
   * Placeholder numbers are 1-based and must match the order in createQuery; mode 0 fills only
   * positions 1 and 2.
   */
  public final void bindEntity(SupportSQLiteStatement statement, UserWIthStoreEntity entity) {
    switch(mode) {
      case 0:
      statement.bindLong(1, entity.getUserId());
      statement.bindLong(2, entity.getStoreId());
      return;
      default:
      // The update fills the SET values 1 to 38 in column order, then binds userId and storeId
      // again at 39 and 40 for the WHERE clause. Because both come from the same entity, the
      // statement can only rewrite the row that already holds that key pair.
      statement.bindLong(1, entity.getAutoId());
      statement.bindLong(2, entity.getUserId());
      statement.bindLong(3, entity.getStoreId());
      // storeRole is the only value checked for null, and a null is bound as SQL NULL instead of
      // being passed to bindString.
      if (entity.getStoreRole() == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, entity.getStoreRole());
      }
      final int _tmp;
      // Each boolean flag is stored as an integer, with true bound as 1 and false as 0.
      _tmp = entity.getSeeAllProduct() ? 1 : 0;
      statement.bindLong(5, _tmp);
      final int _tmp_1;
      _tmp_1 = entity.getCostPriceAccessibility() ? 1 : 0;
      statement.bindLong(6, _tmp_1);
      final int _tmp_2;
      _tmp_2 = entity.getOrderAccessibility() ? 1 : 0;
      statement.bindLong(7, _tmp_2);
      final int _tmp_3;
      _tmp_3 = entity.getCustomerAccessibility() ? 1 : 0;
      statement.bindLong(8, _tmp_3);
      final int _tmp_4;
      _tmp_4 = entity.getPriceChangeability() ? 1 : 0;
      statement.bindLong(9, _tmp_4);
      final int _tmp_5;
      _tmp_5 = entity.getProductEditability() ? 1 : 0;
      statement.bindLong(10, _tmp_5);
      final int _tmp_6;
      _tmp_6 = entity.getStockEditability() ? 1 : 0;
      statement.bindLong(11, _tmp_6);
      final int _tmp_7;
      _tmp_7 = entity.getSaleOrderEditability() ? 1 : 0;
      statement.bindLong(12, _tmp_7);
      final int _tmp_8;
      _tmp_8 = entity.getFianceEditability() ? 1 : 0;
      statement.bindLong(13, _tmp_8);
      final int _tmp_9;
      _tmp_9 = entity.getFinanceAccessibility() ? 1 : 0;
      statement.bindLong(14, _tmp_9);
      final int _tmp_10;
      _tmp_10 = entity.getSumAccessibility() ? 1 : 0;
      statement.bindLong(15, _tmp_10);
      final int _tmp_11;
      _tmp_11 = entity.getIpRestriction() ? 1 : 0;
      statement.bindLong(16, _tmp_11);
      final int _tmp_12;
      _tmp_12 = entity.getEnableSaleDiscount() ? 1 : 0;
      statement.bindLong(17, _tmp_12);
      final int _tmp_13;
      _tmp_13 = entity.getEnableSaleCostPrice() ? 1 : 0;
      statement.bindLong(18, _tmp_13);
      final int _tmp_14;
      _tmp_14 = entity.getEnableChangeSaleDiscount() ? 1 : 0;
      statement.bindLong(19, _tmp_14);
      final int _tmp_15;
      _tmp_15 = entity.getEnableSaleOldPrice() ? 1 : 0;
      statement.bindLong(20, _tmp_15);
      final int _tmp_16;
      _tmp_16 = entity.getEnableChangeSaleOperator() ? 1 : 0;
      statement.bindLong(21, _tmp_16);
      final int _tmp_17;
      _tmp_17 = entity.getEnableSaleSamePrice() ? 1 : 0;
      statement.bindLong(22, _tmp_17);
      final int _tmp_18;
      _tmp_18 = entity.getEnableConfirmSaleOrder() ? 1 : 0;
      statement.bindLong(23, _tmp_18);
      final int _tmp_19;
      _tmp_19 = entity.getEnablePickingSaleOrder() ? 1 : 0;
      statement.bindLong(24, _tmp_19);
      final int _tmp_20;
      _tmp_20 = entity.getEnableShippingSaleOrder() ? 1 : 0;
      statement.bindLong(25, _tmp_20);
      final int _tmp_21;
      _tmp_21 = entity.getEnablePaySaleOrder() ? 1 : 0;
      statement.bindLong(26, _tmp_21);
      final int _tmp_22;
      _tmp_22 = entity.getEnableSeeHiddenSaleOrder() ? 1 : 0;
      statement.bindLong(27, _tmp_22);
      final int _tmp_23;
      _tmp_23 = entity.getEnableGrantPrivileges() ? 1 : 0;
      statement.bindLong(28, _tmp_23);
      final int _tmp_24;
      _tmp_24 = entity.getEnableDeleteSaleOrder() ? 1 : 0;
      statement.bindLong(29, _tmp_24);
      final int _tmp_25;
      _tmp_25 = entity.getEnableSeePrice() ? 1 : 0;
      statement.bindLong(30, _tmp_25);
      final int _tmp_26;
      _tmp_26 = entity.getEnableSeeSupplier() ? 1 : 0;
      statement.bindLong(31, _tmp_26);
      // maxSaleDiscount and the two working-time values are bound directly as integers with no
      // conversion.
      statement.bindLong(32, entity.getMaxSaleDiscount());
      statement.bindLong(33, entity.getWorkingTimeStart());
      statement.bindLong(34, entity.getWorkingTimeEnd());
      final int _tmp_27;
      _tmp_27 = entity.getEnableWebshopPrint() ? 1 : 0;
      statement.bindLong(35, _tmp_27);
      final int _tmp_28;
      _tmp_28 = entity.getEnablePushSaleBuyer() ? 1 : 0;
      statement.bindLong(36, _tmp_28);
      final int _tmp_29;
      _tmp_29 = entity.getEnablePushDaily() ? 1 : 0;
      statement.bindLong(37, _tmp_29);
      final int _tmp_30;
      _tmp_30 = entity.getEnableExcelExport() ? 1 : 0;
      statement.bindLong(38, _tmp_30);
      statement.bindLong(39, entity.getUserId());
      statement.bindLong(40, entity.getStoreId());
      return;
    }
  }
}
