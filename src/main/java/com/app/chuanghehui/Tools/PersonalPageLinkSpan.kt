/*
 * A clickable text span that opens a user's profile page when tapped, or the guest-mode screen
 * when the session is a guest. For signed-in users, onClick first logs the profile visit with two
 * tracking calls, then compares the logged-in user's id with userId to choose between the
 * own-profile and other-profile activity. updateDrawState styles the link text with an optional
 * color and never underlines it.
 */
package com.app.chuanghehui.Tools

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity

class PersonalPageLinkSpan(
    val context: Context,
    val userId: String?,
    val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // isGuest() is compared with true, so a null result takes the signed-in path.
        if (UserController.isGuest() == true) {
            context.startActivity(Intent(context, GuestModeActivity::class.java))
        } else {
            EventTracker.trackEventDetailed(
                "click",
                "homepageView",
                "个人主页的访问",
                "评论",
                null,
                null,
                userId.toString(),
                null
            )
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", hashMapOf(
                    "event_source" to "评论",
                    "event_id" to userId.toString()
                ))
            // Both branches pass userId as the "user_id" extra; only the target activity differs.
            if (UserController.getLoginInfo().user.id == userId) {
                context.startActivity(
                    Intent(
                        context,
                        PersonalPageActivity::class.java
                    ).putExtra("user_id", userId)
                )
            } else {
                context.startActivity(
                    Intent(
                        context,
                        OtherPersonalPageActivity::class.java
                    ).putExtra("user_id", userId)
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // A null color leaves the paint's current color unchanged.
        color?.let {
            ds.color = it
        }


        ds.isUnderlineText = false
    }
}
