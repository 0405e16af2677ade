/*
 * Holds one IjkMediaPlayer, one MediaSessionCompat and the playlist state that MediaCallback reads
 * and writes directly. The constructor builds the session and the player, registers the callback
 * and listeners, and takes the download manager used to find finished downloads. playItem plays a
 * file either on a background LoadThread, when the cache reports it encrypted, or through
 * PlayerHandler, which sets the source, prepares and starts it. A one-second timer runs
 * ProgressTask, and ProgressHandler on the main looper turns the player's position into seek-bar
 * progress and detects completion. updateNotification posts a media-style notification whose
 * previous, play/pause and next buttons target AudioPlayerService. setSeekBar must be called
 * before any reset, notification update or progress tick uses the seek bar.
 */
package com.app.chuanghehui.commom.media.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.app.chuanghehui.download.DownLoadManager;
import com.app.chuanghehui.download.cache.DownloadCache;
import com.app.chuanghehui.download.db.DownLoadDbHelper;
import com.app.chuanghehui.receiver.NotificationBroadcastReceiver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.app.chuanghehui.R;

public class MediaPlayerHelper {
	private Context context;
	public IjkMediaPlayer player;
	private MediaControllerCompat mediaController;
	private Timer timer;
	private TimerTask progressTask = null;
	/**
	 * Items to play. currentIndex indexes into this list and is not clamped, either when it is set
	 * or when the list is replaced.
	 */
	List<AudioItem> playlist;
	int currentIndex;
	/**
	 * Playback rate, applied after each prepareAsync and by setSpeed; it starts at 1.0.
	 */
	float speed;
	private boolean notificationEnabled = false;
	/**
	 * True while the current item plays from a file on disk, in which case currentPath holds that
	 * path. Streams set this false and set currentPath to empty.
	 */
	public boolean isLocal = false;
	String currentPath;
	DownLoadManager downLoadManager;

	MediaSessionCompat mediaSession;
	/**
	 * The last state pushed to the session. MediaCallback's pause, play and skip decisions read
	 * this rather than asking the player.
	 */
	PlaybackStateCompat playbackState;
	private MediaSessionCompat.Callback callback;
	MediaPlayerHelper.MediaPlayerListener listener;
	AppCompatSeekBar seekBar;
	MediaPlayerHelper.ProgressHandler progressHandler;
	MediaPlayerHelper.PlayerHandler playerHandler;

	int seekPosition;

	public MediaPlayerHelper(Context context) {
		timer = new Timer();
		playlist = new ArrayList<>();
		speed = 1.0F;
		notificationEnabled = false;
		isLocal = false;
		// The callback is created before initSession, because initSession registers it with the
		// new session.
		callback = new MediaCallback(this);
		seekPosition = 0;
		this.context = context;
		this.initSession(context);
		downLoadManager = DownLoadManager.getInstance(new DownLoadDbHelper(context));
		progressHandler = new MediaPlayerHelper.ProgressHandler(Looper.getMainLooper(), this);
		playerHandler = new MediaPlayerHelper.PlayerHandler(this);
	}

	/**
	 * Starts a ClearCacheThread for currentPath only when the cache says that path is not yet
	 * encrypted; an encrypted file is left alone.
	 */
	final void encryptCurrentFile() {
		if (!DownloadCache.getInstance().isEncrypted(currentPath)) {
			new ClearCacheThread(this).start();
		}
	}

	/**
	 * Clears the seek-bar progress and returns the player to idle so a new data source can be set.
	 * It throws if setSeekBar was never called.
	 */
	final void resetPlayer() {
		seekBar.setProgress(0);
		player.reset();
	}

	/**
	 * Schedules the progress task at most once. It runs immediately and then every 1000 ms, and
	 * because progressTask stays non-null, later calls do nothing.
	 */
	private void startProgressTimer() {
		if (progressTask == null) {
			progressTask = new ProgressTask(this);
			this.timer.schedule(progressTask, 0L, 1000L);
		}

	}

