// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups kept by the in-process service: what was set on them, their members and the pending requests.
 */
public class TIMGroupManagerExt {

    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    private final Map<String, TIMGroupDetailInfoResult> groups = new LinkedHashMap<>();
    private final Map<String, List<String>> members = new LinkedHashMap<>();
    private final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    private long reportedTimestamp;

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    /** Sets what the param holds on the group (kept from then on; the one who sets it first owns it). */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callBack) {
        synchronized (this) {
            TIMGroupDetailInfoResult info = groups.get(param.groupId);
            if (info == null) {
                info = new TIMGroupDetailInfoResult();
                info.groupId = param.groupId;
                String owner = TIMManager.getInstance().getLoginUser() == null ? "" : TIMManager.getInstance().getLoginUser();
                info.groupOwner = owner;
                groups.put(param.groupId, info);
                List<String> list = new ArrayList<>();
                if (!owner.isEmpty()) {
                    list.add(owner);
                }
                members.put(param.groupId, list);
            }
            if (param.groupName != null) {
                info.groupName = param.groupName;
            }
            if (param.notification != null) {
                info.groupNotification = param.notification;
            }
            if (param.faceUrl != null) {
                info.faceUrl = param.faceUrl;
            }
        }
        callBack.onSuccess();
    }

    public synchronized TIMGroupDetailInfo queryGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        synchronized (this) {
            for (TIMGroupDetailInfo info : groups.values()) {
                list.add(new TIMGroupBaseInfo(info));
            }
        }
        callBack.onSuccess(list);
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIds) {
                TIMGroupDetailInfoResult info = groups.get(id);
                if (info == null) {
                    callBack.onError(10010, "group " + id + " not found");
                    return;
                }
                list.add(info);
            }
        }
        callBack.onSuccess(list);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (this) {
            List<String> ids = members.get(groupId);
            if (ids == null) {
                callBack.onError(10010, "group " + groupId + " not found");
                return;
            }
            for (String id : ids) {
                list.add(new TIMGroupMemberInfo(id));
            }
        }
        callBack.onSuccess(list);
    }

    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        TIMGroupPendencyListGetSucc succ = new TIMGroupPendencyListGetSucc();
        List<TIMGroupPendencyItem> list = new ArrayList<>();
        long unread = 0;
        synchronized (this) {
            for (TIMGroupPendencyItem item : pendencies) {
                if (list.size() < param.getNumPerPage()) {
                    list.add(item);
                }
                if (item.getAddTime() > reportedTimestamp) {
                    unread++;
                }
            }
        }
        succ.setPendencies(list);
        succ.setMeta(new TIMGroupPendencyMeta(unread));
        callBack.onSuccess(succ);
    }

    /** The requests up to {@code timestamp} count as read. */
    public void reportGroupPendency(long timestamp, TIMCallBack callBack) {
        synchronized (this) {
            reportedTimestamp = Math.max(reportedTimestamp, timestamp);
        }
        callBack.onSuccess();
    }

    public static class ModifyGroupInfoParam {

        private final String groupId;
        private String groupName;
        private String notification;
        private String faceUrl;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getNotification() {
            return notification;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public ModifyGroupInfoParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public ModifyGroupInfoParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public ModifyGroupInfoParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }
}
