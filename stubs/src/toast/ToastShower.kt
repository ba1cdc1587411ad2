// Stand-in for the toast library that is not served here: shows a message as an Android toast.
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import appsupport.AppHolder

object ToastShower {
    @JvmStatic
    fun show(message: ToastMessage) {
        val app = AppHolder.application ?: throw IllegalStateException("Toaster has not been initialized")
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(app, message.message, Toast.LENGTH_SHORT)
            message.view?.let { @Suppress("DEPRECATION") toast.setView(it) }
            toast.show()
        }
    }
}
