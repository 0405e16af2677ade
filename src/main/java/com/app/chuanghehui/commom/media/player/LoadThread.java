/*
 * Off the calling thread, it calls DownloadCache.decrypt on the item's URL, then posts the item to
 * the helper's playerHandler as a message with what 1000. Playback can therefore start only after
 * decrypt returns.
 */
package com.app.chuanghehui.commom.media.player;

import android.os.Message;

import com.app.chuanghehui.download.cache.DownloadCache;

class LoadThread extends Thread {

    final MediaPlayerHelper helper;
    final AudioItem item;

    LoadThread(MediaPlayerHelper mediaPlayerHelper, AudioItem entity) {
        helper = mediaPlayerHelper;
        item = entity;
    }

    @Override
    public void run() {
        super.run();
        DownloadCache.getInstance().decrypt(item.getUrl());
        Message msg = helper.playerHandler.obtainMessage();
        msg.obj = item;
        msg.what = 1000;
        helper.playerHandler.sendMessage(msg);
    }
}