	public String getCurrentPath() {
		return this.currentPath;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	public int getCurrentItemIndex() {
		// Returns the item's own index field, not currentIndex, and returns 0 when the list is
		// null or empty.
		return this.playlist != null && this.playlist.size() != 0 ? this.playlist.get(this.currentIndex).getIndex() : 0;
	}

	public IjkMediaPlayer getPlayer() {
		return this.player;
	}

	public MediaSessionCompat.Token getSessionToken() {
		return this.mediaSession.getSessionToken();
	}

	public int getPlaylistSize() {
		return this.playlist.size();
	}

	public float getSpeed() {
		return this.speed;
	}

	public MediaControllerCompat getController() {
		return this.mediaController;
	}

	/**
	 * The notification is posted only when enabled, but the seek-bar max is always refreshed and
	 * the progress timer is always started if it isn't running yet.
	 */
	public void updateNotification() {
		androidx.core.app.NotificationCompat.Action stopAction;
		if (this.notificationEnabled) {
			NotificationManager mNotificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The same id string names the channel and tags both intents, and as a number it
				// identifies the notification, which is how cancelNotification removes it.
				NotificationChannel channel = new NotificationChannel("9588", "name", 4);
				mNotificationManager.createNotificationChannel(channel);
			}

			Intent notificationIntent = new Intent(this.context, NotificationBroadcastReceiver.class);
			notificationIntent.setAction("notification_clicked");
			notificationIntent.putExtra("type", "9588");
			notificationIntent.putExtra("MESSAGE", "消息");
			// Both broadcasts use request code 0, but their actions differ, so they are separate
			// PendingIntents.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, notificationIntent, 1073741824);
			Intent buttonIntent = new Intent(this.context, NotificationBroadcastReceiver.class);
			buttonIntent.setAction("notification_cancelled");
			buttonIntent.putExtra("type", "9588");
			PendingIntent deleteIntent = PendingIntent.getBroadcast(this.context, 0, buttonIntent, 1073741824);
			androidx.core.app.NotificationCompat.Action startAction;
			// The state compared here selects the pause button; every other state gets the play
			// button.
			if (this.playbackState.getState() == 3) {
				startAction = this.createAction(R.drawable.ic_notify_pause, "pause", "pause");
			} else {
				startAction = this.createAction(R.drawable.ic_notify_play, "play", "play");
			}

			androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this.context, "9588");
			// Title and text come from playlist[currentIndex], so enabled notifications need a
			// non-empty list and a valid index.
			builder.setContentTitle(this.playlist.get(this.currentIndex).getTitle());
			builder.setContentText(this.playlist.get(this.currentIndex).getSinger());
			builder.setOngoing(true);
			builder.setSmallIcon(R.mipmap.ic_launcher);
			builder.setShowWhen(false);
			builder.setOnlyAlertOnce(true);
			builder.setContentIntent(pendingIntent);
			builder.setDeleteIntent(deleteIntent);
			// Order matters: previous, play/pause and next become action indexes 0, 1 and 2, which
			// setShowActionsInCompactView refers to.
			stopAction = this.createAction(R.drawable.ic_notify_last, "last", "last");
			builder.addAction(stopAction);
			builder.addAction(startAction);
			stopAction = this.createAction(R.drawable.ic_notify_next, "next", "next");
			builder.addAction(stopAction);
			androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
			style.setMediaSession(this.mediaSession.getSessionToken());
			style.setShowActionsInCompactView(0, 1, 2);
			builder.setStyle(style);
			builder.setVisibility(1);
			builder.setPriority(2);
			mNotificationManager.notify(9588, builder.build());
		}

