/*
 * Empty type that Hilt_OperatorListFragment casts its component to during injection.
 */
package com.priratix.meal.home.business.operator.list;

public interface OperatorListComponent {
}
