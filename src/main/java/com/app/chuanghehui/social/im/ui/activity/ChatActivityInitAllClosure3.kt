/*
 * Watches the chat input box. On each edit it shows the send control when there is text, and
 * clears the draft flag after the edit. When an added trailing "@" appears in a group chat that
 * isn't showing a draft, it opens the member-picker dialog. The chosen member's id and nickname go
 * to showAtMemberText.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.app.chuanghehui.social.widget.SelectAtDialog
import com.tencent.imsdk.TIMConversationType

class ChatActivityInitAllClosure3(private val activity: ChatActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // Android calls this after onTextChanged, so a draft being restored still suppresses the @
        // list; only later edits can open it.
        activity.isShowedDraft = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * 自定义添加@某人:
     *   1. 输入框输入的内容是“@”才会弹出@列表
     *   2. 判断是否是群组,消息类型。（非群组不用弹出@列表）
     *   3. 弹出@列表，选择@好友的昵称====》显示到输入框 ，以@XXX显示
     *
     * */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        activity.chatInput!!.isSendVisible = sequence != null && sequence.isNotEmpty()
        if (activity.chatInput!!.isSendVisible) {
            activity.chatInput!!.chatView.sending()
        }

        assert(sequence != null)

        //输入框为空时，不会弹出@对话框
        if (sequence!!.toString().isEmpty()) {
            return
        }

        //1. 输入框输入的内容是“@”
        val str = sequence.toString().substring(sequence.length - 1, sequence.length)
        // A count of 0 means a deletion, so backspacing onto a trailing @ does not reopen the
        // list.
        if (str == "@" && count > 0
            && !activity.isShowedDraft
            && activity.type == TIMConversationType.Group
        ) { //2.是群组
            //3. 弹出@列表，选择@好友
            if(activity.selectAtDialog==null){
                activity.selectAtDialog = SelectAtDialog(activity,activity.identify)
                activity.selectAtDialog!!.setBackFromDialogListener { bean ->
                    val id = bean.id ?: ""
                    val nickname = bean.nickname ?: ""
                    activity.showAtMemberText(id, nickname,false)
                }
            }
            activity.selectAtDialog!!.start()
        }
    }
}
