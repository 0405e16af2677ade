package com.app.chuanghehui.social

import android.content.Intent
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.imsdk"]) // IM SDK native methods become no-ops on the JVM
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
}
