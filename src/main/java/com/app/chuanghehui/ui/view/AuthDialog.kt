/*
 * Shows the authorization dialog from R.layout.dialog_auth and wires its two controls. The close
 * icon gets CancelClickListener5, and the confirm text gets AuthConfirmListener, which reports
 * through the public callback.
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
import com.app.chuanghehui.model.ScoreRuleBean

/** 授权
 */
class AuthDialog (mContext: Context, themeResId: Int, val callback: ResultCallback) : Dialog(mContext, themeResId) {
    private val context: Context
    private val labels = ArrayList<String>()
    private val rules = ArrayList<ScoreRuleBean>()
    init {
        this.context = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_auth)

        val ic = findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel)
        // The listener gets this dialog as its owner so it can reach the dialog from the click.
        ic.setOnClickListener(CancelClickListener5(this))

        val tConfirm = findViewById<TextView>(R.id.tv_confirm)
        tConfirm.setOnClickListener(AuthConfirmListener(this))
    }


    /**
     * 返回键关闭弹窗，事件不消费
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Requiring repeatCount == 0 means a held back key dismisses once, not on every
        // auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {

            // Dismissal goes through DialogHelper's share-common entry rather than through this
            // instance's dismiss().
            DialogHelper.dismissShareCommonDialog()
        }

        return false
    }
}
