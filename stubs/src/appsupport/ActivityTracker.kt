// Stand-in for the toast library's activity tracker, which is not served here: keeps the resumed activity.
package appsupport

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var current: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) { current = activity }
    override fun onActivityPaused(activity: Activity) { if (current === activity) current = null }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE = ActivityTracker()
        @JvmStatic fun getInstance() = INSTANCE
    }
}
