/*
 * Shows a short authorization-failure toast on the application context of the listener's activity.
 * ProjectionBrowseListener posts it when browsing reports type -1.
 */
package com.app.chuanghehui.ui.activity

import android.widget.Toast

class AuthFailToastRunnable(private val browseListener: ProjectionBrowseListener) : Runnable {

    override fun run() {
        Toast.makeText(
            browseListener.activity.getApplicationContext(),
            "授权失败",
            Toast.LENGTH_SHORT
        ).show()
    }
}
