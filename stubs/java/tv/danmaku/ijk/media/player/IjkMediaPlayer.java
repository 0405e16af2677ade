// Stand-in for tv.danmaku.ijk.media:ijkplayer-java (not served): the members this app calls.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * A media player that keeps the player's state and clock but decodes nothing. prepareAsync reads
 * the duration from the source's metadata on a worker thread (0 when it cannot be read), then
 * reports onPrepared; while started the position advances with the clock times the speed, and at
 * the end it loops or reports onCompletion. Listeners are called on the main thread.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_END = 8;

    private static final String HOOK_PREFIX = "ijkhttphook:";

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private int state = STATE_IDLE;
    private int generation;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private boolean looping;
    private boolean renderingStarted;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int audioStreamType;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) return;
            if (looping) {
                basePosition = 0;
                startedAt = SystemClock.elapsedRealtime();
                scheduleEnd();
            } else {
                basePosition = duration;
                state = STATE_COMPLETED;
                if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        if (state != STATE_IDLE) throw new IllegalStateException("setDataSource in state " + state);
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        final int gen = ++generation;
        final String source = dataSource.startsWith(HOOK_PREFIX) ? dataSource.substring(HOOK_PREFIX.length()) : dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long readDuration = readDuration(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation || state != STATE_PREPARING) return;
                        if (readDuration < 0) {
                            state = STATE_IDLE;
                            if (onErrorListener == null || !onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                                if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
                            }
                            return;
                        }
                        duration = readDuration;
                        basePosition = 0;
                        renderingStarted = false;
                        state = STATE_PREPARED;
                        if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    // Duration in ms from the source's metadata, 0 when it has none, -1 when the source cannot be opened.
    private static long readDuration(String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source.startsWith("file://") ? source.substring(7) : source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_COMPLETED && state != STATE_STARTED) {
            return;
        }
        if (state == STATE_STARTED) return;
        if (state == STATE_COMPLETED) basePosition = 0;
        startedAt = SystemClock.elapsedRealtime();
        state = STATE_STARTED;
        scheduleEnd();
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        if (state != STATE_STARTED) return;
        basePosition = getCurrentPosition();
        state = STATE_PAUSED;
        handler.removeCallbacks(endTask);
    }

    @Override
    public void stop() {
        if (state == STATE_STARTED) basePosition = getCurrentPosition();
        handler.removeCallbacks(endTask);
        if (state != STATE_IDLE && state != STATE_END) state = STATE_STOPPED;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public void seekTo(long msec) {
        long position = Math.max(0, msec);
        if (duration > 0) position = Math.min(position, duration);
        basePosition = position;
        if (state == STATE_STARTED) {
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
        } else if (state == STATE_COMPLETED) {
            state = STATE_PAUSED;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state != STATE_STARTED) return basePosition;
        long position = basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        if (state == STATE_STARTED) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (state == STATE_STARTED) scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (duration > 0) {
            long remaining = (long) ((duration - basePosition) / speed);
            handler.postDelayed(endTask, Math.max(0, remaining));
        }
    }

    @Override
    public void release() {
        reset();
        state = STATE_END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onNativeInvokeListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacks(endTask);
        generation++;
        dataSource = null;
        duration = 0;
        basePosition = 0;
        renderingStarted = false;
        state = STATE_IDLE;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        // No decoding thread to keep awake.
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        audioStreamType = streamtype;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }
}
