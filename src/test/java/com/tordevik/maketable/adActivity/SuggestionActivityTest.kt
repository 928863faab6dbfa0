/*
 * Checks the feedback form against the shared CloudBaseServer. A valid submit stores one
 * "suggestion" row with the phone encrypted. Empty fields are refused with a toast and send
 * nothing, and a server refusal keeps the form open. submit fills both fields and clicks commit;
 * the outcome arrives later, so tests wait for the activity to finish or for a toast.
 */
package com.tordevik.maketable.adActivity

import android.os.Looper
import android.widget.EditText
import app.crypto.AesCrypto
import cloudbase.CloudBaseServer
import com.tordevik.maketable.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.tordevik.maketable.activity.waitUntil

@RunWith(RobolectricTestRunner::class)
class SuggestionActivityTest {
    private lateinit var server: CloudBaseServer

    @Before
    fun setUp() {
        // Taken from the shared instance, so the test reads the same store the activity writes to.
        server = CloudBaseServer.shared()
    }

    private fun submit(activity: SuggestionActivity, phone: String, content: String) {
        activity.findViewById<EditText>(R.id.et_iphone).setText(phone)
        activity.findViewById<EditText>(R.id.et_content).setText(content)
        activity.findViewById<android.view.View>(R.id.btn_commit).performClick()
    }

    @Test
    fun feedbackIsStoredWithTheEncryptedPhone() {
        val activity = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        submit(activity, "13912345678", "希望增加更多模板")
        // The activity finishes only after a successful submit, so finishing marks the end of the
        // upload.
        waitUntil("submitted") { activity.isFinishing }
        assertEquals("提交成功，感谢您的意见和建议!", ShadowToast.getTextOfLatestToast())
        val row = server.rows("suggestion").single()
        assertEquals("希望增加更多模板", row["suggestion"].asString)
        val phone = row["phone"].asString
        // The stored phone differs from the typed one but decrypts back to it with the fixed key,
        // so the phone is encrypted before it is uploaded.
        assertNotEquals("13912345678", phone)
        assertEquals("13912345678", AesCrypto.decrypt(phone, AesCrypto.getFixedKey()))
    }

    @Test
    fun emptyFieldsAreRefusedAndNothingIsSent() {
        val activity = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        submit(activity, "", "内容")
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())
        submit(activity, "13912345678", "")
        assertEquals("请输入您的意见反馈！", ShadowToast.getTextOfLatestToast())
        // Gives any stray background send time to land and runs posted work, so the empty-table
        // check below cannot pass too early.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.rows("suggestion").isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRefusedSubmitKeepsTheForm() {
        // With the table removed the server refuses the insert, which drives the failure toast.
        server.removeTable("suggestion")
        val activity = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        submit(activity, "13912345678", "内容")
        waitUntil("failure toast") { ShadowToast.getTextOfLatestToast() == "提交失败，请重试!" }
        assertFalse(activity.isFinishing)
    }
}
