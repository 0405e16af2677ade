package com.app.chuanghehui.study

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
    }
}
