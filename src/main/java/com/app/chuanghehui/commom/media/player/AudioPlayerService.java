/*
 * Android Service that keeps audio playing in the background. On creation it builds a
 * MediaPlayerHelper and acquires a partial wake lock and a high-performance Wi-Fi lock; on
 * destruction it releases the helper and then those locks. Bound clients reach the service through
 * Binder2, and from it the helper or its media session token. Started intents carry
 * notification-button actions that onStartCommand forwards to the helper's transport controls.
 */
package com.app.chuanghehui.commom.media.player;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;

// ps：后台播放服务
public class AudioPlayerService extends Service {
    /**
     * One Binder2 instance is returned by every onBind, so all bound clients share it.
     */
    private Binder binder = new AudioPlayerService.Binder2();

    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;

    private MediaPlayerHelper mediaPlayerHelper;

    public AudioPlayerService() {
    }
    public class Binder2 extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this; // 返回Service对象
        }
    }

    /**
     * Checking isHeld avoids releasing a lock that is not held, which throws for reference-counted
     * wake locks; this relies on onCreate having assigned both locks.
     */
    private void releaseLocks() {
        if (wifiLock.isHeld() == true) {
            wifiLock.release();
        }
        if (wakeLock.isHeld() == true) {
            wakeLock.release();
        }
    }

    public MediaPlayerHelper getMediaPlayerHelper() {
        return mediaPlayerHelper;
    }

    /**
     * Delegates to the helper, so it works only after onCreate has created it.
     */
    public MediaSessionCompat.Token getSessionToken() {
        return mediaPlayerHelper.getSessionToken();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayerHelper = new MediaPlayerHelper(getApplicationContext());

        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off, so playback
        // continues.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"MyWakelockTag");
        wakeLock.acquire();

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Keeps the Wi-Fi radio fully active so streaming is not cut off when the device idles.
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,"mywifilock");
        wifiLock.acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released before the locks so playback stops before the CPU or Wi-Fi may
        // sleep.
        mediaPlayerHelper.release();
        releaseLocks();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // The intent can be null, for example when the system restarts the service; actions not in
        // the switch do nothing.
        if (intent != null && intent.getAction() != null) {
            action = intent.getAction();
            // 通知栏按钮发来的控制指令
            switch (action) {
                case "play" :
                    mediaPlayerHelper.getController().getTransportControls().play();
                    break;
                case "next" :
                    mediaPlayerHelper.getController().getTransportControls().skipToNext();
                    break;
                case "last" :
                    mediaPlayerHelper.getController().getTransportControls().skipToPrevious();
                    break;
                case "pause" :
                    mediaPlayerHelper.getController().getTransportControls().pause();
                    break;
            }
        }
        // The superclass return value decides whether and how the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }

}
