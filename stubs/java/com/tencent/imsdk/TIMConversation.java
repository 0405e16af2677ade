// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat: its messages (oldest first), which of them are read, and the draft.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long readUpTo;
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        TIMGroupDetailInfo info = type == TIMConversationType.Group ? TIMGroupManagerExt.getInstance().queryGroupInfo(peer) : null;
        return info == null ? "" : info.getGroupName();
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            msg.status = TIMMessageStatus.SendFail;
            callBack.onError(6014, "not logged in");
            return;
        }
        msg.sent(this, user);
        synchronized (this) {
            messages.remove(msg);
            messages.add(msg);
            readUpTo = Math.max(readUpTo, msg.uniqueId);
        }
        callBack.onSuccess(msg);
    }

    /** Sent but not stored (e.g. "typing"). */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        msg.sent(this, user);
        callBack.onSuccess(msg);
    }

    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        if (!messages.contains(msg) || !msg.isSelf()) {
            callBack.onError(6223, "message can't be revoked");
            return;
        }
        msg.status = TIMMessageStatus.HasRevoked;
        callBack.onSuccess();
    }

    /** Up to {@code count} messages older than {@code lastMsg} (null: the latest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> list = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && list.size() < count; i--) {
                list.add(messages.get(i));
            }
        }
        callBack.onSuccess(list);
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Marks the messages up to {@code lastReadMsg} (null: all) as read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callBack) {
        synchronized (this) {
            TIMMessage last = lastReadMsg != null ? lastReadMsg : getLastMsg();
            if (last != null) {
                readUpTo = Math.max(readUpTo, last.uniqueId);
            }
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage msg : messages) {
            if (msg.uniqueId > readUpTo && !msg.isSelf()) {
                n++;
            }
        }
        return n;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    synchronized boolean remove(TIMMessage msg) {
        return messages.remove(msg);
    }
}
