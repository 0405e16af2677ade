package com.app.chuanghehui.link

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.commom.base.RouterActivity
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.StartPageActivity
import com.app.chuanghehui.ui.activity.my.MessageListV2Activity
import com.app.chuanghehui.ui.activity.pushActivity.MipushTestActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link or a tapped push, while the app is not running: the app starts as usual, then the main screen opens what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeepLinkJobTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = TestBackend.start()
        TestBackend.login("13800000001", "secret123")
        // a returning user: the agreement is accepted and no splash ad runs today
        app.saveString2LocalSharedPreferences("AllowAgreementLicense_1", "allow")
        backend.store.list("splash").let { while (it.size() > 0) it.remove(0) }
        MyApp.appStatus = 0 // no screen of the app is started (earlier tests leave theirs started)
    }

    @After
    fun tearDown() = backend.stop()

    private fun next(what: String, screen: Class<*>): Intent {
        var next: Intent? = null
        // the system's permission request on the main screen is not the app's
        TestBackend.waitFor(what) { next = shadowOf(app).nextStartedActivity; next != null && next!!.component != null }
        assertEquals(screen.name, next!!.component!!.className)
        return next!!
    }

    /** the start screen routes the signed-in user to the main screen, which then opens the screen asked for */
    private fun startThenOpen(screen: Class<*>): Intent {
        Robolectric.buildActivity(StartPageActivity::class.java, next("the start screen", StartPageActivity::class.java)).setup()
        Robolectric.buildActivity(MainActivity::class.java, next("the main screen", MainActivity::class.java)).setup()
        return next("the screen asked for", screen)
    }

    @Test
    fun aLinkOpensTheScreenItNames() {
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/colleges"))).setup()
        startThenOpen(PublicCourseV2Activity::class.java)
    }

    @Test
    fun aLessonLinkOpensTheStudyTab() {
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/study?method=lesson"))).setup()
        Robolectric.buildActivity(StartPageActivity::class.java, next("the start screen", StartPageActivity::class.java)).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, next("the main screen", MainActivity::class.java)).setup().get()
        assertEquals(1, main.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
    }

    @Test
    fun aPushOpensTheMessagesOfItsType() {
        // the push SDK hands its click activity the message as JSON in "body"
        val body = """{"display_type":"notification","body":{"title":"上课提醒","text":"今晚八点开课"},"extra":{"type":"lesson"}}"""
        Robolectric.buildActivity(MipushTestActivity::class.java).get().onMessage(Intent().putExtra("body", body))
        val messages = Robolectric.buildActivity(MessageListV2Activity::class.java, startThenOpen(MessageListV2Activity::class.java)).setup().visible().get()
        val list = messages.findViewById<android.view.ViewGroup>(R.id.messagesRecy)
        TestBackend.waitFor("the lesson messages") { list.childCount > 0 && list.getChildAt(0).isShown && list.getChildAt(0).height > 0 }
        assertEquals(View.GONE, messages.findViewById<View>(R.id.noContentTV).visibility)
        assertEquals("课程消息", messages.findViewById<android.widget.TextView>(R.id.toolbarTitle).text.toString())
    }

    @Test
    fun aPushTappedWhileTheAppRunsFollowsItsLink() {
        // the push SDK hands the click handler the app registered the message it parsed, marked as clicked (custom action: the app decides)
        val msg = UMessage(JSONObject("""{"msg_id":"m1","display_type":"notification","body":{"title":"公开课上新","text":"本周公开课",
            "after_open":"go_custom","custom":""},"extra":{"type":"router","routerUrl":"exampleapp://app.example/colleges"}}"""))
        msg.clickOrDismiss = true
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, msg)
        next("the screen the link names", PublicCourseV2Activity::class.java)
    }
}
