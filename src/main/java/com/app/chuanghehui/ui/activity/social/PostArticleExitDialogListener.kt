package com.app.chuanghehui.ui.activity.social

import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

/** 退出写文章时的确认框：左边“保存草稿”，右边“退出”（清除草稿） */
class PostArticleExitDialogListener(private val owner: PostArticleExitClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        val activity = owner.activity
        when (ob as String) {
            "right" -> {
                activity.clearSpecificSP("article_cache")
                activity.finish()
            }
            "left" -> {
                val title = activity.findViewById<AppCompatEditText>(R.id.etArticleTitle).text?.toString() ?: ""
                activity.viewModel.persistCache("", "article", "article_cache", title, activity.buildArticleItems())
                activity.toastCenter(getStringFromId(activity, R.string.save_draft_success))
                activity.finish()
            }
        }
    }
}
