// Stand-in for the toast library that is not served here: one message, as the app fills it.
package toast

import android.view.View

class ToastMessage {
    var message: CharSequence? = null
    var text: CharSequence?
        get() = message
        set(value) { message = value }
    var view: View? = null
}
