/*
 * Background thread that calls DownloadCache.encrypt on the helper's current path with argument 1,
 * then resets that path to an empty string.
 */
package com.app.chuanghehui.commom.media.player;

import com.app.chuanghehui.download.cache.DownloadCache;

class ClearCacheThread extends Thread {

    final MediaPlayerHelper helper;

    ClearCacheThread(MediaPlayerHelper mediaPlayerHelper) {
        helper = mediaPlayerHelper;
    }

    @Override
    public void run() {
        super.run();
        DownloadCache.getInstance().encrypt(helper.currentPath,1);
        helper.currentPath = "";
    }
}
