/*
 * A Room adapter that writes ShoppingCartProductEntity rows back to their table by primary key:
 * variant 0 deletes the row with the entity's autoId, and any other variant rewrites all 25
 * columns of that row. Room compiles the SQL from createQuery(), then calls bind() for each entity
 * before executing. bind() forwards to bindEntity(), which fills the placeholders that match the
 * SQL for the same variant. The DAO supplies the converters that turn the two list fields into
 * strings for storage.
 */
package app.database.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.cart.ShoppingCartDaoImpl;

import com.priratix.databaselib.converter.BaseTypeConverters;
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity;

/**
 * Deletes (variant 0) or updates (any other variant) a {@link ShoppingCartProductEntity} by its autoId.
 */
public final class ShoppingCartProductDeleteOrUpdate extends EntityDeletionOrUpdateAdapter {
    /**
     * Read by both createQuery() and bindEntity(), so the SQL text and the placeholders bound
     * always come from the same choice. Zero means delete and anything else means update.
     */
    public final int variant;
    /**
     * Used only on the update path, to reach the converters for the label columns.
     */
    public final ShoppingCartDaoImpl dao;

    @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // Has a single placeholder, which bindEntity fills at index 1 with the autoId.
                return "DELETE FROM `ShoppingCartProductEntity` WHERE `autoId` = ?";
            default:
                // UPDATE OR ABORT makes a constraint conflict fail the statement and raise an
                // error instead of overwriting. autoId is set from the same value that is used in
                // WHERE, so the row keeps its key.
                return "UPDATE OR ABORT `ShoppingCartProductEntity` SET `autoId` = ?,`shoppingCartId` = ?,`productId` = ?,`productName` = ?,`categoryId` = ?,`productNumber` = ?,`productPrice` = ?,`productUrl` = ?,`moneyType` = ?,`labelList` = ?,`labelChoosed` = ?,`moneyId` = ?,`moneyName` = ?,`moneyHead` = ?,`moneyDecimals` = ?,`taxRate` = ?,`buyCount` = ?,`productSnapshotJson` = ?,`productTagDesc` = ?,`tagTotalPrice` = ?,`updateTime` = ?,`detailId` = ?,`kitchenPrinterId` = ?,`discount` = ?,`soPrice` = ? WHERE `autoId` = ?";
        }
    }

    /**
     * The database passed to super is the one Room uses to obtain and compile the statement.
     */
    public ShoppingCartProductDeleteOrUpdate(ShoppingCartDaoImpl shoppingCartDaoImpl, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.variant = i;
        this.dao = shoppingCartDaoImpl;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Both branches cast and delegate, and the variant decides what bindEntity binds. Passing
        // any other type fails with a ClassCastException.
        switch (this.variant) {
            case 0:
                bindEntity(supportSQLiteStatement, (ShoppingCartProductEntity) obj);
                return;
            default:
                bindEntity(supportSQLiteStatement, (ShoppingCartProductEntity) obj);
                return;
        }
    }

    /**
     * Placeholder indices are 1-based and follow the column order written in createQuery(). Adding
     * or moving a column means renumbering every later index, including the final WHERE parameter.
     */
    public final void bindEntity(SupportSQLiteStatement supportSQLiteStatement, ShoppingCartProductEntity shoppingCartProductEntity) {
        switch (this.variant) {
            case 0:
                supportSQLiteStatement.bindLong(1, shoppingCartProductEntity.getAutoId());
                return;
            default:
                supportSQLiteStatement.bindLong(1, shoppingCartProductEntity.getAutoId());
                supportSQLiteStatement.bindLong(2, shoppingCartProductEntity.getShoppingCartId());
                supportSQLiteStatement.bindLong(3, shoppingCartProductEntity.getProductId());
                // Nullable strings are bound through bindNull, because the framework statement
                // does not accept a null for bindString.
                if (shoppingCartProductEntity.getProductName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, shoppingCartProductEntity.getProductName());
                }
                supportSQLiteStatement.bindLong(5, shoppingCartProductEntity.getCategoryId());
                if (shoppingCartProductEntity.getProductNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, shoppingCartProductEntity.getProductNumber());
                }
                supportSQLiteStatement.bindDouble(7, shoppingCartProductEntity.getProductPrice());
                if (shoppingCartProductEntity.getProductUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, shoppingCartProductEntity.getProductUrl());
                }
                supportSQLiteStatement.bindLong(9, shoppingCartProductEntity.getMoneyType());
                ShoppingCartDaoImpl shoppingCartDaoImpl = this.dao;
                // The label list is stored as converter-produced text. If the converter returns
                // null, the column is set to NULL.
                String listToString = ((BaseTypeConverters) shoppingCartDaoImpl.converters).listToString(shoppingCartProductEntity.getLabelList());
                if (listToString == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, listToString);
                }
                // The chosen labels go through a separate converter method, with the same null
                // handling as the label list.
                String chooseTagListToString = ((BaseTypeConverters) shoppingCartDaoImpl.converters).chooseTagListToString(shoppingCartProductEntity.getLabelChoosed());
                if (chooseTagListToString == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, chooseTagListToString);
                }
                supportSQLiteStatement.bindLong(12, shoppingCartProductEntity.getMoneyId());
                if (shoppingCartProductEntity.getMoneyName() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, shoppingCartProductEntity.getMoneyName());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                supportSQLiteStatement.bindLong(14, shoppingCartProductEntity.getMoneyHead() ? 1 : 0);
                supportSQLiteStatement.bindLong(15, shoppingCartProductEntity.getMoneyDecimals());
                supportSQLiteStatement.bindDouble(16, shoppingCartProductEntity.getTaxRate());
                supportSQLiteStatement.bindLong(17, shoppingCartProductEntity.getBuyCount());
                if (shoppingCartProductEntity.getProductSnapshotJson() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, shoppingCartProductEntity.getProductSnapshotJson());
                }
                if (shoppingCartProductEntity.getProductTagDesc() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, shoppingCartProductEntity.getProductTagDesc());
                }
                supportSQLiteStatement.bindDouble(20, shoppingCartProductEntity.getTagTotalPrice());
                supportSQLiteStatement.bindLong(21, shoppingCartProductEntity.getUpdateTime());
                supportSQLiteStatement.bindLong(22, shoppingCartProductEntity.getDetailId());
                supportSQLiteStatement.bindLong(23, shoppingCartProductEntity.getKitchenPrinterId());
                supportSQLiteStatement.bindDouble(24, shoppingCartProductEntity.getDiscount());
                // This is the last SET value. The next index is the WHERE key.
                supportSQLiteStatement.bindDouble(25, shoppingCartProductEntity.getSoPrice());
                // Parameter 26 is the WHERE `autoId` = ? of the update
                supportSQLiteStatement.bindLong(26, shoppingCartProductEntity.getAutoId());
                return;
        }
    }
}
