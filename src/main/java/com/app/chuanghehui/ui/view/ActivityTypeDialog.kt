/*
 * Shows one dialog layout filled according to an integer type from 0 to 3, setting the tag icon,
 * title, body text and confirm label. The caller reacts to the confirm button: it receives the
 * type back through the callback. The close icon and the back key both dismiss through
 * DialogHelper rather than this instance. All content is set in onCreate, after the layout is
 * inflated.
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
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * type picks which content onCreate shows and is handed back unchanged on confirm; type and
 * callback are internal so ConfirmClickListener can read them.
 */
class ActivityTypeDialog(mContext:Context, theme:Int, internal val type:Int, internal val callback:ResultCallback
):Dialog(mContext,theme){

    private val context =mContext
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any findViewById below, or those lookups find no views.
        setContentView(R.layout.dialog_activity_type)
        // A type outside 0..3 matches no branch, so the layout's own default texts and icon stay.
        when(type){
            0->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.icon_vip_tag)
                findViewById<TextView>(R.id.dialog_activity_type_tv_title).text = "该直播为会员专享"
                findViewById<TextView>(R.id.dialog_activity_type_tv_content).text = "会员畅享全年线上直播，免费参加全年20+场线下活动及50+门在线公开课"
                findViewById<TextView>(R.id.tvOK).text = "成为会员"
            }
            1->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.icon_station_tag)
                findViewById<TextView>(R.id.dialog_activity_type_tv_title).text = "打开“创路演”小程序"
                findViewById<TextView>(R.id.dialog_activity_type_tv_content).text = "此活动为路演活动\n需要在“创路演”小程序中报名"
                findViewById<TextView>(R.id.tvOK).text = "打开创路演"
            }
            2->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.icon_vip_tag)
                // Type 2 hides the title and puts the whole message into the content view.
                findViewById<TextView>(R.id.dialog_activity_type_tv_title).visibility = View.GONE

                val tvString = "恭喜你\n你的“学习卡”已经升级为\n“知行堂通卡会员”"

                val spannableString =  SpannableString(tvString)
                // The span starts at the phrase's index and ends at that index plus its length, so
                // only that quoted phrase (quote marks included) is recoloured. The phrase must
                // appear verbatim in tvString, or indexOf gives -1 and setSpan gets an invalid
                // range.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#4A5560")),
                        tvString.indexOf("“学习卡”",0,false),tvString.indexOf("“学习卡”",0,false)+"“学习卡”".length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#4A5560")),
                        tvString.indexOf("“知行堂通卡会员”",0,false),
                        tvString.indexOf("“知行堂通卡会员”",0,false)+"“知行堂通卡会员”".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.dialog_activity_type_tv_content).text = spannableString
                findViewById<TextView>(R.id.tvOK).text = "查看详情"
            }
            3 ->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.icon_vip_tag)
                findViewById<TextView>(R.id.dialog_activity_type_tv_title).text = "会员才可赠送好友课程哦！"
                findViewById<TextView>(R.id.dialog_activity_type_tv_content).text = "您可前往查看会员权益"
                findViewById<TextView>(R.id.tvOK).text = "查看更多会员权益"
            }

        }


        // Confirm does not dismiss here; the callback decides what to do for this type.
        findViewById<TextView>(R.id.tvOK).setOnClickListener(ConfirmClickListener(this))

        findViewById<ImageView>(R.id.dialog_activity_type_iv_cancel).setOnClickListener(ClosePopupListener())

    }

    /**
     * Dismisses through DialogHelper instead of calling dismiss() on this dialog.
     */
    private class ClosePopupListener : View.OnClickListener {

        override fun onClick(v: View) {
            DialogHelper.dismissOptionDialogNow()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 reacts only to the first event of a held back key, not its
        // auto-repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissOptionDialogNow()
        }
        // Super is not called, and false reports the key as unconsumed.
        return false
    }

    /**
     * 确认
     */
    private class ConfirmClickListener(private val activity:ActivityTypeDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            //按弹窗类型交给调用方处理
            activity.callback.onCallback(activity.type)
        }
    }
}
