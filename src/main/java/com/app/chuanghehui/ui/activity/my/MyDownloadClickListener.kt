/*
 * Opens DownloadingActivity from MyDownloadActivity when clicked, using Anko's startActivity with
 * no extras.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.DownloadingActivity
import org.jetbrains.anko.startActivity

class MyDownloadClickListener(private val activity : MyDownloadActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks refused by AppUtils.isClickAllowed() are dropped, so nothing starts.
        if (AppUtils.isClickAllowed()){
            activity.startActivity<DownloadingActivity>()
        }
    }

}
