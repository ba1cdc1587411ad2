/*
 * Tests the font size slider on its own, inflated from the font size layout into a bare activity
 * under TestApplication. The file also holds awaitMain, a main-looper wait for results that view
 * models post from another thread.
 */
package com.priratix.settings

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.priratix.commonlib.TestApplication
import com.priratix.settings.databinding.CommonsettingsFragmentFontSizeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FontSizeTest {

    @Test
    fun theSliderHasEightStopsAndReportsTheOneReleasedOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = CommonsettingsFragmentFontSizeBinding.inflate(activity.layoutInflater)
        val view = binding.fsvScale
        // The layout is measured and laid out by hand at 720×1280 because it is never attached to
        // a window; the stops are checked only after this.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)
        )
        binding.root.layout(0, 0, 720, 1280)
        assertEquals(8, view.pointList.size)

        var chosen = -1
        view.setChangeCallbackListener { chosen = it }
        // Releasing 3 px to the right of stop 5 must report stop 5 and move the thumb exactly onto
        // that stop's x.
        val x = view.pointList[5].x.toFloat() + 3
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, 10f, 0))
        assertEquals(5, chosen)
        assertEquals(view.pointList[5].x.toFloat(), view.thumbX)
    }
}

/** Runs the main looper until [done] holds (the view models post from an IO thread). */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    // Fails with timed out once timeoutMs has passed; done is checked before each idle, so a
    // condition that is already true returns at once.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
