/*
 * Runs post-processing for a finished download on a new thread. DownloadCache.processFile works on
 * the file first, and only after it returns does the task start DownLoadNotifyThread, which
 * encrypts the file and reports completion.
 */
package com.app.chuanghehui.download.task;

import com.app.chuanghehui.download.cache.DownloadCache;
import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

class DownLoadStartThread extends Thread {
        final DownLoadInfo info;
        final String path;
        final DownLoadTask task;

        DownLoadStartThread(DownLoadTask downLoadTask, String path, DownLoadInfo downLoadInfo) {
            this.task = downLoadTask;
            this.path = path;
            this.info = downLoadInfo;
        }

        @Override
        public void run() {
            DownloadCache.getInstance().processFile(this.path);
            this.task.startNotifyThread(this.info, this.path);
        }
    }
