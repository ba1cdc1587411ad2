package com.priratix.meal.home.business.shoppingcart;

/**
 * Type of the generated component that {@link Hilt_ShoppingCartFragment} injects from.
 */
public interface ShoppingCartFragmentComponent {
}
