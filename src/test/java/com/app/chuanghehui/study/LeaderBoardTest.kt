package com.app.chuanghehui.study

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.study.LeaderBoardActivity
import com.app.chuanghehui.ui.activity.study.LeaderBoardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LeaderBoardTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun classmatesAreRankedWithMyPlace() {
        TestBackend.login("13800000001", "secret123")
        // as the plan page's ranking entry starts it (PlanLeaderBoardClickListener)
        val intent = Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity::class.java).putExtra("classId", 3011)
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java, intent).setup().get()
        // Glide adds its own fragment beside the two boards
        val boards = { board.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>() }
        TestBackend.waitFor("the boards") { boards().size == 2 }
        val tabs = board.findViewById<TabLayout>(R.id.tlTitle)
        assertEquals(listOf("学习时长榜", "总学习时长榜"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val page = boards()[0].requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvBoard)
        TestBackend.waitFor("the ranking") { list.adapter!!.itemCount == 2 }
        assertEquals("第1名", page.findViewById<TextView>(R.id.tvNumber).text.toString())
        TestBackend.waitFor("the rows") { list.childCount == 2 }
        // the stand-in ranks the plan's learners by how far they are through its courses
        assertEquals("张明", list.getChildAt(0).findViewById<TextView>(R.id.tvRankName).text.toString())
        assertEquals("5", list.getChildAt(0).findViewById<TextView>(R.id.tvRankTotal).text.toString())
        // both rows show on the screen, under the header (my place)
        val row = list.getChildAt(1)
        assertTrue(row.isShown && row.height > 0 && list.top >= page.findViewById<View>(R.id.appBarBoard).bottom && list.top + row.bottom <= page.height)
    }
}
