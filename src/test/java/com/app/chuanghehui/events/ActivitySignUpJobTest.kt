package com.app.chuanghehui.events

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.ActivityHomeActvity
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import com.app.chuanghehui.ui.activity.InputSignInfoActivity
import com.app.chuanghehui.ui.activity.SignResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ActivitySignUpJobTest {

    private fun signUpIntent(activityId: String, ticketType: Int) =
        Intent(RuntimeEnvironment.getApplication(), InputSignInfoActivity::class.java).putExtra("activityId", activityId)
            .putExtra("ticket_type", ticketType).putExtra("ticket_num", 100).putExtra("price", 0f).putExtra("if_verify", 0)
            .putExtra("activity_name", "").putExtra("activity_time", "").putExtra("activity_address", "")
            .putExtra("ShareData", "").putExtra("ticket_id", "1").putExtra("ticket_title", "")

    private fun signUp(id: String, ticketType: Int): InputSignInfoActivity {
        val act = Robolectric.buildActivity(InputSignInfoActivity::class.java, signUpIntent(id, ticketType)).setup().get()
        act.findViewById<android.view.View>(R.id.tvNext).performClick()
        return act
    }

    @Test
    fun activityCentreListsEventsAndFreeTicketSignUpIsRecorded() {
        val stub = TestBackend.start()
        val me = TestBackend.login("13800000001", "secret123")
        // the home feed's activity module: its "全部 >" opens the activity centre
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rvHome)
        TestBackend.waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
        val position = (feed.adapter as HomeAdapter).data.indexOfFirst { it.type == "activity" }
        feed.scrollToPosition(position)
        TestBackend.waitFor("the activity module") { LayoutFrames.frame() && feed.findViewHolderForAdapterPosition(position) != null }
        TestBackend.click(feed.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ViewGroup>(R.id.tcImageModule).getChildAt(1))
        val home = Robolectric.buildActivity(ActivityHomeActvity::class.java, TestBackend.nextStarted("activity centre")).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.listRecyContent)
        TestBackend.waitFor("activity centre") { list.adapter != null }
        assertTrue(list.adapter!!.itemCount > 0)
        assertTrue(LayoutFrames.frame() && list.isShown && list.height > 0)

        val act = signUp("201", 1)
        TestBackend.waitFor("sign-up result") { act.isFinishing }
        assertEquals(SignResultActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val rows = stub.store.objs("activity_signups").filter { it.get("user_id").asInt == me.user.id.toInt() && it.get("activity_id").asInt == 201 }
        assertEquals(1, rows.size)
    }

    @Test
    fun paidTicketIsRefusedToNonMemberWithoutPayment() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val act = signUp("201", 2)
        TestBackend.waitFor("refusal") { stub.requestLog.any { it.startsWith("POST app/activitySignUp") } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!act.isFinishing)
        assertTrue(stub.store.objs("activity_signups").none { it.get("activity_id").asInt == 201 && it.get("user_id").asInt == 1001 })
    }
}
