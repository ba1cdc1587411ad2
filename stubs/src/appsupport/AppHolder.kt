// Stand-in for the toast library's setup, which is not served here: holds the application it shows in.
package appsupport

import android.app.Application

object AppHolder {
    @JvmStatic var application: Application? = null
    @JvmStatic var strategy: AppStrategy? = null
    @JvmStatic var policy: Any? = null
}
