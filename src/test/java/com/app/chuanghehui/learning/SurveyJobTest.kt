package com.app.chuanghehui.learning

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.AfterClassFeedbackActivity
import com.app.chuanghehui.ui.activity.TaskListActivity
import com.app.chuanghehui.ui.activity.home.course.BeforeCourseSurveyActivity
import com.app.chuanghehui.ui.view.ShareDialog
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyJobTest {

    @Test
    fun aClassMemberFillsThePreClassSurveyAndItIsKept() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val survey = openSurvey()
        val form = survey.findViewById<RecyclerView>(R.id.editContentRV)
        TestBackend.waitFor("survey form") { LayoutFrames.frame() && form.childCount == 2 }
        assertEquals("陈老师", survey.findViewById<TextView>(R.id.courseTeacher).text.toString())
        form.getChildAt(0).findViewById<EditText>(R.id.formContent).setText("零售")
        form.getChildAt(1).findViewById<EditText>(R.id.formContent).setText("获客成本高")
        TestBackend.click(survey.findViewById<TextView>(R.id.submitBt))
        TestBackend.waitFor("survey submitted") { survey.isFinishing }
        val kept = stub.store.objs("survey_answers").single { it.int("user_id") == 1001 && it.int("lesson_id") == 7001 }
        assertTrue(kept.get("form_items").toString().contains("获客成本高"))
    }

    /** The survey's share icon opens the share channels (ui/view/ShareDialog) at the foot of the screen; 复制链接 copies the survey's link. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSurveysShareCopiesItsLink() {
        TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val survey = openSurvey()
        TestBackend.waitFor("survey form") { LayoutFrames.frame() && survey.findViewById<RecyclerView>(R.id.editContentRV).childCount == 2 }
        TestBackend.click(survey.findViewById(R.id.iv_share))
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        LayoutFrames.frame()
        val copy = share.findViewById<View>(R.id.ll_Copy)
        val at = IntArray(2).also { copy.getLocationOnScreen(it) }
        assertTrue(at[1] > share.window!!.decorView.height / 2) // a sheet at the foot of the screen
        TestBackend.click(copy)
        val clip = (survey.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("web/survey/"))
        assertTrue(!share.isShowing)
    }

    @Test
    fun theAfterClassFeedbackPageIsServedAndItsAnswersKept() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val tasks = Robolectric.buildActivity(TaskListActivity::class.java, Intent(app, TaskListActivity::class.java).putExtra("searchDate", "2030-01")).setup().get()
        val rows = tasks.findViewById<RecyclerView>(R.id.courseEventRV)
        TestBackend.waitFor("the lesson") { LayoutFrames.frame() && rows.childCount == 1 }
        TestBackend.click(rows.getChildAt(0).findViewById(R.id.feedBackTv1))
        val feedback = Robolectric.buildActivity(AfterClassFeedbackActivity::class.java, TestBackend.nextStarted("the feedback page")).setup().get()
        val web = feedback.findViewById<WVJBWebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith(stub.baseUrl + "h5/feedback/form?type=offline_class&lesson_id=7001&form_id=1"))
        // the page the app loads: the form's questions, and a script that takes the app's _init_ token, posts the answers and calls _back_
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        assertTrue(page.contains("你所在的行业") && page.contains("'_init_'") && page.contains("'_back_'"))
        // the script's post (Robolectric runs no JS), with the token the app hands the page in _init_
        val init = (WVJBWebView::class.java.getDeclaredField("startupMessages").apply { isAccessible = true }.get(web) as List<*>)
            .map { JSONObject(it as String) }.single { it.getString("handlerName") == "_init_" }
        OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Bearer " + init.getJSONObject("data").getString("token"))
            .post(RequestBody.create(MediaType.parse("application/json"), """{"form_items":["零售","讲得透彻"]}""")).build()).execute().close()
        TestBackend.pageSends(web, """{"handlerName":"_back_"}""")
        TestBackend.waitFor("the page closes the screen") { feedback.isFinishing }
        val kept = stub.store.objs("survey_answers").single { it.int("user_id") == 1001 && it.int("lesson_id") == 7001 }
        assertEquals("after", kept.get("kind").asString)
        assertTrue(kept.get("form_items").toString().contains("讲得透彻"))
    }

    /** The pre-class survey of lesson 7001 in class 3011. */
    private fun openSurvey(): BeforeCourseSurveyActivity = Robolectric.buildActivity(BeforeCourseSurveyActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BeforeCourseSurveyActivity::class.java).putExtra("class_id", 3011).putExtra("lesson_id", 7001)).setup().get()

}
