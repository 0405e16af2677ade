package com.app.chuanghehui.learning

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.ui.activity.MyPracticeListActivity
import com.app.chuanghehui.ui.activity.MydraftListActivity
import com.app.chuanghehui.ui.activity.home.course.MyPracticeActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.pay.openFromMyTab
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import com.app.chuanghehui.ui.activity.home.course.PracticeStudyActivity
import com.app.chuanghehui.ui.fragment.PracticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PracticeJobTest {

    @Test
    fun courseExercisesAreListedLikedAndOpened() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        stub.store.objs("exercises")[0].addProperty("ugc_id", 6)
        stub.store.insert("ugc", com.google.gson.JsonParser.parseString("""{"id": 6, "ugc_id": 6, "object_type": 7, "user_id": 1003, "content": "我们的客户细分是写字楼白领……",
            "images": [], "privacy": 0, "tags": [], "create_at": "2024-04-10 21:00:00", "top_at": "", "share_num": 0, "deleted": 0}""").asJsonObject)
        val app = RuntimeEnvironment.getApplication()
        val practice = Robolectric.buildActivity(PracticeStudyActivity::class.java,
            Intent(app, PracticeStudyActivity::class.java).putExtra("course_ID", "101")).setup().get()
        val list = practice.findViewById<ListView>(R.id.purchasedRecy)
        TestBackend.waitFor("classmates' exercises") { LayoutFrames.frame() && list?.adapter?.count == 1 && list.childCount == 1 }
        assertEquals("我们的客户细分是写字楼白领……", PracticeFragment.ExerciseCache.getExercises()[0].content)

        TestBackend.click(list.getChildAt(0).findViewById<View>(R.id.ll_follow))
        TestBackend.waitFor("like kept") { stub.store.objs("exercise_likes").any { it.int("user_id") == 1001 && it.int("exercise_id") == 1 } }

        Thread.sleep(700)   // AppUtils.isClickAllowed: no second click within 600 ms
        TestBackend.click(list.getChildAt(0).findViewById<View>(R.id.llItem))
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(ExerciseDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(PracticeFragment.ExerciseCache.getExercises()[0].ugc_id.toString(), detail.getStringExtra("ugc_id"))

        // the exercise's post, liked by the user and a classmate: its label counts the likes
        for (uid in listOf(1001, 1002)) stub.store.insert("likes", com.app.chuanghehui.stub.server.jo("ugc_id" to 6, "user_id" to uid))
        val page = Robolectric.buildActivity(ExerciseDetailActivity::class.java, detail).setup().get()
        TestBackend.waitFor("the post's likes") { page.findViewById<TextView>(R.id.tv_like).text != "点赞" && page.findViewById<TextView>(R.id.tv_like).text.isNotEmpty() }
        assertEquals("2", page.findViewById<TextView>(R.id.tv_like).text.toString())

        // the keyboard rises for a comment (the window's visible frame shrinks): 发送 takes the like bar's place, and gives it back when the keyboard goes
        val display = shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay())
        val decor = page.window.decorView
        for ((height, typing) in listOf(decor.height / 2 to true, decor.height to false)) {
            display.setHeight(height)
            decor.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(typing, page.findViewById<View>(R.id.tv_submit).isShown)
            assertEquals(!typing, page.findViewById<View>(R.id.iv_like).isShown)
        }
    }

    @Test
    fun aShortAnswerGetsItsToastAndIsKeptInTheDrafts() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val write = writeAnswer("太短的回答")
        TestBackend.click(write.findViewById(R.id.submitTV))
        assertEquals("需要超过20字才能提交哦", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvMsg).text)
        TestBackend.click(write.findViewById(R.id.saveDraft))
        TestBackend.waitFor("the draft kept") { stub.store.objs("exercises").any { it.int("user_id") == 1001 && it.int("draft") == 1 } }

        val mine = Robolectric.buildActivity(MyPracticeListActivity::class.java, Intent(app, MyPracticeListActivity::class.java).putExtra("type", 0)).setup().get()
        TestBackend.click(mine.findViewById(R.id.toolbarAction))
        val drafts = Robolectric.buildActivity(MydraftListActivity::class.java, TestBackend.nextStarted("the drafts")).setup().get()
        val list = drafts.findViewById<RecyclerView>(R.id.practiceRecy)
        TestBackend.waitFor("the draft listed") { LayoutFrames.frame() && list.childCount == 1 }
        assertTrue(list.isShown && list.height > 0)
        TestBackend.click(list.getChildAt(0).findViewById(R.id.practiceProfile))
        val again = Robolectric.buildActivity(MyPracticeActivity::class.java, TestBackend.nextStarted("the draft reopened")).setup().get()
        assertEquals("太短的回答", again.findViewById<EditText>(R.id.myEdit).text.toString())
        assertEquals("用商业模式画布分析你所在的公司", again.findViewById<TextView>(R.id.tvClassName).text.toString())
        again.findViewById<EditText>(R.id.myEdit).setText("太短的回答，现在补上画布的九个模块和我们公司的客户细分")
        TestBackend.click(again.findViewById(R.id.submitTV))
        TestBackend.waitFor("the draft submitted") { stub.store.objs("exercises").any { it.int("user_id") == 1001 && it.int("draft") == 0 && it.get("content").asString.endsWith("客户细分") } }
    }

    @Test
    fun aDraftsCourseRowOpensItsCourse() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val write = writeAnswer("先存个草稿")
        TestBackend.click(write.findViewById(R.id.saveDraft))
        TestBackend.waitFor("the draft kept") { stub.store.objs("exercises").any { it.int("user_id") == 1001 && it.int("draft") == 1 } }

        val mine = openFromMyTab<MyPracticeListActivity>(R.id.ll_practice) // 我的 → 我的练习
        TestBackend.click(mine.findViewById(R.id.toolbarAction)) // 草稿箱
        val drafts = Robolectric.buildActivity(MydraftListActivity::class.java, TestBackend.nextStarted("the drafts")).setup().get()
        val list = drafts.findViewById<RecyclerView>(R.id.practiceRecy)
        TestBackend.waitFor("the draft's course row") { LayoutFrames.frame() && list.childCount == 1 }
        assertEquals("商业模式创新十二讲", list.getChildAt(0).findViewById<TextView>(R.id.tv_class_title).text.toString())
        TestBackend.click(list.getChildAt(0).findViewById(R.id.ll_class_info))
        val started = TestBackend.nextStarted("the course")
        assertEquals(CourseListV3Activity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("courseId"))
        val course = Robolectric.buildActivity(CourseListV3Activity::class.java, started).setup().get()
        val title = course.findViewById<TextView>(R.id.tv_ppt_title)
        TestBackend.waitFor("the course's title") { LayoutFrames.frame() && title.text == "商业模式创新十二讲" && title.isShown && title.height > 0 }
    }

    /** The course's exercise page, 开始练习, and [text] typed on the answer screen that it opens. */
    private fun writeAnswer(text: String): MyPracticeActivity {
        val app = RuntimeEnvironment.getApplication()
        val practice = Robolectric.buildActivity(PracticeStudyActivity::class.java,
            Intent(app, PracticeStudyActivity::class.java).putExtra("course_ID", "101")).setup().get()
        TestBackend.waitFor("the exercise subject") { practice.findViewById<TextView>(R.id.beginPractice)?.text == "开始练习" }
        TestBackend.click(practice.findViewById(R.id.beginPractice))
        val write = Robolectric.buildActivity(MyPracticeActivity::class.java, TestBackend.nextStarted("the answer screen")).setup().get()
        write.findViewById<EditText>(R.id.myEdit).setText(text)
        return write
    }

}
