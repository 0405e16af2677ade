/*
 * A full-screen share dialog whose style is always MyFullScreenDialog. Each share row and the copy
 * row get a listener object that holds this dialog, and the close row uses
 * LoginGuardClickListener. The back key and this class's own onClick both close the dialog through
 * DialogHelper.dismissShareCourseDialog, not through dismiss on this instance.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ActionCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareDialog(mcontext: Context,callback: ActionCallback) : Dialog(mcontext , R.style.MyFullScreenDialog) , View.OnClickListener {
    companion object {
    }
    private val context: Context = mcontext
    /**
     * Internal, so the share listener classes that receive this dialog can read it.
     */
    internal val callback=callback

    /**
     * Drops clicks that the click guard rejects, then dismisses through DialogHelper, whichever
     * view was tapped.
     */
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        DialogHelper.dismissShareCourseDialog()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener(LoginGuardClickListener)
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(ShareWeixinClickListener(this@ShareDialog))
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(OptionTwoClickListener(this@ShareDialog))
        findViewById<LinearLayout>(R.id.ll_Copy).setOnClickListener(OptionThreeClickListener(this@ShareDialog))
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {
            // 按返回键关闭弹窗
            DialogHelper.dismissShareCourseDialog()
        }
        // Returns false without calling super, so the key event is never marked handled here.
        return false
    }
}
