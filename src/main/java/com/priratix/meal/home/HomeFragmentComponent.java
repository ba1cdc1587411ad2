package com.priratix.meal.home;

/** Type that {@link Hilt_HomeFragment} casts its generated component to. */
public interface HomeFragmentComponent {
}
