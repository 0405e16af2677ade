package com.app.chuanghehui.pay

import android.content.Intent
import android.os.Message
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayVipTest {

    @Test
    fun buyingAVipCardMakesAMemberOnlyOnceTheOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayVIPActivity::class.java)
            .putExtra("cardType", 0).putExtra("payType", 0).putExtra("price", 99900).putExtra("cardId", 1).putExtra("cardName", "智卡")
        val activity = Robolectric.buildActivity(PayVIPActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.tvPay).performClick()
        TestBackend.waitFor("vip order") { backend.requestLog.any { it.startsWith("POST api/v4/cli/user/buymember") && it.contains(" 200 ") } }
        val orderNo = backend.store.objs("orders").last { it.get("kind").asString == "vip" }.get("order_number").asString
        TestBackend.waitFor("pay info") { activity.javaClass.getDeclaredField("outTradeNo").apply { isAccessible = true }.get(activity) == orderNo }

        payAnswers(activity)
        TestBackend.waitFor("unpaid refused") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.order_verification_error) }
        assertFalse(activity.isFinishing)
        assertEquals("0", UserController.getUserInfo().user.is_member)

        backend.markOrderPaid(orderNo)
        payAnswers(activity)
        TestBackend.waitFor("member saved") { activity.isFinishing && UserController.getUserInfo().user.is_member == "1001" }
    }

    private fun payAnswers(activity: PayVIPActivity) =
        PayResultHandler(activity).handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to "9000") })
}
