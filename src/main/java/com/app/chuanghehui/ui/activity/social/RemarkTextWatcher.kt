/*
 * Keeps EditRemarkActivity in step with its remark input. The confirm view is grey and unclickable
 * while the text is empty, and purple and clickable otherwise. Every change also marks the
 * activity as changed and stores the text.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.text.TextWatcher
import com.app.chuanghehui.R
import kotlinx.android.synthetic.main.act_edit_remark.*

class RemarkTextWatcher : TextWatcher {
    lateinit var activity: EditRemarkActivity
    constructor( activity: EditRemarkActivity) {
       this.activity=activity
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s!=null && s.isEmpty()){
            activity.tv_confirm.setTextColor(activity.resources.getColor(R.color.text_B3B3B3))
            activity.tv_confirm.isClickable=false
        }else{
            activity.tv_confirm.setTextColor(activity.resources.getColor(R.color.text_9861E5))
            activity.tv_confirm.isClickable=true
        }
        activity.changed=true
        // If s is null, the else branch runs and remark becomes the string "null" through
        // toString.
        activity.remark=s.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
