/*
 * Gathers device identity and network facts: MAC addresses, IPv4 addresses, the CPU serial, system
 * properties, the Android ID, IMEI and OAID, and a root check. It gets them from shell commands,
 * the java.net interface list and Android system services. MAC lookups cascade: getMac(Context)
 * and getUniqueMac go through getOriginalMac. That method tries the in-memory cache, then the
 * value saved in Preference, then the active network's interface, then wlan0 and eth0. The static
 * fields sMAC, sIEMI, sOAID and sPermissionId are process-wide caches. The getters read them, and
 * the setters or the first successful lookups fill them. Most methods catch failures, log them and
 * return an empty string, a placeholder MAC, null or a default count.
 */
package com.hpplay.common.utils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hpplay.common.log.LeLog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    /**
     * Process-wide MAC cache; empty means unknown, so getOriginalMac goes on to Preference and the
     * hardware. getMac(Context) and getUniqueMac fill it only with real addresses, and setMac
     * writes it directly.
     */
    private static String sMAC = "";
    /**
     * Holds an identifier given through setIMEI; when it is not empty, getIMEI and
     * getAndroidDeviceID return it instead of asking TelephonyManager.
     */
    private static String sIEMI = "";
    private static String sOAID = "";

    /**
     * Selectors for getPermissionDid: DEFAULT and WIFI read wlan0, ETHERNET reads eth0, and CPUID,
     * OPTION and unknown values yield an empty id.
     */
    public static final int DID_TYPE_DEFAULT = 0;
    public static final int DID_TYPE_WIFI = 1;
    public static final int DID_TYPE_ETHERNET = 2;
    public static final int DID_TYPE_CPUID = 3;
    public static final int DID_TYPE_OPTION = 4;
    /**
     * Placeholder from getMacAddr when no usable hardware address is found; callers treat it as
     * meaning "no real MAC".
     */
    public static final String FAKE_MAC = "02:00:00:00:00:00";
    public static final String INVALID_MAC = "00:00:00:00:00:00";
    /**
     * Permission device id cache; it is filled only from Preference, never from a freshly computed
     * MAC, and clearPermissionDidCach empties it.
     */
    private static String sPermissionId = "";

    /**
     * Reads the address of interface type (such as wlan0 or eth0) by running cat on its sysfs
     * address file and keeping the first line, trimmed. If that gives nothing or the all-zero
     * address, it uses getMacAddr, which returns FAKE_MAC rather than empty in its failure paths.
     */
    public static String getMac(String type) {
        LeLog.i(TAG, "getMac type: " + type);
        String macSerial = "";
        String str = "";
        LineNumberReader input = null;
        InputStreamReader ir = null;
        InputStream inputStream = null;
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/" + type + "/address");
            inputStream = pp.getInputStream();
            ir = new InputStreamReader(inputStream);
            input = new LineNumberReader(ir);

            // Stops at the first line read; if the first read returns null (no output), the loop
            // condition ends it and macSerial stays empty.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
            destroyProcess(pp);
        } catch (Exception e) {
            LeLog.w(TAG, "getMac  ex " + e.getClass().getSimpleName());
        } finally {
            // Each stream is closed in its own try, so one failing close still lets the others
            // run.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
        }
        LeLog.i(TAG, "getMac macSerial:" + macSerial);
        // Empty output (a missing interface or an unreadable file) and the all-zero address both
        // lead to the java.net lookup.
        if (TextUtils.isEmpty(macSerial) || "00:00:00:00:00:00".equals(macSerial)) {
            macSerial = getMacAddr(type);
        }
        LeLog.w(TAG, "getMac return macSerial:" + macSerial);
        return macSerial;
    }


    /**
     * Returns the Bluetooth adapter name, or "MANUFACTURER MODEL" when there is no adapter (the
     * call on the null adapter throws) or the call fails; a null name from the adapter is returned
     * as it is.
     */
    public static String getBluetoothName() {
        try {
            return BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Exception e) {
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Reads at most 99 lines of /proc/cpuinfo and takes the first line that contains "Serial",
     * keeping the text after its first colon, trimmed. For example "Serial : 0000abcd" gives
     * "0000abcd". It returns empty if there is no match or the read fails.
     */
    public static String getCPUSerial() {
        String str = "";
        String serial = "";
        InputStream inputStream = null;
        LineNumberReader input = null;
        InputStreamReader ir = null;
        try {

            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            inputStream = pp.getInputStream();
            ir = new InputStreamReader(inputStream);
            input = new LineNumberReader(ir);
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null && str.indexOf("Serial") > -1) {
                    // Without a colon, indexOf gives -1, so the substring starts at 0 and keeps
                    // the whole line.
                    serial = str.substring(str.indexOf(":") + 1, str.length());
                    serial = serial.trim();
                    break;
                }
            }
            destroyProcess(pp);
        } catch (Exception e) {
            LeLog.w(TAG, "getCPUSerial  ex " + e.getClass().getSimpleName());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
        }
        return serial;
    }

    /**
     * Resolves the MAC through getOriginalMac and, only for a real address (not empty, not
     * FAKE_MAC), stores it in sMAC and Preference, so later calls skip the hardware.
     */
    public static String getMac(Context context) {
        String macSerial = getOriginalMac(context);
        if (!TextUtils.isEmpty(macSerial) && !"02:00:00:00:00:00".equals(macSerial)) {
            sMAC = macSerial;
            Preference.getInstance(context).setDeviceMac(macSerial);
        }
        return macSerial;
    }

    /**
     * Sources in order: the memory cache, the saved value, the active network's MAC, wlan0, then
     * eth0. Hardware results are not cached here; the callers do that. The eth0 result is accepted
     * even when it equals FAKE_MAC.
     */
    private static String getOriginalMac(Context context) {
        if (!TextUtils.isEmpty(sMAC)) {
            return sMAC;
        }
        // Overwrites sMAC with the saved value even when that is empty or null; TextUtils.isEmpty
        // treats both as empty, so the lookup goes on.
        sMAC = Preference.getInstance(context).getDeviceMac();
        if (!TextUtils.isEmpty(sMAC)) {
            return sMAC;
        }
        String activeMac = getActiveMac(context);
        if (!TextUtils.isEmpty(activeMac) && !FAKE_MAC.equals(activeMac)) {
            return activeMac;
        }
        String macSerial = getMac("wlan0");
        if (!TextUtils.isEmpty(macSerial) && !FAKE_MAC.equals(macSerial)) {
            return macSerial;
        }
        macSerial = getMac("eth0");
        if (!TextUtils.isEmpty(macSerial)) {
            return macSerial;
        }
        LeLog.e(TAG, "getOriginalMac failed");
        return "";
    }

    /**
     * Returns the cached id, else the saved one, else a MAC picked by type. A computed MAC is
     * saved only if it is real, and it is not put in sPermissionId, so the next call loads it from
     * Preference.
     */
    public static String getPermissionDid(Context context, int type) {
        LeLog.i(TAG, "getPermissionDid: " + type);
        if (!TextUtils.isEmpty(sPermissionId)) {
            return sPermissionId;
        }
        sPermissionId = Preference.getInstance(context).getPermissionDid();
        if (!TextUtils.isEmpty(sPermissionId)) {
            return sPermissionId;
        }
        String mac = "";
        switch (type) {
            case DID_TYPE_DEFAULT:
            case DID_TYPE_WIFI:
                mac = getMac("wlan0");
                break;
            case DID_TYPE_ETHERNET:
                mac = getMac("eth0");
                break;
            case DID_TYPE_CPUID:
                break;
            case DID_TYPE_OPTION:
                break;
            default:
                break;
        }
        // equalsIgnoreCase also rejects lowercase forms of the placeholder addresses.
        if (!TextUtils.isEmpty(mac) && !mac.equalsIgnoreCase(INVALID_MAC) && !mac.equalsIgnoreCase(FAKE_MAC)) {
            Preference.getInstance(context).setPermissionDid(mac);
        }
        return mac;
    }

    /**
     * Clears both the memory and the saved value, so the next getPermissionDid reads the hardware
     * again.
     */
    public static void clearPermissionDidCach(Context context) {
        LeLog.i(TAG, "clearPermissionDidCach");
        sPermissionId = "";
        Preference.getInstance(context).setPermissionDid(sPermissionId);
    }

    /**
     * Works like getMac(Context), but a FAKE_MAC result is replaced by a pseudo address built from
     * the last IPv4 octet. Devices on one subnet then differ. The pseudo address is never cached
     * and is rebuilt on each call; an empty MAC is returned as it is.
     */
    public static String getUniqueMac(Context context) {
        String uniqueMac = getOriginalMac(context);
        if (TextUtils.isEmpty(uniqueMac)) {
            return uniqueMac;
        }
        if ("02:00:00:00:00:00".equals(uniqueMac)) {
            // Derive a pseudo MAC from the last octet of the IP address
            String ip = getIPAddress(context);
            if (TextUtils.isEmpty(ip)) {
                return uniqueMac;
            }
            String[] split = ip.split("\\.");
            if (split.length <= 0) {
                return uniqueMac;
            }
            String numWithAddZero = FormatUtil.numPreAddZero("000", split[split.length - 1]);
            if (!TextUtils.isEmpty(numWithAddZero)) {
                char[] chars = numWithAddZero.toCharArray();
                uniqueMac = String.format(Locale.getDefault(), "02:00:00:00:0%s:%s%s",
                        chars[0], chars[1], chars[2]);
            }
        } else {
            sMAC = uniqueMac;
            Preference.getInstance(context).setDeviceMac(uniqueMac);
        }
        return uniqueMac;
    }

    /**
     * Colon-free form of getMac(Context), for example AA:BB:CC:00:11:22 becomes AABBCC001122.
     */
    public static String getMacNoneColon(Context context) {
        String mac = getMac(context);
        if (mac != null) {
            return mac.replace(":", "");
        }
        return "";
    }

    /**
     * Colon-free form of getUniqueMac; the pseudo address 02:00:00:00:01:92 becomes 020000000192.
     */
    public static String getUniqueMacNoneColon(Context context) {
        String mac = getUniqueMac(context);
        if (mac != null) {
            return mac.replace(":", "");
        }
        return "";
    }

    /**
     * Finds the interface whose name matches type, ignoring case, and formats its hardware address
     * as uppercase hex pairs joined by colons. It returns FAKE_MAC when no interface matches, the
     * address is null, or the listing throws. An all-zero match is skipped and the search goes on.
     */
    public static String getMacAddr(String type) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!type.equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return FAKE_MAC;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // With a byte argument, %02X prints the unsigned value, so (byte) -86 gives
                    // "AA" and not a sign-extended int.
                    res1.append(String.format("%02X:", b));
                }

                // Removes the trailing colon; a zero-length address leaves an empty string, which
                // is returned because it does not equal INVALID_MAC.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString();
                if (!INVALID_MAC.equalsIgnoreCase(mac)) {
                    return mac;
                }
            }
        } catch (Exception ex) {
            LeLog.w(TAG, "getMacAddr failure");
        }
        return FAKE_MAC;
    }

    /**
     * Uses the active network type to choose whose IPv4 address to return: eth0 for Ethernet,
     * wlan0 for Wi-Fi, or the first candidate found for mobile. If the wanted interface is not
     * found, or the network is another type or not connected, it returns the last candidate seen,
     * or empty.
     */
    public static String getIPAddress(Context context) {
        String address = "";
        try {
            boolean isEth = false;
            boolean isWlan0 = false;
            boolean isMobile = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null
                    && info.isConnected()) {
                String netName = info.getTypeName();
                // The type name is compared ignoring case; both "Ethernet" and "ETH" count as
                // wired.
                if (netName.equalsIgnoreCase("Ethernet") || netName.equalsIgnoreCase("ETH")) {
                    isEth = true;
                } else if (netName.equalsIgnoreCase("WIFI")) {
                    isWlan0 = true;
                } else if (netName.equalsIgnoreCase("MOBILE")) {
                    isMobile = true;
                }
            }

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return address;
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // Only the first non-loopback IPv4 of each interface is a candidate; the break
                    // moves on to the next interface.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        address = inetAddress.getHostAddress();
                        if (isEth) {
                            if (networkInterface.getDisplayName().equals("eth0")) {
                                return address;
                            } else {
                                break;
                            }
                        } else if (isWlan0) {
                            if (networkInterface.getDisplayName().equals("wlan0")) {
                                return address;
                            } else {
                                break;
                            }
                        } else if (isMobile) {
                            return address;
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return address;
    }

    public static String getActiveMacNoneColon(Context context) {
        String mac = getActiveMac(context);
        if (mac != null) {
            return mac.replace(":", "");
        }
        return "";
    }


    /**
     * Reads eth0 only when the active network reports Ethernet; otherwise, including Wi-Fi, mobile
     * or no connection, it reads wlan0.
     */
    public static String getActiveMac(Context context) {
        String mac = "";
        try {
            boolean isEth = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null
                    && info.isConnected()) {
                String netName = info.getTypeName();
                LeLog.i(TAG, "getActiveMac " + netName);
                if (netName.equalsIgnoreCase("Ethernet") || netName.equalsIgnoreCase("ETH")) {
                    isEth = true;
                } else if (netName.equalsIgnoreCase("WIFI")) {
                } else if (netName.equalsIgnoreCase("MOBILE")) {
                }
            }
            if (isEth) {
                mac = getMac("eth0");
            } else {
                mac = getMac("wlan0");
            }
        } catch (Exception e) {
            LeLog.w(TAG, "getActiveMac failure," + e);
        }
        return mac;
    }

    /**
     * Returns true if an "su" file exists in any of these directories; only whether it exists is
     * checked.
     */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the entries under /sys/devices/system/cpu that CpuFilter accepts, and returns 1 when
     * the listing gives null or throws.
     */
    public static int getNumCores() {
        LeLog.i(TAG, "getNumCores");
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            if (files == null) {
                return 1;
            }
            return files.length;
        } catch (Exception e) {
            LeLog.w(TAG, e);
            return 1;
        }
    }

    /**
     * Returns the first non-loopback IPv4 of the interface shown as wlan0, or empty when there is
     * none or the listing fails.
     */
    public static String getWifiIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return "";
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        if (networkInterface.getDisplayName().equals("wlan0")) {
                            return inetAddress.getHostAddress();
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return "";
    }

    /**
     * Catches both Exception and Error, so any failure to read Build.SERIAL yields an empty
     * string.
     */
    public static String getAndroidSerial() {
        String androidSerial = "";
        try {
            androidSerial = Build.SERIAL;
        } catch (Exception e) {
            LeLog.w(TAG, "getAndroidSerial Build can not get androidSerial");
        } catch (Error e) {
            LeLog.w(TAG, "getAndroidSerial Build can not get androidSerial");
        }
        return androidSerial;
    }

    /**
     * Returns sIEMI if it is set, else the TelephonyManager device id; on an exception it returns
     * whatever sIEMI held.
     */
    public static String getAndroidDeviceID(Context context) {
        String randomID = sIEMI;
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(randomID)) {
                return randomID;
            }
            randomID = tm.getDeviceId();
        } catch (Exception e) {
            LeLog.w(TAG, "getAndroidDeviceID telephonyManager can not get androidID");
        }
        return randomID;
    }

    /**
     * Reads ANDROID_ID from Settings.Secure and uses Settings.System only if that throws; either
     * failure leaves an empty string.
     */
    public static String getAndroidID(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LeLog.w(TAG, "getAndroidID Settings.Secure can not get androidID");
            try {
                androidID = Settings.System.getString(context.getContentResolver(),
                        Settings.System.ANDROID_ID);
            } catch (Exception e1) {
                LeLog.w(TAG, "getAndroidID Settings.System can not get androidID");
            }
        }
        return androidID;
    }

    /**
     * Returns sIEMI when it is set, otherwise the telephony device id; it returns null when the
     * service is missing and no id was set, or when the call throws.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                if (TextUtils.isEmpty(sIEMI)) {
                    return null;
                }
            }
            return TextUtils.isEmpty(sIEMI) ? tm.getDeviceId() : sIEMI;
        } catch (Exception e) {
            LeLog.w(TAG, "get imei failed");
        }

        return null;
    }

    /**
     * A supplied identifier takes precedence over later telephony lookups.
     */
    public static void setIMEI(String id) {
        sIEMI = id;
    }

    public static void setOAID(String id) {
        sOAID = id;
    }

    public static String getOAID(Context context) {
        return sOAID;
    }

    /**
     * Overrides the cache; a value that is not empty is then returned directly by getOriginalMac
     * and the methods built on it.
     */
    public static void setMac(String mac) {
        sMAC = mac;
    }

    /**
     * Runs "getprop name" and returns the first output line, trimmed; the result is empty if
     * nothing is printed or the command fails.
     */
    public static String getProperty(String name) {
        String property = "";
        InputStream inputStream = null;
        LineNumberReader input = null;
        InputStreamReader ir = null;
        try {
            String cmd = "getprop " + name;
            Process pp = Runtime.getRuntime().exec(cmd);
            inputStream = pp.getInputStream();
            ir = new InputStreamReader(inputStream);
            input = new LineNumberReader(ir);
            String str = input.readLine();
            if (str != null)
                property = str.trim();
            destroyProcess(pp);
        } catch (Exception e) {
            LeLog.w(TAG, "getProperty ex " + e.getClass().getSimpleName());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
            }
        }
        return property;
    }

    /**
     * Converts the Wi-Fi IP int, low byte first, into an InetAddress: 0x1901A8C0 gives the bytes
     * C0 A8 01 19, which is 192.168.1.25. The application context is used for the system service.
     * On any failure it returns null.
     */
    public static InetAddress getDeviceIpAddress(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        InetAddress device = null;
        try {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            byte[] ip = new byte[4];
            ip[0] = (byte) (ipAddress & 0xFF);
            ip[1] = (byte) ((ipAddress >> 8) & 0xFF);
            ip[2] = (byte) ((ipAddress >> 16) & 0xFF);
            // In Java, >> binds tighter than &, so this line masks the same way as the lines above
            // it.
            ip[3] = (byte) (ipAddress >> 24 & 0xFF);
            device = InetAddress.getByAddress(ip);
        } catch (Exception e) {
            device = null;
            LeLog.w(TAG, String.format("getDeviceIpAddress Error: %s", e.getMessage()));
        }

        return device;

    }

    /**
     * exitValue succeeds only once the process has ended, and then nothing more is done. If it
     * throws because the process is still running, the process is destroyed. An Error from
     * exitValue makes the method return without destroying it.
     */
    public static void destroyProcess(Process mProcess) {
        if (mProcess != null) {
            boolean destory = false;
            try {
                // exitValue() throws while the process is still running
                mProcess.exitValue();
                destory = true;
            } catch (Exception e) {
                destory = false;
            } catch (Error e) {
                return;
            }
            if (!destory) {
                try {
                    mProcess.destroy();
                } catch (Exception e) {
                } catch (Error error) {
                }
            }
        }
    }
}
