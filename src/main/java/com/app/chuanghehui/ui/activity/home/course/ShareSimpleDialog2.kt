package com.app.chuanghehui.ui.activity.home.course

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.app.chuanghehui.R

/**
 * 只有"分享"和"取消"两项的分享弹窗，点分享时关闭弹窗并交给 [setListeners] 传入的监听
 */
class ShareSimpleDialog2(context: Context) : Dialog(context) {

    private var shareListener: View.OnClickListener? = null

    fun setListeners(listener: View.OnClickListener) {
        shareListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_simple2)
        findViewById<View>(R.id.tvShare).setOnClickListener {
            dismiss()
            shareListener?.onClick(it)
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
