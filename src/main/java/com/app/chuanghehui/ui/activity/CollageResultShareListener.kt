package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

class CollageResultShareListener(val activity: CollageResultActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        DialogHelper.showGiveLessonShareDialog(
                activity,
                activity.detailBean.goods.poster,
                activity.detailBean.goods.title,
                activity.detailBean.goods.group_price.toString(),
                activity.detailBean.goods.type,
                activity.detailBean.app_share_url
        )
    }
}
