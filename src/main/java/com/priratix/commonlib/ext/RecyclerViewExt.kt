/*
 * RecyclerView extensions: two of them add a DividerItemDecoration that draws a library drawable
 * between items, and one turns off item animations. Each call to a divider helper adds one more
 * decoration.
 */
package com.priratix.commonlib.ext

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.priratix.commonlib.R

fun RecyclerView.addHorizontalItemDecoration() {
    // Horizontal divider lines between items of a vertical list
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        // When the drawable resolves to null, setDrawable is skipped and the decoration keeps its
        // default divider.
        ContextCompat.getDrawable(
            context,
            R.drawable.commonlib_divider_horizontal
        )?.let { setDrawable(it) }
    })
}

fun RecyclerView.addVerticalItemDecoration() {
    // HORIZONTAL orientation draws vertical lines between items of a horizontally laid-out list.
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
        ContextCompat.getDrawable(context, R.drawable.commonlib_divider_vertical)
            ?.let { setDrawable(it) }
    })
}

/**
 * The animator must be a SimpleItemAnimator or null: a null animator makes every step a no-op,
 * while any other animator type throws at the cast.
 */
fun RecyclerView.removeAllAnimation() {
    (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    // All four durations are set to zero, so adds, removes, changes and moves apply at once.
    itemAnimator?.addDuration = 0
    itemAnimator?.removeDuration = 0
    itemAnimator?.changeDuration = 0
    itemAnimator?.moveDuration = 0
}
