package com.priratix.commonlib.ext;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    /**
     * The new value and the stored callback both go to dispatchObserved, rather than the callback
     * being called here.
     */
    @Override
    public final void onChanged(Object it) {
        LifecycleExtKt.dispatchObserved(it, this.callback);
    }
}
