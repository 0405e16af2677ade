/*
 * Shows one course's cover, title, author and introduction in a dialog. The constructor supplies
 * all the text and the image URL, and onCreate binds them to dialog_course_info. It wires the
 * close icon to CloseClickListener and the continue button to a ContinueClickListener. That
 * listener reads courseId, mContext and callback back from this dialog.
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
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class CourseInfoDialog(mContext: Context, i1: Int, internal val courseId: Int, private val imageUrl: String, private val title:String, private val author:String,private val introduce:String, internal val callback: ResultCallback2) : Dialog(mContext, i1) {
    /**
     * Nullable and internal, so ContinueClickListener can start an activity from it.
     */
    internal var mContext: Context? = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_info)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvAuther = findViewById<TextView>(R.id.tv_auther)
        tvAuther.text= author
        val tvIntroduce = findViewById<TextView>(R.id.tv_introduce)
        tvIntroduce.text= introduce

        Glide.with(mContext!!)
                .load(imageUrl)
                .into(findViewById<RoundImageView>(R.id.iv_image))
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(CloseClickListener)
        findViewById<TextView>(R.id.tv_continue).setOnClickListener(ContinueClickListener(this))
    }

    /**
     * Does not call super, so the base Dialog key handling never runs here. Only the first back
     * press dismisses, through DialogHelper, because auto-repeats have repeatCount above 0.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissImageTextDialogPicker()
        }
        return false
    }

}
