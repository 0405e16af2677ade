/*
 * Sets the global mobile-download flag from a string result: "right" allows mobile downloads and
 * resumes the main activity's tasks, and any other string disallows them.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback

class MainActivityCallback2(val activity: MainActivity): ResultCallback {
    override fun onCallback(ob: Any) {
        if(ob as String == "right"){
            MyApp.mobileDownloadAllowed = true

            var downloadManager = activity.downloadManager

            // Restoring is skipped when the activity holds no download manager.
            if(downloadManager!=null){
                downloadManager.restoreTasks()
            }
        }else {
            MyApp.mobileDownloadAllowed = false
        }
    }

}
