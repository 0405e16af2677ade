// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {

    private final TIMGroupDetailInfo info;

    TIMGroupBaseInfo(TIMGroupDetailInfo info) {
        this.info = info;
    }

    public String getGroupId() {
        return info.getGroupId();
    }

    public String getGroupName() {
        return info.getGroupName();
    }

    public String getFaceUrl() {
        return info.getFaceUrl();
    }
}
