package com.app.chuanghehui.pay

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.Tools.PayResultHandler
import com.app.chuanghehui.ui.activity.ChhCollageDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpActvity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpGroupActvity
import com.app.chuanghehui.ui.activity.PayResultActivity
import com.app.chuanghehui.ui.view.GroupListDialog
import com.app.chuanghehui.ui.view.PileLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlanSignUpJobTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun signingUpForAPlanEnrolsOnlyOnceTheOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val details = Robolectric.buildActivity(CourseSignUpDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CourseSignUpDetailsActivity::class.java).putExtra("plan_id", "301")).setup().get()
        TestBackend.waitFor("plan shown") { details.findViewById<TextView>(R.id.toolbarTitleTv).text == "创业营第5期" }

        TestBackend.click(details.findViewById<View>(R.id.ll_NotGroup)) // sign up alone, not in a group
        val signUp = started(CourseSignUpActvity::class.java)
        fillForm(signUp)
        TestBackend.waitFor("order placed") { outTradeNo(signUp) != null }
        val orderNo = outTradeNo(signUp)!!

        // the pay SDK reports done, but the backend has no payment: failure screen, no enrolment
        payAnswers(signUp)
        val result = started(PayResultActivity::class.java)
        TestBackend.waitFor("failure shown") { backend.requestLog.count { it.contains("check/plan") } >= 2 }
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.llFailure).visibility)
        assertFalse(backend.store.owns(1002, "plan", "301"))

        backend.markOrderPaid(orderNo)
        TestBackend.click(result.findViewById<View>(R.id.tvAgain))
        TestBackend.waitFor("success shown") { result.findViewById<View>(R.id.llSuccess).visibility == View.VISIBLE }
        assertTrue(backend.store.owns(1002, "plan", "301"))
    }

    @Test
    fun theMyTabsGroupBuyOpensItsPlansGroup() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val collage = openFromMyTab<ChhCollageDetailsActivity>(R.id.ll_collage) // plan 36, 启航学堂云大学
        TestBackend.waitFor("the plan's group price") { collage.findViewById<TextView>(R.id.tv_group_price).text.toString() == "699元/年" }
        assertFalse(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "计划不存在")
    }

    @Test
    fun joiningAGroupListsTheUserInItOnceTheOrderIsPaid() {
        val backend = TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val collage = Robolectric.buildActivity(ChhCollageDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChhCollageDetailsActivity::class.java).putExtra("plan_id", "301").putExtra("title", "创业营")).setup().get()
        TestBackend.waitFor("open group shown") { collage.findViewById<TextView>(R.id.tv_avatarssize).text == "1人" } // 1003's group

        TestBackend.click(collage.findViewById<View>(R.id.tv_join_Group))
        val signUp = started(CourseSignUpGroupActvity::class.java)
        fillForm(signUp)
        TestBackend.waitFor("group order placed") { outTradeNo(signUp) != null }
        backend.markOrderPaid(outTradeNo(signUp)!!)
        payAnswers(signUp)

        val result = started(PayResultActivity::class.java)
        assertEquals("1", result.intent.getStringExtra("payResult"))
        TestBackend.waitFor("joined group shown") { result.findViewById<TextView>(R.id.tv_title_rule).text == "参团成功" }
        assertEquals("1名", result.findViewById<TextView>(R.id.tv_need_num).text.toString())
        val left = result.findViewById<TextView>(R.id.cdt_time) // hours : minutes : seconds, the group ends days from now
        TestBackend.waitFor("the group's time left") { (left.text.split("：")[0].trim().toIntOrNull() ?: 0) >= 24 }
        assertEquals(2, result.findViewById<PileLayout>(R.id.pile_head).childCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun anOpenGroupPickedFromTheGroupListIsTheOneTheSignUpJoins() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123")
        val details = Robolectric.buildActivity(CourseSignUpDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CourseSignUpDetailsActivity::class.java).putExtra("plan_id", "301")).setup().get()
        TestBackend.waitFor("plan shown") { details.findViewById<TextView>(R.id.toolbarTitleTv).text == "创业营第5期" }

        TestBackend.click(details.findViewById(R.id.tv_join_Group))
        val groups = ShadowDialog.getLatestDialog() as GroupListDialog
        val list = groups.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("the open groups") { list.isShown && list.height > 0 && list.childCount == 1 } // 1003's group
        assertEquals("还差2人成团", list.getChildAt(0).findViewById<TextView>(R.id.tv_group_need).text.toString()) // a 3-person group, 1003 in it
        assertTrue(groups.window!!.decorView.width * 2 > list.resources.displayMetrics.widthPixels) // the list has its width, not a sliver
        assertTrue((list.parent as View).background != null) // 可参与的拼团 and the rows sit on the dialog's own panel, not on the plan page
        TestBackend.click(list.getChildAt(0).findViewById(R.id.tv_group_join))
        assertEquals("3", started(CourseSignUpGroupActvity::class.java).intent.getStringExtra("group_activity_id"))
        assertFalse(groups.isShowing)
    }

    private fun fillForm(activity: Activity) {
        activity.findViewById<EditText>(R.id.etName).setText("李华")
        activity.findViewById<EditText>(R.id.etCompany).setText("创合汇")
        activity.findViewById<EditText>(R.id.etJob).setText("经理")
        TestBackend.click(activity.findViewById<View>(R.id.tvNext))
    }

    /** The activity of the given class the app started last, created. */
    private fun <T : Activity> started(cls: Class<T>): T {
        var intent: Intent? = null
        TestBackend.waitFor(cls.simpleName + " started") {
            generateSequence { app.nextStartedActivity }.lastOrNull { it.component?.className == cls.name }?.let { intent = it }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The order number the sign-up screen got back from the backend. */
    private fun outTradeNo(activity: Activity) = activity.javaClass.getDeclaredField("outTradeNo").apply { isAccessible = true }.get(activity) as String?

    private fun payAnswers(activity: Activity) =
        PayResultHandler(activity).handleMessage(Message().apply { what = 256; obj = mapOf("resultStatus" to "9000") })
}
