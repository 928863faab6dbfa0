package com.tordevik.payaboutpage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.agreement.AgreementText
import app.agreement.QaStore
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayAboutPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun started(open: () -> Unit): Intent {
        open()
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun agreementPagesShowTheirText() {
        AgreementText.INSTANCE.setAppName("表格制作")
        AgreementText.INSTANCE.setVipAgreement("<p>会员服务协议正文</p>")
        ActivityScenario.launch<AgreementActivity>(started { AgreementActivity.openVipAgreement(host) }).use {
            compose.onNodeWithText("会员服务协议").assertExists()
        }
        ActivityScenario.launch<AgreementActivity>(started { AgreementActivity.openAutoRenewAgreement(host) }).use { s ->
            compose.onNodeWithText("自动续费协议").assertExists()
            s.onActivity { a ->
                val found = ArrayList<View>()
                a.window.decorView.findViewsWithText(found, "感谢您申请表格制作会员自动续费服务", View.FIND_VIEWS_WITH_TEXT)
                assertEquals(1, found.size)
            }
        }
    }

    @Test
    fun allReviewsListTheReviewsHandedOver() {
        val reviews = arrayListOf(ReviewItem(username = "夏夏子", content = "简直太好用啦"), ReviewItem(username = "海岛", content = "简约清晰"))
        ActivityScenario.launch<AllReviewsActivity>(started { AllReviewsActivity.start(host, reviews) }).use { s ->
            compose.onNodeWithText("全部评价").assertExists()
            compose.onNodeWithText("简直太好用啦").assertExists()
            compose.onNodeWithText("海岛").assertExists()
            compose.onNodeWithContentDescription("返回").performClick()
            s.onActivity { assertEquals(true, it.isFinishing) }
        }
    }

    @Test
    fun askEveryoneShowsTheQuestionsFilledAtStart() {
        QaStore.fill("表格制作")
        ActivityScenario.launch<AskEveryoneActivity>(started { AskEveryoneActivity.start(host) }).use {
            compose.onNodeWithText("问大家").assertExists()
            compose.onNodeWithText("表格制作会员可以使用哪些功能？").assertExists()
            compose.onNodeWithText("是的，买一次长期有效，不用再续费。").assertExists()
        }
    }
}
