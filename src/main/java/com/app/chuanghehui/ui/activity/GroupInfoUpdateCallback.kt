/*
 * Receives the IM SDK result of a group info update. Both outcomes close the loading dialog. An
 * error toasts the SDK message, and success announces the notice and closes the screen.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.tencent.imsdk.TIMCallBack

class GroupInfoUpdateCallback(private val activity: UpdateGroupInfoActivity, val groupName: String) : TIMCallBack {

    override fun onError(i: Int, s: String?) {
        DialogHelper.dismissLoadingDialog()
        AppUtils.showActivityIconToast(activity, s!!, null)
    }

    override fun onSuccess() {
        DialogHelper.dismissLoadingDialog()
        AppUtils.showActivityIconToast(activity, "已发布", R.drawable.img_center)
        // The group name goes out as a prefixed group notice message before the activity finishes.
        activity.sendGroupMessage("群公告: $groupName")
        activity.finish()

    }
}
