/*
 * Posted by BrowseListener to the activity's handler, it shows a short failure toast through the
 * activity's application context.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.Toast

/**
 * 提示授权失败。
 */
internal class AuthFailToast(private val owner: BrowseListener) : Runnable {
    override fun run() {
        Toast.makeText(owner.activity.applicationContext, "授权失败", Toast.LENGTH_SHORT).show()
    }
}
