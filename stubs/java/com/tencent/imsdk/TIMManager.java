// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM service, in-process: the logged-in user and, for each user, one conversation per (type, peer).
 */
public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private final Map<String, Map<String, TIMConversation>> conversationsByUser = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private boolean inited;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        inited = true;
        return true;
    }

    public boolean isInited() {
        return inited;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(6017, "invalid identifier");
            return;
        }
        loginUser = identifier;
        TIMFriendshipManager.getInstance().profileOf(identifier);
        callBack.onSuccess();
    }

    /** The logged-in user's identifier (null before login). */
    public String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user's conversations, by "type:peer". */
    private Map<String, TIMConversation> conversations() {
        Map<String, TIMConversation> mine = conversationsByUser.get(loginUser);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversationsByUser.put(loginUser, mine);
        }
        return mine;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type.name() + ":" + peer;
        TIMConversation conversation = conversations().get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            if (type == TIMConversationType.C2C) {
                TIMFriendshipManager.getInstance().profileOf(peer); // the SDK caches a conversation's peer profile
            }
            conversations().put(key, conversation);
        }
        return conversation;
    }

    /** The conversations holding messages, latest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations().values()) {
            if (conversation.getLastMsg() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return conversations().remove(type.name() + ":" + peer) != null;
    }
}
