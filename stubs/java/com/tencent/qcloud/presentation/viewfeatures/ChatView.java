// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation, not served): the members this app calls.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * The chat screen, as driven by {@link com.tencent.qcloud.presentation.presenter.ChatPresenter} and the chat input bar.
 */
public interface ChatView {

    /** A page of history, newest first. */
    void showChatMessage(List<TIMMessage> messages);

    /** One new message (null: just refresh); revoke means the message is already shown and only changed. */
    void showChatMessage(TIMMessage message, boolean revoke);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    void showToast(String msg);

    void sendImage();

    void sendPhoto();

    void sendVideo(String fileName);

    void sendFile();

    void sendText();

    void sendSelfEmoj(String filename, int index);

    void startSendVoice();

    void cancelSendVoice();

    void endSendVoice(boolean cancel);

    /** The user is typing. */
    void sending();

    void videoAction();
}
