/*
 * Turns media-session transport commands into actions on the shared MediaPlayerHelper, reading and
 * replacing its playbackState, player, playlist, currentIndex, isLocal and currentPath directly.
 * Pause and play act only when the session is in the opposite state. Skipping moves currentIndex
 * one step and reuses onPlayFromUri, which loads whatever item currentIndex points at. That loader
 * picks a finished download on disk, a network stream behind the ijkhttphook prefix, or a plain
 * local path, and hands both local cases to playItem.
 */
package com.app.chuanghehui.commom.media.player;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

import java.io.IOException;

class MediaCallback extends MediaSessionCompat.Callback {

    /**
     * The helper owns all the state and this callback keeps none of its own, so every command sees
     * the changes made by the others.
     */
    final MediaPlayerHelper helper;

    MediaCallback(MediaPlayerHelper mediaPlayerHelper) {
        helper = mediaPlayerHelper;
    }

    //暂停
    @Override
    public void onPause() {
        com.orhanobut.logger.Logger.d("onPause=====mPlaybackState.getState()" + helper.playbackState.getState(),new Object[0]);
        // Only a playing session can be paused, so a second pause, or a pause while connecting,
        // leaves the state and the notification untouched. The new state always reports position 0
        // and speed 1, not the player's actual position.
        if (helper.playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            if (helper.player != null)
                helper.player.pause();
            helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 1).build();
            helper.mediaSession.setPlaybackState(helper.playbackState);
            helper.updateNotification();
        }
    }

    // 开始
    @Override
    public void onPlay() {
        com.orhanobut.logger.Logger.d("onPlay=====" + helper.playbackState.getState(),new Object[0]);
        // Mirror of onPause: it resumes only from the paused state, so a play command while
        // connecting or stopped does nothing here. A fresh item has to be started through
        // onPlayFromUri.
        if (helper.playbackState.getState() == PlaybackStateCompat.STATE_PAUSED) {
            if (helper.player != null)
                helper.player.start();
            helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).build();
            helper.mediaSession.setPlaybackState(helper.playbackState);
            helper.updateNotification();
        }
    }

    //来自搜索框
    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        // The search query and extras are ignored; this just reloads the item at currentIndex.
        onPlayFromUri(null, null);
    }

    //播放当前索引的歌曲
    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        // Both arguments are ignored and the item comes from playlist[currentIndex]. With an empty
        // list or an index past the end, for example size 3 and index 3, nothing happens.
        if (helper.playlist != null && helper.playlist.size() > helper.currentIndex) {
            AudioItem entity = helper.playlist.get(helper.currentIndex);
            try {
                // Every listed state leads to the same reload. A state not listed, such as stopped
                // or error, falls through the switch and nothing is played.
                switch (helper.playbackState.getState()) {
                    case PlaybackStateCompat.STATE_NONE:
                    case PlaybackStateCompat.STATE_PAUSED:
                    case PlaybackStateCompat.STATE_PLAYING:
                    case PlaybackStateCompat.STATE_CONNECTING:
                    case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                    case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                        // Clears the seek bar and returns the player to idle, so that
                        // setDataSource below can be called on it.
                        helper.resetPlayer();
                        if (entity.getUrl().startsWith("http") || entity.getUrl().startsWith("ijkhttphook:http")) {
                            DownLoadInfo info = null;
                            if (helper.downLoadManager != null) {
                                // The lookup key is the numeric item id, the type "audio", and the
                                // resource key, with the class id used when the key is null. A
                                // non-numeric id makes Integer.valueOf throw
                                // NumberFormatException, which propagates out of this method.
                                info = helper.downLoadManager.findDownload(Integer.valueOf(entity.getId()), "audio", entity.getResourceKey() != null ? entity.getResourceKey() : entity.getClassId());
                            }
                            // 已下载完成的资源按本地文件播放
                            if (info != null && info.getDownLoad_state() == 4) {
                                helper.isLocal = true;
                                com.orhanobut.logger.Logger.d("本地资源",new Object[0]);
                                // The item's url is overwritten with the saved path, so later
                                // plays of this same AudioItem use that path as their url.
                                helper.currentPath = info.getLesson_save_path();
                                entity.setUrl(info.getLesson_save_path());
                                helper.playItem(entity);
                            } else {
                                com.orhanobut.logger.Logger.d("网络资源",new Object[0]);
                                helper.isLocal = false;
                                helper.currentPath = "";
                                helper.player.setDataSource(entity.getUrl().startsWith("ijkhttphook:") ? entity.getUrl() : "ijkhttphook:" + entity.getUrl());
                                helper.player.prepareAsync();
                                helper.player.setSpeed(helper.speed);
                                // Preparation is asynchronous and nothing here calls start(), so
                                // the session reports connecting rather than playing.
                                helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1).build();
                                helper.mediaSession.setPlaybackState(helper.playbackState);
                                helper.mediaSession.setMetadata(helper.createMetadata(entity.getTitle(),entity.getSinger(),entity.getAlbum()));
                            }

                        } else {
                            com.orhanobut.logger.Logger.d("本地资源",new Object[0]);
                            helper.isLocal = true;
                            helper.currentPath = entity.getUrl();

                            helper.playItem(entity);
                        }
                        break;
                }
            } catch (IOException e) {
                // Only IOException is caught here; playbackState keeps whatever value it had
                // before the failure.
                com.orhanobut.logger.Logger.d("播放异常=====" + e.getMessage(),new Object[0]);
            }
        }
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        com.orhanobut.logger.Logger.d("onSkipToNext=====",new Object[0]);
        // At the last item the command is ignored before any state changes. An empty list is
        // ignored too, because size - 1 is -1 and every index is at least that.
        if (helper.currentIndex >= helper.playlist.size() - 1)
            return;
        helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, 0, 1).build();
        helper.mediaSession.setPlaybackState(helper.playbackState);

        // Before leaving a local file, it is handed to encryptCurrentFile, which acts only when
        // the cache reports the file as not encrypted. Streams leave currentPath empty, so they
        // skip this.
        if (helper.isLocal && !helper.currentPath.isEmpty()) {
            helper.encryptCurrentFile();
        }
        if (helper.currentIndex < helper.playlist.size() - 1) {
            // The skipping state set above is one that onPlayFromUri accepts, so the new item is
            // always reloaded.
            helper.currentIndex++;
            onPlayFromUri(null,null);
        }
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        com.orhanobut.logger.Logger.d("onSkipToPrevious=====",new Object[0]);
        // Ignored at the first item; otherwise this mirrors onSkipToNext and steps currentIndex
        // down by one.
        if (helper.currentIndex <= 0)
            return;
        helper.playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, 0, 1).build();
        helper.mediaSession.setPlaybackState(helper.playbackState);

        if (helper.isLocal && !helper.currentPath.isEmpty()) {
            helper.encryptCurrentFile();
        }
        if (helper.currentIndex > 0) {
            helper.currentIndex--;
            onPlayFromUri(null,null);
        }
    }
}
