package com.app.chuanghehui.ui.activity.social

import android.view.View
import cc.shinichi.library.ImagePreview
import com.app.chuanghehui.social.widget.richtext.RichTextEditor

/** 点击正文里的图片：大图预览 */
class ContentImageClickListener(private val activity: PostArticleActivity) : RichTextEditor.OnRtImageClickListener {

    override fun onRtImageClick(view: View?, imagePath: String?) {
        if (imagePath.isNullOrBlank()) return
        ImagePreview.getInstance()
                .setContext(activity)
                .setIndex(0)
                .setImageList(arrayListOf(imagePath))
                .start()
    }
}
