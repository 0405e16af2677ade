// Stand-in for the SuperPlayer library (com.superplayer.library, not served): the members this app calls.
// The app calls it by its obfuscated names; each is described where it is declared.
package com.superplayer.library.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network type for the player's data-use checks. */
public class a_2 {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_OTHER = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE_4G = 4;

    /**
     * The active network: 0 none, 1 connected by another means, 2 mobile before 4G, 3 Wi-Fi or
     * ethernet, 4 mobile 4G or later.
     */
    @SuppressWarnings("deprecation")
    public static int a(Context context) {
        if (context == null) return NETWORK_NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                int subtype = info.getSubtype();
                return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR
                        ? NETWORK_MOBILE_4G : NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }
}
