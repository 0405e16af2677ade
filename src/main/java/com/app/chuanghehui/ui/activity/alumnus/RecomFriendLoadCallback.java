package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.RecomFriendBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a RecomFriendBean response for AlumnusActivity2 by closing the loading dialog and, when
 * the response has a non-empty data list, replacing the adapter's items with it.
 */
class RecomFriendLoadCallback implements Function1<RecomFriendBean, Unit> {
    final com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity2 activity;

    RecomFriendLoadCallback(com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(RecomFriendBean response) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        // A null response, null data or an empty list leaves the adapter's current items in place.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            activity.adapter.setNewData(response.getData());
        }
        return null;
    }
}
