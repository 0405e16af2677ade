package com.app.chuanghehui.pay

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.my.OrderActivity
import com.app.chuanghehui.ui.activity.my.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderDetailTest {

    @Test
    fun anUnpaidOrderOffersPaymentAndShowsPaidOnceMarkedPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        // a second card order while one waits unpaid: the pay screen offers 我的订单
        val pay = openPayVip()
        TestBackend.click(pay.findViewById(R.id.tvPay))
        TestBackend.waitFor("the first card order") { backend.requestLog.any { it.startsWith("POST api/v4/cli/user/buymember") } }
        TestBackend.click(pay.findViewById(R.id.tvPay))
        val alert = { ShadowDialog.getLatestDialog() as? android.app.AlertDialog } // anko's alert
        TestBackend.waitFor("the unpaid-order alert") { alert()?.isShowing == true }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val orders = Robolectric.buildActivity(OrderActivity::class.java, TestBackend.nextStarted("my orders")).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.orderRecy)
        TestBackend.waitFor("the orders") { LayoutFrames.frame() && list.childCount == 3 && list.isShown && list.height > 0 }
        val detail = { // the course 103 order, never paid (newest first: the card order, this one, the paid course)
            TestBackend.click(list.getChildAt(1))
            Robolectric.buildActivity(OrderDetailActivity::class.java, TestBackend.nextStarted("order detail")).setup().get()
        }
        val status = { a: OrderDetailActivity -> a.findViewById<TextView>(R.id.payStatusTV).text.toString() }

        val unpaid = detail()
        TestBackend.waitFor("order detail") { status(unpaid) == "待支付" }
        assertEquals("-¥0.0", unpaid.findViewById<TextView>(R.id.saveTotalPriceTV).text.toString()) // 优惠: no discount
        assertEquals("订单编号：20240510100000002", unpaid.findViewById<TextView>(R.id.orderNumTV).text.toString())
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.bottomButtonRL).visibility)
        val payNow = unpaid.findViewById<TextView>(R.id.payNowTV)
        TestBackend.waitFor("the pay button") { LayoutFrames.frame() && payNow.isShown && payNow.height > 0 && payNow.text.isNotEmpty() }

        backend.markOrderPaid("20240510100000002")
        val paid = detail()
        TestBackend.waitFor("paid detail") { status(paid) == "已支付" }
        assertEquals("-¥0.0", paid.findViewById<TextView>(R.id.saveTotalPriceTV).text.toString())
        assertEquals(View.GONE, paid.findViewById<View>(R.id.bottomButtonRL).visibility)
    }

    @Test
    fun anExpiredOrderIsDeletedFromTheList() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        backend.store.insert("orders", com.google.gson.JsonParser.parseString("""{"id": 9, "order_number": "20240601100000009", "out_trade_no": "20240601100000009",
            "user_id": 1001, "kind": "course", "ref_id": "103", "name": "财务思维入门", "price": 4900, "pay_type": "wechat", "pay_status": 2, "created_at": "2024-06-01 10:00:00", "pay_at": ""}""").asJsonObject)
        val orders = openFromMyTab<OrderActivity>(R.id.ll_order)
        val list = orders.findViewById<RecyclerView>(R.id.orderRecy)
        TestBackend.waitFor("the orders") { LayoutFrames.frame() && list.childCount == 3 }
        TestBackend.click(list.getChildAt(0).findViewById(R.id.cancelTV)) // 删除订单 of the expired order, the newest
        val alert = ShadowDialog.getLatestDialog() as android.app.AlertDialog // anko's alert
        assertEquals("取消", alert.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        TestBackend.click(alert.getButton(DialogInterface.BUTTON_POSITIVE))
        TestBackend.waitFor("the order deleted") { backend.store.byId("orders", "9")!!.get("deleted")?.asInt == 1 && LayoutFrames.frame() && list.childCount == 2 }
    }
}
