package com.app.chuanghehui.learning

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.int
import com.app.chuanghehui.stub.server.objs
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import com.app.chuanghehui.ui.activity.home.course.PracticeStudyActivity
import com.app.chuanghehui.ui.fragment.PracticeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PracticeJobTest {

    @Test
    fun courseExercisesAreListedLikedAndOpened() {
        val stub = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        val practice = Robolectric.buildActivity(PracticeStudyActivity::class.java,
            Intent(app, PracticeStudyActivity::class.java).putExtra("course_ID", "101")).setup().get()
        val list = practice.findViewById<ListView>(R.id.purchasedRecy)
        TestBackend.waitFor("classmates' exercises") { LayoutFrames.frame() && list?.adapter?.count == 1 && list.childCount == 1 }
        assertEquals("我们的客户细分是写字楼白领……", PracticeFragment.ExerciseCache.getExercises()[0].content)

        list.getChildAt(0).findViewById<View>(R.id.ll_follow).performClick()
        TestBackend.waitFor("like kept") { stub.store.objs("exercise_likes").any { it.int("user_id") == 1001 && it.int("exercise_id") == 1 } }

        Thread.sleep(700)   // AppUtils.isClickAllowed: no second click within 600 ms
        list.getChildAt(0).findViewById<View>(R.id.llItem).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(ExerciseDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(PracticeFragment.ExerciseCache.getExercises()[0].ugc_id.toString(), detail.getStringExtra("ugc_id"))
    }
}
