package com.app.chuanghehui.events

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.AppCaptureActivity
import com.app.chuanghehui.ui.activity.ActivityHomeActvity
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.home.HomeMoreActiveActivity
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import com.app.chuanghehui.ui.activity.InputSignInfoActivity
import com.app.chuanghehui.ui.activity.PayTicketActivity
import com.app.chuanghehui.ui.activity.SignResultActivity
import com.app.chuanghehui.ui.view.ActivityTimesDialog
import com.app.chuanghehui.ui.view.SignResultDialog
import com.app.chuanghehui.ui.view.TicketDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ActivitySignUpJobTest {

    /** The home feed's activity module: its "全部 >" opens the activity centre; the events of its [block] (its events by category, or 最近推荐). */
    private fun openCentre(block: Int = R.id.listRecyContent): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rvHome)
        TestBackend.waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
        val position = (feed.adapter as HomeAdapter).data.indexOfFirst { it.type == "activity" }
        TestBackend.waitFor("the activity module") { feed.scrollToPosition(position); LayoutFrames.frame() && feed.findViewHolderForAdapterPosition(position) != null }
        TestBackend.click(feed.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ViewGroup>(R.id.tcImageModule).getChildAt(1))
        val home = Robolectric.buildActivity(ActivityHomeActvity::class.java, TestBackend.nextStarted("activity centre")).setup().get()
        val list = home.findViewById<RecyclerView>(block)
        TestBackend.waitFor("activity centre") { LayoutFrames.frame() && list.adapter != null && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.isShown && list.height > 0)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.contentRecy)
    }

    /** The activity centre's first event's page (201), as the list starts it. */
    private fun openEvent(): ActivityDetailsActivity {
        val event = openCentre().findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("the event's title shows beside its cover", event.findViewById<TextView>(R.id.tvTitle).let { it.isShown && it.height > 0 && it.text.isNotEmpty() })
        TestBackend.click(event)
        val detail = Robolectric.buildActivity(ActivityDetailsActivity::class.java, TestBackend.nextStarted("event page")).setup().get()
        assertEquals("201", detail.intent.getStringExtra("activityId"))
        org.robolectric.Shadows.shadowOf(detail.application).clearNextStartedActivities() // what the main screen started before
        return detail
    }

    /** 报名 on the event page, then the ticket dialog's button; the sign-up form as the button starts it. */
    private fun ticketForm(detail: ActivityDetailsActivity, button: Int): InputSignInfoActivity {
        val signUp = detail.findViewById<TextView>(R.id.tv_grey_webview)
        TestBackend.waitFor("报名") { signUp.text == "报名" }
        TestBackend.click(signUp)
        TestBackend.waitFor("ticket dialog") { (ShadowDialog.getLatestDialog() as? TicketDialog)?.isShowing == true }
        val go = ShadowDialog.getLatestDialog().findViewById<TextView>(button)
        val fill = (go.background as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor ?: 0
        assertTrue("${go.text}: a white label on a fill of its own", go.text.isNotEmpty() && (go.currentTextColor != android.graphics.Color.WHITE || android.graphics.Color.alpha(fill) == 255))
        TestBackend.click(go)
        return Robolectric.buildActivity(InputSignInfoActivity::class.java, TestBackend.nextStarted("sign-up form")).setup().get()
    }

    private fun signUps(stub: BackendStub, uid: String) =
        stub.store.objs("activity_signups").filter { it.get("user_id").asString == uid && it.get("activity_id").asInt == 201 }

    @Test
    fun freeTicketSignUpIsRecordedAndShowsItsResult() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123")
        val detail = openEvent()
        val form = ticketForm(detail, R.id.tv_go_free_ticket)

        // 下一步 checks the form: no name, no sign-up
        form.findViewById<EditText>(R.id.etName).setText("")
        TestBackend.click(form.findViewById(R.id.tvNext))
        assertEquals("请输入姓名", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvMsg).text)
        assertTrue(stub.requestLog.none { it.startsWith("POST app/activitySignUp") })

        form.findViewById<EditText>(R.id.etName).setText("张明")
        TestBackend.click(form.findViewById(R.id.tvNext))
        val result = TestBackend.nextStarted("sign-up result")
        assertEquals(SignResultActivity::class.java.name, result.component!!.className)
        assertEquals("201", result.getStringExtra("activityId"))
        val page = Robolectric.buildActivity(SignResultActivity::class.java, result).setup().get()
        assertEquals("免费票", page.findViewById<TextView>(R.id.tv_ticket_sign_result).text.toString())
        assertEquals("张明", signUps(stub, me.user.id).single().get("name").asString)

        // a second sign-up: the server's 你已报名该活动, and the result page again, with one sign-up kept
        val again = ticketForm(detail, R.id.tv_go_free_ticket)
        TestBackend.click(again.findViewById(R.id.tvNext))
        assertEquals(SignResultActivity::class.java.name, TestBackend.nextStarted("result again").component!!.className)
        assertEquals("你已报名该活动", ShadowToast.getTextOfLatestToast())
        assertEquals(1, signUps(stub, me.user.id).size)

        // 我的报名, opened on its 进行中 tab, loads that tab
        val mine = Robolectric.buildActivity(HomeMoreActiveActivity::class.java,
                Intent(page, HomeMoreActiveActivity::class.java).putExtra("tabIndex", 1)).setup().get()
        assertEquals(1, mine.findViewById<androidx.viewpager.widget.ViewPager>(R.id.activeVp).currentItem)
        TestBackend.waitFor("my sign-ups") { stub.requestLog.any { it.startsWith("GET app/userActivity") } }
    }

    @Test
    fun anUpcomingLiveIsReservedFromTheActivityCentre() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123")
        stub.store.byId("activities", 203)!!.addProperty("live_start_time", "2030-01-01 20:00:00") // the live has yet to start
        val events = openCentre(R.id.listRecyRecommend)
        TestBackend.waitFor("the live's row") { events.scrollToPosition(1); LayoutFrames.frame() && events.findViewHolderForAdapterPosition(1) != null }
        val live = events.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.btn1)
        assertEquals("去报名", live.text.toString())
        TestBackend.click(live)
        TestBackend.waitFor("the reservation") { ShadowToast.getTextOfLatestToast() == "预约成功" }
        assertEquals(1, stub.store.objs("activity_signups").count { it.get("user_id").asString == me.user.id && it.get("activity_id").asInt == 203 })
        TestBackend.waitFor("the row reserved") { LayoutFrames.frame() && events.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.btn1)?.text == "已报名" }
    }

    @Test
    fun memberTicketIsExchangedForACouponOnConfirm() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000002", "member123") // a member, 4 event coupons
        val form = ticketForm(openEvent(), R.id.tv_go_vip_ticket)
        TestBackend.click(form.findViewById(R.id.tvNext))
        val times = ShadowDialog.getLatestDialog() as ActivityTimesDialog
        assertEquals("您目前活动剩余兑换券：4 次", times.findViewById<TextView>(R.id.dialog_activitytimes_tv_times).text.toString())
        assertTrue(signUps(stub, me.user.id).isEmpty())
        TestBackend.click(times.findViewById(R.id.dialog_activitytimes_tv_enter))
        assertFalse(times.isShowing)
        val result = TestBackend.nextStarted("sign-up result")
        assertEquals(1, result.getIntExtra("ticket_type", 0))
        val page = Robolectric.buildActivity(SignResultActivity::class.java, result).setup().get()
        assertEquals("会员票", page.findViewById<TextView>(R.id.tv_ticket_sign_result).text.toString())
        assertEquals(1, signUps(stub, me.user.id).single().get("ticket_type").asInt)
    }

    @Test
    fun paidTicketIsSignedUpOnlyOnceTheOrderIsPaid() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123") // not a member
        val form = ticketForm(openEvent(), R.id.tv_go_buy_ticket)
        TestBackend.click(form.findViewById(R.id.tvNext))
        val pay = Robolectric.buildActivity(PayTicketActivity::class.java, TestBackend.nextStarted("pay page")).setup().get()
        TestBackend.click(pay.findViewById(R.id.tvPay))
        TestBackend.waitFor("order placed") { stub.store.objs("orders").any { it.get("kind").asString == "activity" } }
        val orderNo = stub.store.objs("orders").last().get("order_number").asString
        TestBackend.waitFor("pay info") { pay.javaClass.getDeclaredField("orderNumber").apply { isAccessible = true }.get(pay) == orderNo }
        val payAnswers = { PayResultHandler(pay).handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to "9000") }) }

        // the pay SDK reports done, but the order is unpaid: no ticket
        payAnswers()
        TestBackend.waitFor("pay error") { ShadowToast.getTextOfLatestToast() == "支付出错" }
        assertFalse(pay.isFinishing)
        assertTrue(signUps(stub, me.user.id).isEmpty())

        stub.markOrderPaid(orderNo)
        payAnswers()
        val result = TestBackend.nextStarted("sign-up result")
        assertEquals(SignResultActivity::class.java.name, result.component!!.className)
        assertEquals("201", result.getStringExtra("activityId"))
        assertEquals(3, result.getIntExtra("ticket_type", 0))
        assertEquals(1, signUps(stub, me.user.id).size)
        Robolectric.buildActivity(SignResultActivity::class.java, result).setup()
    }

    @Test
    fun scanningTheEventCodeChecksInAndShowsTheResult() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123")
        stub.store.insert("activity_signups", com.google.gson.JsonObject().apply { addProperty("user_id", me.user.id.toInt()); addProperty("activity_id", 201) })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
        org.robolectric.Shadows.shadowOf(main.application).clearNextStartedActivities()
        TestBackend.click(main.findViewById(R.id.ll_scan)) // 扫一扫 on the my tab; the scanner hands back the event's code
        val scanner = TestBackend.nextStarted("the scanner")
        assertEquals(AppCaptureActivity::class.java.name, scanner.component!!.className)
        org.robolectric.Shadows.shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
            Intent().putExtra("codedContent", "https://m.chuanghehui.com/activity/detail?type=activity&id=201"))
        TestBackend.waitFor("the sign-in result") { (ShadowDialog.getLatestDialog() as? SignResultDialog)?.isShowing == true }
        val result = ShadowDialog.getLatestDialog() as SignResultDialog
        assertEquals("签到成功", result.findViewById<TextView>(R.id.dialog_scan_msg_tv_title).text.toString())
        assertEquals(1, stub.store.objs("activity_checkins").count { it.get("user_id").asString == me.user.id && it.get("activity_id").asInt == 201 })
        TestBackend.click(result.findViewById(R.id.tvOK))
        assertFalse(result.isShowing)
    }
}
