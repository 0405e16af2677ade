/*
 * Passes a finished download's path to DownloadCache.encrypt, then posts the lesson info on the
 * owning task's Handler as the completion message.
 */
package com.app.chuanghehui.download.task;

import android.os.Message;

import com.app.chuanghehui.download.cache.DownloadCache;
import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

class DownLoadNotifyThread extends Thread {
        final DownLoadInfo info;
        final String path;
        final DownLoadTask task;

        DownLoadNotifyThread(DownLoadTask downLoadTask, String path, DownLoadInfo downLoadInfo) {
            this.task = downLoadTask;
            this.path = path;
            this.info = downLoadInfo;
        }

        @Override
        public void run() {
            // The flag is 0 for a lesson type of "video" in any letter case and 1 for every other
            // type.
            DownloadCache.getInstance().encrypt(this.path, !this.info.getLesson_type().equalsIgnoreCase("video") ? 1 : 0);
            Message message = this.task.handler.obtainMessage();
            message.obj = this.info;
            this.task.handler.sendMessage(message);
        }
    }
