package com.tordevik.maketable.activity

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.SmsApi
import app.network.ApiClient
import com.google.gson.JsonParser
import com.tordevik.userpay.UserPayManager
import userserver.UserServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [cond] holds (work on other threads posts back to it). */
fun waitUntil(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        Thread.sleep(10)
        idle()
    }
}

/** The list measured and laid out on a phone-sized screen, so its rows exist. */
fun RecyclerView.laidOut(): RecyclerView {
    idle()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

fun RecyclerView.texts(id: Int) =
    (0 until laidOut().childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/** Taps a DialogX bottom-menu entry by its text, once the menu has slid in. */
fun Activity.tapMenu(text: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    Thread.sleep(150)
    fun find(v: View): View? = if (v is TextView && v.text == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var item = find(window.decorView)!!
    while (item.parent !is AdapterView<*>) item = item.parent as View
    val list = item.parent as AdapterView<*>
    // the menu takes a tap only where a finger went down on it
    list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, item.top + 10f, 0))
    list.performItemClick(item, list.getPositionForView(item), 0)
    idle()
}

/** Signs in to the user-server stand-in; the app's requests then carry the token. */
fun signInToUserServer(phone: String): SmsApi {
    val server = UserServer.shared()
    UserPayManager.init2(ApplicationProvider.getApplicationContext(), "tencent", "表格制作", "http://server.example:9001") {}
    val api = ApiClient.getRetrofit().create(SmsApi::class.java)
    api.sendCode(phone, 1).execute().body()!!.close()
    val login = api.login(phone, null, server.lastCode(phone)).execute().body()!!.string()
    ApiClient.setToken(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
    return api
}
