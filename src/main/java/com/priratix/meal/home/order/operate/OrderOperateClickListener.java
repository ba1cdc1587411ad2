/*
 * Sends a click to OrderOperateFragment's static handlers by case index: 0 runs handleActionClick,
 * and every other index, such as 1 or 7, runs handleCancelClick, each with the stored fragment and
 * the clicked view.
 */
package com.priratix.meal.home.order.operate;

import android.view.View;

public final class OrderOperateClickListener
  implements View.OnClickListener {
   public final int caseIndex;
   public final OrderOperateFragment fragment;

   public OrderOperateClickListener(OrderOperateFragment fragment, int caseId){
      this.caseIndex = caseId;
      this.fragment = fragment;
   }

  @Override
  public final void onClick(View v) {
    switch (caseIndex){
      case 0:{
        OrderOperateFragment.handleActionClick(this.fragment,v);
        break;
      }
      default:{
        OrderOperateFragment.handleCancelClick(this.fragment,v);
        break;
      }
    }
  }
}
