/*
 * Lets the user edit a friend's remark. It reads the current remark and user id from the launching
 * intent, shows the remark with the confirm button greyed out and unclickable, and posts the
 * trimmed remark to the server. The listener objects receive this activity, so they can reach its
 * public fields and methods.
 */
package com.app.chuanghehui.ui.activity.social

import android.os.Bundle
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.ExamInfo
import com.app.chuanghehui.model.ExitRemarkBean
import kotlinx.android.synthetic.main.act_edit_remark.*
import org.greenrobot.eventbus.EventBus

class EditRemarkActivity : BaseActivity() {

    var remark: String=""
    var changed: Boolean=false
    var userId: String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_edit_remark)

        // The !! throws if either extra is missing, so the launcher must supply both "remark" and
        // "user_id".
        val str = intent.getStringExtra("remark")!!
         userId = intent.getStringExtra("user_id")!!

        // Both branches grey out and disable confirm. Only a non-empty value is shown and copied
        // into remark, so an empty extra leaves remark as "".
        if (str.length>0){
            et_nickname.setText(str)
            remark = str
            tv_confirm.setTextColor(resources.getColor(R.color.text_B3B3B3))
            tv_confirm.isClickable=false
        }else{
            tv_confirm.setTextColor(resources.getColor(R.color.text_B3B3B3))
            tv_confirm.isClickable=false
        }
        bindListeners()
        tv_confirm.isClickable=false
    }
    private fun bindListeners(){
        et_nickname.addTextChangedListener(com.app.chuanghehui.ui.activity.social.RemarkTextWatcher(this))
           tv_cancle.setOnClickListener(com.app.chuanghehui.ui.activity.social.EditRemarkBackListener(this))
        tv_confirm.setOnClickListener(com.app.chuanghehui.ui.activity.social.EditRemarkSubmitListener(this))
       }
    fun buildExitDialog(){
        DialogHelper.showExitRemarkDialog(
            this,
            ExitRemarkBean("保存本次编辑？", "好友的备注将更新", "不保存","保存"),
            com.app.chuanghehui.ui.activity.social.ExitRemarkCallback(this)
        )
    }
    public fun putRemarkData(){
        // The remark is trimmed only at send time, so "  a " is sent as "a". The error callback is
        // empty, so a failed request keeps the screen open without a message.
        httpRequest(getApiStores().postRemark(userId, remark.trim()) , {
            toastCenter(resources.getString(R.string.save_success))
            // On success, the ExamInfo event is posted before finish() closes the screen.
            EventBus.getDefault().post(ExamInfo())
            finish()
        },{

        })

    }
}
