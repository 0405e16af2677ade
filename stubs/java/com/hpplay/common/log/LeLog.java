// Stand-in for the Lelink casting SDK (com.hpplay, vendor AAR, not served): the members this app calls.
package com.hpplay.common.log;

import android.util.Log;

public class LeLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
