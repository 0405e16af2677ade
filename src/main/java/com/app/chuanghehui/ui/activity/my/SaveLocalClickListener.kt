package com.app.chuanghehui.ui.activity.my

import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils

class SaveLocalClickListener(
        private val activity: RecommendActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed) return
        if (activity.findViewById<ViewPager>(R.id.view_page).childCount < 1) return
        if (PermissionUtils.checkReadWriteStorage(activity)) {
            DialogHelper.showLoadingDialog(activity)
            activity.recordPost("2")
            //保存本地
            activity.shareUrl = "localSave"
            Handler().post(activity.shareRunnable)
        }
    }
}
