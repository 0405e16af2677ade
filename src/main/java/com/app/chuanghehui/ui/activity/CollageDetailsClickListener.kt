package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class CollageDetailsClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return//防止重复请求

        if (ChhCollageDetailsActivity.getCollageDetail(activity).group_status == 0) {
            ChhCollageDetailsActivity.startCollage(activity)
            return
        }


        activity.httpRequest(activity.getApiStores().getGroupUnionId(), { obj ->
            if (obj != null) {
                ChhCollageDetailsActivity.onUnionIdReceived(activity)
            } else {
                ChhCollageDetailsActivity.onUnionIdMissing(activity)
            }
        }, { })
    }
}
