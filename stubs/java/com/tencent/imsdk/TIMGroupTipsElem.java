// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {

    private final String groupId;
    private final TIMGroupTipsType tipsType;

    public TIMGroupTipsElem(String groupId, TIMGroupTipsType tipsType) {
        type = TIMElemType.GroupTips;
        this.groupId = groupId;
        this.tipsType = tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }
}
