/*
 * Full-window dialog anchored to the bottom of the screen, with join and pay buttons. Callers
 * chain setPostData before showing it, and the pay listener reports the choice through the stored
 * callback before dismissing.
 */
package com.app.chuanghehui.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.SharePostBean

class JoinPayDialog(mDlgActivity: Activity) : Dialog(mDlgActivity) {
    private val activity: Activity = mDlgActivity
    /**
     * PayClickListener reads this, passes 1 to it and then dismisses the dialog; it stays null
     * unless setPostData supplies a callback.
     */
    var callback: ((Int)->Unit)? = null
    private var postData: SharePostBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_join_pay)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both dimensions fill the window, so the layout spans the whole screen over the
        // transparent background.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initButtons()
    }

    /**
     * Returns this so the call can be chained; passing null clears any callback set earlier.
     */
    fun setPostData(data: SharePostBean, callback: ((Int) -> Unit)?) : JoinPayDialog {
        postData = data

        this.callback = callback
        return this
    }

    private fun initButtons() {
        findViewById<TextView>(R.id.tv_btn_join).setOnClickListener(JoinClickListener(this))
        findViewById<TextView>(R.id.tv_btn_pay).setOnClickListener(PayClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener(DialogDismissClickListener(this))
    }
}
