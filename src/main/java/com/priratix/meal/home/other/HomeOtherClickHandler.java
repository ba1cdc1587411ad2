/*
 * Click listener that routes a tap to one of the fragment's static action methods. The action is
 * chosen by an index fixed at construction, and the stored fragment and the clicked view are
 * passed along.
 */
package com.priratix.meal.home.other;

public final class HomeOtherClickHandler implements android.view.View.OnClickListener {
  public HomeOtherClickHandler(HomeOtherFragment button, int mCallActionI) {
    this.mCallActionI = mCallActionI;
        this.button = button;}

  @Override
  public final void onClick(android.view.View view) {
    // Indices 0 through 8 each map to their own action. Any other value, for example 9 or -1,
    // falls to the default and calls onDataSyncClick.
    switch (mCallActionI) {


      case 0: {
        HomeOtherFragment.openDailySettlementActivity(button, view);
        break;
      }

      case 1: {
        HomeOtherFragment.openCustomerActivity(button, view);
        break;
      }

      case 2: {
        HomeOtherFragment.openSettingsActivity(button, view);
        break;
      }

      case 3: {
        HomeOtherFragment.openCommonSettingsActivity(button, view);
        break;
      }


      case 4: {
        HomeOtherFragment.onFetchStoreListClick(button, view);
        break;
      }

      case 5: {
        HomeOtherFragment.onChangeThemeClick(button, view);
        break;
      }


      case 6: {
        HomeOtherFragment.onInstallPermissionClick(button, view);
        break;
      }

      case 7: {
        HomeOtherFragment.onLogoutClick(button, view);
        break;
      }


      case 8: {
        HomeOtherFragment.openTestListActivity(button, view);
        break;
      }

      default: {
        HomeOtherFragment.onDataSyncClick(button, view);
        break;
      }
    }
  }

  /**
   * Both fields are set once in the constructor, so a given listener always performs the same
   * action on the same fragment.
   */
  public final int mCallActionI;
  public final HomeOtherFragment button;
}
