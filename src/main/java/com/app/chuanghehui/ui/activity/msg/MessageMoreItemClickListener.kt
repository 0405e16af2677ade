/*
 * Routes a choice from the message screen's top popup menu to an action by matching the item's
 * title text, reaching the host screen through the activity held by the supplied
 * MessageMoreClickListener. Each tracked branch logs the same event name to both EventTracker
 * channels with the message-section source. Guest users are sent to GuestModeActivity instead of
 * the contacts or QR code screens. Otherwise a branch starts the matching activity, clears unread
 * state, or opens capture.
 */
package com.app.chuanghehui.ui.activity.msg

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCapture
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.ui.activity.alumnus.MyQRCodeActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.component.MessageTopPopupComponent
import org.jetbrains.anko.startActivity

class MessageMoreItemClickListener(private val listener: MessageMoreClickListener) : MessageTopPopupComponent.OnItemClickListener{
    override fun onItemSelected(menuitem: MessageTopPopupComponent.MENUITEM?, title: String) {
        // Only the title string is compared and the menuitem argument is ignored, so a title not
        // listed here does nothing.
        when (title) {
            "通讯录" -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "mailListClick", mapOf("event_source" to "消息版块更多"))
                EventTracker.trackEventDetailed("click", "mailListClick", eventSource = "消息版块更多")
                // The click is tracked before this check, so guests are counted too.
                if (UserController.instance.isGuestMode()) {
                    listener.activity.startActivity<GuestModeActivity>()
                    return
                }
                // Hides the contact red dot before leaving the screen.
                listener.activity.findViewById<View>(R.id.contactDot)?.visibility = View.GONE
                listener.activity.startActivity<ContactsActivity>()
            }

            "全标已读" ->{
                listener.activity.ClearReadMesssage()
            }

            "我的二维码" -> {
                // Unlike the contacts branch, guests return here before any tracking.
                if (UserController.instance.isGuestMode()) {
                    listener.activity.startActivity<GuestModeActivity>()
                    return
                }
                listener.activity.findViewById<View>(R.id.contactDot)?.visibility = View.GONE
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "myCodeClick", mapOf("event_source" to "消息版块更多"))
                EventTracker.trackEventDetailed("click", "myCodeClick", eventSource = "消息版块更多")
                listener.activity.startActivity<MyQRCodeActivity>()
            }

            "扫一扫" -> {
                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "scanClick", mapOf("event_source" to "消息版块更多"))
                EventTracker.trackEventDetailed("click", "scanClick", eventSource = "消息版块更多")
                listener.activity.openCapture(10002)
            }
        }
    }


}
