// Stand-in for com.tencent.imsdk.ext.group.TIMGroupCacheInfo (older IM SDK class, not in imsdk 5.1.62): the members this app calls.
package com.tencent.imsdk.ext.group;

/**
 * A cached group: its detail info, as carried by the group add/update events.
 */
public class TIMGroupCacheInfo {

    private final TIMGroupDetailInfo groupInfo;

    public TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
