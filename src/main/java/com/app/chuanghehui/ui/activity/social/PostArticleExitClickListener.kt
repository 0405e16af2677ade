/*
 * Handles leaving the article editor: hides the emoji panel and keyboard, then finishes at once if
 * both body and title are empty, or else asks through a two-button dialog whether to save a draft
 * or quit, with PostArticleExitDialogListener handling the choice.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.social.widget.richtext.RichTextEditor
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class PostArticleExitClickListener(internal val activity: PostArticleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<PostBottomComponent>(R.id.pbArticle).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        // A title of only spaces counts as empty, and a null title text makes the comparison
        // false; e.g. an empty editor with title "  " finishes without a dialog.
        if (activity.findViewById<RichTextEditor>(R.id.rteContent).isContentNotEmpty() ||
               activity.findViewById<AppCompatEditText>(R.id.etArticleTitle).text?.isNotBlank() == true) {
            DialogHelper.showTwoButtonDialog(
                activity,
                "",
                getStringFromId(
                    activity,
                    R.string.post_exit_confirm
                ),
                getStringFromId(
                    activity,
                    R.string.post_exit_save_draft
                ),
                getStringFromId(
                    activity,
                    R.string.post_exit_quit
                ),
                PostArticleExitDialogListener(this),
                true
            )

        } else {
            activity.finish()
        }
    }

}
