/*
 * Shows a course certificate dialog: onCreate fills the name, course and date text, wires the
 * close icon to the shared ContactClickListener object and the learn button to a
 * LearnClickListener3 built with this dialog, which reads callback from it. The back key dismisses
 * through DialogHelper.dismissCourseSimpleDialog, the same call the learn listener makes.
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

class CertificateDialog2 : Dialog {

    private val name: String
    private val course: String
    private val date: String
    private val imageUrl: String
    /**
     * internal so LearnClickListener3, in the same module, can call it from its click handler.
     */
    internal val callback: ResultCallback2
    private val context: Context

    /**
     * Arguments are only stored here; the views are filled later in onCreate, after setContentView
     * has inflated the layout.
     */
    constructor(mContext: Context, themeResId: Int, name: String, Course: String, Date: String, Imageurl: String, callback: ResultCallback2) : super(mContext, themeResId) {
        this.name = name
        this.course = Course
        this.date = Date
        this.imageUrl = Imageurl
        this.callback = callback
        this.context = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_certificate2)
        findViewById<TextView>(R.id.tv_name).text = name
        findViewById<TextView>(R.id.tv_course).text = "by $course"
        findViewById<TextView>(R.id.tv_date).text = "Given at Shanghai on $date"
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(ContactClickListener)
        findViewById<TextView>(R.id.tv_learn).setOnClickListener(LearnClickListener3(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 matches only the first press and not auto-repeats, so holding the key
        // dismisses once; returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissCourseSimpleDialog()
        }
        return false

    }


}
