package com.app.chuanghehui.pay

import android.os.Message
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import com.app.chuanghehui.ui.activity.pay.SinglePayResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleCoursePayTest {

    @Test
    fun buyingACourseShowsSuccessOnlyOnceTheOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SingleCoursePayActivity::class.java)
            .putExtra("payData", SingleCoursePayData("", "领导力的五项修炼", "3", "10", 19900, "元", 29900, "", "102", 502, "C102"))
        val activity = Robolectric.buildActivity(SingleCoursePayActivity::class.java, intent).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        TestBackend.click(activity.findViewById<android.view.View>(R.id.tvConfirmPay))
        TestBackend.waitFor("order placed") { MyApp.payInProgress } // the app has the order's pay info
        val orderNo = backend.store.objs("orders").last { it.get("ref_id").asString == "102" }.get("order_number").asString
        assertEquals(0, backend.store.orderByNo(orderNo)!!.get("pay_status").asInt)

        // the pay SDK reports done, but the backend has no payment: no success screen
        alipayAnswers(activity, "9000")
        TestBackend.waitFor("pay-failed dialog") { shownAlert() != null }
        assertNull(app.nextStartedActivity)
        shownAlert()!!.dismiss()

        backend.markOrderPaid(orderNo)
        alipayAnswers(activity, "9000")
        TestBackend.waitFor("success screen") {
            app.nextStartedActivity?.component?.className == SinglePayResultActivity::class.java.name
        }
        assertTrue(activity.isFinishing)
    }

    private fun alipayAnswers(activity: SingleCoursePayActivity, status: String) {
        PayResultHandler(activity).handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to status) })
    }
}
