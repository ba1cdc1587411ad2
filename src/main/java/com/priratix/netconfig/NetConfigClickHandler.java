/*
 * Click listener for the network-config fragment: action index 0 calls onTestNetClick, and every
 * other index calls onOfficialNetClick, each given the stored fragment and the clicked view.
 */
package com.priratix.netconfig;

public final class NetConfigClickHandler implements android.view.View.OnClickListener {
  public NetConfigClickHandler(NetConfigFragment button, int mCallActionI) {
    this.mCallActionI = mCallActionI;
        this.button = button;}

  @Override
  public final void onClick(android.view.View view) {
    switch (mCallActionI) {
      case 0: {
        NetConfigFragment.onTestNetClick(button, view);
        break;
      }
      default: {
        NetConfigFragment.onOfficialNetClick(button, view);
        break;
      }
    }
  }

  public final int mCallActionI;
  public final NetConfigFragment button;
}
