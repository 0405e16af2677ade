/*
 * Submit handler for the article recommendation. After throttling, it closes the emoji panel and
 * the keyboard, deletes the cached draft and shows a loading dialog. It then reads the post text,
 * link and privacy code and asks the view model to send them. The submit button is then disabled
 * through setSubmitEnabled.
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

/**
 * 提交的点击监听
 */
class RecommendSubmitListener(private val activity: RecommendArticleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The panel and keyboard are hidden before the loading dialog appears over the screen.
        activity.findViewById<PostBottomComponent>(R.id.pbRecommend).hideEmojiPanel()
        KeyboardUtils.hideKeyboard(activity)
        // Cleared before sending, so the draft is gone even if the send later fails.
        activity.clearSpecificSP("rec_article_cache")
        DialogHelper.showLoadingDialog(activity)//弹出等待加载框
        val viewModel = activity.viewModel
        val content = activity.findViewById<CursorWatchEditText>(R.id.etPostRec).text.toString()
        val link = activity.findViewById<AppCompatEditText>(R.id.etLink).text.toString()
        // The privacy code comes from the same bottom component whose emoji panel was closed
        // above.
        val privacy = activity.findViewById<PostBottomComponent>(R.id.pbRecommend).getPrivacyCode()
        viewModel.sendPost(content, link, privacy, 3)
        activity.setSubmitEnabled(false)
    }
}
