package com.priratix.commonlib.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

// Null values are not passed on to the observer.
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) =
    liveData.observe(this) { it?.let(observer) }
