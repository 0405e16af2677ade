package com.app.chuanghehui.plan

import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.view.children
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.R
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.study.LeaderBoardActivity
import org.robolectric.annotation.Config

import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.fragment.PlanLessonFragment
import android.content.ClipboardManager
import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.ui.dialog.SharePostDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.ui.dialog.ShareHeraldDialog
import com.app.chuanghehui.ui.webview.CommonWebViewActivity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlanLessonTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun enrolledPlanShowsItsLessons() {
        TestBackend.login("13800000001", "secret123")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanClassLessonV1Activity::class.java).putExtra("class_id", 3011).putExtra("plan_id", 301)
        val plan = Robolectric.buildActivity(PlanClassLessonV1Activity::class.java, intent).setup().get()
        TestBackend.waitFor("the plan") { plan.findViewById<TextView>(R.id.tv_name)?.text == "创业营第5期" }
        // the first module lists its two courses
        val tasks = { plan.supportFragmentManager.fragments.filterIsInstance<PlanLessonFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerView) }
        TestBackend.waitFor("the first module's courses") { LayoutFrames.frame() && tasks()?.childCount == 2 }
        val task = tasks()!!.getChildAt(0)
        assertTrue(task.isShown && task.height > 0)
        assertEquals("商业模式创新十二讲", task.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("3课时", task.findViewById<TextView>(R.id.tvTime).text.toString()) // its three lessons
        // the module's name heads its own courses
        val module = tasks()!!.parent as android.view.View
        val name = module.findViewById<TextView>(R.id.tvModule)
        assertEquals("第一模块：商业模式", name.text.toString())
        assertTrue(name.bottom <= tasks()!!.top)
        // the plan's second course (102), not bought on its own, opens to its learner: no lesson is locked
        TestBackend.click(tasks()!!.getChildAt(1))
        val course = Robolectric.buildActivity(CourseListV3MBAActivity::class.java, TestBackend.nextStarted("the plan's course")).setup().get()
        assertEquals("102", CourseListV3MBAActivity.getCourseId(course))
        val rows = { (course.findViewById<ViewGroup>(R.id.ll_content1).children.first { it is ListView } as ListView).children.map { (it as TextView).text.toString() }.toList() }
        TestBackend.waitFor("the course's lessons") { LayoutFrames.frame() && rows().isNotEmpty() && rows().size == CourseListV3MBAActivity.getLessons(course).size }
        assertTrue(rows().toString(), rows().none { it.contains("🔒") })
    }

    @Test
    fun planV2ListsItsModules() {
        TestBackend.login("13800000001", "secret123")
        val plan = openPlanV2()
        val list = plan.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("the plan's modules") { LayoutFrames.frame() && list.childCount == 2 }
        assertEquals("创业营第5期", plan.findViewById<TextView>(R.id.toolbarTitleTv).text)
        assertEquals("第一模块：商业模式", list.getChildAt(0).findViewById<TextView>(R.id.tv_module_name).text)
        assertTrue(list.isShown && list.height > 0)
        // the plan's 排行榜 entry opens the class leaderboard
        TestBackend.click(plan.findViewById(R.id.ll_Ranking_list))
        assertEquals(LeaderBoardActivity::class.java.name, TestBackend.nextStarted("the leaderboard").component?.className)
    }

    @Test
    fun thePlansShareShowsItsPosterAndSharesTheChosenLink() {
        TestBackend.login("13800000001", "secret123")
        val plan = openPlanV2()
        TestBackend.waitFor("the plan's posters") { backend.requestLog.any { it.contains("plan/post/301") } }
        TestBackend.click(plan.findViewById(R.id.ivShare))
        val share = ShadowDialog.getLatestDialog() as SharePostDialog
        val pager = share.findViewById<ViewPager>(R.id.mViewPager)
        TestBackend.waitFor("the poster page") { pager.childCount == 1 && pager.height > 0 }
        assertEquals("创业营第5期", pager.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("邀请好友入学最高可得200积分", share.findViewById<TextView>(R.id.tv_point_desc).text.toString())
        TestBackend.click(share.findViewById(R.id.tv_btn_join)) // 分享课程详情, then its channels
        TestBackend.click(share.findViewById(R.id.ll_Copy)) // 复制链接
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.endsWith("web/plan/301"))
        assertFalse(share.isShowing)

        TestBackend.click(plan.findViewById(R.id.ivShare))
        val again = ShadowDialog.getLatestDialog() as SharePostDialog
        TestBackend.click(again.findViewById(R.id.tv_btn_pay)) // 分享报名链接
        TestBackend.click(again.findViewById(R.id.share_herald_wxin)) // 微信好友: the poster page goes to WeChat and the dialog closes
        assertFalse(again.isShowing)
    }

    @Test
    fun thePlansEvaluationSharesItsResultAndItsBackArrowClosesThroughThePage() {
        TestBackend.login("13800000001", "secret123")
        val plan = openPlanV2()
        val entrance = plan.findViewById<View>(R.id.ivTestEntrance)
        TestBackend.waitFor("the evaluation entrance") { LayoutFrames.frame() && entrance.isShown }
        TestBackend.click(entrance)
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, TestBackend.nextStarted("the evaluation page")).setup().get()
        val web = page.findViewById<WebView>(R.id.mbvCommon)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("web/evaluation/301"))
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)   // the page has loaded
        // the page's result poster: WebViewJavascriptBridge.callHandler('_shareResult_', {image})
        TestBackend.pageSends(web, """{"handlerName":"_shareResult_","data":{"image":"${TestBackend.PIXEL_PNG}"}}""")
        TestBackend.waitFor("the result's share panel") { (ShadowDialog.getLatestDialog() as? ShareHeraldDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // the back arrow asks the page whether it may close, and the page's yes closes it
        TestBackend.click(page.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton })
        val ask = shadowOf(web).lastEvaluatedJavascript
        assertTrue(ask, ask.contains("_closeDialog_"))
        TestBackend.pageSends(web, """{"responseId":"${Regex("native_cb_\\d+").find(ask)!!.value}","responseData":{"close":true}}""")
        TestBackend.waitFor("the page closed") { page.isFinishing }
    }

    /** class_id is what the study tab's plan row hands on (StudyTabTest.myPlanOpensThePlanScreen) */
    private fun openPlanV2(): PlanClassLessonV2Activity = Robolectric.buildActivity(PlanClassLessonV2Activity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlanClassLessonV2Activity::class.java).putExtra("class_id", 3011)).setup().get()
}
