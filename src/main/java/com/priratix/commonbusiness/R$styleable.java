/*
 * Index constants 0, 1 and 2 pick emptyView, errorView and loadingView from the array, whose
 * values equal those in R$attr.
 */
package com.priratix.commonbusiness;

public final class R$styleable {

    private R$styleable() {}

    public static int[] commonbusiness_LoadFrameLayout = { 2130969032, 2130969056, 2130969351 };

    public static int commonbusiness_LoadFrameLayout_emptyView = 0;

    public static int commonbusiness_LoadFrameLayout_errorView = 1;

    public static int commonbusiness_LoadFrameLayout_loadingView = 2;
}
