/*
 * Opens the share card dialog for the group purchase on the pay result screen, passing the goods
 * poster, title, group price as text, type and the share URL.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

class PayResultShareClickListener(val activity: PayResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showShareCardDialog(activity,
                activity.group.goods.poster,
                activity.group.goods.title,
                activity.group.goods.group_price.toString(),
                activity.group.goods.type,
                activity.group.app_share_url)
    }

}
