/*
 * Integer attribute identifiers; the same three values, in the same order, fill the styleable
 * LoadFrameLayout array.
 */
package com.priratix.commonbusiness;

public final class R$attr {

    private R$attr() {}

    public static int emptyView = 2130969032;

    public static int errorView = 2130969056;

    public static int loadingView = 2130969351;
}
