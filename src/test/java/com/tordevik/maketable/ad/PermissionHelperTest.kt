/*
 * Drives PermissionHelper's dialogs on a Robolectric activity: the all-files-access prompt, the
 * request dialog that records a request and hands the missing permissions back, and the settings
 * prompt. allFilesAccess sets the app-op that decides whether storage counts as granted. Each test
 * then reads the shown dialog, clicks a button, idles the main looper and checks the intent that
 * was started. The second test also builds the top notice that callers make from the returned
 * items.
 */
package com.tordevik.maketable.ad

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import com.tordevik.requestpermissiontip.PermissionDialog
import com.tordevik.requestpermissiontip.PermissionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    /**
     * One storage permission, with its reason at the same index; the request dialog shows
     * reason[0] as that row's detail.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val reason = arrayOf("需要存储权限用于下载表格文件和读取历史表格文件")
    /**
     * setup takes the activity through create, start and resume, so dialogs can attach to a live
     * window.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun allFilesAccess(allowed: Boolean) {
        // Adds an external dir so shared storage exists, then sets MANAGE_EXTERNAL_STORAGE for
        // this uid and package to allowed or errored.
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    @Test
    fun withoutAllFilesAccessTheDialogLeadsToTheSystemPage() {
        allFilesAccess(false)
        // With the op errored, the check returns false and shows the all-files dialog instead of
        // granting.
        assertFalse(PermissionHelper.checkPermissions(activity, "request1", storage, { }, reason))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("所有文件访问权限", shadowOf(dialog).title.toString())
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button's handler runs through the main looper, so idling it records the started
        // intent before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.action)
        // The package URI makes the system page open on this app's own entry.
        assertEquals(Uri.parse("package:com.tordevik.maketable"), intent.data)

        allFilesAccess(true)
        // With the op now allowed, the same call under the same key returns true.
        assertTrue(PermissionHelper.checkPermissions(activity, "request1", storage, { }, reason))
    }

    @Test
    fun theRequestDialogHandsTheMissingPermissionsToTheCallersNotice() {
        allFilesAccess(false)
        // Stays null until the confirm button hands over the missing items.
        var granted: List<PermissionHelper.PermissionItem>? = null
        PermissionHelper.requestPermissionsDialog(storage, activity, "request1", { granted = it }, reason)
        val request = ShadowDialog.getLatestDialog()
        val row = request.findViewById<LinearLayout>(R.id.ll_view).getChildAt(0)
        assertEquals("存储", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(reason[0], row.findViewById<TextView>(R.id.tv_detail).text.toString())
        // "request1" is marked as asked only once the user confirms, not when the dialog opens.
        assertFalse(PermissionHelper.wasRequested(activity, "request1"))
        request.findViewById<TextView>(R.id.bt_sure).performClick()
        assertTrue(PermissionHelper.wasRequested(activity, "request1"))
        // single() also checks that exactly one item came back, which carries the title and detail
        // shown in the row.
        val item = granted!!.single()

        // the callers then show the notice at the top while the system asks
        val notice = PermissionDialog(activity)
        notice.setData(listOf(PermissionItem("申请" + item.title + "权限", item.detail, item.sourceId))).show()
        val list = notice.findViewById<RecyclerView>(com.tordevik.requestpermissiontip.R.id.rv_permission)
        // The RecyclerView creates its rows only after measure and layout, so getChildAt(0) then
        // has a view.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val noticeRow = list.getChildAt(0)
        assertEquals("申请存储权限", noticeRow.findViewById<TextView>(com.tordevik.requestpermissiontip.R.id.main_title).text.toString())
        val attrs = notice.window!!.attributes
        assertEquals(Gravity.TOP, attrs.gravity)
        // A top-anchored window with no dimming leaves the rest of the screen unchanged while the
        // notice shows.
        assertEquals(0f, attrs.dimAmount)
    }

    @Test
    fun theSettingsDialogOpensTheAppDetails() {
        // The caller supplies only the message; the dialog's title and cancel button are checked
        // below.
        PermissionHelper.showSettingsDialog(activity, "需要存储权限\n请在设置-应用-表格制作-权限中开启需要的权限")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("权限申请", shadowOf(dialog).title.toString())
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.tordevik.maketable"), intent.data)
        // The positive button starts exactly one activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
