/*
 * Wraps each observer so a value from setValue reaches it at most once, using a shared version
 * counter and a pending flag that the first delivery clears.
 */
package com.priratix.commonlib.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 单次发射 LiveData，解决粘性者问题
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)
    private val mVersion = AtomicInteger(0)

    @MainThread
    fun call() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // A late observer sees the pending value: after one setValue the version is 1 and pending
        // is true, so seen starts at 0 and it gets the value; once consumed, seen starts at 1 and
        // it is skipped.
        val seen = AtomicInteger(if (mPending.get()) mVersion.get() - 1 else mVersion.get())

        // 观察者订阅
        super.observe(
            owner
        ) { t ->
            val current = mVersion.get()
            if (seen.getAndSet(current) != current) {
                mPending.set(false)
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        mVersion.incrementAndGet()
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
