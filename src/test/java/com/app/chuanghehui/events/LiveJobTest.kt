package com.app.chuanghehui.events

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.LiveActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.view.LiveDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LiveJobTest {

    @Test
    fun liveScreenListsLivesAndReplaysAndOpensTheLive() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val live = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        val lives = live.findViewById<RecyclerView>(R.id.recyclerView)
        val replays = live.findViewById<RecyclerView>(R.id.ReviewRecyclerView)
        TestBackend.waitFor("lives") { lives.adapter != null && replays.adapter != null }
        assertEquals(1, lives.adapter!!.itemCount)   // 203, running now
        assertEquals(1, replays.adapter!!.itemCount) // 202, over with a replay
        assertFalse("暂无活动 beside the lives", live.findViewById<android.view.View>(R.id.noContentTV).isShown)
        val pull = live.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR) // a pull to refresh keeps both lists
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestBackend.waitFor("refreshed") { !pull.isRefreshing }
        assertEquals(1, lives.adapter!!.itemCount)
        assertEquals(1, replays.adapter!!.itemCount)
        TestBackend.waitFor("the live's row") { com.app.chuanghehui.learning.LayoutFrames.frame() && lives.findViewHolderForAdapterPosition(0) != null }
        TestBackend.click(lives.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ActivityDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("203", next.getStringExtra("activityId"))

        // the live runs now: 进入直播 opens the live room, whose share button offers the live's poster
        val detail = Robolectric.buildActivity(ActivityDetailsActivity::class.java, next).setup().get()
        val enter = detail.findViewById<TextView>(R.id.tv_orange_webview)
        TestBackend.waitFor("live running") { enter.text == detail.getString(R.string.now_attending) }
        TestBackend.click(enter)
        val room = Robolectric.buildActivity(WebViewActivity::class.java, TestBackend.nextStarted("live room")).setup().get()
        TestBackend.waitFor("share code") { room.sharePoster.isNotEmpty() }
        TestBackend.click(room.findViewById(R.id.iv_toolbarright_img))
        val poster = ShadowDialog.getLatestDialog() as LiveDialog
        assertEquals("直播：领导力问答", poster.findViewById<TextView>(R.id.tv_title_live_dialog).text.toString())
        assertTrue(poster.findViewById<ImageView>(R.id.ivQR_live_dialog).drawable != null) // the share code's QR code
        TestBackend.waitFor("the cover") { poster.findViewById<ImageView>(R.id.iv_live_cover_live_dialog).drawable != null }
        TestBackend.click(poster.findViewById(R.id.share_live_wxinf)) // 朋友圈: the poster goes to WeChat and the dialog closes
        assertFalse(poster.isShowing)
    }
}
