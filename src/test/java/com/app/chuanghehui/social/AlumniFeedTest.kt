package com.app.chuanghehui.social

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.view.ReportDialog
import com.app.chuanghehui.ui.view.TypeSelectDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlumniFeedTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() { backend = TestBackend.start(); TestBackend.login("13800000001", "secret123") }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun alumniTabShowsTheRecommendedPostsOfOtherAlumni() {
        val main = openAlumniTab()
        TestBackend.waitFor("the recommended feed") { shows(main, "学完商业模式第一讲") }
        TestBackend.waitFor("the post's text laid out in its row") { LayoutFrames.frame() && laidOut(main.window.decorView, "学完商业模式第一讲") }
        TestBackend.waitFor("the answer in the feed") { shows(main, "我们的做法是短期奖金") }
        org.junit.Assert.assertEquals(listOf<String>(), textsIn(main.window.decorView).filter { it.contains("null") }) // no field the server left out
    }

    @Test
    fun anOpinionsLinkedCourseOpensTheCourse() {
        val main = openAlumniTab()
        TestBackend.waitFor("the opinion's row laid out") { LayoutFrames.frame() && laidOut(main.window.decorView, "学完商业模式第一讲") }
        TestBackend.click(rowOf(main.window.decorView, "学完商业模式第一讲")!!)
        val detail = org.robolectric.Robolectric.buildActivity(ViewPointDetailActivity::class.java, TestBackend.nextStarted("the opinion's detail")).setup().get()
        TestBackend.waitFor("its course part") { LayoutFrames.frame() && laidOut(detail.window.decorView, "商业模式创新十二讲") }
        TestBackend.click(detail.findViewById(R.id.ll_lession))
        val started = TestBackend.nextStarted("the course")
        assertEquals(CourseListV3Activity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("courseId"))
        val course = org.robolectric.Robolectric.buildActivity(CourseListV3Activity::class.java, started).setup().get()
        TestBackend.waitFor("the course's title") { LayoutFrames.frame() && laidOut(course.findViewById(R.id.tv_ppt_title), "商业模式创新十二讲") }
    }

    @Test
    fun anotherAlumnusPostIsReportedWithATypedReasonFromTheFeed() {
        val main = openAlumniTab()
        TestBackend.waitFor("the recommended feed") { LayoutFrames.frame() && rowOf(main.window.decorView, "学完商业模式第一讲") != null }
        TestBackend.click(rowOf(main.window.decorView, "学完商业模式第一讲")!!.findViewById(R.id.iv_point))
        TestBackend.click(org.robolectric.Shadows.shadowOf(main.application).latestPopupWindow.contentView.findViewById(R.id.ly_item1)) // 举报
        val types = ShadowDialog.getLatestDialog() as TypeSelectDialog
        LayoutFrames.frame()
        assertEquals(listOf("请选择举报原因", "垃圾广告", "色情低俗", "政治敏感", "人身攻击", "虚假信息", "其他", "取消"), textsIn(types.window!!.decorView))
        TestBackend.click(types.findViewById(R.id.ll_type6)) // 其他: the reason is typed
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        assertFalse(types.isShowing)
        LayoutFrames.frame()
        assertTrue(textsIn(report.window!!.decorView).containsAll(listOf("举报理由", "提交")))
        report.findViewById<EditText>(R.id.et_report).setText("广告刷屏")
        TestBackend.click(report.findViewById(R.id.tv_confirm))
        TestBackend.waitFor("the report stored") { backend.store.objs("reports").any { it.get("content")?.asString == "广告刷屏" && it.get("type")?.asString == "6" && it.get("report_user_id")?.asString == "1003" } }
        assertFalse(report.isShowing)
    }

    @Test
    fun theFollowedTabOffersEachAlumnusOnceAfterARefresh() {
        TestBackend.login("13800000002", "member123") // follows no one: 关注 offers alumni to follow
        val main = openAlumniTab()
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<com.app.chuanghehui.ui.fragment.MessageTabFragment>().first().requireView()
        TestBackend.click(tabs.findViewById<ViewGroup>(R.id.tabHomePublic).getChildAt(1)) // 关注
        val followed = main.supportFragmentManager.fragments.filterIsInstance<com.app.chuanghehui.ui.fragment.schoolmate.SchoolmateFragment>().first()
        val offered = followed.requireView().findViewById<RecyclerView>(R.id.mRecyclerView2)
        TestBackend.waitFor("the alumni offered") { (offered.adapter?.itemCount ?: 0) == 3 }
        val pull = followed.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayoutSR)
        pull.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
                as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestBackend.waitFor("the offer asked again") { backend.requestLog.count { it.startsWith("GET api/alumni/recommandUser") } == 2 }
        repeat(50) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) } // its answer arrives
        assertEquals(3, offered.adapter!!.itemCount)
    }

    /** The feed row (a RecyclerView's child) that shows [text]. */
    private fun rowOf(v: View, text: String): View? = when {
        v.parent is RecyclerView && laidOut(v, text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { rowOf(v.getChildAt(it), text) }
        else -> null
    }

    private fun laidOut(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.contains(text) && v.isShown && v.height > 0
        is ViewGroup -> (0 until v.childCount).any { laidOut(v.getChildAt(it), text) }
        else -> false
    }
}
