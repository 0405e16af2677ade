package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Failure handler for the RecomFriend request on AlumnusActivity2: it only closes the loading
 * dialog, so the list keeps whatever it showed before.
 */
class RecomFriendErrorCallback implements Function1<Throwable, Unit> {
    final com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity2 activity;

    RecomFriendErrorCallback(com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
