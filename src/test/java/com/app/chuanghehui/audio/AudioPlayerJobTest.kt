package com.app.chuanghehui.audio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.home.course.CourseAudioV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseAudioV3MBAActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionCallbackShadow::class, TransportControlsShadow::class])
class AudioPlayerJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { backend = TestBackend.start() }

    @After
    fun tearDown() = backend.stop()

    private fun click(a: CourseAudioV3Activity, id: Int) = TestBackend.click(a.findViewById<View>(id))

    private fun dataSource(a: CourseAudioV3Activity) = CourseAudioV3Activity.getMediaPlayerHelper(a)?.player?.dataSource ?: ""

    private fun isPlaying(a: CourseAudioV3Activity) = CourseAudioV3Activity.getMediaPlayerHelper(a)?.player?.isPlaying == true

    /** Starts the audio screen with [intent], waits for its lessons and presses play. */
    private fun play(intent: Intent): CourseAudioV3Activity {
        val a = Robolectric.buildActivity(CourseAudioV3Activity::class.java, intent).setup().get()
        TestBackend.waitFor("the lessons") { CourseAudioV3Activity.getLessonList(a).isNotEmpty() }
        click(a, R.id.playIV)
        return a
    }

    @Test
    fun boughtLessonPlaysItsAudioAndReportsTheProgress() {
        TestBackend.login("13800000001", "secret123")
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        // the course screen's "音频" button hands the lesson over to the audio screen
        val list = Robolectric.buildActivity(CourseListV3Activity::class.java, Intent(app, CourseListV3Activity::class.java)
                .putExtra("id", "101").putExtra("lessonId", "1012")).setup().get()
        TestBackend.waitFor("the course") { list.chapterList.isNotEmpty() }
        while (shadowOf(app).nextStartedActivity != null) Unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the video plays to 8 s
        Thread.sleep(700)
        list.superPlayer.touchables.first { (it as? TextView)?.text == "音频" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val handOver = shadowOf(app).nextStartedActivity
        assertTrue(handOver.getIntExtra("startDuration", 0) >= 8000) // the audio goes on where the video stood
        TestBackend.waitFor("the video's progress stored") { backend.store.progress(1001, "101", "1012")?.get("position")?.asInt ?: 0 >= 8 }
        val screen = Robolectric.buildActivity(CourseAudioV3Activity::class.java, handOver).setup()
        val a = screen.get()   // the video was playing: its audio plays on
        TestBackend.waitFor("the lesson's audio playing") { isPlaying(a) && dataSource(a).endsWith("media/c101-2.mp3") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        click(a, R.id.ivReturn1)
        screen.pause().stop().destroy()
        TestBackend.waitFor("putDuration") { backend.store.progress(1001, "101", "1012")?.get("position")?.asInt ?: 0 >= 38 }
        // back on the main screen the floating player goes on with the lesson: its pause pauses it, and it reopens the audio screen, which plays
        TestBackend.waitFor("the floating player") { main.findViewById<View>(R.id.float_audioRL).isShown && main.audioPlayerHelper?.player?.isPlaying == true }
        TestBackend.click(main.findViewById(R.id.playAudioIV))
        TestBackend.waitFor("the lesson paused") { main.audioPlayerHelper?.player?.isPlaying == false }
        TestBackend.click(main.findViewById(R.id.float_audioRL))
        val again = Robolectric.buildActivity(CourseAudioV3Activity::class.java, TestBackend.nextStarted("the audio screen")).setup().get()
        TestBackend.waitFor("the lessons") { CourseAudioV3Activity.getLessonList(again).isNotEmpty() }
        click(again, R.id.playIV)
        TestBackend.waitFor("the lesson playing again") { isPlaying(again) && dataSource(again).endsWith("media/c101-2.mp3") }
    }

    @Test
    fun lessonNotBoughtAndNotTrialDoesNotPlay() {
        TestBackend.login("13800000002", "member123")
        // course 102 is not bought: lesson 1022 is free, 1023 neither free nor trial (opened as MainActivity's mini player does)
        val a = play(Intent(app, CourseAudioV3Activity::class.java).putExtra("courseId", "102").putExtra("lessonId", "1022")
                .putExtra("startDuration", 0).putExtra("playType", 0).putExtra("share_title", "").putExtra("share_qrcode", "").putExtra("share_url", ""))
        TestBackend.waitFor("the free lesson playing") { isPlaying(a) && dataSource(a).endsWith("media/c102-2.mp3") }
        click(a, R.id.nextIV)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.lesson_need_buy), ShadowToast.getTextOfLatestToast())
        assertEquals(true, dataSource(a).endsWith("media/c102-2.mp3"))
        // back to the trial lesson, then nothing before the first
        click(a, R.id.backIV)
        TestBackend.waitFor("the trial lesson playing") { isPlaying(a) && dataSource(a).endsWith("media/c102-1.mp3") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(a, R.id.backIV)
        assertEquals("已经是第一节了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMbaAudioScreenLeavesOnBackWhileItsCourseStillLoads() {
        TestBackend.login("13800000001", "secret123")
        // opened as MainActivity's floating player opens an MBA lesson
        val intent = Intent(app, CourseAudioV3MBAActivity::class.java).putExtra("courseId", "101").putExtra("lessonId", "1012")
                .putExtra("startDuration", 0).putExtra("playType", 1).putExtra("course_type", 0).putExtra("class_id", 0)
        val a = synchronized(backend.store) { // the course has not come back: no player is connected yet
            Robolectric.buildActivity(CourseAudioV3MBAActivity::class.java, intent).setup().get().also { a ->
                TestBackend.click(a.window.decorView.touchables.first { (it as? TextView)?.text == "返回" })
            }
        }
        assertTrue(a.isFinishing)
    }
}
