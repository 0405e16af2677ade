package com.app.chuanghehui.study

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.CalendarActivity
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.WatchHistoryActivity
import com.app.chuanghehui.ui.activity.study.MyCourseListActivity
import com.app.chuanghehui.ui.activity.study.SingleCoursesListActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StudyTabTest {
    private lateinit var backend: BackendStub

    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun studyTabShowsTheLearnerCountsAndCourses() {
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewPager)
        pager.currentItem = 1
        TestBackend.waitFor("the study history") { backend.requestLog.any { it.startsWith("GET api/cli/courses/my/history") } }
        TestBackend.waitFor("the course count") { main.findViewById<TextView>(R.id.tvCourseNum)?.text == "2" }
        val list = main.findViewById<RecyclerView>(R.id.rvMultiCourses)
        TestBackend.waitFor("the study list") { (list.adapter?.itemCount ?: 0) >= 2 }
        // the watched course's record opens the course (watched on its own: type 0)
        var watched: View? = null
        TestBackend.waitFor("the watched course's record") { LayoutFrames.frame()
            watched = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvCourseTitle)?.text == "商业模式创新十二讲" }
            watched?.isShown == true }
        TestBackend.click(watched!!)
        val course = TestBackend.nextStarted("the watched course")
        assertEquals(CourseListV3Activity::class.java.name, course.component!!.className)
        assertEquals("101", course.getStringExtra("id"))
        // the schedule icon is the way to the calendar
        TestBackend.click(main.findViewById(R.id.ivSchedule))
        assertEquals(CalendarActivity::class.java.name, TestBackend.nextStarted("the calendar").component!!.className)
    }

    @Test
    fun myPlanInTheStudyTabOpensThePlanScreen() {
        TestBackend.login("13800000001", "secret123")
        // the single course was bought 360 days ago: five of its 365 days are left
        backend.store.objs("purchases").first { it.get("user_id").asInt == 1001 && it.get("kind").asString == "course" }.addProperty("created_at", "${LocalDate.now().minusDays(360)} 10:00:00")
        val loading = { l: RecyclerView -> (0 until l.childCount).any { (l.getChildAt(it) as? TextView)?.text == "加载中..." } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewPager).currentItem = 1
        var row: View? = null
        TestBackend.waitFor("my plan in the study tab") { LayoutFrames.frame(); val list = main.findViewById<RecyclerView?>(R.id.rvMyCourses)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvCourseTitle)?.text == "创业营第5期" } }
            row?.isShown == true && row!!.height > 0 }
        val title = row!!.findViewById<TextView>(R.id.tvCourseTitle)
        assertTrue("the plan's title shows beside its cover", title.isShown && title.height > 0)
        assertTrue("the 我的课程 header shows", main.findViewById<View>(R.id.rlTitleCourse).let { it.isShown && it.height > 0 })
        assertFalse("the block loads in one go", loading(main.findViewById(R.id.rvMyCourses)))
        TestBackend.click(main.findViewById(R.id.rlTitleCourse))
        val all = Robolectric.buildActivity(MyCourseListActivity::class.java, TestBackend.nextStarted("my courses")).setup().get().findViewById<RecyclerView>(R.id.rvCourseList)
        TestBackend.waitFor("my courses") { LayoutFrames.frame() && all.childCount >= 2 }
        assertFalse("my courses load in one go", loading(all))
        TestBackend.click(row!!)
        val plan = TestBackend.nextStarted("the plan screen")
        assertEquals(PlanClassLessonV2Activity::class.java.name, plan.component!!.className)
        assertEquals(3011, plan.getIntExtra("class_id", 0))
        // the user's single courses, one entry beside the plan
        val list = main.findViewById<RecyclerView>(R.id.rvMyCourses)
        val singles = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvCourseTitle)?.text == "单课" }
        TestBackend.click(singles)
        val singlesStart = TestBackend.nextStarted("my single courses")
        assertEquals(SingleCoursesListActivity::class.java.name, singlesStart.component!!.className)
        val bought = Robolectric.buildActivity(SingleCoursesListActivity::class.java, singlesStart).setup().get().findViewById<RecyclerView>(R.id.rvCourseList)
        TestBackend.waitFor("my single course") { LayoutFrames.frame() && bought.childCount == 1 }
        assertEquals("有效期至${LocalDate.now().plusDays(5)}", bought.getChildAt(0).findViewById<TextView>(R.id.tvStudyPeople).text.toString())
    }

    @Test
    fun singleCoursesLoadPageByPage() {
        TestBackend.login("13800000001", "secret123")
        // eleven bought courses: a page of ten, then one more
        val course = backend.store.objs("courses").first { it.get("id").asInt == 101 }
        for (id in 201..210) { backend.store.insert("courses", course.deepCopy().apply { addProperty("id", id) }); backend.store.grant(1001, "course", id) }
        val singles = Robolectric.buildActivity(SingleCoursesListActivity::class.java).setup().get()
        val list = singles.findViewById<RecyclerView>(R.id.rvCourseList)
        val adapter = list.adapter as com.app.chuanghehui.base.adapter.BaseRecyclerAdapter<*>
        TestBackend.waitFor("the first page") { LayoutFrames.frame() && adapter.dataCount == 10 }
        list.smoothScrollToPosition(adapter.itemCount - 1)
        TestBackend.waitFor("the second page") { LayoutFrames.frame() && adapter.dataCount > 10 }
        assertEquals(11, adapter.dataCount)
    }

    @Test
    fun watchHistoryListsTheWatchedCourse() {
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewPager).currentItem = 3
        TestBackend.waitFor("the my tab") { main.findViewById<View>(R.id.ll_history) != null }
        TestBackend.click(main.findViewById(R.id.ll_history))
        val history = Robolectric.buildActivity(WatchHistoryActivity::class.java, TestBackend.nextStarted("watch history")).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.watchHistoryRv)
        TestBackend.waitFor("the watched course") { LayoutFrames.frame() && list.childCount == 1 }
        assertTrue(list.isShown && list.height > 0)
    }
}
