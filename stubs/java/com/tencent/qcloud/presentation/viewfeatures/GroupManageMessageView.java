// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation, not served): the members this app calls.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * Pending group requests, as loaded by {@link com.tencent.qcloud.presentation.presenter.GroupManagerPresenter}.
 */
public interface GroupManageMessageView {

    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount);

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> message);
}
