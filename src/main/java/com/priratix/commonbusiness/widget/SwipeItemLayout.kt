/*
 * Measures the row from its content child, records the menu width, and places both children from
 * one shared offset. During a drag the touch handlers move that offset directly, and on release
 * they hand the current and target offsets to SwipeScroller. touchMode is shared by the intercept
 * and touch handlers and decides which of them owns the gesture. The nested list listener closes
 * other open rows when a new touch starts.
 */
package com.priratix.commonbusiness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import app.swipe.SwipeScroller
import app.swipe.TouchMode
import kotlin.math.abs

/**
 * A row whose first child is the content and whose second child is a menu on its right, shown by
 * swiping the content to the left. [offsetLeft] runs from 0 (closed) to -[menuWidth] (open).
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    companion object {
        /**
         * Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0 and f(1) = 1, and at t = 0.5 it is
         * already 0.96875, so motion is fast at first and slows to a stop.
         */
        @JvmField
        val INTERPOLATOR = Interpolator { t ->
            val x = t - 1f
            x * x * x * x * x + 1f
        }
    }

    /**
     * Horizontal shift of the content in pixels, clamped to -menuWidth..0 by offsetMenuBy and
     * onMeasure.
     */
    @JvmField
    var offsetLeft = 0

    /**
     * 0 when there is no menu, which also blocks dragging.
     */
    @JvmField
    var menuWidth = 0

    var touchMode = TouchMode.RESET
        private set

    private val scroller = SwipeScroller(this, context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var velocityTracker: VelocityTracker? = null

    val isOpen get() = offsetLeft != 0

    fun setTouchMode(mode: TouchMode) {
        // leaving a fling ends the scroller's frame loop
        if (touchMode == TouchMode.FLING && mode != TouchMode.FLING) scroller.stop()
        touchMode = mode
    }

    /** Moves the content by dx within its bounds; true when a bound cut the move short. */
    fun offsetMenuBy(dx: Int): Boolean {
        // Example with menuWidth 200: from -150, dx -80 targets -230, is clamped to -200 and
        // returns true; dx +50 gives -100 and returns false.
        val target = offsetLeft + dx
        val bounded = target.coerceIn(-menuWidth, 0)
        offsetLeft = bounded
        placeChildren()
        return bounded != target
    }

    fun open() = scroller.fling(offsetLeft, -menuWidth, false)

    fun close() {
        if (offsetLeft == 0) return
        if (isAttachedToWindow) scroller.fling(offsetLeft, 0, false) else offsetMenuBy(-offsetLeft)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val main = getChildAt(0)
        if (main == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        measureChild(main, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(main.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(main.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
        val menu = getChildAt(1)
        // The menu's width comes from its own layout width alone (a fixed value stays exact, wrap
        // or match become unbounded), and its height is forced to the content's height.
        menu?.measure(
            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.layoutParams.width),
            MeasureSpec.makeMeasureSpec(main.measuredHeight, MeasureSpec.EXACTLY)
        )
        menuWidth = menu?.measuredWidth ?: 0
        // Re-clamped because the menu can shrink: at a new width of 150, an offset of -200 becomes
        // -150.
        offsetLeft = offsetLeft.coerceIn(-menuWidth, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = placeChildren()

    private fun placeChildren() {
        val main = getChildAt(0) ?: return
        val left = paddingLeft + offsetLeft
        main.layout(left, paddingTop, left + main.measuredWidth, paddingTop + main.measuredHeight)
        // The menu is pinned to the content's right edge, so it slides into view by exactly the
        // distance the content has moved left.
        getChildAt(1)?.let { it.layout(main.right, paddingTop, main.right + it.measuredWidth, paddingTop + it.measuredHeight) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                velocityTracker?.clear()
                // A touch that lands during a fling catches the row: the mode becomes DRAG, so the
                // final return intercepts at once and children never see the gesture.
                if (touchMode == TouchMode.FLING) setTouchMode(TouchMode.DRAG)
                trackVelocity(ev)
            }

            MotionEvent.ACTION_MOVE -> if (menuWidth > 0 && abs(ev.x - downX) > touchSlop) {
                setTouchMode(TouchMode.DRAG)
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = ev.x
                return true
            }
        }
        return touchMode == TouchMode.DRAG
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        trackVelocity(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                // Starts the drag here when no child took the gesture, since intercept is then not
                // asked about later moves.
                if (touchMode != TouchMode.DRAG && menuWidth > 0 && abs(ev.x - downX) > touchSlop) {
                    setTouchMode(TouchMode.DRAG)
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (touchMode == TouchMode.DRAG) {
                    offsetMenuBy((ev.x - lastX).toInt())
                    lastX = ev.x
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchMode == TouchMode.DRAG) {
                    val tracker = velocityTracker
                    tracker?.computeCurrentVelocity(1000)
                    val vx = tracker?.xVelocity ?: 0f
                    // A fast release decides by direction, and leftward opens; otherwise position
                    // decides: with menuWidth 200, a release at -120 opens (past -100) and one at
                    // -80 closes.
                    val open = if (abs(vx) >= scroller.minFlingVelocity) vx < 0 else offsetLeft < -menuWidth / 2
                    setTouchMode(TouchMode.RESET)
                    scroller.fling(offsetLeft, if (open) -menuWidth else 0, false)
                } else if (ev.actionMasked == MotionEvent.ACTION_UP && isOpen) {
                    close()
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    private fun trackVelocity(ev: MotionEvent) {
        (velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }).addMovement(ev)
    }

    override fun onDetachedFromWindow() {
        // The scroller is stopped and the offset set straight to 0, so a row that is attached
        // again starts closed.
        scroller.stop()
        setTouchMode(TouchMode.RESET)
        if (offsetLeft != 0) offsetMenuBy(-offsetLeft)
        super.onDetachedFromWindow()
    }

    /** Closes the open rows of a list when a touch starts on another row. */
    class OnSwipeItemTouchListener(context: Context?) : RecyclerView.OnItemTouchListener {
        /**
         * Only a down event acts: each open row among the list's children is closed, except the
         * one under the finger, which stays free to drag.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked != MotionEvent.ACTION_DOWN) return false
            val touched = rv.findChildViewUnder(e.x, e.y)?.let { findSwipe(it) }
            for (i in 0 until rv.childCount) {
                findSwipe(rv.getChildAt(i))?.let { if (it !== touched && it.isOpen) it.close() }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        private fun findSwipe(view: View): SwipeItemLayout? {
            if (view is SwipeItemLayout) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findSwipe(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
