// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation, not served): the members this app calls.
package com.tencent.qcloud.presentation.business;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * Starts the IM SDK. The SDK app id is read from the manifest meta-data {@value #META_SDK_APPID};
 * without it the SDK is left uninitialised.
 */
public class InitBusiness {

    private static final String TAG = "InitBusiness";
    public static final String META_SDK_APPID = "IM_SDK_APPID";

    private InitBusiness() {
    }

    public static void start(Context context, int logLevel) {
        if (TIMManager.getInstance().isInited()) {
            return;
        }
        int sdkAppId = 0;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                sdkAppId = info.metaData.getInt(META_SDK_APPID, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no application info", e);
        }
        if (sdkAppId == 0) {
            Log.w(TAG, "no " + META_SDK_APPID + " meta-data, IM not started");
            return;
        }
        TIMSdkConfig config = new TIMSdkConfig(sdkAppId).setLogLevel(logLevel);
        TIMManager.getInstance().init(context.getApplicationContext(), config);
    }
}
