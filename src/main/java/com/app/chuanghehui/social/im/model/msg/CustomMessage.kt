package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义消息（不显示在聊天列表里），目前只有"对方正在输入"
 */
class CustomMessage : Message {

    var type: Type = Type.INVALID

    constructor(message: TIMMessage) {
        timMessage = message
        val elem = message.getElement(0) as? TIMCustomElem
        parse(elem?.data)
    }

    constructor(type: Type) {
        this.type = type
        timMessage = TIMMessage()
        val dataJson = JSONObject()
        if (type == Type.TYPING) {
            dataJson.put("userAction", TYPE_TYPING)
            dataJson.put("actionParam", "EIMAMSG_InputStatus_Ing")
        }
        val elem = TIMCustomElem()
        elem.data = dataJson.toString().toByteArray()
        timMessage.addElement(elem)
    }

    private fun parse(data: ByteArray?) {
        type = Type.INVALID
        if (data == null) return
        try {
            val json = JSONObject(String(data, Charsets.UTF_8))
            if (json.optInt("userAction") == TYPE_TYPING && json.optString("actionParam") != "EIMAMSG_InputStatus_End") {
                type = Type.TYPING
            }
        } catch (e: JSONException) {
        }
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
    }

    override fun getSummary(): String = ""

    enum class Type {
        TYPING,
        INVALID,
    }

    companion object {
        private const val TYPE_TYPING = 14
    }
}
