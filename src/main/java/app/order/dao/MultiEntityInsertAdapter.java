/*
 * Builds and fills the INSERT OR REPLACE statements that Room runs to write rows into any one of
 * twenty-two entity tables, with a single adapter class serving all of them. The integer kind
 * given to the constructor picks the table: createQuery returns that table's SQL, and bind casts
 * the entity to the matching type and writes its fields into the numbered placeholders in column
 * order. Room compiles the SQL from createQuery, then calls bind for each entity before executing,
 * so both methods must agree on kind, column order and placeholder count. Kinds 9, 10, 11 and 17
 * also reach a type converter through the owner object, which must then be the DAO type each of
 * those cases casts to.
 */
package app.order.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.query.RoomOrderTableDao;
import app.db.cart.ShoppingCartDaoImpl;
import app.db.shared.ProductDaoImpl;

import com.priratix.databaselib.common.entity.NoSqlEntity;
import com.priratix.databaselib.common.entity.PrinterEntity;
import com.priratix.databaselib.common.entity.ServerHostEntity;
import com.priratix.databaselib.common.entity.StoreEntity;
import com.priratix.databaselib.common.entity.UserEntity;
import com.priratix.databaselib.common.entity.UserWIthStoreEntity;
import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.order.entity.DailySettlementEntity;
import com.priratix.databaselib.order.entity.OrderEntity;
import com.priratix.databaselib.order.entity.OrderPayEntity;
import com.priratix.databaselib.order.entity.OrderProductEntity;
import com.priratix.databaselib.order.entity.ShoppingCartEntity;
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity;
import com.priratix.databaselib.store.entity.BannerEntity;
import com.priratix.databaselib.store.entity.CategoryEntity;
import com.priratix.databaselib.store.entity.DiningTableEntity;
import com.priratix.databaselib.store.entity.LabelEntity;
import com.priratix.databaselib.store.entity.MoneyEntity;
import com.priratix.databaselib.store.entity.ProductEntity;
import com.priratix.databaselib.store.entity.RoomEntity;
import com.priratix.databaselib.store.entity.StoreCacheEntity;
import com.priratix.databaselib.store.entity.TagEntity;
import com.priratix.databaselib.store.entity.WareHouseEntity;

/*
 * 多实体共用的 Room 插入适配器：根据 {@code kind} 选择 {@code bind}/{@code createQuery} 对应的表。
 */
