package com.priratix.meal.home.business.testlist;

/**
 * Type of the generated component that {@link Hilt_TestListFragment} injects from.
 */
public interface TestListFragmentComponent {
}
