package com.priratix.meal.home.base;

/** Type that {@link Hilt_BaseChooseProductFragment} casts its generated component to. */
public interface BaseChooseProductFragmentComponent {
}
