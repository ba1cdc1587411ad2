/*
 * Dispatches a click on an order row to one of six static handlers on OrderListHolder, choosing
 * the handler by the case index set at construction. Each handler receives the live data, order
 * entity and holder captured here, plus the clicked view. Indexes 0 to 4 map to modify, reminder,
 * settle account, details and receipt. Any other index, for example 5 or -1, falls through to the
 * side-dishes handler.
 */
package com.priratix.meal.home.order.list;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.priratix.databaselib.order.entity.OrderEntity;

public final class OrderListClickListener
implements View.OnClickListener {
   public final MutableLiveData liveData;
   public final OrderEntity entity;
   public final OrderListHolder holder;
   public final int caseIndex;

   public OrderListClickListener(MutableLiveData liveData, OrderEntity entity, OrderListHolder holder, int caseId){
      this.caseIndex = caseId;
      this.liveData = liveData;
      this.entity = entity;
      this.holder = holder;
   }

   @Override public final void onClick(View view){
      switch (caseIndex){
         case 0:{
            OrderListHolder.onModifyClick(liveData,entity,holder,view);
            break;
         }
         case 1:{
            OrderListHolder.onReminderClick(liveData,entity,holder,view);
            break;
         }
         case 2:{
            OrderListHolder.onSettleAccountClick(liveData,entity,holder,view);
            break;
         }
         case 3:{
            OrderListHolder.onDetailsClick(liveData,entity,holder,view);
            break;
         }
         case 4:{
            OrderListHolder.onReceiptClick(liveData,entity,holder,view);
            break;
         }
         default:{
            OrderListHolder.onSideDishesClick(liveData,entity,holder,view);
            break;
         }
      }
   }
}
