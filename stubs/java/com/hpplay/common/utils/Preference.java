// Stand-in for the Lelink casting SDK (com.hpplay, vendor AAR, not served): the members this app calls.
package com.hpplay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored device ids. */
public class Preference {
    private static Preference instance;
    private final SharedPreferences preferences;

    private Preference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("hpplay_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized Preference getInstance(Context context) {
        if (instance == null) instance = new Preference(context);
        return instance;
    }

    public String getDeviceMac() {
        return preferences.getString("device_mac", "");
    }

    public void setDeviceMac(String mac) {
        preferences.edit().putString("device_mac", mac).apply();
    }

    public String getPermissionDid() {
        return preferences.getString("permission_did", "");
    }

    public void setPermissionDid(String did) {
        preferences.edit().putString("permission_did", did).apply();
    }
}
