/*
 * Shows the score-rule layout. The close icon is bound to the shared ActionClickListener. The
 * learn button is bound to a ConfirmClickListener built with this dialog, so it can reach the
 * callback. A first back press dismisses through DialogHelper's recommend-invite dismissal.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper

class ScoreRuleDialog2(mContext: Context, i: Int, internal val callback: ResultCallback2) : Dialog(mContext, i) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_score_rule)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(ActionClickListener)
        findViewById<TextView>(R.id.tv_learn).setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * Returns false without calling super, so the default Dialog key handling does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissRecommendInviteDialog()
        }
        return false
    }

}
