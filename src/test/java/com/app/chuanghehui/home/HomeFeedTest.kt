package com.app.chuanghehui.home

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFeedTest {

    @Test
    fun homeTabFillsTheFeedFromTheServer() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rvHome)
        TestBackend.waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
        assertTrue(stub.requestLog.any { it.startsWith("GET api/v3/cli/home/index/new") && it.endsWith("200 OK") })
        assertTrue(LayoutFrames.frame() && feed.isShown && feed.height > 0)
        // the camp, activity and offline-course modules lay out their rows
        val modules = (feed.adapter as HomeAdapter).data.map { it.type }
        for (type in listOf("camp", "activity", "offline_course")) {
            val position = modules.indexOf(type)
            feed.scrollToPosition(position)
            TestBackend.waitFor(type) { LayoutFrames.frame() && feed.findViewHolderForAdapterPosition(position) != null }
            val rows = feed.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(
                if (type == "offline_course") R.id.rvKp else R.id.rvImages)
            assertTrue(type, rows.childCount > 0 && rows.getChildAt(0).height > 0)
        }
    }
}
