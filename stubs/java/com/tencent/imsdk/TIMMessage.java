// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: its elements, and once sent its sender, time and conversation.
 */
public class TIMMessage {

    private static final AtomicLong ids = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    final long uniqueId = ids.incrementAndGet();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(sender);
        return profile == null ? "" : profile.getNickName();
    }

    public String getSenderFaceUrl() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(sender);
        return profile == null ? "" : profile.getFaceUrl();
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && locator.getSeq() == uniqueId && locator.getTimestamp() == timestamp
                && locator.isSelf() == isSelf();
    }

    /** Deletes this message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.remove(this);
    }

    void sent(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = TIMMessageStatus.SendSucc;
    }
}
