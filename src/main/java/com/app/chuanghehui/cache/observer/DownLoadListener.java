/*
 * Callbacks for download state changes; each receives the DownLoadInfo that moved to waiting,
 * started, paused, updated, finished, failed or cancelled.
 */
package com.app.chuanghehui.cache.observer;

import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

public interface DownLoadListener {
    void onWait(DownLoadInfo info);
    void onStart2(DownLoadInfo info);
    void onPause2(DownLoadInfo info);
    void onUpdate(DownLoadInfo info);
    void onFinish(DownLoadInfo info);
    void onFail(DownLoadInfo info);
    void onCancel(DownLoadInfo info);
}
