package com.app.chuanghehui.home

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Test
    fun homeTabFillsTheFeedFromTheServer() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rvHome)
        TestBackend.waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
        assertTrue(stub.requestLog.any { it.startsWith("GET api/v3/cli/home/index/new") && it.endsWith("200 OK") })
    }
}
