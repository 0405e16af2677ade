package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.text.TextWatcher
import com.app.chuanghehui.R
import com.app.chuanghehui.social.widget.richtext.RichTextEditor

/** 标题和正文都有内容时才能发布 */
class TitleTextWatcher(private val activity: PostArticleActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.setPublishEnabled(s?.isNotBlank() == true &&
                activity.findViewById<RichTextEditor>(R.id.rteContent).isContentNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
