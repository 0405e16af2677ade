/*
 * Lets the user edit either a group's name or its notice, chosen by the type extra in the
 * launching intent, then submits the change through the Tencent IM group manager. onCreate fills
 * the screen from intent extras before attaching the click listeners and text watchers, so setting
 * the initial text does not fire those watchers. The update methods show a loading dialog and pass
 * the request to callback objects built with this activity, and sendGroupMessage posts text into
 * the same group's conversation.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.social.im.model.msg.Message
import com.app.chuanghehui.social.im.model.msg.TextMessage
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.qcloud.presentation.event.MessageEvent

class UpdateGroupInfoActivity : BaseActivity() {
    private val TAG = "UpdateGroupInfoActivity"
    // 上一个界面传入的内容
    private var content = ""
    // 当前群的群ID
    var groupId = ""
        private set
    // 0代表更改群名称,1代表更改群公告
    var type = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_group_info)
        setStatusBarColor()
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.cancel_updategroup).setOnClickListener(UpdateGroupInfoBackListener(this))
        findViewById<TextView>(R.id.submit_updategroup).setOnClickListener(SaveGroupInfoClickListener(this))
        findViewById<EditText>(R.id.groupnotificationET).addTextChangedListener(NotificationTextWatcher(this))
        findViewById<EditText>(R.id.groupNameET).addTextChangedListener(GroupNameTextWatcher(this))
    }

    private fun initView() {
        groupId = intent.getStringExtra("groupId")
        type = intent.getIntExtra("type", 0)
        content = intent.getStringExtra("content")

        if (type == 0) {
            findViewById<TextView>(R.id.title_updategroup).text = "群名称编辑"
            findViewById<RelativeLayout>(R.id.groupNameRL).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.groupnotificationRL).visibility = View.GONE
            findViewById<EditText>(R.id.groupNameET).setText(content)
            showTextCount(content, findViewById<TextView>(R.id.name_count_tv))
            //将光标移至数据末尾
            findViewById<EditText>(R.id.groupNameET).setSelection(content.length)
        } else if (type == 1) {
            findViewById<TextView>(R.id.title_updategroup).text = "群公告编辑"
            findViewById<RelativeLayout>(R.id.groupNameRL).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.groupnotificationRL).visibility = View.VISIBLE
            findViewById<EditText>(R.id.groupnotificationET).setText(content)
            showTextCount(content, findViewById<TextView>(R.id.notify_count_tv))
            //将光标移至数据末尾
            findViewById<EditText>(R.id.groupnotificationET).setSelection(content.length)
        }

        // Runs for every type, so both editors get fixed heights even when hidden: equal min and
        // max lines pin the name box at 3 lines and the notice box at 6.
        findViewById<TextView>(R.id.submit_updategroup).text = "发布"
        //设置最小行数
        findViewById<EditText>(R.id.groupNameET).minLines = 3
        //设置最大行数
        findViewById<EditText>(R.id.groupNameET).maxLines = 3
        //设置最小行数
        findViewById<EditText>(R.id.groupnotificationET).minLines = 6
        //设置最大行数
        findViewById<EditText>(R.id.groupnotificationET).maxLines = 6
    }

    fun updateGroupName(groupId: String, content: String) {
        DialogHelper.showLoadingDialog(this)
        //设置修改信息参数
        val modifyParam = TIMGroupManagerExt.ModifyGroupInfoParam(groupId)
        //需要设置的群名称
        modifyParam.setGroupName(content)
        // The outcome is reported to UpdateGroupInfoCallback, which receives only this activity
        // and not the new name.
        TIMGroupManagerExt.getInstance().modifyGroupInfo(modifyParam, UpdateGroupInfoCallback(this@UpdateGroupInfoActivity))
    }

    fun updateGroupNotification(groupId: String, content: String) {
        DialogHelper.showLoadingDialog(this)
        //设置修改信息参数
        val modifyParam = TIMGroupManagerExt.ModifyGroupInfoParam(groupId)
        //需要设置的群公告
        modifyParam.setNotification(content)
        // Unlike the name update, this callback is also given the new notice text.
        TIMGroupManagerExt.getInstance().modifyGroupInfo(modifyParam, GroupInfoUpdateCallback(this@UpdateGroupInfoActivity, content))
    }

    /**
     * Builds "<length>/30" and colours only the length digits: "hello" gives "5/30" with span
     * 0..1, and a 12-character text gives "12/30" with span 0..2. The 30 is fixed and the length
     * is not capped, so 31 characters shows "31/30".
     */
    fun showTextCount(inputStr: String, tv: TextView) {
        val frontCount = inputStr.length.toString()
        val backCount = "/30"
        val ss = SpannableString(frontCount + backCount)
        //设置前面字符串字体颜色
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#C27C44")),
                0, frontCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv.text = ss
    }

    fun sendGroupMessage(content: String) {
        val message: Message = TextMessage(content)
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(message.timMessage, ImMessageCallback(this@UpdateGroupInfoActivity))
        // The message is handed to MessageEvent straight after sendMessage is called, without
        // waiting for ImMessageCallback to report the result.
        MessageEvent.getInstance().onNewMessage(message.timMessage)
    }
}
