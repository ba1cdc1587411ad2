/*
 * Room adapter that deletes or updates UserEntity rows. Its mode picks both the SQL in createQuery
 * and the bindings in bind, which must agree on placeholders. Mode 0 binds only userId. Other
 * modes bind fifteen column values in table order, then userId again.
 */
package app.order.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priratix.databaselib.common.entity.UserEntity;

// Mode 0 deletes a UserEntity by userId; any other mode updates all of its columns.
public final class UserDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    public final int mode;

    public UserDeleteOrUpdateAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        if (mode == 0) {
            return "DELETE FROM `UserEntity` WHERE `userId` = ?";
        }
        // Sixteen placeholders: fifteen columns, then userId for the WHERE clause.
        return "UPDATE OR ABORT `UserEntity` SET `userId` = ?,`nickname` = ?,`type` = ?,`area` = ?,`userName` = ?,`password` = ?,`role` = ?,`language` = ?,`status` = ?,`superman` = ?,`authKey` = ?,`accessToken` = ?,`offlineLoginNumber` = ?,`chooseStoreId` = ?,`chooseStoreServerCode` = ? WHERE `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getUserId());
        if (mode == 0) {
            return;
        }
        // Nickname is the only column here with a null check, and a null nickname is stored as SQL
        // NULL.
        if (value.getNickname() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getNickname());
        }
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getArea());
        stmt.bindString(5, value.getUserName());
        stmt.bindString(6, value.getPassword());
        stmt.bindString(7, value.getRole());
        stmt.bindString(8, value.getLanguage());
        stmt.bindString(9, value.getStatus());
        // The superman flag is stored as 1 or 0.
        stmt.bindLong(10, value.getSuperman() ? 1 : 0);
        stmt.bindString(11, value.getAuthKey());
        stmt.bindString(12, value.getAccessToken());
        stmt.bindLong(13, value.getOfflineLoginNumber());
        stmt.bindLong(14, value.getChooseStoreId());
        stmt.bindString(15, value.getChooseStoreServerCode());
        // userId fills placeholder 1 as the new value and placeholder 16 to match the row by its
        // current id.
        stmt.bindLong(16, value.getUserId());
    }
}
