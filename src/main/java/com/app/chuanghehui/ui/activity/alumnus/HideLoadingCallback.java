/*
 * Completion callback for a friend-page request: it only dismisses the shared loading dialog and
 * returns null in place of Kotlin Unit, without reading the stored loader.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

class HideLoadingCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    final FriendPageLoader activity;

    HideLoadingCallback(FriendPageLoader activityHandle) {
        activity = activityHandle;
    }

    @Override
    public kotlin.Unit invoke() {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }

}
