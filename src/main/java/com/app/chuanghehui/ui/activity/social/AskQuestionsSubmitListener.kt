/*
 * Publishes a question when submit is tapped. It hides the emoji panel and keyboard, then clears
 * the "question_cache" entry. It sends the body text, title text and privacy code from the bottom
 * component to the view model's sendPost with type 2. Finally it disables the post button.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText

/** 提交按钮，发布提问内容 */
internal class AskQuestionsSubmitListener(private val activity: AskQuestionsActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // When AppUtils.isClickAllowed returns false, the tap does nothing at all.
        if (AppUtils.isClickAllowed()) {
            activity.findViewById<PostBottomComponent>(R.id.pbQuestion).hideEmojiPanel()
            KeyboardUtils.hideKeyboard(activity)
            // The cached entry is removed before the request is made, so it is already gone
            // whatever sendPost does afterwards.
            activity.clearSpecificSP("question_cache")
            DialogHelper.dismissLoadingDialog(activity)
            activity.viewModel.sendPost(
                activity.findViewById<CursorWatchEditText>(R.id.etPostQues).text.toString(),
                activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).text.toString(),
                activity.findViewById<PostBottomComponent>(R.id.pbQuestion).getPrivacyCode(), 2
            )
            // The button is turned off right after the request starts, so further taps cannot send
            // the same content again.
            activity.updatePostButton(false)
        }
    }
}
