package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

class PayResultShareClickListener(val activity: PayResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showShareCardDialog(activity,
                PayResultActivity.getGroup(activity).goods.poster,
                PayResultActivity.getGroup(activity).goods.title,
                PayResultActivity.getGroup(activity).goods.group_price.toString(),
                PayResultActivity.getGroup(activity).goods.type,
                PayResultActivity.getGroup(activity).app_share_url)
    }

}
