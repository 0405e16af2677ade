// Stand-in for the SuperPlayer library (com.superplayer.library, not served): the members this app calls.
// The app calls it by its obfuscated names; each is described where it is declared.
package com.superplayer.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superplayer.library.mediaplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The course video player: an {@link IjkVideoView} under a cover image, a top bar (back, share,
 * download, cast), a bottom bar (play/pause, next, speed, audio), a mobile-network tip and a panel
 * that shows the device while the video is cast. It keeps the status, position, duration and
 * speed, and tells the app's listeners what happens.
 */
public class SuperPlayer extends FrameLayout {
    private static final int STATUS_ERROR = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_COMPLETED = 4;
    private static final float[] SPEEDS = {0.75f, 1f, 1.25f, 1.5f, 2f};

    /** The status value of a playing player, to compare with {@link #getStatus()}. */
    public final int o = STATUS_PLAYING;

    /** Play state: called when playback pauses and when it plays. */
    public interface f {
        void pause();

        void play();
    }

    /** Called when the video is prepared. */
    public interface g {
        void a();
    }

    /** Called when the cast button is tapped. */
    public interface h {
        void a();
    }

    /** The cast panel: b() leave casting, onProgress(ms) seek on the device, a() pick another device, a(paused) pause/resume on the device. */
    public interface i {
        void b();

        void onProgress(int position);

        void a();

        void a(boolean paused);
    }

    /** Called when the share button is tapped. */
    public interface j {
        void a();
    }

    /** Playback progress in thousandths of the duration (1000 at the end), once a second while playing. */
    public interface k {
        void onProgress(int position);
    }

    /** Called when the download button is tapped. */
    public interface n {
        void a();
    }

    /** The trailer bar: a() book the course, b() play the trailer. */
    public interface c_2 {
        void a();

        void b();
    }

    /** Called when the video fails. */
    public interface b_2 {
        void onError(int what, int extra);
    }

    private final IjkVideoView videoView;
    private final ImageView ivBg;
    private final TextView netTip;
    private final LinearLayout castPanel;
    private final TextView castName;
    private final TextView castState;
    private final TextView castPlay;
    private final LinearLayout heraldBar;
    private final TextView playButton;
    private final TextView nextButton;
    private final TextView speedButton;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int status = STATUS_IDLE;
    private float speed = 1f;
    private int shareState;
    private int stoppedAt = -1;
    private boolean screenPause;

