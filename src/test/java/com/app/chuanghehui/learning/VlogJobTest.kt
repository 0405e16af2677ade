package com.app.chuanghehui.learning

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.points.KnowledgePointActivity
import com.app.chuanghehui.ui.activity.points.KpDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VlogJobTest {

    @Test
    fun videoTypesAreTabbedAndCachedAndAVideoCanBeLiked() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val points = Robolectric.buildActivity(KnowledgePointActivity::class.java).setup().get()
        val pager = points.findViewById<ViewPager>(R.id.vpPoint)
        TestBackend.waitFor("video type tabs") { pager.adapter?.count == 2 }
        assertTrue(app.getSharedPreferences("kp_cache", Context.MODE_PRIVATE).getString("kp_tabs", "")!!.contains("营销"))

        val detail = Robolectric.buildActivity(KpDetailActivity::class.java,
            Intent(app, KpDetailActivity::class.java).putExtra("typeId", 1).putExtra("pkId", 1)).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("videos") { LayoutFrames.frame() && detail.dataList.isNotEmpty() && list.childCount > 0 }
        assertEquals("一分钟讲清价值主张", detail.dataList[0].title)
        TestBackend.click(list.getChildAt(0).findViewById<View>(R.id.tvLike))
        TestBackend.waitFor("like kept") { stub.store.objs("video_likes").any { it.int("user_id") == 1001 && it.int("video_id") == 1 } }
        TestBackend.waitFor("like shown") { detail.dataList[0].if_like == 1 }
    }

    @Test
    fun theCommentListsSendBarOpensTheWriterAndTheCommentIsKept() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(KpDetailActivity::class.java,
            Intent(app, KpDetailActivity::class.java).putExtra("typeId", 1).putExtra("pkId", 1)).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("videos") { LayoutFrames.frame() && list.childCount > 0 }
        TestBackend.click(list.getChildAt(0).findViewById(R.id.tvComments))
        val comments = ShadowDialog.getLatestDialog()
        TestBackend.click(comments.findViewById(R.id.sendComments))
        val writer = ShadowDialog.getLatestDialog()
        assertTrue(writer !== comments && writer.isShowing)
        val bar = writer.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (bar.getChildAt(0) as EditText).setText("讲得清楚")
        TestBackend.click(bar.getChildAt(1))
        TestBackend.waitFor("comment kept") { stub.store.objs("video_comments").any { it.int("user_id") == 1001 && it.get("comment").asString == "讲得清楚" } }
    }
}
