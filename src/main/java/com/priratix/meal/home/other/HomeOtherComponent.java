/*
 * Marker interface with no methods; inject casts the generated component to it.
 */
package com.priratix.meal.home.other;

public interface HomeOtherComponent {
}
