package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.model.VLogVideoItemBean

internal class LikeVideoActvityInitViewClosure3(private val activity: LikeVideoActvity) : Function1<VLogVideoItemBean.Data, Unit> {

    override operator fun invoke(it: VLogVideoItemBean.Data) {

        activity.showDataDialog(it, VLogItemCallback(this, it))
    }
}
