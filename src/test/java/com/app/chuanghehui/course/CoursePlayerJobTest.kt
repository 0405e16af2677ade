package com.app.chuanghehui.course

import android.content.Intent
import android.os.Looper
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.superplayer.library.mediaplayer.IjkVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.ProjectionActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CoursePlayerJobTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
    }

    @After
    fun tearDown() = backend.stop()

    /** Waits for the video to play, lets it play 3 s and answers the position it had before those 3 s. */
    private fun playThreeSeconds(a: CourseListV3Activity): Int {
        TestBackend.waitFor("the video playing") { a.superPlayer.status == a.superPlayer.o && a.superPlayer.currentPosition > 0 }
        val at = a.superPlayer.currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return at
    }

    private fun open(id: String) = Robolectric.buildActivity(CourseListV3Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CourseListV3Activity::class.java).putExtra("id", id)).setup()

    private fun videoPath(a: CourseListV3Activity) = a.superPlayer.findVideoView()?.videoPath

    private fun View.findVideoView(): IjkVideoView? = if (this is IjkVideoView) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { g.getChildAt(it).findVideoView() }.firstOrNull() }

    private fun tap(a: CourseListV3Activity, label: String) = drainStarted().let { Thread.sleep(700); a.superPlayer.touchables.first { (it as? TextView)?.text == label }.performClick() }

    private fun drainStarted() { while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit }

    @Test
    fun boughtLessonIsCastOnWifi() {
        val a = open("101").get()
        TestBackend.waitFor("the lessons") { a.chapterList.size == 3 }
        tap(a, "投屏")
        assertEquals(ProjectionActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun boughtCourseLoadsItsLessonsAndPlaysTheFirst() {
        val a = open("101").get()
        TestBackend.waitFor("the lessons") { a.chapterList.size == 3 }
        assertTrue(videoPath(a)!!.endsWith("media/c101-1.mp4"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.includeTryOver).visibility)
        val lessons = a.findViewById<View>(R.id.courseListLL)
        TestBackend.waitFor("the player laid out") { com.app.chuanghehui.learning.LayoutFrames.frame() && lessons.height > 0 }
        val (p, l) = IntArray(2).also { a.superPlayer.getLocationInWindow(it) } to IntArray(2).also { lessons.getLocationInWindow(it) }
        assertTrue(Math.abs(a.superPlayer.height - a.superPlayer.width * 9 / 16) <= 2 && p[1] + a.superPlayer.height <= l[1])   // the player on top at 16:9, the lessons below
    }

    @Test
    fun leavingThePlayerReportsTheWatchedTimeToTheServer() {
        val a = open("101").get()
        val at = playThreeSeconds(a)
        assertEquals(a.superPlayer.o, a.superPlayer.status)
        assertTrue(a.superPlayer.currentPosition >= at + 3000)
        tap(a, "返回")
        TestBackend.waitFor("putDuration") { backend.store.progress(1001, "101", "1011")!!.get("position").asInt >= at / 1000 + 3 }
        Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup()   // the main screen starts again after a watched video
    }

    @Test
    fun switchingLessonsByARowReportsTheLessonThatWasPlaying() {
        val a = open("101").get()
        val at = playThreeSeconds(a)
        val list = a.findViewById<LinearLayout>(R.id.courseListLL).getChildAt(1) as ListView
        list.performItemClick(list.getChildAt(1), 1, 0)
        TestBackend.waitFor("the first lesson's time") { backend.store.progress(1001, "101", "1011")!!.get("position").asInt >= at / 1000 + 3 }
        assertTrue((backend.store.progress(1001, "101", "1012")?.get("position")?.asInt ?: 0) < at / 1000) // not the first lesson's time
        // the lessons kept for the main screen's player, as it reads them
        val kept = com.google.gson.Gson().fromJson(a.getSharedPreferences("ss_name", 0).getString("lessonsData", ""), Array<com.app.chuanghehui.model.Lessons.Lesson>::class.java)
        assertEquals(a.chapterList[0].chapter_title, kept[0].name)
        assertEquals(a.chapterList[0].audio_url, kept[0].materialPath)
    }

    @Test
    fun lessonNotBoughtAndNotTrialDoesNotPlay() {
        val a = open("102").get()
        TestBackend.waitFor("the lessons") { a.chapterList.size == 3 }
        assertTrue(videoPath(a)!!.endsWith("media/c102-1.mp4"))   // trial lesson plays
        val list = a.findViewById<LinearLayout>(R.id.courseListLL).getChildAt(1) as ListView
        assertFalse(list.adapter.getItem(1).toString().contains("🔒"))   // the free lesson is not locked
        a.runPlayChapter(a.chapterList[2])
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.includeTryOver).visibility)
        assertTrue(videoPath(a)!!.endsWith("media/c102-1.mp4"))
        list.performItemClick(null, 1, 0)   // the free lesson's row plays it
        TestBackend.waitFor("the free lesson") { a.chapterIndex == 1 && a.findViewById<View>(R.id.includeTryOver).visibility == View.GONE }
    }
}
