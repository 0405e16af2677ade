// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation, not served): the members this app calls.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

/**
 * Friend requests. The app keeps its friend list and requests on its own backend (see NewFriendsActivity),
 * so nothing is read from the SDK here.
 */
public class FriendshipManagerPresenter {

    private final FriendshipMessageView view;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }
}
