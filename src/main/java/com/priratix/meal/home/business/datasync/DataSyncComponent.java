/*
 * Empty type that Hilt_DataSyncFragment casts its component to during injection.
 */
package com.priratix.meal.home.business.datasync;

public interface DataSyncComponent {
}
