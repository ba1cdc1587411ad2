package com.priratix.meal.home.business.dailysettlement;

/** Component type through which {@link DailySettlementFragment} is injected. */
public interface DailySettlementFragmentComponent {
}
