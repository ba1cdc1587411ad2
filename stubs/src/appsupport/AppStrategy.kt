// Stand-in for the toast library's strategy, which is not served here.
package appsupport

import android.app.Application

class AppStrategy {
    var application: Application? = null
}
