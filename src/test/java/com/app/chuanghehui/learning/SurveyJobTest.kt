package com.app.chuanghehui.learning

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.home.course.BeforeCourseSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SurveyJobTest {

    @Test
    fun aClassMemberFillsThePreClassSurveyAndItIsKept() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val survey = Robolectric.buildActivity(BeforeCourseSurveyActivity::class.java,
            Intent(app, BeforeCourseSurveyActivity::class.java).putExtra("class_id", 3011).putExtra("lesson_id", 7001)).setup().get()
        val form = survey.findViewById<RecyclerView>(R.id.editContentRV)
        TestBackend.waitFor("survey form") { LayoutFrames.frame() && form.childCount == 2 }
        assertEquals("陈老师", survey.findViewById<TextView>(R.id.courseTeacher).text.toString())
        form.getChildAt(0).findViewById<EditText>(R.id.formContent).setText("零售")
        form.getChildAt(1).findViewById<EditText>(R.id.formContent).setText("获客成本高")
        Thread.sleep(700) // the app ignores clicks closer than 600 ms
        survey.findViewById<TextView>(R.id.submitBt).performClick()
        TestBackend.waitFor("survey submitted") { survey.isFinishing }
        val kept = stub.store.objs("survey_answers").single { it.int("user_id") == 1001 && it.int("lesson_id") == 7001 }
        assertTrue(kept.get("form_items").toString().contains("获客成本高"))
    }
}
