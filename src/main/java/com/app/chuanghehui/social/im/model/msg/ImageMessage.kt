package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.bumptech.glide.Glide
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import java.io.File

/**
 * 图片消息：列表里显示缩略图，点击看大图
 */
class ImageMessage : Message {

    constructor(message: TIMMessage) {
        timMessage = message
    }

    /** @param isOri 是否发送原图 */
    constructor(path: String, isOri: Boolean) {
        timMessage = TIMMessage()
        val elem = TIMImageElem()
        elem.path = path
        elem.level = if (isOri) 0 else 1
        timMessage.addElement(elem)
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
        clearView(viewHolder)
        val elem = timMessage.getElement(0) as? TIMImageElem ?: return
        val imageView = ImageView(context)
        imageView.adjustViewBounds = true
        val size = (120 * context.resources.displayMetrics.density).toInt()
        imageView.maxWidth = size
        imageView.maxHeight = size
        val localPath = elem.path
        val thumb = elem.imageList?.firstOrNull { it.type == TIMImageType.Thumb }?.url
        val large = elem.imageList?.firstOrNull { it.type == TIMImageType.Large }?.url ?: thumb
        val showLocal = timMessage.status() == TIMMessageStatus.Sending || thumb.isNullOrEmpty()
        if (showLocal && !localPath.isNullOrEmpty() && File(localPath).exists()) {
            Glide.with(context).load(File(localPath)).into(imageView)
        } else {
            Glide.with(context).load(thumb).into(imageView)
        }
        getBubbleView(viewHolder).addView(imageView)
        getBubbleView(viewHolder).setOnClickListener {
            val uri = if (!large.isNullOrEmpty()) Uri.parse(large) else if (!localPath.isNullOrEmpty()) Uri.fromFile(File(localPath)) else null
            if (uri != null) {
                viewHolder.iwHelper?.show(listOf(uri), 0)
            }
        }
        showStatus(viewHolder)
    }

    override fun getSummary(): String = "[图片]"
}
