/*
 * Inflates a layout with this ViewGroup's layout params, returning it unattached for the caller to
 * add.
 */
package com.priratix.commonlib.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.inflateChildView(@LayoutRes resource: Int): View {
    return LayoutInflater.from(context)
        .inflate(resource, this, false)
}
