package com.app.chuanghehui.main

import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import q.rorbin.badgeview.QBadgeView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainShellTest {

    @Test
    fun memberLandsOnFourTabsWithUnreadBadgeAndVipNotice() {
        val stub = TestBackend.start()
        MyApp.messageTip = false // messages not yet opened in this run (another test's tap on the message icon sets it)
        TestBackend.login("13800000002", "member123")
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.mainViewPager)
        assertEquals(4, pager.adapter!!.count)
        // pager, bottom bar and the home feed in it get the screen's height
        TestBackend.waitFor("the main screen laid out") { LayoutFrames.frame() && pager.isShown && pager.height > 0 &&
            main.findViewById<View?>(R.id.rvHome)?.let { it.isShown && it.height > 0 } == true }
        assertTrue(main.findViewById<View>(R.id.bottomCommon).height > 0)
        TestBackend.waitFor("unread count and VIP notice") {
            MyApp.unreadCount > 0 && ShadowDialog.getLatestDialog()?.isShowing == true
        }
        // the feed's title bar with the message badge on: the history icon and the title 创合汇 keep their room
        TestBackend.waitFor("the message badge") { LayoutFrames.frame() &&
            (main.findViewById<ViewGroup?>(R.id.tlTitleOne)?.findViewById<ViewGroup>(R.id.ll_message)?.getChildAt(1) as? QBadgeView)?.isShown == true }
        val bar = main.findViewById<ViewGroup>(R.id.tlTitleOne)
        assertEquals(bar.findViewById<View>(R.id.ivMessage).width, bar.findViewById<View>(R.id.ivHistoryListOne).width)
        (bar.getChildAt(0) as TextView).let { assertTrue(it.width >= it.paint.measureText("创合汇")) }
        val notice = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_activity_type_tv_content)
        assertTrue(notice.text.contains("会员"))
        // the notice is told once: the server has cleared it
        assertEquals(0, stub.userByToken(com.app.chuanghehui.commom.utils.UserController.getUserInfo().accessToken)!!.get("notice_member_update").asInt)
        pager.currentItem = 1
        assertTrue(main.supportFragmentManager.fragments.size >= 2)
    }
}
