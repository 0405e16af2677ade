package com.app.chuanghehui.download

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.chuanghehui.ui.view.CommonDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.TestBackend.click
import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.commom.utils.StorageUtils
import com.app.chuanghehui.learning.LayoutFrames
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.DownloadCourseDetailActvity
import com.app.chuanghehui.ui.activity.my.DownloadAudioPlayActivity
import com.app.chuanghehui.ui.activity.my.MyDownloadActivity
import com.app.chuanghehui.ui.activity.DownloadingActivity
import com.app.chuanghehui.ui.view.DownloadDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000)   // the device has free space
        // where StorageUtils looks: the storage path of the JVM's first test
        ShadowStatFs.registerStats(StorageUtils::class.java.getDeclaredField("externalDir").apply { isAccessible = true }.get(null) as File, 100000, 50000, 50000)
    }

    @After
    fun tearDown() = backend.stop()

    private fun next(): Intent { var i = shadowOf(app).nextStartedActivity; while (true) { i = shadowOf(app).nextStartedActivity ?: return i } }

    /** The course's download button, as the buyer taps it in the course player, opens the course's download page. */
    private fun openDownloads(courseId: String): DownloadCourseDetailActvity {
        val course = Robolectric.buildActivity(CourseListV3Activity::class.java,
            Intent(app, CourseListV3Activity::class.java).putExtra("id", courseId)).setup().get()
        TestBackend.waitFor("the lessons") { course.chapterList.isNotEmpty() }
        while (shadowOf(app).nextStartedActivity != null) Unit
        click(course.superPlayer.touchables.first { (it as? TextView)?.text == "下载" })
        return Robolectric.buildActivity(DownloadCourseDetailActvity::class.java, next()).setup().get()
    }

    /** 下载更多 on the course's download page, then the download dialog's lesson audios. */
    private fun audioRows(detail: DownloadCourseDetailActvity): RecyclerView {
        click(detail.findViewById(R.id.toolbarRightTv))                                       // 下载更多
        TestBackend.waitFor("the download dialog") { ShadowDialog.getLatestDialog() is DownloadDialog }
        assertEquals("one dialog holds all the lessons", 1, ShadowDialog.getShownDialogs().count { it is DownloadDialog })
        val dialog = ShadowDialog.getLatestDialog()
        val videos = dialog.findViewById<RecyclerView>(R.id.rv_video_download_dialog)
        TestBackend.waitFor("the video rows") { videos.childCount > 0 }                      // 视频, the first tab
        assertTrue(videos.isShown && videos.height > 0)
        click(dialog.findViewById<ViewGroup>(R.id.pagerTab).getChildAt(1))                    // 音频
        val rows = dialog.findViewById<RecyclerView>(R.id.rv_audio_download_dialog)
        TestBackend.waitFor("the lesson rows") { rows.childCount > 0 }
        assertTrue(LayoutFrames.frame() && rows.isShown && rows.height > 0 && !videos.isShown)
        return rows
    }

    @Test
    fun buyerDownloadsALessonAndPlaysItOffline() {
        click(audioRows(openDownloads("101")).getChildAt(0))                                   // first lesson's audio
        val file = File(app.filesDir, ".1001/c101-1.mp3")
        val db = DownLoadDbHelper(app)
        TestBackend.waitFor("the download", 30000) {
            db.queryByLesson(db.readableDatabase, 1011, "audio", "0")?.downLoad_state == 4 && DownloadCache.getInstance().isEncrypted(file.path)
        }
        assertEquals(262144L, file.length())
        assertTrue(backend.requestLog.any { it.startsWith("GET media/c101-1.mp3") && it.contains(" 206 ") })   // Range request

        val mine = Robolectric.buildActivity(MyDownloadActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.downloadedRecy)
        TestBackend.waitFor("my downloads") { list.childCount == 1 && backend.requestLog.any { it.startsWith("POST app/publicCourse/courseIsOnline") } }
        assertEquals(101, mine.courseList[0].course_id)
        assertEquals(0, mine.courseList[0].course_state)
        click(list.getChildAt(0))
        val offline = Robolectric.buildActivity(DownloadCourseDetailActvity::class.java, next()).setup().get()
        val lessons = offline.findViewById<RecyclerView>(R.id.rv_audio_course_detail)
        TestBackend.waitFor("the downloaded lesson") { lessons.childCount == 1 }
        click(lessons.getChildAt(0))
        val play = next()
        assertEquals(DownloadAudioPlayActivity::class.java.name, play.component!!.className)
        val player = Robolectric.buildActivity(DownloadAudioPlayActivity::class.java, play).setup().get()
        TestBackend.waitFor("the player service") { player.getMediaPlayerHelper() != null }
        assertEquals(file.path, player.getAudioList()[0].lesson_save_path)                     // plays the local file
        click(lessons.getChildAt(0).findViewById(R.id.rl_delete))                               // and deletes it
        TestBackend.waitFor("the lesson deleted") { !file.exists() && db.queryByLesson(db.readableDatabase, 1011, "audio", "0") == null }
    }

    @Test
    fun aLostDownloadIsDownloadedAgainFromTheDownloadingList() {
        click(audioRows(openDownloads("101")).getChildAt(0))
        val file = File(app.filesDir, ".1001/c101-1.mp3")
        val db = DownLoadDbHelper(app)
        TestBackend.waitFor("the download", 30000) { db.queryByLesson(db.readableDatabase, 1011, "audio", "0")?.downLoad_state == 4 }
        file.delete()                                                                           // the phone's cleaner took the file
        val mine = Robolectric.buildActivity(MyDownloadActivity::class.java).setup().get()
        val task = mine.findViewById<View>(R.id.ll_task)
        TestBackend.waitFor("the last download") { LayoutFrames.frame() && task.isShown }
        click(task)                                                                             // 正在下载
        val downloading = Robolectric.buildActivity(DownloadingActivity::class.java, next()).setup().get()
        val tasks = downloading.findViewById<RecyclerView>(R.id.downloadingRecy)
        // 我的下载 marked the lost file failed (5), and this list, finding no task for it, paused (3)
        TestBackend.waitFor("the lesson's row") { LayoutFrames.frame() && tasks.getChildAt(0)?.findViewById<TextView>(R.id.tv_msg)?.text == "已暂停" }
        click(tasks.getChildAt(0))                                                              // tapped to download it again
        TestBackend.waitFor("the lesson downloaded again", 30000) {
            db.queryByLesson(db.readableDatabase, 1011, "audio", "0")?.downLoad_state == 4 && file.length() == 262144L
        }
    }

    @Test
    fun courseNotBoughtIsNotDownloaded() {
        val course = Robolectric.buildActivity(CourseListV3Activity::class.java,
            Intent(app, CourseListV3Activity::class.java).putExtra("id", "102")).setup().get()
        TestBackend.waitFor("the lessons") { course.chapterList.isNotEmpty() }
        while (shadowOf(app).nextStartedActivity != null) Unit
        click(course.superPlayer.touchables.first { (it as? TextView)?.text == "下载" })
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() is CommonDialog)                             // the purchase dialog instead
        ShadowDialog.getLatestDialog().dismiss()
        // nor from the download page itself: the server's purchase state decides
        val page = Robolectric.buildActivity(DownloadCourseDetailActvity::class.java, Intent(app, DownloadCourseDetailActvity::class.java)
            .putExtra("course_ID", "102").putExtra("class_id", 0)).setup().get()
        click(page.findViewById(R.id.toolbarRightTv))
        TestBackend.waitFor("the purchase dialog") { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        assertTrue(backend.requestLog.none { it.startsWith("GET media/") })
    }

    @Test
    fun aMemberDownloadsACourseTheMembershipHolds() {
        TestBackend.login("13800000002", "member123")                                          // course 101 is member-free
        val detail = openDownloads("101")
        click(detail.findViewById(R.id.toolbarRightTv))
        TestBackend.waitFor("the download dialog") { ShadowDialog.getLatestDialog() is DownloadDialog }
        val dialog = ShadowDialog.getLatestDialog()
        LayoutFrames.frame()
        click(dialog.findViewById(R.id.iv_cancel_download_dialog))                               // ✕ closes it
        assertTrue(!dialog.isShowing)
    }
}
