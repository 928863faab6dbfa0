/*
 * Tracks the activity that is currently resumed, held weakly so it can still be garbage-collected;
 * register must be called with the Application first, and currentActivity is null before that or
 * between a pause and the next resume.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityTracker: Application.ActivityLifecycleCallbacks {
    private var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    @JvmStatic
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(a: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the tracked one, so a late pause of another
        // activity cannot wipe a newer one.
        if (currentActivityRef?.get() == activity) currentActivityRef = null
    }

    override fun onActivityStopped(a: Activity) {
    }

    override fun onActivityDestroyed(a: Activity) {
    }

    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {
    }
}
