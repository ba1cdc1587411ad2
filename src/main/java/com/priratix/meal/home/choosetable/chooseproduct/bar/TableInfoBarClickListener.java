/*
 * Routes a click to one of the static handlers on TableInfoBarFragment, chosen by an id fixed at
 * construction, so one class can serve several views.
 */
package com.priratix.meal.home.choosetable.chooseproduct.bar;

import android.view.View;

public final class TableInfoBarClickListener implements View.OnClickListener {
  public TableInfoBarClickListener(TableInfoBarFragment fragment, int id) {
    this.fragment = fragment;
    this.id = id;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 3 call onClearClick, onChangeTableClick, onAddProductClick and
    // onReminderOrderClick; any other id, for example 4 or -1, falls to openChangeTableDialog.
    switch (id) {
      case 0: {
        TableInfoBarFragment.onClearClick(fragment, view);
        break;
      }
      case 1: {
        TableInfoBarFragment.onChangeTableClick(fragment, view);
        break;
      }
      case 2: {
        TableInfoBarFragment.onAddProductClick(fragment, view);
        break;
      }
      case 3: {
        TableInfoBarFragment.onReminderOrderClick(fragment, view);
        break;
      }
      default: {
        TableInfoBarFragment.openChangeTableDialog(fragment, view);
        break;
      }
    }
  }

  private final int id;

  private final TableInfoBarFragment fragment;
}
