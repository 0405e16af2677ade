/*
 * Handles back on the opinion-posting screen. It closes the emoji panel and the keyboard. It
 * leaves at once when nothing has been entered; otherwise it shows a save-draft or give-up dialog
 * answered by a PostOpinionsDialogCallback built around this listener.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText

/** 有内容弹确认框，没内容直接返回 */
internal class PostOpinionsBackListener(val activity: PostOpinionsActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<PostBottomComponent>(R.id.pbOpinion).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        // Both the adapter's data and the text must be empty to leave directly. A single adapter
        // item or any non-blank text is enough to bring up the dialog.
        if (activity.adapter.data.isNullOrEmpty() && activity.findViewById<CursorWatchEditText>(R.id.etPost).text.isNullOrBlank()) {
            activity.finish()
        } else {
            DialogHelper.showTwoButtonDialog(
                activity, "", getStringFromId(activity, R.string.exit_modify_desc),
                getStringFromId(activity, R.string.save_draft),
                getStringFromId(activity, R.string.DialogTextGiveUp), PostOpinionsDialogCallback(this),
                true
            )
        }
    }
}
