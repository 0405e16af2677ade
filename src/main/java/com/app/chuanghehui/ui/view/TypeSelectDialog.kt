/*
 * A themed dialog offering six type options plus a tap target over the whole content. In onCreate
 * it inflates dialog_type_select, then gives each option its own listener. Every listener receives
 * this dialog, so it can reach callback. Options 5 and 6 share TypeSelectListener and differ only
 * in the string they carry.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2

class TypeSelectDialog(
    private val mContext: Context,
    theme: Int,
    val callback: ResultCallback2
) : Dialog(mContext, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_type_select)
        // The layout must be set before binding, because the listeners are attached to views
        // looked up inside it.
        initViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.ll_type1).setOnClickListener(ReportConfirmListener(this))
        findViewById<LinearLayout>(R.id.ll_type2).setOnClickListener(ReportConfirmClickListener(this))
        findViewById<LinearLayout>(R.id.ll_type3).setOnClickListener(ReportTextThreeClickListener(this))
        findViewById<LinearLayout>(R.id.ll_type4).setOnClickListener(ReportTextFourClickListener(this))
        findViewById<LinearLayout>(R.id.ll_type5).setOnClickListener(TypeSelectListener(this, "5"))
        findViewById<LinearLayout>(R.id.ll_type6).setOnClickListener(TypeSelectListener(this, "6"))
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(TypeSelectWholeClickListener(this))
    }

    private fun initViews() { }

}
