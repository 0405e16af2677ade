/*
 * Shows how many activity exchange vouchers remain, coloring just the count, and wires the
 * confirm, cancel and close controls to listeners. The confirm listener gets this dialog, so it
 * can reach callback directly or through getCallback. The first back press hands dismissal to
 * DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ActivityTimesDialog(mContext: Context,
                          themeResId: Int,
                          private val times: Int,
                          val callback: ResultCallback):
    Dialog(mContext,themeResId){

    /**
     * Holds the constructor context. It is assigned in the init block, which runs during
     * construction, so it is set before onCreate.
     */
    private val context: Context

    companion object {
        fun getCallback(dialog: ActivityTimesDialog): ResultCallback = dialog.callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_activity_times)
        val word = times.toString()+" 次"
        val colorSpan = SpannableString("您目前活动剩余兑换券："+word)
        // 只给次数的数字着色
        colorSpan.setSpan(ForegroundColorSpan(Color.parseColor("#BA895F")), 11, times.toString().length+11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.dialog_activitytimes_tv_times).text=colorSpan
        findViewById<TextView>(R.id.dialog_activitytimes_tv_enter).setOnClickListener(CallbackClickListener(this))
        findViewById<TextView>(R.id.dialog_activitytimes_tv_cancel).setOnClickListener(ShareAppClickListener)
        findViewById<ImageView>(R.id.dialog_activitytimes_iv_cancel).setOnClickListener(ShareAppAltClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.repeatCount==0){
            DialogHelper.dismissSelectReportTypeDialog()
        }
        return false
    }

    init {
        this.context = mContext
    }
}
