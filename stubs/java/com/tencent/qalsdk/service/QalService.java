// Stand-in for the Tencent QAL SDK service (com.tencent.qalsdk, not served): the members this app calls.
package com.tencent.qalsdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The IM connection service; the app reads {@link #context}, the application context it keeps. */
public class QalService extends Service {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
