/*
 * A dialog that asks where a photo should come from. It registers itself as the click listener for
 * the root, the content area and the camera, album and cancel items. A click that passes the click
 * guard may report a choice to the callback. The dialog is then always closed through
 * DialogHelper.dismissTipDialog, so it is never dismissed on this instance directly.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class PhotoPickDialog(mContext: Context, themeResId: Int,callback: ResultCallback) : Dialog(mContext, themeResId),
        View.OnClickListener {
    private val context=mContext
    private val callback=callback

    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // Album reports 1 and camera reports 0. The root, the content area and cancel match no
        // branch, so they report nothing.
        when (v.id) {
            R.id.album ->
                callback.onCallback(1)
            R.id.camera -> callback.onCallback(0)
        }
        // Runs for every view that passes the guard, so a tap on the content area also closes the
        // dialog, just like the root or cancel.
        DialogHelper.dismissTipDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_photo_pick)
        // The root and the content area share the same listener, so neither one stops a tap from
        // closing the dialog.
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(this)
        val camera = findViewById<TextView>(R.id.camera)
        camera.setOnClickListener(this)
        val album = findViewById<TextView>(R.id.album)
        album.setOnClickListener(this)
        val cancel = findViewById<TextView>(R.id.cancel_tv)
        cancel.setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0) {
            // 按返回键关闭弹窗
            DialogHelper.dismissTipDialog()
        }
        return false
    }
}
