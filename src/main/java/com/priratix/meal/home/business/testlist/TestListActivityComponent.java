package com.priratix.meal.home.business.testlist;

/**
 * Type of the generated component that {@link Hilt_TestListActivity} injects from.
 */
public interface TestListActivityComponent {
}
