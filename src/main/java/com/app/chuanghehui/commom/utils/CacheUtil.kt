/*
 * Collects device, network, SIM and stored location details for reporting, and caches study
 * records locally. Device text comes from Build constants, location strings from the
 * "chh_settings" preferences, and IP address and network type from the active connection.
 * reportData turns a map into a JsonObject, tags it and hands it to MyApp. saveRecord stores each
 * record as JSON text in a separate preferences file keyed by its ids, and getCachedRecords parses
 * every entry of that file back, so that file must hold only JSON strings.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.app.chuanghehui.MyApp
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

/**
 * 缓存数据
 */

object CacheUtil {
    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    fun getDeviceModel(): String {
        // Two spaces separate the manufacturer and the model.
        return android.os.Build.MANUFACTURER + "  " + android.os.Build.MODEL
    }

    /**
     * 获取操作系统版本
     *
     * @return 操作系统版本
     */
    fun getOsVersion(): String {
        return "Android " + android.os.Build.VERSION.RELEASE
    }

    fun getCity(mContext: Context): String {
        // An unsaved key falls back to the empty default, so the caller gets "" rather than null.
        val sp = mContext.getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
        val city = sp.getString("city", "")
        return city!!
    }

    fun getCountry(mContext: Context): String {
        val sp = mContext.getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
        val country = sp.getString("country", "")
        return country!!
    }

    fun getIpAddress(mContext: Context): String {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        // Only a connected network is examined; any other state falls through to the empty result.
        if (info != null && info.isConnected) {
            //3/4g网络
            if (info.type == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data, interfaces are walked in enumeration order and the first
                    // non-loopback IPv4 address wins; IPv6 addresses are skipped.
                    val en = NetworkInterface.getNetworkInterfaces() as Enumeration<NetworkInterface>
                    while (en.hasMoreElements()) {
                        val intf = en.nextElement()
                        val enumIpAddr = intf.inetAddresses as Enumeration<InetAddress>
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                return inetAddress.getHostAddress()
                            }
                        }
                    }
                } catch (e: SocketException) {
                    // A SocketException is only logged, so the method then returns "".
                    e.printStackTrace()
                }

            } else if (info.type == ConnectivityManager.TYPE_WIFI) {
                //wifi网络
                val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // WifiInfo packs the address into an int with the first octet in the lowest byte,
                // which intToIp unpacks.
                val ipAddress = wifiInfo.ipAddress
                return intToIp(ipAddress)
            }
        }
        // Also reached for connection types other than mobile and Wi-Fi, and when no IPv4 address
        // is found.
        return ""
    }

    fun getNetworkType(context: Context): String {
        // The code is returned as text and stays "0" when nothing is connected.
        var netWorkType = "0" //0-unknow,1-wifi,2-移动网络

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {

            val type = networkInfo.type

            if (type == ConnectivityManager.TYPE_MOBILE) {
                netWorkType = "2"
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                netWorkType = "1"
            }
        }
        return netWorkType
    }

    fun getProvince(mContext: Context): String {
        val sp = mContext.getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
        val province = sp.getString("province", "")
        return province!!
    }

    private fun intToIp(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }

    fun getCarrierName(context: Context): String {
        var carrierOperator = ""
        // A SIM that is not ready yields "", which callers can tell apart from the fallback name.
        if (!isSimReady(context)) {
            return "" + carrierOperator
        }
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //携带carrier信息的SIM卡已就绪
        val operator = telManager.simOperator
        // The operator code must match one of three fixed lists exactly; any other value,
        // including an empty one, gets the last name.
        if ("46001" == operator || "46006" == operator || "46009" == operator) {
            carrierOperator = "中国联通"
        } else if ("46000" == operator || "46002" == operator || "46004" == operator || "46007" == operator) {
            carrierOperator = "中国移动"
        } else if ("46003" == operator || "46005" == operator || "46011" == operator) {
            carrierOperator = "中国电信"
        } else {
            carrierOperator = "其他"
        }

        return carrierOperator
    }

    fun isSimReady(context: Context): Boolean {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telManager.simState == TelephonyManager.SIM_STATE_READY
    }

    fun reportData(map: Map<String, Any>) {
        val jsonObject = JsonObject()
        // Only Int, Float, String and Long values are copied; values of any other type are dropped
        // without notice.
        for ((key, value) in map) {
            if (value is Int) {
                jsonObject.addProperty(key, value)
            } else if (value is Float) {
                jsonObject.addProperty(key, value)
            } else if (value is String) {
                jsonObject.addProperty(key, value)
            } else if (value is Long) {
                jsonObject.addProperty(key, value)
            }
        }
        // Added after the loop, so it replaces any "application_id" taken from the map.
        jsonObject.addProperty("application_id", 1)

        MyApp.instance().setStudyRecord(jsonObject)
    }

    fun saveRecord(record: JsonObject, context: Context) {

        // The three id elements are concatenated as JSON text, e.g. 3, 12 and 5 give "3125"; a
        // missing id adds "null". Saving the same ids again overwrites the earlier record.
        val key = "" + record.get("class_id") + record.get("course_id") + record.get("lesson_id")
        val value = record.toString() + ""
        context.saveSpecificSPKey(key, value)
    }

    fun getCachedRecords(context: Context):JsonArray{
        val sp = context.getSpecificSP()
        val map = sp.all
        val jsonArray = JsonArray()
        // Every stored value is cast to String and parsed as a JSON object; the order follows the
        // map returned by getAll.
        for(mutableEntry in map){
            val json = mutableEntry.value as String
            val jsonObject = Gson().fromJson<JsonObject>(json,JsonObject::class.java)
            jsonArray.add(jsonObject)
        }
        return jsonArray


    }


}
