package com.priratix.meal.home.business.customer.list;

/** Component type through which {@link CustomerListFragment} is injected. */
public interface CustomerListComponent {
}