    private f playStateListener;
    private g preparedListener;
    private h castClickListener;
    private i castControlListener;
    private j shareClickListener;
    private k progressListener;
    private n downloadClickListener;
    private c_2 heraldListener;
    private b_2 errorListener;
    private a_2 backListener;
    private a_2 nextListener;
    private a_2 speedListener;
    private a_2 audioListener;
    private a_2 completionListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (status != STATUS_PLAYING) return;
            int duration = getDuration();
            if (progressListener != null && duration > 0) {
                progressListener.onProgress((int) Math.min(1000L, getCurrentPosition() * 1000L / duration));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        videoView = new IjkVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivBg = new ImageView(context);
        ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = bar();
        topBar.addView(button("\u8fd4\u56de", new OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.a("back");
            }
        }));
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(button("\u5206\u4eab", new OnClickListener() { // 分享
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) shareClickListener.a();
            }
        }));
        topBar.addView(button("\u4e0b\u8f7d", new OnClickListener() { // 下载
            @Override
            public void onClick(View v) {
                if (downloadClickListener != null) downloadClickListener.a();
            }
        }));
        topBar.addView(button("\u6295\u5c4f", new OnClickListener() { // 投屏
            @Override
            public void onClick(View v) {
                if (castClickListener != null) castClickListener.a();
            }
        }));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = bar();
        playButton = button("\u64ad\u653e", new OnClickListener() { // 播放
            @Override
            public void onClick(View v) {
                if (status == STATUS_PLAYING) c();
                else a();
            }
        });
        bottomBar.addView(playButton);
        nextButton = button("\u4e0b\u4e00\u8282", new OnClickListener() { // 下一节
            @Override
            public void onClick(View v) {
                if (nextListener != null) nextListener.a("next");
            }
        });
        nextButton.setVisibility(GONE);
        bottomBar.addView(nextButton);
        bottomBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        speedButton = button("1.0X", new OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = 0;
                for (int s = 0; s < SPEEDS.length; s++) {
                    if (SPEEDS[s] == speed) next = (s + 1) % SPEEDS.length;
                }
                setSpeed(SPEEDS[next]);
                if (speedListener != null) speedListener.a(String.valueOf(Math.round(SPEEDS[next] * 100)));
            }
        });
        bottomBar.addView(speedButton);
        bottomBar.addView(button("\u97f3\u9891", new OnClickListener() { // 音频
            @Override
            public void onClick(View v) {
                if (audioListener != null) audioListener.a("audio");
            }
        }));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        netTip = new TextView(context);
        netTip.setTextColor(Color.WHITE);
        netTip.setGravity(Gravity.CENTER);
        netTip.setText("\u5f53\u524d\u4e3a\u79fb\u52a8\u7f51\u7edc"); // 当前为移动网络
        netTip.setVisibility(GONE);
        addView(netTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        castPanel = new LinearLayout(context);
        castPanel.setOrientation(LinearLayout.VERTICAL);
        castPanel.setGravity(Gravity.CENTER);
        castPanel.setBackgroundColor(Color.BLACK);
        castName = label();
        castState = label();
        castPanel.addView(castName);
        castPanel.addView(castState);
        LinearLayout castButtons = new LinearLayout(context);
        castButtons.setGravity(Gravity.CENTER);
        castPlay = button("\u6682\u505c", new OnClickListener() { // 暂停
            @Override
            public void onClick(View v) {
                setScreenPause(!screenPause);
                if (castControlListener != null) castControlListener.a(screenPause);
            }
        });
        castButtons.addView(castPlay);
        castButtons.addView(button("\u6362\u8bbe\u5907", new OnClickListener() { // 换设备
            @Override
            public void onClick(View v) {
                if (castControlListener != null) castControlListener.a();
            }
        }));
        castButtons.addView(button("\u9000\u51fa\u6295\u5c4f", new OnClickListener() { // 退出投屏
            @Override
            public void onClick(View v) {
                if (castControlListener != null) castControlListener.b();
            }
        }));
        castPanel.addView(castButtons);
        castPanel.setVisibility(GONE);
        addView(castPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        heraldBar = bar();
        heraldBar.setGravity(Gravity.CENTER);
        heraldBar.addView(button("\u9884\u7ea6", new OnClickListener() { // 预约
            @Override
            public void onClick(View v) {
                if (heraldListener != null) heraldListener.a();
            }
        }));
        heraldBar.addView(button("\u64ad\u653e\u9884\u544a", new OnClickListener() { // 播放预告
            @Override
            public void onClick(View v) {
                if (heraldListener != null) heraldListener.b();
            }
        }));
        heraldBar.setVisibility(GONE);
        addView(heraldBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (preparedListener != null) preparedListener.a();
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setStatus(STATUS_COMPLETED);
                if (progressListener != null) progressListener.onProgress(1000);
                if (completionListener != null) completionListener.a("complete");
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setStatus(STATUS_ERROR);
                if (errorListener != null) errorListener.onError(what, extra);
                return true;
            }
        });
    }

    public ImageView getIvBg() {
        return ivBg;
    }

    public int getStatus() {
        return status;
    }

    /** The position; after {@link #j()}, where the video stood when it stopped. */
    public int getCurrentPosition() {
        return stoppedAt >= 0 ? stoppedAt : videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        videoView.setSpeed(speed);
        speedButton.setText(speed + "X");
    }

    /** The course type the player was set up for, passed on when playback moves to the audio page. */
    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    /** Play a video from a position in ms. */
    public void a(String url, int position) {
        stoppedAt = -1;
        netTip.setVisibility(GONE);
        videoView.setVideoPath(url);
        if (position > 0) {
            final int seek = position;
            videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                        mp.seekTo(seek);
                        videoView.setOnInfoListener(null);
                    }
                    return false;
                }
            });
        }
        setStatus(STATUS_LOADING);
        a();
    }

    /** Start or resume playback. */
    public void a() {
        ivBg.setVisibility(GONE);
        videoView.start();
        setStatus(STATUS_PLAYING);
    }

    /** Start playback unless it is already playing. */
    public void t() {
        if (status != STATUS_PLAYING) a();
    }

    /** Pause playback. */
    public void c() {
        videoView.pause();
        if (status == STATUS_PLAYING || status == STATUS_LOADING) setStatus(STATUS_PAUSE);
    }

    /** Bring playback to the status: a video set to play (ready, or playing) plays; a paused one stays paused. */
    public void l() {
        if (status == STATUS_PLAYING || status == STATUS_LOADING) a();
    }

    /** Stop playback and let the video go; its callers (a hand-over to audio, onDestroy) report the play time themselves. */
    public void j() {
        if (stoppedAt < 0) stoppedAt = videoView.getCurrentPosition();
        videoView.stopPlayback();
        f listener = playStateListener;
        playStateListener = null;
        setStatus(STATUS_IDLE);
        playStateListener = listener;
    }

    /** Show or hide the next-lesson button. */
    public void a(boolean hasNext) {
        nextButton.setVisibility(hasNext ? VISIBLE : GONE);
    }

    /** Show or hide the tip that playback would use mobile data. */
    public void d(boolean show) {
        netTip.setVisibility(show ? VISIBLE : GONE);
    }

    /** Show the cast panel with the device name and the state of the cast, or hide it. */
    public void a(String deviceName, String state, boolean show) {
        castName.setText(deviceName);
        castState.setText(state);
        castPanel.setVisibility(show ? VISIBLE : GONE);
    }

    /** The cast has started on the device: local playback stops and the panel shows the cast as playing. */
    public void s() {
        c();
        setScreenPause(false);
        castPanel.setVisibility(VISIBLE);
    }

    /** Leave casting: hide the cast panel. */
    public void e() {
        castPanel.setVisibility(GONE);
    }

    /** Progress of the cast on the device, in ms. */
    public void b(int position, int duration) {
        castState.setText(formatTime(position) + " / " + formatTime(duration));
    }

    /** Whether the cast is paused on the device; the panel's button shows the opposite action. */
    public void setScreenPause(boolean pause) {
        screenPause = pause;
        castPlay.setText(pause ? "\u64ad\u653e" : "\u6682\u505c"); // 播放 / 暂停
    }

    public void setOnPlayStateListener(f listener) {
        playStateListener = listener;
    }

    public void setOnPreparedListener(g listener) {
        preparedListener = listener;
    }

    public void setOnCastClickListener(h listener) {
        castClickListener = listener;
    }

    public void setOnCastControlListener(i listener) {
        castControlListener = listener;
    }

    public void setOnShareClickListener(j listener) {
        shareClickListener = listener;
    }

    public void setOnPlayProgressListener(k listener) {
        progressListener = listener;
    }

    public void setOnDownloadClickListener(n listener) {
        downloadClickListener = listener;
    }

    /** Listens to the trailer bar, which shows while a listener is set. */
    public void setOnHeraldListener(c_2 listener) {
        heraldListener = listener;
        heraldBar.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setOnErrorListener(b_2 listener) {
        errorListener = listener;
    }

    public void setOnBackListener(a_2 listener) {
        backListener = listener;
    }

    public void setOnNextListener(a_2 listener) {
        nextListener = listener;
    }

    public void setOnSpeedChangeListener(a_2 listener) {
        speedListener = listener;
    }

    public void setOnAudioListener(a_2 listener) {
        audioListener = listener;
    }

    public void setOnCompletionListener(a_2 listener) {
        completionListener = listener;
    }

    private void setStatus(int newStatus) {
        int old = status;
        status = newStatus;
        playButton.setText(newStatus == STATUS_PLAYING ? "\u6682\u505c" : "\u64ad\u653e"); // 暂停 / 播放
        handler.removeCallbacks(progressTask);
        if (newStatus == STATUS_PLAYING) handler.postDelayed(progressTask, 1000);
        if (playStateListener != null && old != newStatus) {
            if (newStatus == STATUS_PLAYING) playStateListener.play();
            else if (old == STATUS_PLAYING) playStateListener.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(0, ms / 1000);
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private LinearLayout bar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    private TextView label() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView button(String text, OnClickListener listener) {
        TextView view = label();
        view.setText(text);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
