package com.app.chuanghehui.events

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.LiveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveJobTest {

    @Test
    fun liveScreenListsLivesAndReplaysAndOpensTheLive() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val live = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        val lives = live.findViewById<RecyclerView>(R.id.recyclerView)
        val replays = live.findViewById<RecyclerView>(R.id.ReviewRecyclerView)
        TestBackend.waitFor("lives") { lives.adapter != null && replays.adapter != null }
        assertEquals(1, lives.adapter!!.itemCount)   // 203, not yet over
        assertEquals(1, replays.adapter!!.itemCount) // 202, over with a replay
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        lives.measure(exactly(1080), exactly(1920))
        lives.layout(0, 0, 1080, 1920)
        lives.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ActivityDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("203", next.getStringExtra("activityId"))
    }
}
