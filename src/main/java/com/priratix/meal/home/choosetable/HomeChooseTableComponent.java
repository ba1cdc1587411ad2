/*
 * Declares no members, so a class implementing this interface gains no methods to provide.
 */
package com.priratix.meal.home.choosetable;

public interface HomeChooseTableComponent {
}
