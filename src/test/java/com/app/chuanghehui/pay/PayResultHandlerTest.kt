package com.app.chuanghehui.pay

import android.content.Intent
import android.os.Message
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.model.SingleCoursePayData
import com.app.chuanghehui.ui.activity.pay.SingleCoursePayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayResultHandlerTest {

    private fun answer(handler: PayResultHandler, status: String) =
        handler.handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to status) })

    @Test
    fun cancelledOrFailedPaymentsNeverReachTheBackendCheck() {
        val backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val activity = Robolectric.buildActivity(SingleCoursePayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SingleCoursePayActivity::class.java)
                .putExtra("payData", SingleCoursePayData("", "领导力的五项修炼", "3", "10", 19900, "元", 29900, "", "102", 502, "C102"))).setup().get()

        answer(PayResultHandler(activity), "6001")
        assertEquals(activity.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast())
        answer(PayResultHandler(activity), "4000")
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast())
        assertNull(shownAlert())

        // silent handler: the cancel goes to the pay screen as an event, which tells the user
        answer(PayResultHandler(activity).apply { setSilent(true) }, "6001")
        assertTrue(shownAlert() != null)
        assertTrue(backend.requestLog.none { it.contains("check") })
    }
}
