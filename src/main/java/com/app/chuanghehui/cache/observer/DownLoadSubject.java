/*
 * Subject side of the download observer pattern: implementers register DownLoadListener instances
 * and forward each state change through the matching notify method.
 */
package com.app.chuanghehui.cache.observer;

import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

import java.util.ArrayList;
import java.util.List;

public interface DownLoadSubject {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this single
     * list.
     */
    List<DownLoadListener> observers = new ArrayList<>();
    void registerObserver(DownLoadListener info);
    void removeObserver(DownLoadListener info);
    void notifyWait(DownLoadInfo info);
    void notifyStart(DownLoadInfo info);
    void notifyPause(DownLoadInfo info);
    void notifyUpdate(DownLoadInfo info);
    void notifyFinish(DownLoadInfo info);
    void notifyFail(DownLoadInfo info);
    void notifyCancel(DownLoadInfo info);
}
