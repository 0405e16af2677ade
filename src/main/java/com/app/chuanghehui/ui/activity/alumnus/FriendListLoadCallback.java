/*
 * Handles one loaded page of class friends. It sets the page limit from the total count, resets
 * the shared friend list on the first page, appends the new page, refreshes the adapter and marks
 * loading finished. A null result or null data changes nothing.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.MyClassFriendList;

class FriendListLoadCallback implements kotlin.jvm.functions.Function1<MyClassFriendList, kotlin.Unit> {

    final FriendPageLoader activity;

    FriendListLoadCallback(final FriendPageLoader activityHandle) {
        activity = activityHandle;
    }

    @Override
    public kotlin.Unit invoke(MyClassFriendList myClassFriendList) {
        if (myClassFriendList != null) {
            MyClassFriendList friendList = myClassFriendList;
            if (friendList.getData() != null) {
                DialogHelper.INSTANCE.dismissLoadingDialog();

                // pages of 10 items
                if (Math.ceil(friendList.getCount() / 10.0) <= 1) {
                    activity.activity.dataPresenter.setLimit(1);
                } else {
                    int pageNum = (int) Math.ceil(friendList.getCount() / 10.0);
                    activity.activity.dataPresenter.setLimit(pageNum);
                }

                // Clearing only on the first page lets later pages build up, while a refresh
                // replaces the old entries instead of duplicating them.
                if (activity.activity.dataPresenter.isFirstPage()) {
                    activity.activity.friendData.clear();
                }

                activity.activity.friendData.addAll(friendList.getData());
                activity.activity.friendAdapter.setNewData(activity.activity.friendData);
                activity.activity.dataPresenter.finish(true);
            }
        }
        return null;
    }

}
