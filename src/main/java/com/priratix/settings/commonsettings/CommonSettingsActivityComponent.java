/*
 * Empty marker type; Hilt_CommonSettingsActivity.inject() casts its generated component to it.
 */
package com.priratix.settings.commonsettings;

public interface CommonSettingsActivityComponent {
}
