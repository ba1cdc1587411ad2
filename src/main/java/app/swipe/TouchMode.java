/*
 * Swipe row states; SwipeScroller sets FLING while animating and RESET afterwards.
 */
package app.swipe;

public enum TouchMode {
    RESET,
    DRAG,
    FLING,
    TAP
}
