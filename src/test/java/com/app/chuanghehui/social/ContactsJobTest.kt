package com.app.chuanghehui.social

import android.content.Intent
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import com.app.chuanghehui.social.im.ui.activity.NewFriendsActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactsJobTest {

    /** The contacts screen of the seed user 1001, who has friends and a pending request from 陈老师. */
    private fun openContacts(): ContactsActivity {
        TestBackend.login("13800000001", "secret123")
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ContactsActivity::class.java, Intent(app, ContactsActivity::class.java)).setup().get()
    }

    @Test
    fun contactsListFriendsAndAcceptingTheNewestRequestAddsTheFriend() {
        val backend = TestBackend.start()
        try {
            val contacts = openContacts()
            val list = contacts.findViewById<android.view.View>(R.id.contacts_rcv)
            TestBackend.waitFor("the friends listed") { textsIn(list).contains("王芳") }
            TestBackend.waitFor("the newest request") { shows(contacts, "好友请求：陈老师") }
            TestBackend.click(contacts.findViewById<android.view.View>(R.id.iv_agree_friend))
            TestBackend.waitFor("the request accepted") { backend.store.objs("friends").any { it.get("user_id").asInt == 1001 && it.get("friend_id").asInt == 1004 } }
            TestBackend.waitFor("the new friend listed") { textsIn(list).contains("陈老师") }
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theNewFriendsRowOfTheContactsListsTheRequestsAndAcceptingOneAddsTheFriend() {
        val backend = TestBackend.start()
        try {
            val contacts = openContacts()
            val row = contacts.findViewById<android.view.View>(R.id.item_set_new_friends)
            TestBackend.waitFor("the new friends row") { row.isShown && row.height > 0 }
            TestBackend.click(row)
            val screen = Robolectric.buildActivity(NewFriendsActivity::class.java, TestBackend.nextStarted("the new friends")).setup().visible().get()
            val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.new_friend_rc)
            fun agree() = list.getChildAt(0)?.findViewById<android.view.View>(R.id.iv_agree_friend)
            TestBackend.waitFor("the request with its buttons") { textsIn(list).contains("陈老师") && agree()?.isShown == true && agree()!!.height > 0 }
            TestBackend.click(agree()!!)
            TestBackend.waitFor("the request accepted") { backend.store.objs("friends").any { it.get("user_id").asInt == 1001 && it.get("friend_id").asInt == 1004 } }
            TestBackend.waitFor("the row's state") { textsIn(list).contains("已同意") && agree()?.isShown == false }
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
                TestBackend.click(verify.findViewById<android.view.View>(R.id.toolbarAction))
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
