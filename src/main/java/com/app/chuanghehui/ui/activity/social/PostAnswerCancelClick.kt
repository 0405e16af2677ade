/*
 * Click handler that leaves the answer screen: it hides the emoji panel of the pbAnswer bottom
 * component and the soft keyboard, then finishes the activity.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

internal class PostAnswerCancelClick(private val activity: PostAnswerActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.findViewById<PostBottomComponent>(R.id.pbAnswer).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        activity.finish()
    }

}
