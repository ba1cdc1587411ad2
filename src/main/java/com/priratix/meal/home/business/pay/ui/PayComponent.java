/*
 * Empty type that Hilt_PayFragment casts its component to during injection.
 */
package com.priratix.meal.home.business.pay.ui;

public interface PayComponent {
}
