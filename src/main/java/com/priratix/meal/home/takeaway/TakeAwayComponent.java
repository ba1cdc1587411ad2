/*
 * Marker interface with no methods; the take-away inject casts its component to this type.
 */
package com.priratix.meal.home.takeaway;

public interface TakeAwayComponent {
}
