/*
 * Shows the tapped rich-text image in a dialog as a one-item list starting at index 0, with
 * download enabled and an EmptyCallback.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.social.widget.richtext.RichTextView

/**
 * 富文本图片点击监听器
 */
internal class RichTextImageClickListener(
    private val artical: ViewPointDetailComponentArtical
) : RichTextView.OnRtImageClickListener {
    override fun onRtImageClick(v: View?, src: String?) {
        // A null src ignores the tap.
        src?.let { url ->
            DialogHelper.showSelectDialog(artical.context, listOf(url), 0, EmptyCallback(), isShowDownLoad = true)
        }
    }
}
