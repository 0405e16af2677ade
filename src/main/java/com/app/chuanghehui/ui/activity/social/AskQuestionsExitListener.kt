/*
 * Handles the exit button on the question screen. It first closes the emoji panel and the soft
 * keyboard. It then either finishes the activity at once or shows a two-button exit dialog, whose
 * answer goes to an AskQuestionsResultCallback built around this listener.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

/** 退出按钮，有内容弹确认框，无内容直接关闭 */
internal class AskQuestionsExitListener(val activity: AskQuestionsActivity) : View.OnClickListener {

    /** 校验是否有内容 */
    override fun onClick(v: View?) {
        activity.findViewById<PostBottomComponent>(R.id.pbQuestion).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        // Only the title field is checked, so text typed in the body alone still lets the activity
        // close without a prompt. A null or whitespace-only title counts as empty.
        if (activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).text.isNullOrBlank()) {
            activity.finish()
        } else {
            // The dialog has an empty title, the exit-modify message, and save-draft and give-up
            // buttons.
            DialogHelper.showTwoButtonDialog(
                activity, "", getStringFromId(activity, R.string.exit_modify_desc),
                getStringFromId(activity, R.string.save_draft),
                getStringFromId(activity, R.string.DialogTextGiveUp), AskQuestionsResultCallback(this),
                true
            )
        }
    }
}