		// Duration is in milliseconds, so the max is in whole seconds: a 185,400 ms track gives
		// 185.
		this.seekBar.setMax((int) this.player.getDuration() / 1000);
		this.startProgressTimer();
	}

	MediaMetadataCompat createMetadata(String title, String singer, String album) {
		MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
				.putString("android.media.metadata.AUTHOR", singer)
				.putString("android.media.metadata.ALBUM", album)
				.putString("android.media.metadata.TITLE", title)
				.build();
		return metadata;
	}

	private void initSession(Context context) {
		// The initial state is set before the session exists, so the callback's first command
		// reads a non-null state.
		this.playbackState = (new PlaybackStateCompat.Builder()).setState(0, 0L, 1.0F).build();
		this.mediaSession = new MediaSessionCompat(context, "mMusic");
		this.mediaSession.setCallback(callback);
		this.mediaSession.setActive(true);
		this.mediaSession.setFlags(3);
		this.mediaSession.setPlaybackState(this.playbackState);
		this.player = new IjkMediaPlayer();
		// A partial wake lock keeps the CPU running for playback while the screen is off; the two
		// options below apply to stream loading.
		this.player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
		this.player.setAudioStreamType(3);
		this.player.setOnPreparedListener(new PreparedListener(this));
		this.player.setOnBufferingUpdateListener(new BufferingListener(this));
		this.player.setOption(1, "dns_cache_clear", 1L);
		this.player.setOption(1, "reconnect", 1L);
		this.player.setOnErrorListener((mp, what, extra) -> false);
		this.player.setOnNativeInvokeListener((what, args) -> true);
		try {
			// If building the controller fails, the exception is printed and getController returns
			// null.
			this.mediaController = new MediaControllerCompat(context, this.mediaSession.getSessionToken());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Releases the player and the session and nulls both, so the helper cannot be reused for
	 * playback. A local file that was playing is then handed to encryptCurrentFile.
	 */
	public void release() {
		if (this.player != null) {
			this.player.release();
			this.player = null;
		}

		if (this.mediaSession != null) {
			this.mediaSession.release();
			this.mediaSession = null;
		}

		if (this.isLocal && !this.currentPath.isEmpty()) {
			encryptCurrentFile();
		}

	}

	/** A screen lets go of the shared player: its notification goes, the player plays on (AudioPlayerService frees it when it ends). */
	public void release(Context context) {
		cancelNotification(context);
	}

	public void saveState(boolean playing) {
		// Stores the flag under isPlaying in the MediaDisable preferences; apply() writes it
		// asynchronously.
		context.getSharedPreferences("MediaDisable", Context.MODE_PRIVATE).edit().putBoolean("isPlaying", playing).apply();
	}

	public void resume() {
		// Starts the player only if it is not already playing, and reports its real position and
		// current speed, unlike MediaCallback.onPlay, which reports 0 and 1.
		if (this.player != null && !this.player.isPlaying()) {
			this.player.start();
			this.playbackState = (new PlaybackStateCompat.Builder()).setState(3, this.player.getCurrentPosition(), this.speed).build();
			this.mediaSession.setPlaybackState(this.playbackState);
		}
	}

	public boolean getPlayWhenReady() {
		// True only when the last pushed state is the one that resume and PlayerHandler set when
		// they start playback.
		return this.playbackState != null && this.playbackState.getState() == 3;
	}

	private androidx.core.app.NotificationCompat.Action createAction(int iconId, String title, String action) {
		Intent playIntent = new Intent(this.context, AudioPlayerService.class);
		playIntent.setAction(action);
		// All three actions share request code 1, but each has its own action string, so each gets
		// its own PendingIntent to AudioPlayerService.
		PendingIntent pplayIntent = PendingIntent.getService(this.context, 1, playIntent, 0);
		return new androidx.core.app.NotificationCompat.Action(iconId, title, pplayIntent);
	}

	public void cancelNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(9588);
	}

	public void setSeekBar(AppCompatSeekBar sb) {
		this.seekBar = sb;
	}

	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	public void setListener(MediaPlayerHelper.MediaPlayerListener l) {
		WeakReference<MediaPlayerHelper.MediaPlayerListener> weakReference = new WeakReference(l);
		this.listener = weakReference.get();
	}

	public void setPlaylist(List<AudioItem> playlist) {
		this.playlist = playlist;
	}

	public void setSpeed(float speed) {
		// Applies at once to the current player, and is applied again after each later
		// prepareAsync.
		this.speed = speed;
		this.player.setSpeed(speed);
	}

	public void setSeekPosition(int seekPos) {
		this.seekPosition = seekPos;
	}

	public void updateSeekBar(int max, int current) {
		this.seekBar.setMax(max);
		this.seekBar.setProgress(current);
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		this.notificationEnabled = notificationEnabled;
	}

	void playItem(AudioItem entity) {
		// 加密文件先在后台线程解密再播放
		if (DownloadCache.getInstance().isEncrypted(entity.getUrl())) {
			(new LoadThread(this, entity)).start();
		} else {
			// Unencrypted files are not set up inline but passed through PlayerHandler, which runs
			// on the looper of the thread that built this helper.
			Message msg = this.playerHandler.obtainMessage();
			msg.obj = entity;
			msg.what = 1000;
			this.playerHandler.sendMessage(msg);
		}
	}

	/**
	 * Loads the AudioItem in msg.obj for message code 1000, which playItem sends; other codes are
	 * ignored.
	 */
	static class PlayerHandler extends Handler {
		private MediaPlayerHelper helper;

		public PlayerHandler(MediaPlayerHelper mHelper) {
			WeakReference<MediaPlayerHelper> weakReference = new WeakReference(mHelper);
			this.helper = weakReference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			com.orhanobut.logger.Logger.d("mHelper====" + (this.helper == null), new Object[0]);
			if (this.helper != null && msg.what == 1000) {
				try {
					AudioItem entity = (AudioItem) msg.obj;
					// An empty url skips setDataSource, so prepareAsync runs on whatever source
					// the player already holds.
					if (!entity.getUrl().isEmpty()) {
						this.helper.player.setDataSource(entity.getUrl());
					}

					this.helper.player.prepareAsync();
					this.helper.player.setSpeed(this.helper.speed);
					// Reports playing and calls start() right after prepareAsync, unlike the
					// streaming path, which reports connecting and does not start.
					this.helper.playbackState = (new PlaybackStateCompat.Builder()).setState(3, 0L, 1.0F).build();
					this.helper.mediaSession.setPlaybackState(this.helper.playbackState);
					this.helper.mediaSession.setMetadata(this.helper.createMetadata(entity.getTitle(), entity.getSinger(), entity.getAlbum()));
					this.helper.player.start();
				} catch (IOException e) {
					com.orhanobut.logger.Logger.d("解密播放出错=====" + e.getMessage(), new Object[0]);
				}
			}

		}
	}

	/**
	 * Bound to the main looper, so seek-bar updates happen on the UI thread.
	 */
	static class ProgressHandler extends Handler {
		private MediaPlayerHelper helper;

		public ProgressHandler(Looper looper, MediaPlayerHelper mHelper) {
			super(looper);
			WeakReference<MediaPlayerHelper> weakReference = new WeakReference(mHelper);
			this.helper = weakReference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (this.helper != null && this.helper.player != null) {
				long current = this.helper.player.getCurrentPosition();
				long total = this.helper.player.getDuration();
				if (total > 0L && this.helper.seekBar != null) {
					// Scales position to the bar's range with rounding: with max 185, position
					// 92,700 of 185,400 ms gives 185 × 0.5 + 0.5 = 93.
					int progress = (int) (this.helper.seekBar.getMax() * ((float) current / (float) total) + 0.5F);
					this.helper.seekBar.setProgress(progress);

					// 进度到达最后一秒时视为播放完成
					if (this.helper.player.getDuration() / 1000L == (long) progress + 1L) {
						this.helper.playbackState = (new PlaybackStateCompat.Builder()).setState(2, 0L, 1.0F).build();
						this.helper.mediaSession.setPlaybackState(this.helper.playbackState);
						// On the last item the player is not reset and keeps its position; on any
						// other item the bar and the player are cleared before the listener is
						// told.
						if (this.helper.currentIndex != this.helper.playlist.size() - 1) {
							this.helper.seekBar.setProgress(0);
							this.helper.player.reset();
						}

						if (this.helper.listener != null) {
							this.helper.listener.onCompletion(this.helper.player);
						}
					}
				}
			}

		}
	}

	/**
	 * Callbacks for the screen that uses the player; onCompletion is fired from ProgressHandler.
	 */
	public interface MediaPlayerListener {
		void onPrepared(IjkMediaPlayer player);

		void onBufferingUpdate(IjkMediaPlayer player, int percent);

		void onCompletion(IjkMediaPlayer player);
	}
}
