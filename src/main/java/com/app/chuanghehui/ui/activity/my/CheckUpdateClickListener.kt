/*
 * Click handler on SetActivity that checks for an app update. It sends the installed versionName
 * to postConfig and compares the returned app_version against it. A newer version starts
 * AsyncDownApp with the returned bean; otherwise it shows a toast saying the app is already the
 * latest version. A loading dialog covers the request.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.retrofit.AsyncDownApp
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CheckUpdateClickListener(private val activity: SetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Taps that AppUtils.isClickAllowed rejects are dropped before any request is made.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // The installed version name is both the request parameter and the baseline for the
        // comparison.
        val oldVersionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        DialogHelper.showLoadingDialog(activity)
        // The third lambda is empty. The fourth dismisses the loading dialog opened just above.
        activity.httpRequest(activity.apiStores.postConfig(
                mapOf("version" to oldVersionName)),
                { bean ->
                    val newVersionName = bean!!.app_version
                    if (AppUtils.isNewerVersion(newVersionName,oldVersionName)) {
                        // NoOpDownloadCallback ignores whatever result the download reports.
                        AsyncDownApp(activity, bean,NoOpDownloadCallback())
                    } else {
                        AppUtils.showActivityIconToast(activity, "你已经是最新版本了", null)
                    }
                },
                { },
                { DialogHelper.dismissLoadingDialog() }
        )
    }
}
