// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the members this app calls.
package com.sobot.chat.core.http;

import android.os.Handler;
import android.os.Looper;

public class OkHttpUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when already there, otherwise posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
