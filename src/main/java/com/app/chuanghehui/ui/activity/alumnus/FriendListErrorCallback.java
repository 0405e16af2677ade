/*
 * Failure callback for a friend-page request that FriendPageLoader starts: for any Throwable it
 * closes the shared loading dialog, then calls finish(false) on the activity's dataPresenter, and
 * returns null as the Kotlin Unit result.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

class FriendListErrorCallback implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    final FriendPageLoader activity;

    FriendListErrorCallback(FriendPageLoader activityHandle) {
        activity = activityHandle;
    }

    @Override
    public kotlin.Unit invoke(Throwable throwable) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        activity.activity.dataPresenter.finish(false);
        return null;
    }

}
