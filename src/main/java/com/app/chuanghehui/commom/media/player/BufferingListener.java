/*
 * Forwards the player's buffering percentage to the helper's listener, passing the helper's own
 * player rather than the reporting one, and does nothing when no listener is set.
 */
package com.app.chuanghehui.commom.media.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    final MediaPlayerHelper helper;

    BufferingListener(MediaPlayerHelper mediaPlayerHelper) {
        helper = mediaPlayerHelper;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (helper.listener != null)
            helper.listener.onBufferingUpdate(helper.player, percent);
    }
}
