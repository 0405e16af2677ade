/*
 * When the prompt's result string is "right", the shared mobile download flag is set and the batch
 * action runs over the owner dialog's full video list; any other result clears the flag.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback

class PlayCallback(private val owner:DownloadDialog): ResultCallback {
    override fun onCallback(ob: Any) {
        val result = ob as String
        if (result=="right"){
            MyApp.mobileDownloadAllowed = true
            DownloadDialog.dispatchBatchAction(
                owner,
                0,
                DownloadDialog.getVideoList(
                    owner
                )
            )
        }else{
            MyApp.mobileDownloadAllowed = false
        }
    }
}
