package com.app.chuanghehui.my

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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.chuanghehui.R
import com.app.chuanghehui.learning.LayoutFrames
import org.robolectric.annotation.Config

import com.app.chuanghehui.ui.activity.my.MyCertificateActivity
import com.app.chuanghehui.ui.activity.PlanClassLessonV2Activity
import com.app.chuanghehui.ui.activity.ScoreListActivity
import com.app.chuanghehui.ui.view.CertificateDialog
import com.app.chuanghehui.ui.view.ScoreCertificateDialog
import com.app.chuanghehui.ui.view.ScoreRuleDialog2
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CertificateTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun enrolledPlansAreListedWithTheirCertificates() {
        TestBackend.login("13800000001", "secret123")
        val page = Robolectric.buildActivity(MyCertificateActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.waitFor("the certificate list") { LayoutFrames.frame() && (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertTrue(list.isShown && list.height > 0)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_content).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test
    fun graduationCertificateFromThePlansScoreList() {
        val me = TestBackend.login("13800000001", "secret123")
        // class_id as the study tab's plan row hands it on (PlanLessonTest.planV2ListsItsModules)
        val planIntent = Intent(RuntimeEnvironment.getApplication(), PlanClassLessonV2Activity::class.java).putExtra("class_id", 3011)
        val plan = Robolectric.buildActivity(PlanClassLessonV2Activity::class.java, planIntent).setup().get()
        TestBackend.waitFor("the plan") { plan.findViewById<TextView>(R.id.toolbarTitleTv).text == "创业营第5期" }
        TestBackend.click(plan.findViewById(R.id.ll_score_list))
        val scoreIntent = TestBackend.nextStarted("the score list")
        assertEquals(ScoreListActivity::class.java.name, scoreIntent.component?.className)
        val unfinished = Robolectric.buildActivity(ScoreListActivity::class.java, scoreIntent).setup().get().findViewById<TextView>(R.id.tv_graduation_certificate)
        TestBackend.waitFor("the score list") { unfinished.hasOnClickListeners() }
        TestBackend.click(unfinished) // half a lesson watched: the score rules, not the certificate
        val rules = ShadowDialog.getLatestDialog() as ScoreRuleDialog2
        val understood = rules.findViewById<TextView>(R.id.tv_learn)
        TestBackend.waitFor("the rules laid out") { LayoutFrames.frame() && understood.width > 0 }
        assertTrue(rules.window!!.decorView.width * 2 > understood.resources.displayMetrics.widthPixels) // the dialog has its width, not a sliver
        TestBackend.click(understood)
        assertTrue(!rules.isShowing)
        // the learner watches every chapter of the plan's courses to its end, with the player's own progress call
        val api = ServiceFactory.createRetrofitService(ApiStores::class.java)
        for (c in listOf("101", "102", "103")) backend.store.byId("courses", c)!!.getAsJsonArray("chapters").forEach {
            api.putDuration(c, it.asJsonObject.get("id").asString, "0", "1", "1", 1, 1, 3011).blockingFirst() }
        val scores = Robolectric.buildActivity(ScoreListActivity::class.java, scoreIntent).setup().get()
        val graduate = scores.findViewById<TextView>(R.id.tv_graduation_certificate)
        TestBackend.waitFor("the score list") { graduate.hasOnClickListeners() }
        TestBackend.click(graduate)
        TestBackend.waitFor("the certificate") { ShadowDialog.getLatestDialog() is ScoreCertificateDialog }
        val dialog = ShadowDialog.getLatestDialog() as ScoreCertificateDialog
        assertEquals(me.user.nickname, dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("by 创业营第5期", dialog.findViewById<TextView>(R.id.tv_course).text.toString())
        // 查看证书 closes the prompt and opens the certificate's share choices
        TestBackend.click(dialog.findViewById(R.id.tv_learn))
        TestBackend.waitFor("the certificate's share") { !dialog.isShowing && ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing }
        // 我的证书: the graduation certificate, opened from the score list, and the blank entry after it show no new mark; the
        // first module's, not yet opened, shows it until it is opened
        var plans = RecyclerView(scores)
        fun open() { plans = Robolectric.buildActivity(MyCertificateActivity::class.java).setup().get().findViewById(R.id.mRecyclerView) }
        fun row(i: Int) = plans.getChildAt(0)?.findViewById<RecyclerView>(R.id.mRecyclerView)?.getChildAt(i)
        fun mark(i: Int) = row(i)!!.findViewById<View>(R.id.v_certificate_new)
        open()
        TestBackend.waitFor("the plan's certificates") { LayoutFrames.frame() && row(2)?.findViewById<TextView>(R.id.tv_certificate_name)?.text == "第一模块：商业模式" }
        assertEquals("优秀证书 · 创业营第5期", row(0)!!.findViewById<TextView>(R.id.tv_certificate_name).text.toString())
        assertEquals(listOf(false, false, true), (0..2).map { mark(it).isShown })
        assertTrue(mark(2).width > 0 && mark(2).background != null)
        TestBackend.click(row(2)!!)
        TestBackend.waitFor("the module's certificate") { (ShadowDialog.getLatestDialog() as? CertificateDialog)?.isShowing == true }
        open()
        TestBackend.waitFor("the list again") { LayoutFrames.frame() && row(2) != null }
        assertTrue(!mark(2).isShown)
    }
}
