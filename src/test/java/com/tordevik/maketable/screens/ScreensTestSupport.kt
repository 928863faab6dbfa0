package com.tordevik.maketable.screens

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Clicks a view of the activity and runs what the click posted. */
fun click(activity: Activity, id: Int) = click(activity.findViewById(id))

fun click(view: View) {
    view.performClick()
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits (running the main looper) until cond holds, for work done on other threads. */
fun waitUntil(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        Thread.sleep(10)
        idle()
    }
}

/** Every text shown under root. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}
