/*
 * When invoked with a video item, this opens the activity's data dialog and passes a
 * VLogItemCallback built from this closure and that item.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.model.VLogVideoItemBean

class LikeVideoActvityInitViewClosure3(internal val activity: LikeVideoActvity) : Function1<VLogVideoItemBean.Data, Unit> {

    override operator fun invoke(it: VLogVideoItemBean.Data) {

        activity.showDataDialog(it, VLogItemCallback(this, it))
    }
}
