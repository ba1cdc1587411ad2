/*
 * Marker interface with no methods; the activity's inject casts its component to it.
 */
package com.priratix.netconfig;

public interface NetConfigActivityComponent {
}
