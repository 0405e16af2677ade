/*
 * Shows one prompt layout in two variants chosen by shareMode, swapping the image and the label.
 * Confirming runs HeraldOkListener, which hands shareMode to the callback and then dismisses. The
 * close icon and the back key only dismiss through DialogHelper.dismissSwitchDialog, so the
 * callback hears nothing from them.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

/**分享给朋友 / 开启消息通知 提示弹窗
 */
class HeraldDialog (mContext: Context, themeResId: Int, val shareMode: Boolean, val callback: ResultCallback) : Dialog(mContext, themeResId) {
    private val context: Context

    init {
        this.context = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_herald)

        // A true shareMode uses R.drawable.herald with the share label, and false uses herald2
        // with the notification label; both branches write the same two views.
        if (shareMode) { //分享给朋友
            val iv = findViewById<ImageView>(R.id.iv_content)
            iv.setImageResource(R.drawable.herald)
            val tv = findViewById<TextView>(R.id.tv_content)
            tv.text = "分享给朋友"

        } else { //开启消息通知
            val iv = findViewById<ImageView>(R.id.iv_content)
            iv.setImageResource(R.drawable.herald2)
            val tv = findViewById<TextView>(R.id.tv_content)
            tv.text = "开启消息通知"
        }

        val llOk = findViewById<LinearLayout>(R.id.ll_ok)
        llOk.setOnClickListener(HeraldOkListener(this))

        val ic = findViewById<ImageView>(R.id.dialog_herald_iv_cancel)
        // HeraldCloseListener is an object, so every dialog shares one instance of it.
        ic.setOnClickListener(HeraldCloseListener)
    }


    /**
     * 返回键关闭弹窗，事件不消费
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {

            DialogHelper.dismissSwitchDialog()
        }

        return false
    }
}
