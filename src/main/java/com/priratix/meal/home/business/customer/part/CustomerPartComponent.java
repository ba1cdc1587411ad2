package com.priratix.meal.home.business.customer.part;

/** Component type through which {@link CustomerPartFragment} is injected. */
public interface CustomerPartComponent {
}
