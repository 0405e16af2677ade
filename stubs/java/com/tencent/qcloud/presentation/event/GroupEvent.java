// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation, not served): the members this app calls.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Group changes from the SDK's group tips, handed to the observers as {@link NotifyCmd}.
 */
public class GroupEvent extends Observable implements TIMGroupEventListener {

    public enum NotifyType {
        REFRESH,
        ADD,
        DEL,
        UPDATE,
    }

    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private static volatile GroupEvent instance;

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        config.setGroupEventListener(this);
        return config;
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        TIMGroupTipsType type = elem.getTipsType();
        if (type == TIMGroupTipsType.DelGroup) {
            notify(NotifyType.DEL, elem.getGroupId());
        } else {
            notify(NotifyType.REFRESH, null);
        }
    }

    private void notify(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
