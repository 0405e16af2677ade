/*
 * Publishes an opinion on an allowed tap. It clears the "opinion_cache" entry and passes the text,
 * no title and the privacy code to sendPost with type 1. It then disables sending.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText

/** 点击确定，发布内容 */
internal class PostOpinionsSubmitListener(private val activity: PostOpinionsActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            activity.clearSpecificSP("opinion_cache")
            DialogHelper.dismissLoadingDialog(activity)
            // A null text is sent as an empty string. Null takes the place where the question path
            // passes its title.
            activity.viewModel.sendPost(
                activity.findViewById<CursorWatchEditText>(R.id.etPost).text?.toString() ?: "",
                null, activity.findViewById<PostBottomComponent>(R.id.pbOpinion).getPrivacyCode(), 1
            )
            // Unlike the question submit path, the emoji panel and keyboard are not hidden before
            // this point.
            activity.setSendEnabled(false)
        }
    }
}
