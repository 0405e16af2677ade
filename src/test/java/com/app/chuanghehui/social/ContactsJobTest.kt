package com.app.chuanghehui.social

import android.content.Intent
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {

    @Test
    fun contactsListFriendsAndAcceptingTheNewestRequestAddsTheFriend() {
        val backend = TestBackend.start()
        try {
            TestBackend.login("13800000001", "secret123")
            val app = RuntimeEnvironment.getApplication()
            val contacts = Robolectric.buildActivity(ContactsActivity::class.java, Intent(app, ContactsActivity::class.java)).setup().get()
            val list = contacts.findViewById<android.view.View>(R.id.contacts_rcv)
            TestBackend.waitFor("the friends listed") { textsIn(list).contains("王芳") }
            TestBackend.waitFor("the newest request") { shows(contacts, "好友请求：陈老师") }
            contacts.findViewById<android.view.View>(R.id.iv_agree_friend).performClick()
            TestBackend.waitFor("the request accepted") { backend.store.objs("friends").any { it.get("user_id").asInt == 1001 && it.get("friend_id").asInt == 1004 } }
            TestBackend.waitFor("the new friend listed") { textsIn(list).contains("陈老师") }
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFriendRequestIsStoredWithItsRemarkAndNoneOnceTheQuotaIsUsed() {
        val backend = TestBackend.start()
        try {
            TestBackend.login("13800000001", "secret123")
            val app = RuntimeEnvironment.getApplication()
            fun send(to: String): FriendVerifyActivity {
                val verify = Robolectric.buildActivity(FriendVerifyActivity::class.java, Intent(app, FriendVerifyActivity::class.java).putExtra("identify", to)).setup().get()
                TestBackend.waitFor("the nickname as remark") { verify.findViewById<android.widget.EditText>(R.id.et_add_remarks).text.isNotEmpty() }
                verify.findViewById<android.view.View>(R.id.toolbarAction).performClick()
                return verify
            }
            val sent = send("1002")
            TestBackend.waitFor("the request stored") { backend.store.objs("friend_applications").any { it.get("user_id").asInt == 1001 && it.get("friend_id").asInt == 1002 && it.get("remark").asString == "李华" } }
            TestBackend.waitFor("the screen closed") { sent.isFinishing }
            backend.store.section("settings").addProperty("daily_friend_adds", 1)
            send("1004")
            TestBackend.waitFor("the answer") { backend.requestLog.count { it.startsWith("POST api/v2/cli/friend/application") } == 2 }
            assertFalse(backend.store.objs("friend_applications").any { it.get("user_id").asInt == 1001 && it.get("friend_id").asInt == 1004 })
        } finally {
            backend.stop()
        }
    }
}
