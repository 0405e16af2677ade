package com.app.chuanghehui.social

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.chuanghehui.TestBackend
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

    private fun laidOut(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.contains(text) && v.isShown && v.height > 0
        is ViewGroup -> (0 until v.childCount).any { laidOut(v.getChildAt(it), text) }
        else -> false
    }
}
