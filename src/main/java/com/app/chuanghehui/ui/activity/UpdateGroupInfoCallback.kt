/*
 * Finishes a group-info update from UpdateGroupInfoActivity, and both outcomes dismiss the loading
 * dialog. On error, the SDK description is shown in a toast and the page stays open. On success, a
 * toast with the pass icon is shown and the page closes.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.tencent.imsdk.TIMCallBack

class UpdateGroupInfoCallback(private val activity: UpdateGroupInfoActivity) : TIMCallBack {

    override fun onError(code: Int, desc: String?) {
        DialogHelper.dismissLoadingDialog()
        AppUtils.showActivityIconToast(activity, desc!!.toString(), null)
    }

    override fun onSuccess() {
        DialogHelper.dismissLoadingDialog()
        AppUtils.showActivityIconToast(activity, "已修改", R.drawable.ic_pass)
        activity.finish()
    }

}
