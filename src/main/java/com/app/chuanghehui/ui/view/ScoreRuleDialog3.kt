/*
 * Displays caller-supplied text in the common content dialog, with the close icon wired to the
 * shared LoginGatePClickListener.instance2. The first back press, with repeatCount 0, hands
 * dismissal to DialogHelper.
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

class ScoreRuleDialog3(mContext: Context, private val content:String, themeResId: Int, private val callback:ResultCallback):Dialog(mContext,themeResId){
    private val context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.commom_content_dialog)
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(LoginGatePClickListener.instance2)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.repeatCount==0){
            DialogHelper.dismissImageInfoDialog()
        }
        // Returning false reports the key as not handled by this override, including the back
        // press.
        return false
    }

    init {
        this.context = mContext
    }
}
