/*
 * Routes a click to one of two static handlers on HomeOrderFragment, chosen by the case index
 * fixed at construction: index 0 goes to onDateClick, and any other value, such as 1 or -1, goes
 * to onOnlineSwitchChanged.
 */
package com.priratix.meal.home.order;

import android.view.View;

public final class HomeOrderClickListener
implements View.OnClickListener{
   public final int caseIndex;
   public final HomeOrderFragment fragment;

   public HomeOrderClickListener(HomeOrderFragment fragment, int caseId){
      this.caseIndex = caseId;
      this.fragment = fragment;
   }
   @Override public final void onClick(View view){
      switch (caseIndex){
         case 0:{
            HomeOrderFragment.onDateClick(this.fragment,view);
            break;
         }
         default:{
            HomeOrderFragment.onOnlineSwitchChanged(this.fragment,view);
            break;
         }
      }
   }
}
