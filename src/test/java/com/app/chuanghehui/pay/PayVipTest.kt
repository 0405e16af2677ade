package com.app.chuanghehui.pay

import android.content.DialogInterface
import android.os.Message
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import com.app.chuanghehui.ui.activity.my.PayVIPGroupActivity
import com.app.chuanghehui.ui.activity.my.TicketExchActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.my.VipRightActivity
import java.time.LocalDate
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
class PayVipTest {

    @Test
    fun buyingAVipCardMakesAMemberOnlyOnceTheOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val activity = openPayVip()

        TestBackend.click(activity.findViewById(R.id.tvPay))
        TestBackend.waitFor("vip order") { backend.requestLog.any { it.startsWith("POST api/v4/cli/user/buymember") && it.contains(" 200 ") } }
        val orderNo = backend.store.objs("orders").last { it.get("kind").asString == "vip" }.get("order_number").asString
        TestBackend.waitFor("pay info") { activity.javaClass.getDeclaredField("outTradeNo").apply { isAccessible = true }.get(activity) == orderNo }

        payAnswers(activity)
        TestBackend.waitFor("unpaid refused") { ShadowToast.getTextOfLatestToast() == "订单未支付，请完成支付" }
        assertFalse(activity.isFinishing)
        assertEquals("0", UserController.getUserInfo().user.is_member)

        backend.markOrderPaid(orderNo)
        payAnswers(activity)
        TestBackend.waitFor("member saved", 30000) { activity.isFinishing && UserController.getUserInfo().user.is_member == "1001" }
    }

    private fun payAnswers(activity: android.app.Activity) =
        PayResultHandler(activity).handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to "9000") })

    @Test
    fun vipRightsFromTheVipCentreShowTheCardsEquities() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val centre = openFromMyTab<VipCentreActivity>(R.id.ll_my_vip)
        val rights = centre.findViewById<AdapterView<*>>(R.id.gv_right)
        TestBackend.waitFor("the centre's rights") { LayoutFrames.frame() && rights.childCount > 0 }
        val price = centre.findViewById<TextView>(R.id.tv_date) // a non-member sees the card's price
        assertTrue(price.isShown && price.height > 0 && price.text.toString() == "¥999/年")
        rights.performItemClick(rights.getChildAt(0), 0, 0)
        val page = Robolectric.buildActivity(VipRightActivity::class.java, TestBackend.nextStarted("VIP rights")).setup().get()
        val cards = page.findViewById<View>(R.id.vp_vip_right)
        TestBackend.waitFor("the card's equities") { LayoutFrames.frame() && page.findViewById<TextView>(R.id.tv_num).text.toString() == "1/2" && cards.isShown && cards.height > 0 }
    }

    @Test
    fun aMemberRenewsTheCardFromTheVipCentre() {
        val backend = TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val end = LocalDate.now().plusYears(3) // the card runs three more years: a renewal extends from its end
        synchronized(backend.store) { backend.store.userById(1002)!!.addProperty("member_validity", end.toString()) }
        val centre = openFromMyTab<VipCentreActivity>(R.id.ll_my_vip)
        val renew = centre.findViewById<TextView>(R.id.tv_buy)
        TestBackend.waitFor("the member's card") { LayoutFrames.frame() && renew.text.toString() == "立即续费" && renew.isShown && renew.height > 0 }
        assertTrue(centre.findViewById<View>(R.id.tv_Renewals).isShown)
        TestBackend.click(renew)
        val pay = TestBackend.nextStarted("the pay screen")
        assertEquals(PayVIPActivity::class.java.name, pay.component?.className)
        assertEquals(1, pay.getIntExtra("payType", 0)) // a renewal
        val page = Robolectric.buildActivity(PayVIPActivity::class.java, pay).setup().get()
        TestBackend.click(page.findViewById(R.id.tv_add)) // two years
        assertEquals(end.plusYears(2).toString(), page.findViewById<TextView>(R.id.tv_last_date).text.toString())
        TestBackend.click(page.findViewById(R.id.tvPay))
        TestBackend.waitFor("the renewal order") { backend.store.objs("orders").any { it.get("kind").asString == "vip" } }
        backend.markOrderPaid(backend.store.objs("orders").last { it.get("kind").asString == "vip" }.get("order_number").asString)
        assertEquals(end.plusYears(2).toString(), backend.store.userById(1002)!!.get("member_validity").asString)
    }

    @Test
    fun theCardsGroupBuyMakesAMemberOnceItsGroupOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val centre = openFromMyTab<VipCentreActivity>(R.id.ll_my_vip)
        val create = centre.findViewById<TextView>(R.id.tv_group_number)
        TestBackend.waitFor("the card's group") { LayoutFrames.frame() && create.isShown && create.text.toString() == "发起2人拼团" }
        TestBackend.waitFor("both cards' groups") { backend.requestLog.count { it.startsWith("GET api/cli/group?") && it.contains(" 200 ") } >= 2 }
        assertFalse(ShadowToast.showedToast("拼团不存在")) // 通卡 has no group: only 立即开通
        TestBackend.click(centre.findViewById(R.id.ll_CreateGroup))
        val page = Robolectric.buildActivity(PayVIPGroupActivity::class.java, TestBackend.nextStarted("the group pay screen")).setup().get()
        assertEquals("699.0", page.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("智卡（2人团）", page.findViewById<TextView>(R.id.tv_cardTitle).text.toString())
        TestBackend.click(page.findViewById(R.id.tvPay))
        TestBackend.waitFor("the group order") { backend.requestLog.any { it.startsWith("POST api/v2/cli/group/join") && it.contains(" 200 ") } }
        val order = backend.store.objs("orders").last { it.get("kind").asString == "vip" }
        assertEquals(69900, order.get("price").asInt)
        backend.markOrderPaid(order.get("order_number").asString)
        payAnswers(page)
        TestBackend.waitFor("member saved", 30000) { page.isFinishing && UserController.getUserInfo().user.is_member == "1001" }
        // back in the VIP centre, the founder's group is forming: 拼团中 with 邀请好友参团
        val forming = openFromMyTab<VipCentreActivity>(R.id.ll_my_vip).findViewById<View>(R.id.ll_group_ing)
        TestBackend.waitFor("the forming group") { LayoutFrames.frame() && forming.isShown && forming.height > 0 }
    }

    @Test
    fun aTicketCardCodeMakesAMemberOnceTheUserConfirms() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val exch = openFromMyTab<TicketExchActivity>(R.id.ll_ticket)
        val code = exch.findViewById<EditText>(R.id.exchangeEt)
        TestBackend.waitFor("the code field") { LayoutFrames.frame() && code.isShown && code.height > 0 }
        code.setText("CHH-2024-0001")
        TestBackend.click(exch.findViewById(R.id.exchangeBt))
        // anko's alert: the code's own confirmation (the main screen behind may show dialogs of its own meanwhile)
        val confirm = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().lastOrNull { it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "确定" } }
        TestBackend.waitFor("the confirmation") { confirm()?.isShowing == true }
        assertEquals("0", UserController.getUserInfo().user.is_member) // nothing redeemed before the user confirms
        assertEquals("取消", confirm()!!.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        TestBackend.click(confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        TestBackend.waitFor("member saved", 30000) { UserController.getUserInfo().user.is_member == "1001" }
        assertEquals(1001, backend.store.objs("ticket_cards").first().get("used_by").asInt)
    }
}
