// Stand-in for com.tencent.imsdk.ext.sns.TIMFriendFutureItem (older IM SDK class, not in imsdk 5.1.62): the members this app calls.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

/**
 * A pending friend request (the 5.x SDK calls it {@link TIMFriendPendencyItem}).
 */
public class TIMFriendFutureItem {

    private final TIMFriendPendencyItem item;

    public TIMFriendFutureItem(TIMFriendPendencyItem item) {
        this.item = item;
    }

    public String getIdentifier() {
        return item.getIdentifier();
    }

}
