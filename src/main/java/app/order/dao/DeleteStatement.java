/*
 * Supplies one fixed SQL delete statement to Room's shared-statement machinery, picking the text
 * from statementKind each time createQuery runs; for the statements with a ? placeholder, the
 * caller binds the single argument before executing.
 */
package app.order.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {

  // selects which statement createQuery returns
  public final int statementKind;

  public final Object owner;

  public DeleteStatement(Object owner, final RoomDatabase __db, int statementKind) {
    super(__db);
    this.statementKind = statementKind;
    this.owner = owner;
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query;
    // Kinds 0 to 5 map to the cases in order; any other value, for example 6 or -1, falls to the
    // default and removes every RoomEntity row.
    switch (statementKind){
      case 0:{
        _query = "delete from PrinterEntity where printerId = ?";
        break;
      }

      case 1:{
        // A row goes only if its orderState is 0, so an order in any other state stays even when
        // its id matches.
        _query = "delete from OrderEntity where id = ? and orderState = 0";
        break;
      }

      case 2:{
        _query = "delete FROM OrderProductEntity where orderId = ?";
        break;
      }

      case 3:{
        // The subquery finds the table's cart id; if it finds no row, the comparison is against
        // NULL and nothing is deleted.
        _query = "delete from ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = ?)";
        break;
      }

      case 4:{
        _query = "DELETE FROM BannerEntity";
        break;
      }

      case 5:{
        _query = "DELETE FROM LabelEntity";
        break;
      }

      default:{
        _query = "DELETE FROM RoomEntity";
        break;
      }
    }
    return _query;
  }
}
