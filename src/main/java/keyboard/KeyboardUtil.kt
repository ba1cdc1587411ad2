package keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputType
import android.widget.EditText
import com.priratix.commonlib.widgets.keyboard.MyKeyBoardView

/**
 * Drives an on-screen MyKeyBoardView loaded from a keyboard xml: its keys type into the EditText
 * last attached, in place of the system keyboard.
 * Codes: -5 (Keyboard.KEYCODE_DELETE) deletes, -4 (Keyboard.KEYCODE_DONE) is done, any other code is
 * typed as its character.
 */
class KeyboardUtil(
    private val activity: Activity,
    private val keyboardView: MyKeyBoardView,
    xmlLayoutResId: Int,
    previewEnabled: Boolean
) {
    lateinit var editText: EditText
        private set

    /** The input type given to each attached field with the system keyboard off. */
    var inputMode: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    var keyboardListener: KeyboardActionListener? = null

    init {
        keyboardView.keyboard = Keyboard(activity, xmlLayoutResId)
        keyboardView.isPreviewEnabled = previewEnabled
        keyboardView.isEnabled = true
        keyboardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) = onKeyPressed(primaryCode)
            override fun onText(text: CharSequence?) {
                keyboardListener?.onClick()
                if (::editText.isInitialized && text != null) replaceSelection(text)
            }
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        })
    }

    /** Makes the keyboard type into this field. */
    fun attachTo(editText: EditText) = disableSystemKeyboard(editText)

    /**
     * Keeps the system keyboard from opening on the field, while it still shows a cursor, and makes
     * the keyboard type into it: callers ready a field this way before they focus it.
     */
    fun disableSystemKeyboard(editText: EditText) {
        this.editText = editText
        activity.window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        editText.showSoftInputOnFocus = false
        editText.setRawInputType(inputMode)
    }

    fun onKeyPressed(primaryCode: Int) {
        keyboardListener?.onClick()
        if (!::editText.isInitialized) return
        when (primaryCode) {
            Keyboard.KEYCODE_DONE -> keyboardListener?.onOkClick()
            Keyboard.KEYCODE_DELETE -> {
                val text = editText.text
                val start = editText.selectionStart
                val end = editText.selectionEnd
                if (start != end && start >= 0) {
                    text.delete(minOf(start, end), maxOf(start, end))
                } else if (start > 0) {
                    text.delete(start - 1, start)
                }
            }
            else -> {
                val c = primaryCode.toChar().toString()
                // One decimal point per amount.
                if (c == "." && editText.text.contains('.') && editText.selectionStart == editText.selectionEnd) return
                replaceSelection(c)
            }
        }
    }

    private fun replaceSelection(text: CharSequence) {
        val editable = editText.text
        val start = editText.selectionStart.coerceAtLeast(0)
        val end = editText.selectionEnd.coerceAtLeast(0)
        editable.replace(minOf(start, end), maxOf(start, end), text)
        // The cursor follows the typed text, as after a system keyboard's input.
        editText.setSelection(minOf(start, end) + text.length)
    }
}
