package com.app.chuanghehui.social

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import org.junit.Assert.assertEquals
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.stub.server.BackendStub
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
