/*
 * Shows a list of course subjects in a dialog, lets the user pick one, and on confirm reports the
 * picked position through a ResultCallback. onCreate builds the list adapter from subjects, and
 * each pick inside the adapter records the subject, marks it by id and redraws the list. The
 * confirm button relies on that recorded pick and ignores taps until one exists.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.adapter.ClassChangeAdapter
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.CourseBean

class CourseSubjectDialog : Dialog, View.OnClickListener {

    private var callback: ResultCallback? = null
    private var subjects: MutableList<CourseBean.Subjects>? = null
    /**
     * Stays uninitialized until the adapter reports a pick, which is why confirm checks
     * isInitialized before reading it.
     */
    lateinit var selectedSubject: CourseBean.Subjects
    /**
     * Starts at 0 and changes only on confirm, taking the index that indexOf finds by equality in
     * subjects, or -1 if no item is equal.
     */
    var selectedIndex = 0

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        dismiss()

    }

    protected constructor() : super(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_subject)

        findViewById<RelativeLayout>(R.id.rl)?.setOnClickListener({ dismiss() })
        // The inner layout handles its own taps, so they do not reach the outer layout whose tap
        // dismisses the dialog.
        findViewById<LinearLayout>(R.id.ll)?.setOnClickListener({
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
        })

        // The adapter is created only when none is attached, so an existing adapter and its
        // selection state are kept.
        if (findViewById<RecyclerView>(R.id.recyclerView)!!.adapter == null) {
            findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = ClassChangeAdapter(context, subjects!!, {
                this.selectedSubject = it
                // Picking an item with id 7 sets selectStatus true on every item with id 7 and
                // false on all the others.
                subjects!!.forEach { item ->
                    when (item.id == it.id) {
                        true -> item.selectStatus = true
                        false -> item.selectStatus = false
                    }
                }

                findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.notifyDataSetChanged()
            })
        }

        findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            if(!this::selectedSubject.isInitialized) return@setOnClickListener
            dismiss()
            selectedIndex = subjects!!.indexOf(selectedSubject)
            callback!!.onCallback(selectedIndex)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dismiss()
        }
        return false
    }
}
