package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.model.ArticleItem
import com.app.chuanghehui.social.widget.richtext.RichTextEditor
import kotlin.Result

/** 草稿里的正文（文字段落、@的人、图片）回显到编辑器 */
class ArticlesObserver<T>(private val activity: PostArticleActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val articles = t.getOrNull() as List<ArticleItem>? ?: return
            val editor = activity.findViewById<RichTextEditor>(R.id.rteContent)
            for (item in articles) {
                val image = item.image
                if (!image.isNullOrBlank()) {
                    editor.addImage(image)
                } else {
                    val editText = editor.addText(item.content ?: "")
                    SpanHelper.setFriendSpans(activity, item.content ?: "", item.friends, editText)
                    val friends = item.friends
                    if (!friends.isNullOrEmpty()) {
                        if (activity.contentMap == null) {
                            activity.contentMap = LinkedHashMap()
                        }
                        activity.contentMap?.put(editText.tag as Int, friends)
                    }
                }
            }
            activity.setPublishEnabled(editor.isContentNotEmpty())
        }
    }
}
