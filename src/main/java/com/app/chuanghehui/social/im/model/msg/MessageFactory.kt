package com.app.chuanghehui.social.im.model.msg

import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage

/**
 * 按第一个元素的类型把 TIMMessage 包装成对应的消息，不支持的类型返回 null
 */
object MessageFactory {

    @JvmStatic
    fun getMessage(message: TIMMessage): Message? {
        if (message.elementCount == 0) return null
        val elem = message.getElement(0)
        return when (elem.type) {
            TIMElemType.Text -> TextMessage(message)
            TIMElemType.Face -> if ((elem as TIMFaceElem).data?.isNotEmpty() == true) SelfEmojMessage(message) else TextMessage(message)
            TIMElemType.Image -> ImageMessage(message)
            TIMElemType.Sound -> VoiceMessage(message)
            TIMElemType.Video -> VideoMessage(message)
            TIMElemType.Custom -> CustomMessage(message)
            else -> null
        }
    }
}
