/*
 * Inflates the pay fragment layout into a plain activity and binds one Cash row. It attaches
 * KeyboardUtil, loaded with the pay key layout, to that row's amount field and presses keys
 * through it. The key sequence 1, 2, ., 5, ., delete, 7 must end as "12.7". That result means the
 * second decimal point changes nothing, delete removes the 5, and the 7 goes in its place. The
 * parsed amount must also reach the adapter's item event.
 */
package com.priratix.meal.home.business.pay

import android.inputmethodservice.Keyboard
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.priratix.commonlib.R
import com.priratix.commonlib.TestApplication
import com.priratix.meal.databinding.MealFragmentPayBinding
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.business.pay.ui.adapter.PayInputAdapter
import com.priratix.meal.home.business.pay.ui.adapter.PayInputHolder
import keyboard.KeyboardUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pay screen's amount rows typed on its own keyboard, decimals included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PayKeyboardTest {

    @Test
    fun payKeyboardTypesAnAmountWithDecimals() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // The AppCompat theme is set before inflating, so the layout's AppCompat widgets can be
        // created.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = MealFragmentPayBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val keyboard = KeyboardUtil(activity, binding.keyboardView, R.xml.commonlib_keyboard_key_pay, false)
        val adapter = PayInputAdapter(keyboard)
        binding.rvPayInput.adapter = adapter
        adapter.submitList(listOf(PayInputData(0, "Cash", 0.0, true)))
        // Idling the looper lets the RecyclerView lay out the row before the test looks up its
        // holder.
        shadowOf(Looper.getMainLooper()).idle()

        val holder = binding.rvPayInput.findViewHolderForAdapterPosition(0) as PayInputHolder
        keyboard.attachTo(holder.etPayMoney)
        // Selecting everything makes the first key replace the row's initial text.
        holder.etPayMoney.selectAll()
        listOf('1', '2', '.', '5', '.').forEach { keyboard.onKeyPressed(it.code) }
        keyboard.onKeyPressed(Keyboard.KEYCODE_DELETE)
        keyboard.onKeyPressed('7'.code)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("12.7", holder.etPayMoney.text.toString())
        // The adapter's item event carries the typed amount as a number, compared with zero
        // tolerance.
        assertEquals(12.7, adapter.observeItemEvent().value!!.data.payMoney, 0.0)
        // Destroying the controller ends the activity's lifecycle.
        controller.destroy()
    }
}