public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {

    /** 适配器种类 code */
    public final int kind;
    /**
     * The object that created this adapter. bind reads it only for kinds 9, 10, 11 and 17, casting
     * it to RoomOrderTableDao (kind 9), ShoppingCartDaoImpl (kinds 10 and 11) or ProductDaoImpl
     * (kind 17) to reach a converter. Other kinds never read it, so any value, null included,
     * works for them. For those four kinds, an object of another type fails with
     * ClassCastException. A null owner passes the cast but fails with NullPointerException when
     * its converter field is read.
     */
    public final Object owner;

    /**
     * Stores the table selector and the owner, and hands the database to EntityInsertionAdapter,
     * which uses it to get the compiled statement. Neither kind nor owner is checked here, so a
     * wrong pairing only shows up when bind runs. Both fields are final, so one instance targets
     * one table for its whole life; writing to a second table needs a second adapter.
     */
    public MultiEntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Room calls this to get the SQL it compiles into the statement that is later passed to bind.
     * Every branch uses INSERT OR REPLACE. In SQLite, a new row that collides with an existing one
     * on a primary key or unique constraint deletes the old row and inserts the new one, rather
     * than failing the insert. In each branch, the placeholder count equals the highest index bind
     * writes for that kind; for example, kind 2 has three placeholders and bind fills indices 1, 2
     * and 3.
     */
    @Override
    public final String createQuery() {
        // Values 0 through 20 each name one table. The default arm takes every other value,
        // including negatives and 21 or more, so an unexpected kind still yields the
        // WareHouseEntity statement rather than an error. Backticks quote every table and column
        // name, which lets a column such as `index` in the MoneyEntity list be used as a name even
        // though it is an SQL keyword.
        return switch (kind) {
            // Kinds 0 and 19 write the same two-column key/data shape to two different tables.
            // bind stores the key as text and the data as a blob for both, through the inline case
            // here and through bindStoreCache.
            case 0 -> "INSERT OR REPLACE INTO `NoSqlEntity` (`key`,`data`) VALUES (?,?)";
            case 1 -> "INSERT OR REPLACE INTO `PrinterEntity` (`printerId`,`printerPath`) VALUES (?,?)";
            case 2 -> "INSERT OR REPLACE INTO `ServerHostEntity` (`code`,`title`,`server`) VALUES (?,?,?)";
            // Fourteen placeholders, matched by bind indices 1 through 14. Columns bound with
            // bindLong, such as storeId, bossId, packageExpiresTime and warehouseId, are written
            // without a null check.
            case 3 -> "INSERT OR REPLACE INTO `StoreEntity` (`storeId`,`storeName`,`storeCode`,`storeHost`,`storeServer`,`bossId`,`timezone`,`gmt`,`type`,`address`,`description`,`packageExpiresTime`,`warehouseId`,`logo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4 -> "INSERT OR REPLACE INTO `UserEntity` (`userId`,`nickname`,`type`,`area`,`userName`,`password`,`role`,`language`,`status`,`superman`,`authKey`,`accessToken`,`offlineLoginNumber`,`chooseStoreId`,`chooseStoreServerCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Unlike kinds 6 to 11, the first column `autoId` has no nullif wrapper here, so the
            // value bound at index 1 is stored as given, 0 included. The 38 placeholders match
            // bind indices 1 through 38, most of which are 1/0 permission flags.
            case 5 -> "INSERT OR REPLACE INTO `UserWIthStoreEntity` (`autoId`,`userId`,`storeId`,`storeRole`,`seeAllProduct`,`costPriceAccessibility`,`orderAccessibility`,`customerAccessibility`,`priceChangeability`,`productEditability`,`stockEditability`,`saleOrderEditability`,`fianceEditability`,`financeAccessibility`,`sumAccessibility`,`ipRestriction`,`enableSaleDiscount`,`enableSaleCostPrice`,`enableChangeSaleDiscount`,`enableSaleOldPrice`,`enableChangeSaleOperator`,`enableSaleSamePrice`,`enableConfirmSaleOrder`,`enablePickingSaleOrder`,`enableShippingSaleOrder`,`enablePaySaleOrder`,`enableSeeHiddenSaleOrder`,`enableGrantPrivileges`,`enableDeleteSaleOrder`,`enableSeePrice`,`enableSeeSupplier`,`maxSaleDiscount`,`workingTimeStart`,`workingTimeEnd`,`enableWebshopPrint`,`enablePushSaleBuyer`,`enablePushDaily`,`enableExcelExport`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // nullif(?, 0) turns the first bound value into SQL NULL when it equals 0 and passes
            // any other value through. For example, id 0 stores NULL in `id`, which SQLite
            // replaces with a fresh rowid if that column is an INTEGER PRIMARY KEY. An id of 42 is
            // written as 42 and, through REPLACE, overwrites any existing row 42. Kinds 6 through
            // 11 all use this wrapper on their first column.
            case 6 -> "INSERT OR REPLACE INTO `DailySettlementEntity` (`id`,`operatorId`,`createDate`,`date`,`posId`,`orderPayable`,`orderReceipts`,`orderPrice`,`totalPrice`,`orderTaxPrice`,`orderServerCharge`,`orderServerChargePrice`,`orderWipedZero`,`moneyId`,`moneyName`,`moneyHead`,`moneyExchangeRate`,`moneyDecimals`,`orderNumber`,`payCash`,`payCredit`,`payDebit`,`payWXPay`,`payAlipay`,`payVoucher`,`payVipCard`,`payPix`,`payPoint`,`isSync`,`orderNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The widest statement here: 59 placeholders, whose positions bind must follow
            // exactly. The first goes through nullif, so an order id of 0 is stored as NULL while
            // any other id replaces the matching row.
            case 7 -> "INSERT OR REPLACE INTO `OrderEntity` (`id`,`orderNo`,`orderState`,`roomId`,`tableId`,`totalQuantity`,`totalPrice`,`withTaxPrice`,`fullPrice`,`fullWithServicePrice`,`payablePrice`,`totalTaxRate`,`erase`,`payPrice`,`changePrice`,`serviceCharge`,`serverChargePrice`,`moneyId`,`moneyName`,`moneyHead`,`moneyExchangeRate`,`decimals`,`todayIndex`,`createDate`,`tableOpenDate`,`payDate`,`payDateStr`,`printTableOrder`,`printKitchenOrder`,`userId`,`userName`,`roomName`,`tableName`,`tablePeopleNumber`,`tablePeopleRealNumber`,`roomSnapshotJson`,`tableSnapshotJson`,`isSync`,`isLocalCreate`,`customerId`,`customerName`,`customerPhone`,`shipperId`,`shipperName`,`shippingDate`,`shippingAddress`,`shippingMemo`,`shippingFee`,`shippingType`,`shippingNo`,`receiverName`,`receiverPhone`,`onlineOrderId`,`onlineOrderNO`,`isDelete`,`discount`,`givePoint`,`pointBalance`,`orderCreateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Ten placeholders. A payment row with autoId 0 gets its key from the database through
            // nullif, while a nonzero autoId replaces the existing payment row.
            case 8 -> "INSERT OR REPLACE INTO `OrderPayEntity` (`autoId`,`orderId`,`payType`,`moneyName`,`moneyHead`,`moneyExchangeRate`,`moneyDecimals`,`payPrice`,`payBalancePrice`,`payName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            // Twenty-eight placeholders. `labelList` and `labelChoosed` hold strings produced by
            // converters rather than raw fields, so their stored format depends on
            // BaseTypeConverters.
            case 9 -> "INSERT OR REPLACE INTO `OrderProductEntity` (`autoId`,`orderId`,`productId`,`productName`,`categoryId`,`productNumber`,`productPrice`,`productUrl`,`moneyType`,`labelList`,`labelChoosed`,`moneyId`,`moneyName`,`moneyHead`,`moneyDecimals`,`taxRate`,`productReturn`,`reason`,`addDate`,`buyCount`,`isPrint`,`productSnapshotJson`,`productTagDesc`,`tagTotalPrice`,`detailId`,`kitchenPrinterId`,`discount`,`soPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Twenty-seven placeholders. The last one, `purchasedProductIdList`, is a single
            // converter-produced string that stands for a whole list.
            case 10 -> "INSERT OR REPLACE INTO `ShoppingCartEntity` (`id`,`roomId`,`tableId`,`createDate`,`customerId`,`customerName`,`customerPhone`,`shipperId`,`shipperName`,`shippingDate`,`shippingAddress`,`shippingMemo`,`shippingFee`,`shippingType`,`shippingNo`,`receiverName`,`receiverPhone`,`moneyId`,`moneyName`,`moneyHead`,`moneyExchangeRate`,`moneyDecimals`,`onlineOrderId`,`onlineOrderNO`,`scenes`,`discount`,`purchasedProductIdList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 11 -> "INSERT OR REPLACE INTO `ShoppingCartProductEntity` (`autoId`,`shoppingCartId`,`productId`,`productName`,`categoryId`,`productNumber`,`productPrice`,`productUrl`,`moneyType`,`labelList`,`labelChoosed`,`moneyId`,`moneyName`,`moneyHead`,`moneyDecimals`,`taxRate`,`buyCount`,`productSnapshotJson`,`productTagDesc`,`tagTotalPrice`,`updateTime`,`detailId`,`kitchenPrinterId`,`discount`,`soPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // No nullif here: both `adsenseId` and `id` are written exactly as bound, across 21
            // placeholders.
            case 12 -> "INSERT OR REPLACE INTO `BannerEntity` (`adsenseId`,`adsenseName`,`adsenseCode`,`adsenseWidth`,`adsenseHeight`,`adsenseIsStore`,`adsenseCreateTime`,`adsenseMemo`,`id`,`name`,`storeId`,`createTime`,`updateTime`,`resourceId`,`filename`,`url`,`mime`,`size`,`language`,`source`,`link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13 -> "INSERT OR REPLACE INTO `CategoryEntity` (`id`,`name`,`name2`,`name3`,`level`,`image`) VALUES (?,?,?,?,?,?)";
            case 14 -> "INSERT OR REPLACE INTO `DiningTableEntity` (`id`,`roomId`,`name`,`peopleNum`,`useState`,`memo`,`peopleRealNum`,`orderId`,`shoppingCartId`,`useTime`,`payablePrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 15 -> "INSERT OR REPLACE INTO `LabelEntity` (`id`,`name`,`name2`,`name3`,`code`,`isMultiple`) VALUES (?,?,?,?,?,?)";
            case 16 -> "INSERT OR REPLACE INTO `MoneyEntity` (`id`,`type`,`index`,`name`,`code`,`exchangeRate`,`decimals`,`head`) VALUES (?,?,?,?,?,?,?,?)";
            // Forty-three placeholders, matched by bindProduct indices 1 through 43. `labelArr` at
            // position 38 holds a converter-produced string.
            case 17 -> "INSERT OR REPLACE INTO `ProductEntity` (`id`,`name`,`categoryId`,`labelId`,`name2`,`name3`,`description1`,`description2`,`description3`,`productNumber`,`barcode1`,`barcode2`,`price1`,`price2`,`price3`,`price4`,`price5`,`price6`,`promoPrice`,`promoStartDate`,`promoEndDate`,`expireDate`,`priceChangeable`,`saleable`,`taxRate`,`packingDb`,`unitWeight`,`unitVolume`,`packingBox`,`packingBigBag`,`packingBag`,`totalStock`,`needWeighted`,`stockAlarm`,`imageUrl`,`thumbnailUrl`,`costCurrencyId`,`labelArr`,`memo`,`isNew`,`isRecommend`,`moneyType`,`kitchenPrinterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 18 -> "INSERT OR REPLACE INTO `RoomEntity` (`id`,`name`,`memo`) VALUES (?,?,?)";
            case 19 -> "INSERT OR REPLACE INTO `StoreCacheEntity` (`key`,`data`) VALUES (?,?)";
            case 20 -> "INSERT OR REPLACE INTO `TagEntity` (`id`,`labelId`,`name`,`name2`,`name3`,`price1`,`moneyType`) VALUES (?,?,?,?,?,?,?)";
            default -> "INSERT OR REPLACE INTO `WareHouseEntity` (`id`,`name`,`code`,`manager`,`city`,`forSale`,`isOperational`) VALUES (?,?,?,?,?,?,?)";
        };
    }

    /**
     * Room calls this after compiling createQuery's SQL, once per entity, and then executes the
     * statement. obj is cast to the entity type for the current kind without a check, so an object
     * of another type fails with ClassCastException before any value is bound. Indices start at 1
     * and follow the column order in createQuery. Moving a column in one method but not the other
     * would put values into the wrong columns, and the statement would still run.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Kinds 0 to 13 and 15 bind inline. Kinds 14, 16 to 20 and the default delegate to helper
        // methods that follow the same patterns. Of the helpers, only bindProduct is an instance
        // method, because it alone needs owner.
        switch (kind) {
            case 0 -> {
                NoSqlEntity value = (NoSqlEntity) obj;
                // Text fields of reference type follow one pattern everywhere in this class: a
                // null getter result is written as SQL NULL through bindNull, and anything else
                // through bindString. This keeps null out of bindString and stores an absent value
                // as NULL rather than as a string.
                if (value.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, value.getKey());
                }
                if (value.getData() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The data is bound as a blob, so its bytes are stored unchanged rather than
                    // converted to text. A null array becomes SQL NULL.
                    supportSQLiteStatement.bindBlob(2, value.getData());
                }
            }

            case 1 -> {
                PrinterEntity value = (PrinterEntity) obj;
                // Ids, counts and timestamps throughout bind go straight into bindLong with no
                // null check. Only the fields tested against null can end up as SQL NULL.
                supportSQLiteStatement.bindLong(1, value.getPrinterId());
                if (value.getPrinterPath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getPrinterPath());
                }
            }

            case 2 -> {
                ServerHostEntity value = (ServerHostEntity) obj;
                // All three ServerHostEntity columns are text and may each be NULL, including
                // `code`, the first column.
                if (value.getCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, value.getCode());
                }
                if (value.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getTitle());
                }
                if (value.getServer() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getServer());
                }
            }

            case 3 -> {
                StoreEntity value = (StoreEntity) obj;
                // storeId and bossId are bound as integers. The other text columns from storeName
                // through description may each be NULL independently.
                supportSQLiteStatement.bindLong(1, value.getStoreId());
                if (value.getStoreName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getStoreName());
                }
                if (value.getStoreCode() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getStoreCode());
                }
                if (value.getStoreHost() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getStoreHost());
                }
                if (value.getStoreServer() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, value.getStoreServer());
                }
                supportSQLiteStatement.bindLong(6, value.getBossId());
                if (value.getTimezone() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, value.getTimezone());
                }
                if (value.getGmt() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.getGmt());
                }
                if (value.getType() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, value.getType());
                }
                if (value.getAddress() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, value.getAddress());
                }
                if (value.getDescription() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, value.getDescription());
                }
                // packageExpiresTime and warehouseId sit between the text columns description and
                // logo, so indices 12 and 13 are integers and index 14 is text again.
                supportSQLiteStatement.bindLong(12, value.getPackageExpiresTime());
                supportSQLiteStatement.bindLong(13, value.getWarehouseId());
                if (value.getLogo() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, value.getLogo());
                }
            }

            case 4 -> {
                UserEntity value = (UserEntity) obj;
                // userId fills index 1. The eight text fields after it, nickname through status,
                // occupy indices 2 through 9 in createQuery's column order.
                supportSQLiteStatement.bindLong(1, value.getUserId());
                if (value.getNickname() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getNickname());
                }
                if (value.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getType());
                }
                if (value.getArea() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getArea());
                }
                if (value.getUserName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, value.getUserName());
                }
                if (value.getPassword() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, value.getPassword());
                }
                if (value.getRole() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, value.getRole());
                }
                if (value.getLanguage() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.getLanguage());
                }
                if (value.getStatus() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, value.getStatus());
                }
                // Booleans are stored as integers: true is written as 1 and false as 0. SQLite has
                // no separate boolean type, so reading code must treat 1 and 0 as the flag values.
                supportSQLiteStatement.bindLong(10, value.getSuperman() ? 1L : 0L);
                if (value.getAuthKey() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, value.getAuthKey());
                }
                if (value.getAccessToken() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, value.getAccessToken());
                }
                // offlineLoginNumber and chooseStoreId are bound as integers at 13 and 14, between
                // the two token strings and the store server code.
                supportSQLiteStatement.bindLong(13, value.getOfflineLoginNumber());
                supportSQLiteStatement.bindLong(14, value.getChooseStoreId());
                if (value.getChooseStoreServerCode() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, value.getChooseStoreServerCode());
                }
            }

            case 5 -> {
                UserWIthStoreEntity value = (UserWIthStoreEntity) obj;
                // autoId is bound as given, since kind 5's SQL has no nullif. An autoId of 0 is
                // therefore stored as 0 and, through REPLACE, collides with any row already using
                // 0.
                supportSQLiteStatement.bindLong(1, value.getAutoId());
                supportSQLiteStatement.bindLong(2, value.getUserId());
                supportSQLiteStatement.bindLong(3, value.getStoreId());
                if (value.getStoreRole() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getStoreRole());
                }
                // Indices 5 through 31 and 35 through 38 are flags written as 1 or 0. Indices 32
                // to 34 are the numeric maxSaleDiscount, workingTimeStart and workingTimeEnd
                // values between them. Adding a flag means shifting every later index here and the
                // column list in createQuery together.
                supportSQLiteStatement.bindLong(5, value.getSeeAllProduct() ? 1L : 0L);
                supportSQLiteStatement.bindLong(6, value.getCostPriceAccessibility() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, value.getOrderAccessibility() ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, value.getCustomerAccessibility() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, value.getPriceChangeability() ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, value.getProductEditability() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, value.getStockEditability() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, value.getSaleOrderEditability() ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, value.getFianceEditability() ? 1L : 0L);
                supportSQLiteStatement.bindLong(14, value.getFinanceAccessibility() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, value.getSumAccessibility() ? 1L : 0L);
                supportSQLiteStatement.bindLong(16, value.getIpRestriction() ? 1L : 0L);
                supportSQLiteStatement.bindLong(17, value.getEnableSaleDiscount() ? 1L : 0L);
                supportSQLiteStatement.bindLong(18, value.getEnableSaleCostPrice() ? 1L : 0L);
                supportSQLiteStatement.bindLong(19, value.getEnableChangeSaleDiscount() ? 1L : 0L);
                supportSQLiteStatement.bindLong(20, value.getEnableSaleOldPrice() ? 1L : 0L);
                supportSQLiteStatement.bindLong(21, value.getEnableChangeSaleOperator() ? 1L : 0L);
                supportSQLiteStatement.bindLong(22, value.getEnableSaleSamePrice() ? 1L : 0L);
                supportSQLiteStatement.bindLong(23, value.getEnableConfirmSaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(24, value.getEnablePickingSaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(25, value.getEnableShippingSaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(26, value.getEnablePaySaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(27, value.getEnableSeeHiddenSaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(28, value.getEnableGrantPrivileges() ? 1L : 0L);
                supportSQLiteStatement.bindLong(29, value.getEnableDeleteSaleOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(30, value.getEnableSeePrice() ? 1L : 0L);
                supportSQLiteStatement.bindLong(31, value.getEnableSeeSupplier() ? 1L : 0L);
                // These three are bound with bindLong, so they are stored as integers rather than
                // 1/0 flags, even though they sit inside the run of permission columns.
                supportSQLiteStatement.bindLong(32, value.getMaxSaleDiscount());
                supportSQLiteStatement.bindLong(33, value.getWorkingTimeStart());
                supportSQLiteStatement.bindLong(34, value.getWorkingTimeEnd());
                supportSQLiteStatement.bindLong(35, value.getEnableWebshopPrint() ? 1L : 0L);
                supportSQLiteStatement.bindLong(36, value.getEnablePushSaleBuyer() ? 1L : 0L);
                supportSQLiteStatement.bindLong(37, value.getEnablePushDaily() ? 1L : 0L);
                supportSQLiteStatement.bindLong(38, value.getEnableExcelExport() ? 1L : 0L);
            }

            case 6 -> {
                DailySettlementEntity value = (DailySettlementEntity) obj;
                // Index 1 feeds the nullif(?, 0) placeholder. An id of 0 reaches the table as
                // NULL, and any other id is written as is and replaces a matching row.
                supportSQLiteStatement.bindLong(1, value.getId());
                supportSQLiteStatement.bindLong(2, value.getOperatorId());
                supportSQLiteStatement.bindLong(3, value.getCreateDate());
                if (value.getDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getDate());
                }
                supportSQLiteStatement.bindLong(5, value.getPosId());
                // Amounts at indices 6 to 13 and 20 to 28 are bound as doubles. SQLite keeps them
                // as binary floating-point REAL values, so 0.1, for example, is stored as the
                // nearest double rather than as an exact decimal.
                supportSQLiteStatement.bindDouble(6, value.getOrderPayable());
                supportSQLiteStatement.bindDouble(7, value.getOrderReceipts());
                supportSQLiteStatement.bindDouble(8, value.getOrderPrice());
                supportSQLiteStatement.bindDouble(9, value.getTotalPrice());
                supportSQLiteStatement.bindDouble(10, value.getOrderTaxPrice());
                supportSQLiteStatement.bindDouble(11, value.getOrderServerCharge());
                supportSQLiteStatement.bindDouble(12, value.getOrderServerChargePrice());
                supportSQLiteStatement.bindDouble(13, value.getOrderWipedZero());
                supportSQLiteStatement.bindLong(14, value.getMoneyId());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, value.getMoneyName());
                }
                // moneyHead is a flag (1 or 0), while the exchange rate beside it is a double and
                // the decimals and order count are integers.
                supportSQLiteStatement.bindLong(16, value.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(17, value.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(18, value.getMoneyDecimals());
                supportSQLiteStatement.bindLong(19, value.getOrderNumber());
                supportSQLiteStatement.bindDouble(20, value.getPayCash());
                supportSQLiteStatement.bindDouble(21, value.getPayCredit());
                supportSQLiteStatement.bindDouble(22, value.getPayDebit());
                supportSQLiteStatement.bindDouble(23, value.getPayWXPay());
                supportSQLiteStatement.bindDouble(24, value.getPayAlipay());
                supportSQLiteStatement.bindDouble(25, value.getPayVoucher());
                supportSQLiteStatement.bindDouble(26, value.getPayVipCard());
                supportSQLiteStatement.bindDouble(27, value.getPayPix());
                // payPoint at index 28 is the last amount. isSync at 29 is a flag, and orderNo at
                // 30 is the final, nullable text placeholder.
                supportSQLiteStatement.bindDouble(28, value.getPayPoint());
                supportSQLiteStatement.bindLong(29, value.isSync() ? 1L : 0L);
                if (value.getOrderNo() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, value.getOrderNo());
                }
            }

            case 7 -> {
                OrderEntity value = (OrderEntity) obj;
                // id at index 1 passes through nullif in the SQL, so 0 lets the database supply
                // the key and a nonzero id overwrites the existing order row.
                supportSQLiteStatement.bindLong(1, value.getId());
                if (value.getOrderNo() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getOrderNo());
                }
                // orderState, roomId, tableId and totalQuantity are integers at 3 to 6. The price
                // fields from 7 to 17 are all doubles.
                supportSQLiteStatement.bindLong(3, value.getOrderState());
                supportSQLiteStatement.bindLong(4, value.getRoomId());
                supportSQLiteStatement.bindLong(5, value.getTableId());
                supportSQLiteStatement.bindLong(6, value.getTotalQuantity());
                supportSQLiteStatement.bindDouble(7, value.getTotalPrice());
                supportSQLiteStatement.bindDouble(8, value.getWithTaxPrice());
                supportSQLiteStatement.bindDouble(9, value.getFullPrice());
                supportSQLiteStatement.bindDouble(10, value.getFullWithServicePrice());
                supportSQLiteStatement.bindDouble(11, value.getPayablePrice());
                supportSQLiteStatement.bindDouble(12, value.getTotalTaxRate());
                supportSQLiteStatement.bindDouble(13, value.getErase());
                supportSQLiteStatement.bindDouble(14, value.getPayPrice());
                supportSQLiteStatement.bindDouble(15, value.getChangePrice());
                supportSQLiteStatement.bindDouble(16, value.getServiceCharge());
                supportSQLiteStatement.bindDouble(17, value.getServerChargePrice());
                supportSQLiteStatement.bindLong(18, value.getMoneyId());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, value.getMoneyName());
                }
                // moneyHead at 20 is a 1/0 flag. The exchange rate at 21 is a double, and
                // decimals, todayIndex and the three date values from 22 to 26 are integers.
                supportSQLiteStatement.bindLong(20, value.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(21, value.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(22, value.getDecimals());
                supportSQLiteStatement.bindLong(23, value.getTodayIndex());
                supportSQLiteStatement.bindLong(24, value.getCreateDate());
                supportSQLiteStatement.bindLong(25, value.getTableOpenDate());
                supportSQLiteStatement.bindLong(26, value.getPayDate());
                if (value.getPayDateStr() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, value.getPayDateStr());
                }
                // The two print flags, printTableOrder and printKitchenOrder, are stored as 1 or 0
                // at 28 and 29, just before the user columns.
                supportSQLiteStatement.bindLong(28, value.getPrintTableOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(29, value.getPrintKitchenOrder() ? 1L : 0L);
                supportSQLiteStatement.bindLong(30, value.getUserId());
                if (value.getUserName() == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, value.getUserName());
                }
                if (value.getRoomName() == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, value.getRoomName());
                }
                if (value.getTableName() == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, value.getTableName());
                }
                supportSQLiteStatement.bindLong(34, value.getTablePeopleNumber());
                supportSQLiteStatement.bindLong(35, value.getTablePeopleRealNumber());
                // The room and table snapshots are bound as plain strings. Whatever JSON the
                // entity holds is stored verbatim, and null becomes SQL NULL.
                if (value.getRoomSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(36);
                } else {
                    supportSQLiteStatement.bindString(36, value.getRoomSnapshotJson());
                }
                if (value.getTableSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, value.getTableSnapshotJson());
                }
                // isSync and isLocalCreate are flags at 38 and 39, stored as 1 or 0.
                supportSQLiteStatement.bindLong(38, value.isSync() ? 1L : 0L);
                supportSQLiteStatement.bindLong(39, value.isLocalCreate() ? 1L : 0L);
                supportSQLiteStatement.bindLong(40, value.getCustomerId());
                if (value.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindString(41, value.getCustomerName());
                }
                if (value.getCustomerPhone() == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, value.getCustomerPhone());
                }
                supportSQLiteStatement.bindLong(43, value.getShipperId());
                if (value.getShipperName() == null) {
                    supportSQLiteStatement.bindNull(44);
                } else {
                    supportSQLiteStatement.bindString(44, value.getShipperName());
                }
                if (value.getShippingDate() == null) {
                    supportSQLiteStatement.bindNull(45);
                } else {
                    supportSQLiteStatement.bindString(45, value.getShippingDate());
                }
                if (value.getShippingAddress() == null) {
                    supportSQLiteStatement.bindNull(46);
                } else {
                    supportSQLiteStatement.bindString(46, value.getShippingAddress());
                }
                if (value.getShippingMemo() == null) {
                    supportSQLiteStatement.bindNull(47);
                } else {
                    supportSQLiteStatement.bindString(47, value.getShippingMemo());
                }
                // shippingFee is the only number among the shipping columns and is bound as a
                // double. Every other shipping field from 44 to 52 is nullable text.
                supportSQLiteStatement.bindDouble(48, value.getShippingFee());
                if (value.getShippingType() == null) {
                    supportSQLiteStatement.bindNull(49);
                } else {
                    supportSQLiteStatement.bindString(49, value.getShippingType());
                }
                if (value.getShippingNo() == null) {
                    supportSQLiteStatement.bindNull(50);
                } else {
                    supportSQLiteStatement.bindString(50, value.getShippingNo());
                }
                if (value.getReceiverName() == null) {
                    supportSQLiteStatement.bindNull(51);
                } else {
                    supportSQLiteStatement.bindString(51, value.getReceiverName());
                }
                if (value.getReceiverPhone() == null) {
                    supportSQLiteStatement.bindNull(52);
                } else {
                    supportSQLiteStatement.bindString(52, value.getReceiverPhone());
                }
                supportSQLiteStatement.bindLong(53, value.getOnlineOrderId());
                if (value.getOnlineOrderNO() == null) {
                    supportSQLiteStatement.bindNull(54);
                } else {
                    supportSQLiteStatement.bindString(54, value.getOnlineOrderNO());
                }
                // isDelete is a flag (1 or 0). discount, givePoint and pointBalance from 56 to 58
                // are doubles.
                supportSQLiteStatement.bindLong(55, value.isDelete() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(56, value.getDiscount());
                supportSQLiteStatement.bindDouble(57, value.getGivePoint());
                supportSQLiteStatement.bindDouble(58, value.getPointBalance());
                // orderCreateTime fills index 59, the last placeholder in kind 7's SQL, so the
                // statement ends with every position bound.
                supportSQLiteStatement.bindLong(59, value.getOrderCreateTime());
            }

            case 8 -> {
                OrderPayEntity value = (OrderPayEntity) obj;
                // autoId at index 1 goes through nullif, so a payment whose autoId is 0 gets a key
                // from the database, while a nonzero value replaces the existing row.
                supportSQLiteStatement.bindLong(1, value.getAutoId());
                supportSQLiteStatement.bindLong(2, value.getOrderId());
                supportSQLiteStatement.bindLong(3, value.getPayType());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getMoneyName());
                }
                supportSQLiteStatement.bindLong(5, value.getMoneyHead() ? 1L : 0L);
                // The exchange rate and the two amounts are doubles, and moneyDecimals is an
                // integer. payName at 10 is the last, nullable placeholder.
                supportSQLiteStatement.bindDouble(6, value.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(7, value.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(8, value.getPayPrice());
                supportSQLiteStatement.bindDouble(9, value.getPayBalancePrice());
                if (value.getPayName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, value.getPayName());
                }
            }

            case 9 -> {
                OrderProductEntity value = (OrderProductEntity) obj;
                // autoId at 1 goes through nullif. orderId and productId at 2 and 3 are written as
                // given.
                supportSQLiteStatement.bindLong(1, value.getAutoId());
                supportSQLiteStatement.bindLong(2, value.getOrderId());
                supportSQLiteStatement.bindLong(3, value.getProductId());
                if (value.getProductName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getProductName());
                }
                supportSQLiteStatement.bindLong(5, value.getCategoryId());
                if (value.getProductNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, value.getProductNumber());
                }
                supportSQLiteStatement.bindDouble(7, value.getProductPrice());
                if (value.getProductUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.getProductUrl());
                }
                supportSQLiteStatement.bindLong(9, value.getMoneyType());
                // The label lists are not plain columns. They are turned into strings by the
                // converter reached through the owning RoomOrderTableDao, so owner must be that
                // DAO for kind 9. The converter field is cast to BaseTypeConverters at each use,
                // and a null result from the converter makes the column NULL.
                RoomOrderTableDao orderDao = (RoomOrderTableDao) owner;
                String labelListStr = ((BaseTypeConverters) orderDao.__convertersOrDeleteAllStmt).listToString(value.getLabelList());
                if (labelListStr == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, labelListStr);
                }
                // labelChoosed goes through chooseTagListToString rather than listToString, so the
                // two list columns can use different string formats.
                String labelChoosedStr = ((BaseTypeConverters) orderDao.__convertersOrDeleteAllStmt).chooseTagListToString(value.getLabelChoosed());
                if (labelChoosedStr == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, labelChoosedStr);
                }
                supportSQLiteStatement.bindLong(12, value.getMoneyId());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, value.getMoneyName());
                }
                supportSQLiteStatement.bindLong(14, value.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, value.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(16, value.getTaxRate());
                // productReturn at 17 and isPrint at 21 are flags stored as 1 or 0. reason at 18
                // is nullable text between them.
                supportSQLiteStatement.bindLong(17, value.getProductReturn() ? 1L : 0L);
                if (value.getReason() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, value.getReason());
                }
                supportSQLiteStatement.bindLong(19, value.getAddDate());
                supportSQLiteStatement.bindLong(20, value.getBuyCount());
                supportSQLiteStatement.bindLong(21, value.isPrint() ? 1L : 0L);
                if (value.getProductSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, value.getProductSnapshotJson());
                }
                if (value.getProductTagDesc() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, value.getProductTagDesc());
                }
                // tagTotalPrice, discount and soPrice are doubles. detailId and kitchenPrinterId
                // are integers. soPrice at 28 is the last placeholder.
                supportSQLiteStatement.bindDouble(24, value.getTagTotalPrice());
                supportSQLiteStatement.bindLong(25, value.getDetailId());
                supportSQLiteStatement.bindLong(26, value.getKitchenPrinterId());
                supportSQLiteStatement.bindDouble(27, value.getDiscount());
                supportSQLiteStatement.bindDouble(28, value.getSoPrice());
            }

            case 10 -> {
                ShoppingCartEntity value = (ShoppingCartEntity) obj;
                // id at 1 goes through nullif, so a cart with id 0 is given a key by the database
                // instead of being stored under 0.
                supportSQLiteStatement.bindLong(1, value.getId());
                supportSQLiteStatement.bindLong(2, value.getRoomId());
                supportSQLiteStatement.bindLong(3, value.getTableId());
                supportSQLiteStatement.bindLong(4, value.getCreateDate());
                supportSQLiteStatement.bindLong(5, value.getCustomerId());
                if (value.getCustomerName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, value.getCustomerName());
                }
                if (value.getCustomerPhone() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, value.getCustomerPhone());
                }
                supportSQLiteStatement.bindLong(8, value.getShipperId());
                if (value.getShipperName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, value.getShipperName());
                }
                if (value.getShippingDate() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, value.getShippingDate());
                }
                if (value.getShippingAddress() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, value.getShippingAddress());
                }
                if (value.getShippingMemo() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, value.getShippingMemo());
                }
                // shippingFee at 13 is a double. The shipping text columns on either side of it
                // may each be NULL.
                supportSQLiteStatement.bindDouble(13, value.getShippingFee());
                if (value.getShippingType() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, value.getShippingType());
                }
                if (value.getShippingNo() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, value.getShippingNo());
                }
                if (value.getReceiverName() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, value.getReceiverName());
                }
                if (value.getReceiverPhone() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, value.getReceiverPhone());
                }
                supportSQLiteStatement.bindLong(18, value.getMoneyId());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, value.getMoneyName());
                }
                supportSQLiteStatement.bindLong(20, value.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindDouble(21, value.getMoneyExchangeRate());
                supportSQLiteStatement.bindLong(22, value.getMoneyDecimals());
                supportSQLiteStatement.bindLong(23, value.getOnlineOrderId());
                if (value.getOnlineOrderNO() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, value.getOnlineOrderNO());
                }
                // scenes is bound as an integer and discount as a double, just before the
                // converter-produced list at index 27.
                supportSQLiteStatement.bindLong(25, value.getScenes());
                supportSQLiteStatement.bindDouble(26, value.getDiscount());
                // Kind 10 reaches its converter through the ShoppingCartDaoImpl owner's converters
                // field, not the field kind 9 uses. The purchased id list is flattened into one
                // string at index 27, the last placeholder, and a null result becomes SQL NULL.
                String purchasedIdsStr = ((BaseTypeConverters) ((ShoppingCartDaoImpl) owner).converters).purchasedProductIdListToString(value.getPurchasedProductIdList());
                if (purchasedIdsStr == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, purchasedIdsStr);
                }
            }

            case 11 -> {
                ShoppingCartProductEntity value = (ShoppingCartProductEntity) obj;
                // autoId at 1 goes through nullif, so 0 lets the database assign the key.
                // shoppingCartId links the row to a cart id and is written as given.
                supportSQLiteStatement.bindLong(1, value.getAutoId());
                supportSQLiteStatement.bindLong(2, value.getShoppingCartId());
                supportSQLiteStatement.bindLong(3, value.getProductId());
                if (value.getProductName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getProductName());
                }
                supportSQLiteStatement.bindLong(5, value.getCategoryId());
                if (value.getProductNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, value.getProductNumber());
                }
                supportSQLiteStatement.bindDouble(7, value.getProductPrice());
                if (value.getProductUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.getProductUrl());
                }
                supportSQLiteStatement.bindLong(9, value.getMoneyType());
                // Kinds 10 and 11 both cast owner to ShoppingCartDaoImpl, so one cart DAO instance
                // can serve both adapters. This case uses the same listToString and
                // chooseTagListToString calls that kind 9 makes.
                ShoppingCartDaoImpl cartDao = (ShoppingCartDaoImpl) owner;
                String labelListStr = ((BaseTypeConverters) cartDao.converters).listToString(value.getLabelList());
                if (labelListStr == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, labelListStr);
                }
                String labelChoosedStr = ((BaseTypeConverters) cartDao.converters).chooseTagListToString(value.getLabelChoosed());
                if (labelChoosedStr == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, labelChoosedStr);
                }
                supportSQLiteStatement.bindLong(12, value.getMoneyId());
                if (value.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, value.getMoneyName());
                }
                supportSQLiteStatement.bindLong(14, value.getMoneyHead() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, value.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(16, value.getTaxRate());
                supportSQLiteStatement.bindLong(17, value.getBuyCount());
                if (value.getProductSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, value.getProductSnapshotJson());
                }
                if (value.getProductTagDesc() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, value.getProductTagDesc());
                }
                supportSQLiteStatement.bindDouble(20, value.getTagTotalPrice());
                // Up to index 16 this row lines up with kind 9's product row. From index 17 the
                // order differs: buyCount comes first, and updateTime takes a slot that kind 9
                // uses for other columns. The two cases therefore cannot share binding code
                // without remapping the indices.
                supportSQLiteStatement.bindLong(21, value.getUpdateTime());
                supportSQLiteStatement.bindLong(22, value.getDetailId());
                supportSQLiteStatement.bindLong(23, value.getKitchenPrinterId());
                supportSQLiteStatement.bindDouble(24, value.getDiscount());
                supportSQLiteStatement.bindDouble(25, value.getSoPrice());
            }

            case 12 -> {
                BannerEntity value = (BannerEntity) obj;
                // adsenseId at 1 and id at 9 are both bound as given, because the BannerEntity SQL
                // has no nullif.
                supportSQLiteStatement.bindLong(1, value.getAdsenseId());
                if (value.getAdsenseName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getAdsenseName());
                }
                if (value.getAdsenseCode() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getAdsenseCode());
                }
                supportSQLiteStatement.bindLong(4, value.getAdsenseWidth());
                supportSQLiteStatement.bindLong(5, value.getAdsenseHeight());
                // adsenseIsStore is a flag (1 or 0). The width, height, creation time, storeId,
                // timestamps and size are integers.
                supportSQLiteStatement.bindLong(6, value.getAdsenseIsStore() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, value.getAdsenseCreateTime());
                if (value.getAdsenseMemo() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, value.getAdsenseMemo());
                }
                supportSQLiteStatement.bindLong(9, value.getId());
                if (value.getName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, value.getName());
                }
                supportSQLiteStatement.bindLong(11, value.getStoreId());
                supportSQLiteStatement.bindLong(12, value.getCreateTime());
                supportSQLiteStatement.bindLong(13, value.getUpdateTime());
                // The resource fields from resourceId through link, indices 14 to 21, are nullable
                // text, except size at 18, which is an integer.
                if (value.getResourceId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, value.getResourceId());
                }
                if (value.getFilename() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, value.getFilename());
                }
                if (value.getUrl() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, value.getUrl());
                }
                if (value.getMime() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, value.getMime());
                }
                supportSQLiteStatement.bindLong(18, value.getSize());
                if (value.getLanguage() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, value.getLanguage());
                }
                if (value.getSource() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, value.getSource());
                }
                if (value.getLink() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, value.getLink());
                }
            }

            case 13 -> {
                CategoryEntity value = (CategoryEntity) obj;
                // id and level are integers. The three names and the image are nullable text,
                // filling indices 1 through 6 in column order.
                supportSQLiteStatement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getName());
                }
                if (value.getName2() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getName2());
                }
                if (value.getName3() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getName3());
                }
                supportSQLiteStatement.bindLong(5, value.getLevel());
                if (value.getImage() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, value.getImage());
                }
            }

            // The dining table row is bound by a static helper because it needs no converter from
            // owner.
            case 14 ->
                bindDiningTable(supportSQLiteStatement, obj);
            case 15 -> {
                LabelEntity value = (LabelEntity) obj;
                supportSQLiteStatement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getName());
                }
                if (value.getName2() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getName2());
                }
                if (value.getName3() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getName3());
                }
                if (value.getCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, value.getCode());
                }
                // isMultiple is stored as 1 or 0 at index 6, the last LabelEntity placeholder.
                supportSQLiteStatement.bindLong(6, value.isMultiple() ? 1L : 0L);
            }

            case 16 ->
                bindMoney(supportSQLiteStatement, obj);
            // Only this delegation calls an instance helper, since bindProduct reads owner for its
            // converter.
            case 17 ->
                bindProduct(supportSQLiteStatement, obj);
            case 18 ->
                bindRoom(supportSQLiteStatement, obj);
            case 19 ->
                bindStoreCache(supportSQLiteStatement, obj);
            case 20 ->
                bindTag(supportSQLiteStatement, obj);
            // The default arm catches every kind outside 0 to 20, matching createQuery's default,
            // so both methods pick WareHouseEntity for the same values.
            default ->
                bindWareHouse(supportSQLiteStatement, obj);
        }
    }

    /**
     * Binds kind 19 with the same key/data logic as kind 0: the key as nullable text, and the data
     * as a blob whose bytes are stored unchanged, or NULL.
     */
    private static void bindStoreCache(SupportSQLiteStatement stmt, Object obj) {
        StoreCacheEntity value = (StoreCacheEntity) obj;
        if (value.getKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getKey());
        }
        if (value.getData() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindBlob(2, value.getData());
        }
    }

    /**
     * Binds kind 18's three columns: id as an integer, then name and memo as nullable text.
     */
    private static void bindRoom(SupportSQLiteStatement stmt, Object obj) {
        RoomEntity value = (RoomEntity) obj;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getMemo() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getMemo());
        }
    }

    /**
     * Binds the WareHouseEntity row for every kind that createQuery's default arm also handles,
     * that is, any kind outside 0 to 20.
     */
    private static void bindWareHouse(SupportSQLiteStatement stmt, Object obj) {
        WareHouseEntity value = (WareHouseEntity) obj;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCode());
        }
        if (value.getManager() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getManager());
        }
        if (value.getCity() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getCity());
        }
        // forSale and isOperational are the last two placeholders, each stored as 1 or 0.
        stmt.bindLong(6, value.getForSale() ? 1L : 0L);
        stmt.bindLong(7, value.isOperational() ? 1L : 0L);
    }

    /**
     * Binds kind 14's eleven columns. Integers and text alternate, and payablePrice at 11 is the
     * only double.
     */
    private static void bindDiningTable(SupportSQLiteStatement stmt, Object obj) {
        DiningTableEntity value = (DiningTableEntity) obj;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRoomId());
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPeopleNum());
        stmt.bindLong(5, value.getUseState());
        if (value.getMemo() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getMemo());
        }
        stmt.bindLong(7, value.getPeopleRealNum());
        // orderId and shoppingCartId are plain integers with no nullif, so 0 is stored as 0 here,
        // unlike the id columns of kinds 7 and 10.
        stmt.bindLong(8, value.getOrderId());
        stmt.bindLong(9, value.getShoppingCartId());
        stmt.bindLong(10, value.getUseTime());
        stmt.bindDouble(11, value.getPayablePrice());
    }

    /**
     * Binds kind 16's eight columns in createQuery order, with the `index` column filled from
     * getIndex at position 3.
     */
    private static void bindMoney(SupportSQLiteStatement stmt, Object obj) {
        MoneyEntity value = (MoneyEntity) obj;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getIndex());
        if (value.getName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getName());
        }
        if (value.getCode() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getCode());
        }
        // exchangeRate is a double and decimals an integer. head at 8 is a flag stored as 1 or 0.
        stmt.bindDouble(6, value.getExchangeRate());
        stmt.bindLong(7, value.getDecimals());
        stmt.bindLong(8, value.getHead() ? 1L : 0L);
    }

    /**
     * An instance method, unlike the other helpers, because labelArr needs the converter held by
     * the ProductDaoImpl owner.
     */
    private void bindProduct(SupportSQLiteStatement stmt, Object obj) {
        ProductEntity value = (ProductEntity) obj;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCategoryId());
        stmt.bindLong(4, value.getLabelId());
        if (value.getName2() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getName2());
        }
        if (value.getName3() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getName3());
        }
        if (value.getDescription1() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getDescription1());
        }
        if (value.getDescription2() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getDescription2());
        }
        if (value.getDescription3() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getDescription3());
        }
        if (value.getProductNumber() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getProductNumber());
        }
        if (value.getBarcode1() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getBarcode1());
        }
        if (value.getBarcode2() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getBarcode2());
        }
        // Indices 13 to 19 hold the six prices and the promo price as doubles. The promo and
        // expiry dates that follow are nullable text, not numbers.
        stmt.bindDouble(13, value.getPrice1());
        stmt.bindDouble(14, value.getPrice2());
        stmt.bindDouble(15, value.getPrice3());
        stmt.bindDouble(16, value.getPrice4());
        stmt.bindDouble(17, value.getPrice5());
        stmt.bindDouble(18, value.getPrice6());
        stmt.bindDouble(19, value.getPromoPrice());
        if (value.getPromoStartDate() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getPromoStartDate());
        }
        if (value.getPromoEndDate() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.getPromoEndDate());
        }
        if (value.getExpireDate() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getExpireDate());
        }
        // priceChangeable and saleable are flags stored as 1 or 0. The numeric fields from 25 to
        // 32 and the stock alarm at 34 are doubles, and needWeighted at 33 is another flag.
        stmt.bindLong(23, value.getPriceChangeable() ? 1L : 0L);
        stmt.bindLong(24, value.getSaleable() ? 1L : 0L);
        stmt.bindDouble(25, value.getTaxRate());
        stmt.bindDouble(26, value.getPackingDb());
        stmt.bindDouble(27, value.getUnitWeight());
        stmt.bindDouble(28, value.getUnitVolume());
        stmt.bindDouble(29, value.getPackingBox());
        stmt.bindDouble(30, value.getPackingBigBag());
        stmt.bindDouble(31, value.getPackingBag());
        stmt.bindDouble(32, value.getTotalStock());
        stmt.bindLong(33, value.getNeedWeighted() ? 1L : 0L);
        stmt.bindDouble(34, value.getStockAlarm());
        if (value.getImageUrl() == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, value.getImageUrl());
        }
        if (value.getThumbnailUrl() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, value.getThumbnailUrl());
        }
        // costCurrencyId at 37 is an integer and is the last plain field before the
        // converter-produced column.
        stmt.bindLong(37, value.getCostCurrencyId());
        // labelArr is flattened by objectToString on the converter in owner's typeConverters
        // field, so owner must be a ProductDaoImpl for kind 17. A null result becomes SQL NULL at
        // 38.
        String str = ((BaseTypeConverters) ((ProductDaoImpl) this.owner).typeConverters).objectToString(value.getLabelArr());
        if (str == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, str);
        }
        if (value.getMemo() == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, value.getMemo());
        }
        // isNew and isRecommend are flags (1 or 0). moneyType and kitchenPrinterId at 42 and 43
        // are integers, and index 43 is the last placeholder.
        stmt.bindLong(40, value.isNew() ? 1L : 0L);
        stmt.bindLong(41, value.isRecommend() ? 1L : 0L);
        stmt.bindLong(42, value.getMoneyType());
        stmt.bindLong(43, value.getKitchenPrinterId());
    }

    /**
     * Binds kind 20's seven columns: id and labelId as integers, then the three nullable names.
     */
    private static void bindTag(SupportSQLiteStatement stmt, Object obj) {
        TagEntity value = (TagEntity) obj;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLabelId());
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        if (value.getName2() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getName2());
        }
        if (value.getName3() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getName3());
        }
        // price1 is a double and moneyType an integer, filling the last two of the seven
        // placeholders.
        stmt.bindDouble(6, value.getPrice1());
        stmt.bindLong(7, value.getMoneyType());
    }
}
