/*
 * Back-click handler for the article recommendation screen. It first closes the emoji panel and
 * the keyboard. It then finishes at once if the link field is blank, or else shows a two-button
 * exit dialog. RecommendDialogCallback turns the dialog's answer into discarding or saving a
 * draft, and it reaches the screen through this listener's public activity property.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.KeyboardUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

/**
 * 返回的点击监听
 */
class RecommendBackClickListener(val activity: RecommendArticleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<PostBottomComponent>(R.id.pbRecommend).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        //判断编辑的内容，不为空询问后返回，空则直接返回
        val link = activity.findViewById<AppCompatEditText>(R.id.etLink).text
        // Only the link field decides; text in the post body alone does not bring up the dialog.
        if (link.isNullOrBlank()) {
            //返回
            activity.finish()
        } else {
            //提示
            DialogHelper.showTwoButtonDialog(activity, "", getStringFromId(activity, R.string.confirm_exit_article), getStringFromId(activity, R.string.save_draft), getStringFromId(activity, R.string.exit), RecommendDialogCallback(this), true)
        }
    }
}
