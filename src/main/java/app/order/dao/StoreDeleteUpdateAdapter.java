/*
 * Builds and binds the two write statements Room's deletion-or-update adapter runs for
 * StoreEntity, choosing between them by the kind fixed at construction. createQuery supplies the
 * SQL, and bind fills its placeholders through bindEntity, so for each kind the query text and the
 * binding positions must stay in step.
 */
package app.order.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.entity.StoreEntity;

public final class StoreDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  // 0 deletes by storeId, any other value updates all columns
  public final int kind;

  public StoreDeleteUpdateAdapter(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // Both branches forward to bindEntity, which makes its own choice by kind; an argument that is
    // not a StoreEntity fails at the cast with ClassCastException.
    switch (kind){
      case 0:{
        bindEntity(statement, (StoreEntity) entity);
        break;
      }

      default:{
        bindEntity(statement, (StoreEntity) entity);
        break;
      }
    }
  }

  @Override
  @NonNull
  public final String createQuery() {
    switch (kind){
      case 0:{
        return "DELETE FROM `StoreEntity` WHERE `storeId` = ?";
      }

      default:{
        // Placeholders 1 to 14 set the columns in declaration order, and 15 is the WHERE key; OR
        // ABORT undoes this statement's changes on a constraint violation and reports it as an
        // error.
        return "UPDATE OR ABORT `StoreEntity` SET `storeId` = ?,`storeName` = ?,`storeCode` = ?,`storeHost` = ?,`storeServer` = ?,`bossId` = ?,`timezone` = ?,`gmt` = ?,`type` = ?,`address` = ?,`description` = ?,`packageExpiresTime` = ?,`warehouseId` = ?,`logo` = ? WHERE `storeId` = ?";
      }
    }
  }

  public final void bindEntity(@NonNull final SupportSQLiteStatement stmt,
      @NonNull final StoreEntity value) {
    switch (kind){
      case 0:
        // The delete statement has a single placeholder, so only storeId is bound.
        stmt.bindLong(1, value.getStoreId());
        break;

      default:
        // Nullable strings are bound with bindNull instead of bindString, while the long fields
        // are bound directly.
        stmt.bindLong(1, value.getStoreId());
        if (value.getStoreName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreName());
        }
        if (value.getStoreCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreCode());
        }
        if (value.getStoreHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreHost());
        }
        if (value.getStoreServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoreServer());
        }
        stmt.bindLong(6, value.getBossId());
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        if (value.getGmt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGmt());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        stmt.bindLong(12, value.getPackageExpiresTime());
        stmt.bindLong(13, value.getWarehouseId());
        if (value.getLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogo());
        }
        // The key is bound a second time for the WHERE clause, so the row is matched by the
        // entity's own storeId. Example: storeId 42 binds 42 at positions 1 and 15, which leaves
        // the key unchanged while the other thirteen columns are overwritten.
        stmt.bindLong(15, value.getStoreId());
        break;
    }
  }
}
