package com.app.chuanghehui.pay

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.my.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {

    private fun open(id: String) = Robolectric.buildActivity(OrderDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", id)).setup().get()

    @Test
    fun anUnpaidOrderOffersPaymentAndShowsPaidOnceMarkedPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val status = { a: OrderDetailActivity -> a.findViewById<TextView>(R.id.payStatusTV).text.toString() }

        val unpaid = open("2") // course 103, never paid
        TestBackend.waitFor("order detail") { status(unpaid) == "待支付" }
        assertEquals("订单编号：20240510100000002", unpaid.findViewById<TextView>(R.id.orderNumTV).text.toString())
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.bottomButtonRL).visibility)

        backend.markOrderPaid("20240510100000002")
        val paid = open("2")
        TestBackend.waitFor("paid detail") { status(paid) == "已支付" }
        assertEquals(View.GONE, paid.findViewById<View>(R.id.bottomButtonRL).visibility)
    }
}
