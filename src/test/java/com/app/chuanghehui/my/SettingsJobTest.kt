package com.app.chuanghehui.my

import com.app.chuanghehui.ui.view.CommonDialog
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.BlackListctivity
import com.app.chuanghehui.ui.activity.PrivacyActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.SetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    @Test
    fun settingsLoadsPushSwitchesAndLogoutReturnsToGuestMode() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        TestBackend.waitFor("push settings") { stub.requestLog.any { it.startsWith("GET api/cli/user/push") } && set.appInitialized }
        assertTrue(set.findViewById<android.widget.CompoundButton>(R.id.appPushSwitch).isChecked)

        TestBackend.click(set.findViewById<android.view.View>(R.id.logoutTv))
        TestBackend.click((ShadowDialog.getLatestDialog() as CommonDialog).findViewById(R.id.tv_right_public_dialog)) // 退出
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("", UserController.getUserInfo().accessToken)
        assertEquals(GuestModeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePrivacyRowLeadsToTheBlacklist() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        TestBackend.click(set.findViewById(R.id.privacyRl))
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, TestBackend.nextStarted("privacy")).setup().get()
        TestBackend.click(privacy.findViewById(R.id.blackListRl)) // 黑名单
        assertEquals(BlackListctivity::class.java.name, TestBackend.nextStarted("the blacklist").component!!.className)
    }
}
