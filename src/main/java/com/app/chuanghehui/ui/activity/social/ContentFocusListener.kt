package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

/** 正文获得焦点：收起表情图，底部图标可用 */
class ContentFocusListener(private val activity: PostArticleActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).showOnlyKeyBoard(true)
        }
    }
}
