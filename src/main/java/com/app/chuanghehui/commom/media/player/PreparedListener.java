/*
 * Runs when the player finishes preparing. It applies any pending seek, starts playback, publishes
 * a playing state to the media session, refreshes the notification, and then notifies the helper's
 * listener.
 */
package com.app.chuanghehui.commom.media.player;

import android.support.v4.media.session.PlaybackStateCompat;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {

    final MediaPlayerHelper helper;

    PreparedListener(MediaPlayerHelper mediaPlayerHelper) {
        helper = mediaPlayerHelper;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Zero or negative means no pending seek; resetting to 0 stops a later prepare from
        // seeking again.
        if (helper.seekPosition > 0) {
            helper.player.seekTo(helper.seekPosition);
            helper.seekPosition = 0;
        }
        helper.player.start();
        // Reports position 0 and speed 1 whatever the seek above moved to.
        helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).build();
        helper.mediaSession.setPlaybackState(helper.playbackState);
        helper.updateNotification();
        if (helper.listener != null)
            helper.listener.onPrepared(helper.player);
    }
}
