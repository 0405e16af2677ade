package com.app.chuanghehui.ui.activity.social

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import kotlin.Result

/** 草稿里的文章标题回显 */
class TitleObserver<T>(private val activity: PostArticleActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            val title = t.getOrNull() as String? ?: return
            activity.findViewById<AppCompatEditText>(R.id.etArticleTitle).setText(title)
            activity.findViewById<AppCompatEditText>(R.id.etArticleTitle).setSelection(title.length)
        }
    }
}
