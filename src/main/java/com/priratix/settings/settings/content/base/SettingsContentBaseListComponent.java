/*
 * Empty type that the list fragment casts its component to.
 */
package com.priratix.settings.settings.content.base;

public interface SettingsContentBaseListComponent {
}
