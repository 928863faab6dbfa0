/*
 * Tests the pay-related info screens: the two agreement pages, the full review list and the Q&A
 * page. Each screen is started from a plain host activity, and the recorded intent is relaunched
 * through ActivityScenario. Titles and reviews are checked in Compose. Agreement bodies are
 * checked in the view tree, since they are found there as views with text.
 */
package com.tordevik.payaboutpage

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.tordevik.payaboutpage.ui.activity.agreement.AgreementActivity
import com.tordevik.payaboutpage.ui.activity.ask.AskEveryoneActivity
import com.tordevik.payaboutpage.ui.activity.reviews.AllReviewsActivity
import com.tordevik.payaboutpage.ui.activity.reviews.component.ReviewItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayAboutPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a bare activity, used only to record what the screens' static start helpers launch.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * findViewsWithText matches views whose text contains the given string, ignoring case.
     * Requiring exactly one match means the body appears once: a missing or duplicated body
     * returns false.
     */
    private fun shows(activity: Activity, text: String): Boolean {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.size == 1
    }

    private fun started(open: () -> Unit): Intent {
        open()
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun agreementPagesShowTheirText() {
        ActivityScenario.launch<AgreementActivity>(started { AgreementActivity.openVipAgreement(host) }).use { s ->
            compose.onNodeWithText("会员服务协议").assertExists()
            // The title is a Compose node, while the body text is looked up among the window's
            // views.
            s.onActivity { assertEquals(true, shows(it, "欢迎您使用表格制作会员服务")) }
        }
        ActivityScenario.launch<AgreementActivity>(started { AgreementActivity.openAutoRenewAgreement(host) }).use { s ->
            compose.onNodeWithText("自动续费协议").assertExists()
            s.onActivity { assertEquals(true, shows(it, "感谢您申请表格制作会员自动续费服务")) }
        }
    }

    @Test
    fun allReviewsListTheReviewsHandedOver() {
        // Only name and content are given, so any other ReviewItem fields keep their defaults.
        val reviews = arrayListOf(ReviewItem(username = "夏夏子", content = "简直太好用啦"), ReviewItem(username = "海岛", content = "简约清晰"))
        ActivityScenario.launch<AllReviewsActivity>(started { AllReviewsActivity.start(host, reviews) }).use { s ->
            compose.onNodeWithText("全部评价").assertExists()
            compose.onNodeWithText("简直太好用啦").assertExists()
            compose.onNodeWithText("海岛").assertExists()
            // The back icon is found by its content description, because it has no text.
            compose.onNodeWithContentDescription("返回").performClick()
            s.onActivity { assertEquals(true, it.isFinishing) }
        }
    }

    @Test
    fun askEveryoneShowsTheQuestionsFilledAtStart() {
        ActivityScenario.launch<AskEveryoneActivity>(started { AskEveryoneActivity.start(host) }).use {
            compose.onNodeWithText("问大家").assertExists()
            compose.onNodeWithText("开通会员后可以导出PDF和图片吗？").assertExists()
            // The asserted answer proves answers are shown along with the questions.
            compose.onNodeWithText("登录同一个手机号，换手机也能继续用会员。").assertExists()
        }
    }
}
