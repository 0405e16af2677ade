/*
 * Bottom sheet for choosing public or private. The dialog is its own click listener for three text
 * views, and it hands the chosen label string to the callback set through setCallback.
 */
package com.app.chuanghehui.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R

/**
 * 选择公开或私密
 */

class VisibilityDialog(mDlgActivity: Activity) : Dialog(mDlgActivity), View.OnClickListener {

    private val activity: Activity = mDlgActivity
    /**
     * Receives the literal label "公开" or "私密"; if it is null, choosing an option only dismisses
     * the dialog.
     */
    private var callback: ((String) -> Unit)? = null

    fun setCallback(callback: ((String) -> Unit)?) : VisibilityDialog {
        this.callback = callback
        return this
    }

    /**
     * A null view or an unknown id does nothing; the close view dismisses the dialog without
     * calling the callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPublic -> {
                callback?.invoke("公开")
                dismiss()
            }
            R.id.tvPrivate -> {
                callback?.invoke("私密")
                dismiss()
            }
            R.id.tvCloseDialog -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_visibility_layout)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike the full-window share dialogs in this package, the height wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatTextView>(R.id.tvPublic).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvPrivate).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvCloseDialog).setOnClickListener(this)
    }
}
