/*
 * Timer task that sends empty message 0 to progressHandler only while the player exists, is
 * playing and the seek bar is not pressed, so dragging is not overwritten.
 */
package com.app.chuanghehui.commom.media.player;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

    final MediaPlayerHelper helper;

    ProgressTask(MediaPlayerHelper mediaPlayerHelper) {
        helper = mediaPlayerHelper;
    }

    @Override
    public void run() {
        if (helper.player != null && helper.player.isPlaying() && !helper.seekBar.isPressed()) {
            helper.progressHandler.sendEmptyMessage(0);
        }
    }
}
