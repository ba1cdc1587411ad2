package keyboard

/**
 * Told by KeyboardUtil of every key press (onClick) and of the done key (onOkClick).
 */
interface KeyboardActionListener {
    fun onClick()
    fun onOkClick()
}
