/*
 * Shows a course completion certificate: onCreate fills the title (course wrapped in 《》), name,
 * score and date from constructor values, and optionally a signature image. The learn button goes
 * through LearnClickListener, which fires the stored ResultCallback2 and then dismisses through
 * DialogHelper.dismissCompleteDialog, the same call the back key uses.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.cert_finish_dialog.*

/**
 * 课程结业证
 * course 课程
 * name 姓名
 * date 日期
 * score 评分
 */
class CertificateDialog(mContext: Context, themeResId: Int, name: String, course: String, date: String, imageUrl: String, score: Int, sign: String, callback: ResultCallback2) : Dialog(mContext, themeResId) {

    private val context = mContext
    // Internal so LearnClickListener can call it.
    internal val callback = callback
    private val imageUrl = imageUrl
    private val name = name
    private val course = course
    private val date = date
    private val score = score
    private val sign = sign

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cert_finish_dialog)
        tv_title.text = "《${course}》"
        tv_name.text = name
        tv_score.text = score.toString()
        tv_has_course_at.text = "$date 获得"
        // An empty sign hides the professor row; otherwise Glide loads sign as the image source
        // into iv_sign.
        if (sign.isEmpty()){
            tv_major_professor.visibility = View.GONE
        }else{
            tv_major_professor.visibility = View.VISIBLE
            Glide.with(getContext()).load(sign).into(iv_sign)
        }
        dialog_score_rule_iv_cancel.setOnClickListener(CheckedClickListener)
        tv_learn.setOnClickListener(LearnClickListener(this@CertificateDialog))

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press (repeatCount 0) dismisses, and held-key repeats are ignored;
        // returning false without calling super leaves the event unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissCompleteDialog()
        }
        return false
    }




}
