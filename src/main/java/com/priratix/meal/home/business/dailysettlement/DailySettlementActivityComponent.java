package com.priratix.meal.home.business.dailysettlement;

/** Component type through which {@link DailySettlementActivity} is injected. */
public interface DailySettlementActivityComponent {
}
