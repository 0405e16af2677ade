/*
 * RetryTask that fetches one page of the class friend list. onRetry asks for the given page, ten
 * items per page, for the activity's classId, and routes success, failure and completion to three
 * callbacks that each hold this loader.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.base.RetryTask;

class FriendPageLoader extends RetryTask {

    final MyClassFriendsActivity activity;

    FriendPageLoader(MyClassFriendsActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public void onRetry(int page, int retries) {
        // Integer.parseInt throws NumberFormatException if classId is null or not a decimal
        // integer, before any request is made.
        activity.httpRequest(activity.getApiStoresBusiness().getMyClassFriend(page, 10, Integer.parseInt(activity.classId)),
                new FriendListLoadCallback(this), new FriendListErrorCallback(this), new HideLoadingCallback(this), false);
    }

}
