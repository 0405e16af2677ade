package com.app.chuanghehui.social

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.social.im.ui.activity.ChatActivity
import com.app.chuanghehui.stub.server.BackendStub
import com.app.chuanghehui.ui.activity.MainActivity
import com.google.gson.JsonObject
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tencent.qcloud.ui.ChatInput
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import com.app.chuanghehui.ui.view.GroupNotifyDialog
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = TestBackend.start(); TestBackend.login("13800000001", "secret123")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aTextSentToAFriendShowsInTheChatAndInThePrivateMessageList() {
        val chat = sendToTeacher("陈老师好，想请教定价的问题")
        TestBackend.waitFor("the text in the chat") { shows(chat.findViewById(R.id.message_lv), "陈老师好，想请教定价的问题") }
        val centre = openMessageCentre(openAlumniTab())
        centre.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomePublic).currentItem = 1 // 私信
        TestBackend.waitFor("the chat in the private messages") { shows(centre.window.decorView, "陈老师好，想请教定价的问题") }
        assertTrue(find(centre.window.decorView, "陈老师") != null) // the row's name is the friend's nickname, not "1004"
        TestBackend.login("13800000002", "member123") // another user's message centre holds none of it
        val other = openMessageCentre(openAlumniTab())
        other.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomePublic).currentItem = 1
        TestBackend.waitFor("the other user in IM") { TIMManager.getInstance().loginUser == "1002" }
        assertTrue(TIMManager.getInstance().conversationList.isEmpty())
        assertFalse(shows(other.window.decorView, "陈老师好，想请教定价的问题"))
    }

    @Test
    fun noTextGoesToSomeoneTheUserHasBlocked() {
        backend.store.insert("blacklist", JsonObject().apply { addProperty("user_id", 1001); addProperty("black_user_id", 1004) })
        val chat = sendToTeacher("还在吗")
        TestBackend.waitFor("the block checked") { backend.requestLog.any { it.startsWith("POST api/cli/alumni/checkBlackStatus") } }
        backend.store.remove("blacklist") { true } // unblocked: the next text goes, answered after the refused one
        chat.findViewById<ChatInput>(R.id.chat_input).chatEditText.setText("那我改天再问")
        TestBackend.click(chat.findViewById<View>(R.id.send_btn_layout))
        TestBackend.waitFor("the next text in the chat") { shows(chat.findViewById(R.id.message_lv), "那我改天再问") }
        val sent = ArrayList<TIMMessage>()
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1004").getMessage(20, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onError(code: Int, desc: String) {}
            override fun onSuccess(list: List<TIMMessage>) { sent.addAll(list) }
        })
        assertTrue(sent.none { (it.getElement(0) as? TIMTextElem)?.text == "还在吗" })
        assertFalse(shows(chat.findViewById(R.id.message_lv), "还在吗"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aGroupsNoticeShowsWhenItsChatOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        TIMGroupManagerExt.getInstance().modifyGroupInfo(TIMGroupManagerExt.ModifyGroupInfoParam("g-notice").setGroupName("创业营5期")
            .setNotification("周六上午九点线下开课"), object : TIMCallBack { override fun onError(code: Int, desc: String) {}; override fun onSuccess() {} })
        ChatActivity.navToChat(main, "g-notice", TIMConversationType.Group, "")
        Robolectric.buildActivity(ChatActivity::class.java, Shadows.shadowOf(main).nextStartedActivity).setup()
        val notice = ShadowDialog.getLatestDialog() as GroupNotifyDialog
        assertEquals("周六上午九点线下开课", notice.findViewById<TextView>(R.id.tv_content_group_notify).text.toString())
        TestBackend.click(notice.findViewById(R.id.tv_know_group_notify))
        assertFalse(notice.isShowing)
    }

    @Test
    fun aRecordedVideoSentToAFriendPlaysFromItsFileThroughTheAppsProvider() {
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get()
        ChatActivity.navToChat(main, "1004", TIMConversationType.C2C, "")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Shadows.shadowOf(main).nextStartedActivity).setup().get()
        val input = chat.findViewById<ChatInput>(R.id.chat_input)
        TestBackend.click(find(input, "＋")!!)
        TestBackend.click(find(input, "视频")!!)
        val record = Shadows.shadowOf(chat).nextStartedActivityForResult.intent
        val video = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 24)) }
        Shadows.shadowOf(chat).receiveResult(record, Activity.RESULT_OK, Intent().putExtra("videoPath", video.path) // what the camera's recording hands back
            .putExtra("coverPath", File(chat.cacheDir, "cover.jpg").path).putExtra("duration", 3000L))
        val list = chat.findViewById<View>(R.id.message_lv)
        TestBackend.waitFor("the video in the chat") { shows(list, "") && find(list) { it.id == R.id.right_message && (it as ViewGroup).childCount > 0 } != null }
        TestBackend.click(find(list) { it.id == R.id.right_message && (it as ViewGroup).childCount > 0 }!!)
        val play = Shadows.shadowOf(chat).nextStartedActivity
        assertEquals("content", play.data!!.scheme) // a file:// address would throw FileUriExposedException on Android 7+
        assertEquals("com.app.chuanghehui.provider", play.data!!.authority)
        assertEquals("video/*", play.type)
    }

    private fun find(v: View, text: String): View? = find(v) { it is TextView && it.text.toString() == text }

    private fun find(v: View, match: (View) -> Boolean): View? =
        if (match(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), match) }.firstOrNull() }

    private fun sendToTeacher(text: String): ChatActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.mainStart).setup().get() // its message tab logs in to IM
        ChatActivity.navToChat(main, "1004", TIMConversationType.C2C, "")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Shadows.shadowOf(main).nextStartedActivity).setup().get()
        chat.findViewById<ChatInput>(R.id.chat_input).chatEditText.setText(text)
        TestBackend.click(chat.findViewById<View>(R.id.send_btn_layout))
        return chat
    }

    private fun shows(root: View, text: String): Boolean {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return has(root, text)
    }

    private fun has(v: View, text: String): Boolean =
        (v is TextView && v.text.contains(text)) || (v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it), text) })
}
