// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;

import java.util.List;

/**
 * The groups of the service; they are kept by {@link TIMGroupManagerExt}.
 */
public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public TIMGroupDetailInfo queryGroupInfo(String groupId) {
        return TIMGroupManagerExt.getInstance().queryGroupInfo(groupId);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, callBack);
    }

    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        TIMGroupManagerExt.getInstance().getGroupPendencyList(param, callBack);
    }

    public void reportGroupPendency(long timestamp, TIMCallBack callBack) {
        TIMGroupManagerExt.getInstance().reportGroupPendency(timestamp, callBack);
    }
}
