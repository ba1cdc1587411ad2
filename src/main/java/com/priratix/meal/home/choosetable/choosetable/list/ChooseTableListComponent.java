/*
 * Empty interface; Hilt_ChooseTableListFragment casts its component to it during injection.
 */
package com.priratix.meal.home.choosetable.choosetable.list;

public interface ChooseTableListComponent {
}
