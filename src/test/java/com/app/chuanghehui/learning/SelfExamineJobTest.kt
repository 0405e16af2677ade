package com.app.chuanghehui.learning

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.ui.view.CommonDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.jo
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.home.course.PracticeStudyActivity
import com.app.chuanghehui.ui.activity.home.course.SelfExamineActivity
import com.app.chuanghehui.ui.activity.home.course.SelfExamineResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelfExamineJobTest {
    private lateinit var backend: BackendStub
    @Before fun setUp() { backend = TestBackend.start() }
    @After fun tearDown() = backend.stop()

    @Test
    fun answersAreSubmittedAndScored() {
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val practice = Robolectric.buildActivity(PracticeStudyActivity::class.java,
            Intent(app, PracticeStudyActivity::class.java).putExtra("course_ID", "101")).setup().get()
        val start = practice.findViewById<TextView>(R.id.tv_self_examine)
        TestBackend.waitFor("the course's self-test") { start.text == "开始测试" }
        TestBackend.click(start)
        TestBackend.click((ShadowDialog.getLatestDialog() as CommonDialog).findViewById(R.id.tv_right_public_dialog)) // 开始测试
        TestBackend.waitFor("the exam opened") { shadowOf(app).peekNextStartedActivity() != null }
        val exam = Robolectric.buildActivity(SelfExamineActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pager = exam.findViewById<ViewPager>(R.id.vp_question)
        // the question on screen, its options laid out
        fun options(n: Int): RecyclerView? = (0 until pager.childCount).map { pager.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_question_index).text == "$n" }?.findViewById<RecyclerView>(R.id.rv_item)
        TestBackend.waitFor("question 1") { LayoutFrames.frame() && options(1)?.childCount == 3 }
        TestBackend.click(options(1)!!.getChildAt(1))               // B, right
        TestBackend.click(exam.findViewById<View>(R.id.ll_next))
        TestBackend.waitFor("question 2") { LayoutFrames.frame() && pager.currentItem == 1 && (options(2)?.childCount ?: 0) >= 2 }
        TestBackend.click(options(2)!!.getChildAt(0))               // A and B, wrong (A and C)
        TestBackend.click(options(2)!!.getChildAt(1))
        assertEquals("2/2", exam.findViewById<TextView>(R.id.tv_num).text.toString())
        TestBackend.click(exam.findViewById<View>(R.id.ll_next))
        TestBackend.waitFor("the result screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == SelfExamineResultActivity::class.java.name }
        assertEquals(listOf("2", "1,2"), backend.store.objs("exam_answers").single { it.int("user_id") == 1001 }.objs("item").map { it.get("answer").asString })

        val result = Robolectric.buildActivity(SelfExamineResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.waitFor("the score") { result.findViewById<TextView>(R.id.tv_score).text == "50" }
        assertEquals("答题情况：1题正确 / 共2题", result.findViewById<TextView>(R.id.tv_result_content).text.toString())
        val review = result.findViewById<RecyclerView>(R.id.rv_result_list)
        TestBackend.waitFor("the review") { LayoutFrames.frame() && review.childCount == 2 }
        assertEquals("你的答案：A、B", review.getChildAt(1).findViewById<TextView>(R.id.tv_your_answer).text.toString())
    }

    @Test
    fun anAnsweredTestOpensItsResultAndRetestsStopAfterThree() {
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        repeat(3) {   // three earlier attempts, all answers right
            backend.store.insert("exam_answers", jo("user_id" to 1001, "exam_id" to 1, "start_at" to 0, "end_at" to 60,
                "item" to com.google.gson.JsonParser.parseString("""[{"order_id":1,"answer":"2"},{"order_id":2,"answer":"1,3"}]""")))
        }
        val practice = Robolectric.buildActivity(PracticeStudyActivity::class.java,
            Intent(app, PracticeStudyActivity::class.java).putExtra("course_ID", "101")).setup().get()
        val start = practice.findViewById<TextView>(R.id.tv_self_examine)
        TestBackend.waitFor("the answered self-test") { start.text == "查看成绩" }
        TestBackend.click(start)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SelfExamineResultActivity::class.java.name, opened.component!!.className)
        val result = Robolectric.buildActivity(SelfExamineResultActivity::class.java, opened).setup().get()
        TestBackend.waitFor("the score") { result.findViewById<TextView>(R.id.tv_score).text == "100" }
        assertEquals(View.GONE, result.findViewById<View>(R.id.tv_replay).visibility)
    }
}
