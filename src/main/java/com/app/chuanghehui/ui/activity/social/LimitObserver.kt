package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

/** 草稿里的可见范围回显到底部栏 */
class LimitObserver<T>(private val activity: PostArticleActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).privacyType = t.getOrNull() as String? ?: "公开"
        }
    }
}
