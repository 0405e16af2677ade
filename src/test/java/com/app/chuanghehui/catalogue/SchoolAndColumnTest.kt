package com.app.chuanghehui.catalogue

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.ui.activity.CourseSignUpActvity
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.TrainingCampActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity
import com.app.chuanghehui.ui.activity.home.controlbar.ZhiJiSchoolActivity
import com.app.chuanghehui.ui.view.ShareTrainCampDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SchoolAndColumnTest {

    @Test
    fun schoolScreenListsItsPlans() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val school = Robolectric.buildActivity(ZhiJiSchoolActivity::class.java).setup().get()
        val list = school.findViewById<RecyclerView>(R.id.collegesRV)
        TestBackend.waitFor("school plans") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount) // 管理者进阶班, the one plan of that school type
        assertTrue(LayoutFrames.frame() && list.isShown && list.height > 0)
        assertTrue(stub.requestLog.any { it.startsWith("GET api/index/international?type=2") && it.endsWith("200 OK") })
    }

    @Test
    fun columnListShowsTheColumnSchoolsCourses() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val columns = Robolectric.buildActivity(ColumnCourseListActivity::class.java).setup().get()
        val list = columns.findViewById<RecyclerView>(R.id.ColumnRecy)
        TestBackend.waitFor("column list") { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(stub.requestLog.any { it.startsWith("GET api/cli/camp?") && it.contains("school_id=18") && it.endsWith("200 OK") })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun campDetailListsItsModules() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        // TrainCampPageLoader opens a camp of the list with its plan id
        val intent = Intent(RuntimeEnvironment.getApplication(), TrainingCampActivity::class.java).putExtra("plan_id", "301")
        val camp = Robolectric.buildActivity(TrainingCampActivity::class.java, intent).setup().get()
        val modules = camp.findViewById<RecyclerView>(R.id.mRecyclerView1)
        TestBackend.waitFor("camp modules") { (modules.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, modules.adapter!!.itemCount) // 商业模式 and 财务
        assertTrue(LayoutFrames.frame() && modules.isShown && modules.height > 0)
        assertEquals(View.VISIBLE, camp.findViewById<View>(R.id.ll_course).visibility)
        assertEquals(View.VISIBLE, camp.findViewById<View>(R.id.ll_is_Buy).visibility) // enrolled: study, not sign up
        assertEquals(View.GONE, camp.findViewById<View>(R.id.ll_not_Buy).visibility)
        TestBackend.click(camp.findViewById(R.id.btnNext)) // share the camp's brochure
        TestBackend.waitFor("the brochure's share dialog") { (ShadowDialog.getLatestDialog() as? ShareTrainCampDialog)?.findViewById<View>(R.id.share_wxin)?.height ?: 0 > 0 }
    }

    @Test
    fun campDetailOffersSignUpOnlyUntilEnrolled() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123") // a member, but not enrolled in camp 301
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TrainingCampActivity::class.java).putExtra("plan_id", "301")
        val camp = Robolectric.buildActivity(TrainingCampActivity::class.java, intent).setup().get()
        val signUp = camp.findViewById<View>(R.id.ll_not_Buy)
        TestBackend.waitFor("camp detail") { camp.findViewById<TextView>(R.id.tv_num).text.toString() == "立即报名" }
        assertEquals(View.VISIBLE, signUp.visibility)
        assertEquals(View.GONE, camp.findViewById<View>(R.id.ll_is_Buy).visibility)
        assertEquals(View.GONE, camp.findViewById<View>(R.id.ll_copy_wechat).visibility) // the teacher's WeChat is for enrolled users
        TestBackend.click(signUp)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CourseSignUpActvity::class.java.name, started.component?.className)
        assertEquals("301", started.getStringExtra("plan_id"))
        assertEquals("创业营第5期", started.getStringExtra("title")) // the camp's, not the app's label
    }

    @Test
    fun ventureCampSignsUpTheNotEnrolledForTheCampByItsTitle() {
        TestBackend.start()
        TestBackend.login("13800000002", "member123") // not enrolled in camp 301
        val app = RuntimeEnvironment.getApplication()
        val camp = Robolectric.buildActivity(VentureCampActivity::class.java, Intent(app, VentureCampActivity::class.java).putExtra("plan_id", "301")).setup().get()
        val button = camp.findViewById<TextView>(R.id.tvSignUp)
        TestBackend.waitFor("venture camp") { button.text.toString() == "立即报名" }
        TestBackend.click(button)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CourseSignUpActvity::class.java.name, started.component?.className)
        assertEquals("创业营第5期", started.getStringExtra("title"))
    }

    @Test
    fun ventureCampSendsTheEnrolledToTheirPlan() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123") // enrolled in camp 301
        val app = RuntimeEnvironment.getApplication()
        // home banners and adverts (StudyV2BannerClickListener, ActivityItemClickListener) open it with the plan id
        val intent = Intent(app, VentureCampActivity::class.java).putExtra("plan_id", "301")
        val camp = Robolectric.buildActivity(VentureCampActivity::class.java, intent).setup().get()
        val button = camp.findViewById<TextView>(R.id.tvSignUp)
        TestBackend.waitFor("venture camp") { button.text.toString() == "已报名，去学习" }
        TestBackend.click(button)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlanClassLessonV1Activity::class.java.name, started.component?.className)
        assertTrue(stub.requestLog.any { it.startsWith("GET api/cli/business/plan/301") && it.endsWith("200 OK") })
    }
}
