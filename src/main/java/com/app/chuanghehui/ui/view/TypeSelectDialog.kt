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
    private val callback: ResultCallback2
) : Dialog(mContext, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493382)
        initViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.ll_type1).setOnClickListener(ReportConfirmListener(this))
        findViewById<LinearLayout>(R.id.ll_type2).setOnClickListener(ReportConfirmClickListener(this))
        findViewById<LinearLayout>(R.id.ll_type3).setOnClickListener(TypeSelectListener3(this))
        findViewById<LinearLayout>(R.id.ll_type4).setOnClickListener(TypeSelectListener4(this))
        findViewById<LinearLayout>(R.id.ll_type5).setOnClickListener(TypeSelectListener5(this))
        findViewById<LinearLayout>(R.id.ll_type6).setOnClickListener(TypeSelectListener6(this))
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(TypeSelectWholeClickListener(this))
    }

    private fun initViews() { }

}
