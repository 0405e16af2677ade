/*
 * Handles the two buttons of the exit prompt on the question page: "left" drops the saved question
 * cache and closes, "right" saves the current body and title through the view model, shows a toast
 * and closes.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.CursorWatchEditText

/**
 * 退出页是的左右按钮的点击回调
 */
class AskQuestionsResultCallback internal constructor(private val host: AskQuestionsExitListener): ResultCallback {
    override fun onCallback(ob: Any) {
        // Any non-String value throws on the cast; other strings do nothing and leave the page
        // open.
        when(ob as String) {
            "left" -> {
                host.activity.clearSpecificSP("question_cache")
                host.activity.finish()
            }
            "right" -> {
                host.activity.viewModel.persistCache(host.activity.findViewById<CursorWatchEditText>(R.id.etPostQues).text?.toString() ?: "", "question",
                        "question_cache", host.activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).text.toString())
                host.activity.toastCenter(getStringFromId(host.activity, R.string.walletSuccess))
                host.activity.finish()
            }
        }
    }
}
