/*
 * Shows the dialog_evaluation2 layout with a cancel icon and a confirm button, each given a
 * listener built with this dialog. The confirm path closes the dialog through
 * DialogHelper.dismissEvaluationDialog and then reads the callback through getCallback.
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

class ConfirmDialog2:Dialog {

    private var context:Context
    companion object {
        /**
         * Lets ConfirmClickListener3 reach the callback through the dialog it holds.
         */
        fun getCallback(obj: ConfirmDialog2): ResultCallback {
            return obj.callback
        }
    }
    internal var callback: ResultCallback
    private val avatarUrls = ArrayList<String>()
    private val scoreRules = ArrayList<ScoreRuleBean>()

    constructor(
        mContext: Context,
        themeResId: Int,
        callback: ResultCallback
    ) : super(mContext, themeResId) {
        this.context = mContext
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_evaluation2)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(CancelClickListener3(this))
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ConfirmClickListener3(this))
    }


    /**
     * Only the first back event, not auto-repeats, goes through dismissEvaluationDialog; the
     * method returns false for every key without calling the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0){
            DialogHelper.dismissEvaluationDialog()
        }
       return false
    }

}
