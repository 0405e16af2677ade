/*
 * Runnable that renders the QR card layout to a bitmap and acts on activity.shareTarget. It stores
 * the capture in activity.qrBitmap. For the WXSceneSession and WXSceneTimeline targets it logs a
 * click event to both trackers and shares a copy of the image through ShareHelper. For localSave
 * it logs the event and sends message 1 to the activity's handler. A null or recycled capture, an
 * empty target, or any other target does nothing.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.graphics.Bitmap;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.Tools.EventTracker;
import com.app.chuanghehui.commom.utils.ShareHelper;

import java.util.HashMap;
import java.util.Map;

class QRCodeShareRunnable implements Runnable {

    final MyQRCodeActivity activity;

    QRCodeShareRunnable(MyQRCodeActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public void run() {
        // Each run overwrites qrBitmap with a fresh capture of qrCardLayout.
        activity.qrBitmap = activity.captureView(activity.qrCardLayout);
        if (activity.qrBitmap != null && !activity.qrBitmap.isRecycled() && activity.shareTarget != null && activity.shareTarget.length() > 0) {
            // Shares a new mutable ARGB_8888 bitmap rather than qrBitmap itself.
            Bitmap bitmap = activity.qrBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if ("WXSceneSession".equals(activity.shareTarget)) {
                Map<String, String> map = new HashMap<>();
                map.put("event_result","微信好友");
                EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "myCodeSharePlatformClick", map);
                EventTracker.INSTANCE.trackEventDetailed("click","myCodeSharePlatformClick","","","","","","微信好友");

                ShareHelper shareHelper = ShareHelper.getInstance();
                // ShareHelper is initialised with the activity on every share, before shareImage
                // is called.
                shareHelper.init(activity);
                // The last argument is 0 for the WXSceneSession branch and 1 for the
                // WXSceneTimeline branch below.
                shareHelper.shareImage(activity, bitmap, 0);
            } else if ("WXSceneTimeline".equals(activity.shareTarget)) {
                Map<String, String> map = new HashMap<>();
                map.put("event_result","朋友圈");
                EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "myCodeSharePlatformClick", map);
                EventTracker.INSTANCE.trackEventDetailed("click","myCodeSharePlatformClick","","","","","","朋友圈");

                ShareHelper shareHelper = ShareHelper.getInstance();
                shareHelper.init(activity);
                shareHelper.shareImage(activity, bitmap, 1);
            } else if ("localSave".equals(activity.shareTarget)) {
                Map<String, String> map = new HashMap<>();
                map.put("event_result","保存海报");
                EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "myCodeSharePlatformClick", map);
                EventTracker.INSTANCE.trackEventDetailed("click","myCodeSharePlatformClick","","","","","","保存海报");

                // Only the empty message 1 is sent; the bitmap copy made above is not passed to
                // the handler.
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

}
