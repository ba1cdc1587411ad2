/*
 * Empty marker type; Hilt_FontSizeFragment.inject() casts the fragment's generated component to
 * it.
 */
package com.priratix.settings.font;

public interface FontSizeFragmentComponent {
}
