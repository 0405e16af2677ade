/*
 * Shows a confirm/cancel dialog from R.layout.ok_cancel_dialog. The OK text gets
 * ConfirmClickListener4 built with this dialog, which gives it access to callback. The cancel icon
 * gets the shared LoginGateOaClickListener.instance. The back key dismisses through
 * DialogHelper.dismissEditReportDialog and passes nothing to the callback.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

/** 确定和取消弹窗
 */
class OkCancelDialog(mContext: Context,
                                                themeResId: Int
                                                , val callback: ResultCallback) : Dialog(mContext, themeResId) {
    private val context: Context

    init {
        this.context = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ok_cancel_dialog)

        val tOk = findViewById<TextView>(R.id.tvOK)
        tOk.setOnClickListener(ConfirmClickListener4(this))

        val icCancle = findViewById<ImageView>(R.id.dialog_activity_type_iv_cancel)
        icCancle.setOnClickListener(LoginGateOaClickListener.instance)
    }

    /**
     * 返回键关闭弹窗，事件不消费
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // A held back key repeats with a rising repeatCount, so only the first press dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {

            DialogHelper.dismissEditReportDialog()
        }

        return false
    }
}
