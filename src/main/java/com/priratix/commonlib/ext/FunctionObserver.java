package com.priratix.commonlib.ext;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    /**
     * A non-null value is passed directly to the stored callback, as observe does.
     */
    @Override
    public final void onChanged(Object it) {
        if (it != null) {
            this.callback.invoke(it);
        }
    }
}
