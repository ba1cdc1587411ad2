package com.priratix.meal.home.business.product.list;

/**
 * Type of the generated component that {@link Hilt_ProductListFragment} injects from.
 */
public interface ProductListFragmentComponent {
}
