/*
 * Marker interface with no methods; the fragment's inject casts its component to it.
 */
package com.priratix.netconfig;

public interface NetConfigFragmentComponent {
}
