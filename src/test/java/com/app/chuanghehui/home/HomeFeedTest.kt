package com.app.chuanghehui.home

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.view.GroupBuyCongratsDialog
import org.robolectric.shadows.ShadowDialog
import com.app.chuanghehui.ui.activity.home.adapter.HomeAdapter
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zhy.view.flowlayout.TagFlowLayout
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.fragment.newPublicCourse.PublicCourseFragment
import android.view.ViewGroup
import com.app.chuanghehui.ui.activity.TrainCampListActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFeedTest {

    @Test
    fun homeTabFillsTheFeedFromTheServer() {
        val stub = TestBackend.start()
        val feed = homeFeed()
        assertTrue(stub.requestLog.any { it.startsWith("GET api/v3/cli/home/index/new") && it.endsWith("200 OK") })
        assertTrue(LayoutFrames.frame() && feed.isShown && feed.height > 0)
        // the plan group 13800000001 is in has formed: the main screen tells it, and 去看看 opens the plan's sign-up page
        TestBackend.waitFor("the group notice") { (ShadowDialog.getLatestDialog() as? GroupBuyCongratsDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.findViewById<TextView>(R.id.tv_congratulation).text.startsWith("恭喜 王芳 和 张明"))
        TestBackend.click(notice.findViewById(R.id.tv_learn))
        val signUp = TestBackend.nextStarted("the plan's sign-up page")
        assertEquals(CourseSignUpDetailsActivity::class.java.name, signUp.component?.className)
        assertEquals("301", signUp.getStringExtra("plan_id"))
        // the camp, activity and offline-course modules lay out their rows
        val modules = (feed.adapter as HomeAdapter).data.map { it.type }
        for (type in listOf("camp", "activity", "offline_course")) {
            val module = laidOut(feed, modules.indexOf(type))
            val rows = module.findViewById<RecyclerView>(if (type == "offline_course") R.id.rvKp else R.id.rvImages)
            assertTrue(type, rows.childCount > 0 && rows.getChildAt(0).height > 0)
            // the module's title sits above its rows
            assertTrue(type, module.findViewById<View>(if (type == "offline_course") R.id.tcKp else R.id.tcImageModule).bottom <= rows.top)
        }
    }

    @Test
    fun anOfflineEventsRowOpensTheEventWhileItsSignUpIsOpen() {
        TestBackend.start()
        val feed = homeFeed()
        val module = laidOut(feed, (feed.adapter as HomeAdapter).data.indexOfFirst { it.type == "offline_course" })
        val signUp = laidOut(module.findViewById(R.id.rvKp), 0).findViewById<TextView>(R.id.rtvBtn) // 201, sign-up open until 2030-02-28
        assertEquals("立即报名", signUp.text.toString())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        TestBackend.click(signUp)
        val page = TestBackend.nextStarted("the event page")
        assertEquals(ActivityDetailsActivity::class.java.name, page.component?.className)
        assertEquals("201", page.getStringExtra("activityId"))
    }

    @Test
    fun anOfflineEventsLiveReservedStaysReservedWhenItsRowIsBoundAgain() {
        val backend = TestBackend.start()
        backend.store.byId("activities", 201)!!.apply { addProperty("type", 2); addProperty("live_start_time", "2030-02-01 20:00:00"); addProperty("live_end_time", "2030-02-01 21:00:00") }
        val feed = homeFeed()
        val rows = laidOut(feed, (feed.adapter as HomeAdapter).data.indexOfFirst { it.type == "offline_course" }).findViewById<RecyclerView>(R.id.rvKp)
        val reserve = laidOut(rows, 0).findViewById<TextView>(R.id.rtvBtnTwo) // 201's live, to come
        assertEquals("预约", reserve.text.toString())
        TestBackend.click(reserve)
        TestBackend.waitFor("the reservation") { reserve.text.toString() == "已预约" }
        rows.adapter!!.notifyItemChanged(0) // the row scrolls away and back
        assertEquals("已预约", laidOut(rows, 0).findViewById<TextView>(R.id.rtvBtnTwo).text.toString())
    }

    @Test
    fun aLiveReservedOnTheHomeReadsReservedOnceTheHomeReloads() {
        TestBackend.start()
        fun liveButton(feed: RecyclerView): TextView { // 203 直播：领导力问答, the second live to come
            val lives = laidOut(feed, (feed.adapter as HomeAdapter).data.indexOfFirst { it.type == "live" }).findViewById<RecyclerView>(R.id.rvHoriLive)
            return laidOut(lives, 1).findViewById(R.id.rtvBtn)
        }
        val button = liveButton(homeFeed())
        assertEquals("预约", button.text.toString())
        TestBackend.click(button)
        TestBackend.waitFor("the reservation") { button.text.toString() == "已预约" }
        assertEquals("已预约", liveButton(homeFeed()).text.toString())
    }

    @Test
    fun gridEntriesOpenTheScreensTheirAppTypeNames() {
        TestBackend.start()
        val feed = homeFeed()
        val grid = laidOut(feed, (0 until feed.adapter!!.itemCount).first { feed.adapter!!.getItemViewType(it) == 2 }).findViewById<RecyclerView>(R.id.rvGrid)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        TestBackend.click(laidOut(grid, 0)) // 公开课 (inside, app_type 106)
        assertEquals(PublicCourseV2Activity::class.java.name, TestBackend.nextStarted("the catalogue").component?.className)
        TestBackend.click(laidOut(grid, 3)) // 训练营 (inside, app_type 101)
        val camps = TestBackend.nextStarted("the camp list")
        assertEquals(TrainCampListActivity::class.java.name, camps.component?.className)
        assertEquals("1", camps.getStringExtra("schoolId"))
        // the title bar's message icon above the banner opens the message centre
        TestBackend.click(laidOut(feed, 0).findViewById(R.id.ivMessage))
        assertEquals(NewMessgeActivity::class.java.name, TestBackend.nextStarted("the message centre").component?.className)
    }

    @Test
    fun aCoursesCategoryTagOpensTheCatalogueOnIt() {
        val backend = TestBackend.start()
        val feed = homeFeed()
        val pager = laidOut(feed, (0 until feed.adapter!!.itemCount).first { feed.adapter!!.getItemViewType(it) == 5 }).findViewById<ViewPager>(R.id.vpHomePublic)
        TestBackend.waitFor("the courses' pages") { LayoutFrames.frame() && pager.height > 0 } // the pager measures its pages
        val newest = pager.getChildAt(0).findViewById<RecyclerView>(R.id.rvPublicCourse) // the first page, added first
        val tags = laidOut(newest, 0).findViewById<TagFlowLayout>(R.id.fl_tag) // 财务思维入门: 财务与数字化 / 财务
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        TestBackend.click(tags.getChildAt(1))
        val catalogue = TestBackend.nextStarted("the catalogue")
        assertEquals(PublicCourseV2Activity::class.java.name, catalogue.component?.className)
        assertEquals(2, catalogue.getIntExtra("parentId", 0))
        assertEquals(21, catalogue.getIntExtra("sonId", 0))
        // the catalogue's 财务与数字化 page lists 财务's one course, asked for by 财务's id, and 分类 marks 财务
        val page = synchronized(backend.store) { // the category list arrives after the first layout, as on a phone
            Robolectric.buildActivity(PublicCourseV2Activity::class.java, catalogue).setup().get().also { LayoutFrames.frame() }
        }
        TestBackend.waitFor("the category's page") { page.fragments.size > 2 && page.findViewById<ViewPager>(R.id.myViewPage).currentItem == 2 && page.fragments[2].view != null }
        val list = page.fragments[2].requireView().findViewById<RecyclerView>(R.id.publicCourseRv)
        TestBackend.waitFor("the sub-category's courses") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val asked = backend.requestLog.filter { it.startsWith("GET app/publicCourseCategoryListV3") }
        assertTrue(asked.toString(), asked.any { it.contains("category_id=21&") } && asked.none { it.contains("category_id=2&") }) // page 0 asks for its own category
        val son = (page.fragments[2] as PublicCourseFragment).popViewSonCategory.contentView.findViewById<ViewGroup>(R.id.labels)
        assertEquals(listOf("财务"), (0 until son.childCount).map { son.getChildAt(it) as TextView }.filter { it.isSelected }.map { it.text.toString() })
    }

    /** The home feed of the MainActivity that a login starts, once the server's modules are in it. */
    private fun homeFeed(): RecyclerView {
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rvHome)
        TestBackend.waitFor("home feed") { (feed.adapter?.itemCount ?: 0) > 0 }
        return feed
    }

    /** The row at [position] of [list] as the screen lays it out, once scrolled to. */
    private fun laidOut(list: RecyclerView, position: Int): View {
        TestBackend.waitFor("row $position") { list.scrollToPosition(position); LayoutFrames.frame() && list.findViewHolderForAdapterPosition(position)?.itemView?.let { it.isShown && it.height > 0 } == true }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
