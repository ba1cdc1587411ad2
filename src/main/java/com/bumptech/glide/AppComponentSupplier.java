package com.bumptech.glide;

import android.content.Context;

import app.di.SingletonCImpl;

import com.priratix.commonbusiness.CommonBusinessModule;
import com.priratix.databaselib.DatabaseModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The app's merged lambda class: the selector picks which lambda body runs. 15 is the application's
 * component supplier (Hilt_AppApplication), building the singleton component for the context it holds.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Object owner;

    public final int selector;

    public AppComponentSupplier(Object owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 15:
                return new SingletonCImpl(new ApplicationContextModule((Context) owner), new CommonBusinessModule(), new DatabaseModule());
            default:
                throw new AssertionError(selector);
        }
    }
}
