package com.priratix.meal.home;

/** Type that {@link Hilt_HomeActivity} casts its generated component to. */
public interface HomeActivityComponent {
}
