/*
 * Turns the exit dialog's answer into an action on the recommendation screen. "left" deletes the
 * cached draft and leaves. "right" saves the post text and link as a draft, confirms with a toast
 * and leaves.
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
 * 退出的询问框的回调
 */
class RecommendDialogCallback(private val owner: RecommendBackClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        // A non-String result throws on the cast, and any other string matches neither branch, so
        // nothing happens.
        when (ob as String) {
            "left" -> {
                //清除缓存
                owner.activity.clearSpecificSP("rec_article_cache")
                //返回
                owner.activity.finish()
            }
            "right" -> {
                //存草稿
                val viewModel = owner.activity.viewModel
                // A null body becomes an empty string, so a draft can still be saved with only a
                // link.
                val content = owner.activity.findViewById<CursorWatchEditText>(R.id.etPostRec).text?.toString() ?: ""
                val link = owner.activity.findViewById<AppCompatEditText>(R.id.etLink).text.toString()
                // The same rec_article_cache name is cleared by the left branch and by
                // RecommendSubmitListener.
                viewModel.persistCache(content, "rec_article", "rec_article_cache", link)
                //提示
                owner.activity.toastCenter(getStringFromId(owner.activity, R.string.save_draft_success))
                //返回
                owner.activity.finish()
            }
        }
    }
}
