/*
 * Maps a dining table's integer use state to three things the table-choosing screen shows for it:
 * a ripple background, a small state badge shape and a text label.
 */
package com.priratix.meal.home.choosetable.choosetable

import android.content.Context
import android.graphics.drawable.Drawable

import com.priratix.commonlib.base.BaseApplication
import com.priratix.meal.R

/**
 * States 1 to 4 each get their own ripple. State 0 and any unknown value, such as -1 or 5, fall
 * back to the idle ripple. The nullable result comes straight from Context.getDrawable.
 */
fun tableStateToBg(context: Context, state: Int): Drawable? = if (state == 0) {
    R.drawable.meal_ripple_table_idle_bg
} else {
    when (state) {
        1 -> R.drawable.meal_ripple_table_opened_bg
        2 -> R.drawable.meal_ripple_table_order_placed_bg
        3 -> R.drawable.meal_ripple_table_reminder_bg
        4 -> R.drawable.meal_ripple_table_wait_clear_bg
        else -> R.drawable.meal_ripple_table_idle_bg
    }
}.let {
    context.getDrawable(it)
}

/**
 * Uses the same state cases as tableStateToBg but picks the badge shape instead, and unknown
 * states again show the idle shape.
 */
fun tableStateToDraw(context: Context, state: Int): Drawable? = if (state == 0) {
    R.drawable.meal_shape_table_state_idle_bg
} else {
    when (state) {
        1 -> R.drawable.meal_shape_table_state_opended_bg
        2 -> R.drawable.meal_shape_table_state_order_placed_bg
        3 -> R.drawable.meal_shape_table_state_reminder_bg
        4 -> R.drawable.meal_shape_table_state_clear_bg
        else -> R.drawable.meal_shape_table_state_idle_bg
    }
}.let {
    context.getDrawable(it)
}

/**
 * Reads strings through the application instance, so it needs no Context argument. Unlike the
 * drawable mappers, an unknown state such as 7 yields the meal_all label rather than the idle one.
 */
fun tableStateToString(state: Int): String = if (state == 0) {
    BaseApplication.INSTANCE.getString(R.string.meal_idle)
} else {
    when (state) {
        1 -> BaseApplication.INSTANCE.getString(R.string.meal_opened)
        2 -> BaseApplication.INSTANCE.getString(R.string.meal_order_placed)
        3 -> BaseApplication.INSTANCE.getString(R.string.meal_alreadly_reminder)
        4 -> BaseApplication.INSTANCE.getString(R.string.meal_wait_clear)
        else -> BaseApplication.INSTANCE.getString(R.string.meal_all)
    }
}
