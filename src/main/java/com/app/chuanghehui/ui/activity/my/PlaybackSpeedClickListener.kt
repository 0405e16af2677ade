/*
 * Opens a list dialog of five playback speed labels, preselected at the position from
 * getSpeedIndex, and passes the user's choice to SpeedSelectCallback.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class PlaybackSpeedClickListener(val activity: DownloadAudioPlayActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // The order of the labels sets their positions: 0 is 0.75X, 1 is 正常, and 4 is 2.0X.
        var list:ArrayList<String> = ArrayList()
        list.add("0.75X")
        list.add("正常")
        list.add("1.25X")
        list.add("1.5X")
        list.add("2.0X")

        DialogHelper.showListDialog(activity,list,DownloadAudioPlayActivity.getSpeedIndex(activity), SpeedSelectCallback(this))

    }

}
