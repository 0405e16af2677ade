/*
 * Sign-in success callback that posts an EnabledFlag event and then shows a centered toast through
 * the presenter's activity.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.EnabledFlag
import org.greenrobot.eventbus.EventBus

internal class HomeFragmentPresenterImpSignInClosure : (Any?) -> Unit {

    /**
     * Must be assigned before invoke runs.
     */
    internal lateinit var presenter: HomePresenterImpl

    override fun invoke(p1: Any?) {
        EventBus.getDefault().post(EnabledFlag())
        presenter.mActivity.toastCenter("签到成功")
    }
}
