/*
 * Builds analytics payloads as Gson JsonObjects and posts them through the app's Retrofit
 * services, plus one Umeng event helper and two label lookups. Every posting method first calls
 * addCommonProperties for the shared user, device and app fields, then adds its own event fields.
 * trackEvent and trackEventWithIds turn nulls into defaults and delegate to
 * sendTrackerWithPosition and sendUserLog; trackEventDetailed and trackCourseEvent skip blank
 * optional fields instead. Each request goes through MyApp.httpRequest with empty callbacks, so no
 * result reaches the caller.
 */
package com.app.chuanghehui.Tools

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.CacheUtil
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.google.gson.JsonObject
import com.sobot.chat.R
import com.umeng.analytics.MobclickAgent

object EventTracker {
    /** 下单来源：项目课、橱窗 */
    const val PROJECT_COURSE = "project_course"
    const val SALES_WINDOW = "sales_window"

    /**
     * Maps a module type code to its display name; any unlisted code, including a different letter
     * case, yields an empty string.
     */
    fun getModuleTypeName(type: String): String {
        return when (type) {
            "offline_course" -> "线下公开课"
            "public_course" -> "公开课"
            "activity" -> "精彩活动"
            "camp" -> "训练营"
            "middle_focus" -> "焦点图"
            "live" -> "看直播"
            "cj_video" -> "知识点"
            "custom" -> "自定义模块"
            else -> ""
        }
    }

    /**
     * Null strings become an empty string and null integers become 0 before delegating to
     * sendTrackerWithPosition.
     */
    fun trackEvent(
        action: String,
        event: String,
        eventValue: String?,
        eventSource: Int?,
        source2: Int?,
        eventExt: String?,
        pageTitle: String?
    ){
        sendTrackerWithPosition(action, event, eventValue ?: "",eventSource ?: 0,source2 ?: 0,eventExt ?: "",pageTitle ?: "")
    }
    /**
     * Uses the same null defaults as trackEvent but routes to sendUserLog, so the course and
     * chapter ids are sent as course_id and period_id.
     */
    fun trackEventWithIds (
        action: String,
        event: String,
        eventValue: String?,
        source: Int,
        source2: Int?,
        courseId: Int,
        chapterId: Int
    ){
        sendUserLog(action, event, eventValue ?: "",source,source2 ?: 0,courseId, chapterId)
    }
    /**
     * Umeng receives only string values here: each value is formatted through a string template
     * and null becomes empty, so 3 is sent as "3" and null as "".
     */
    fun logUmengEvent(mcontext: Context, Event_ID: String, map: Map<String, Any?>) {
        MobclickAgent.onEvent(mcontext, Event_ID, map.mapValues { "${it.value ?: ""}" })
    }

    fun sendTrackerWithPosition(
        action: String,
        event: String,
        event_value: String,
        source: Int,
        source2: Int,
        event_ext: String,
        page_title: String
    ) {
        val apiStores = ServiceFactory.createRetrofitService(
            ApiStores::class.java
        )
        val jsonObject = JsonObject()
        val context = MyApp.getInstance().applicationContext
        addCommonProperties(jsonObject, context)
        jsonObject.addProperty("action", action)
        jsonObject.addProperty("event", event)
        jsonObject.addProperty("event_value", event_value)
        // The source argument goes out as position and source2 as event_source, so callers must
        // pass them in that order.
        jsonObject.addProperty("position", source)
        jsonObject.addProperty("event_source", source2)
        jsonObject.addProperty("event_ext", event_ext)
        // Both callbacks are empty, so nothing is done here on success or failure of the post.
        MyApp.getInstance().httpRequest(apiStores.postTracker(jsonObject), {}, {})
    }

    //埋点
    /**
     * 添加详细埋点信息
     */
    fun trackEventDetailed(
        action: String, //动作类型
        event: String, //事件名称
        eventValue: String? = null,
        eventSource: String? = null,
        eventType: String? = null,
        eventExt: String? = null,
        eventId: String? = null,
        pageTitle: String? = null
    ) {
        val apiStores = ServiceFactory.createRetrofitService(ApiStores::class.java)
        val jsonObject = JsonObject()
        val context = MyApp.getInstance().applicationContext

        // The eventId parameter is sent under the event_id key, and only when it is non-blank.
        val courseId = eventId

        addCommonProperties(jsonObject, context)
        jsonObject.addProperty("action", action)
        jsonObject.addProperty("event", event)
        // event_value is always added; a null eventValue is stored by Gson as JSON null rather
        // than dropped, unlike the fields below, which are added only when non-blank.
        jsonObject.addProperty("event_value", eventValue)
        if (!eventSource.isNullOrBlank()) jsonObject.addProperty("event_source", eventSource)
        if (!eventType.isNullOrBlank()) jsonObject.addProperty("event_type", eventType)
        if (!eventExt.isNullOrBlank()) jsonObject.addProperty("event_ext", eventExt)
        if (!courseId.isNullOrBlank()) jsonObject.addProperty("event_id", courseId)
        MyApp.getInstance().httpRequest(apiStores.postTracker(jsonObject), {}, {})
    }


    /**
     * 根据传入参数动态拼接json参数，空值不上报
     */
  fun trackCourseEvent(
        action: String, //动作类型
        event: String? = null, //事件名称
        eventValue: String? = null, //事件值
        eventExt: String? = null,
        hasPic: Boolean? =false,
        eventSource: String? = null,
        courseId: String? = null,
        courseTitle:String? = null
    ) {
        val apiStores = ServiceFactory.createRetrofitService(ApiStores::class.java)
        val jsonObject = JsonObject()
        val context = MyApp.getInstance().applicationContext
        addCommonProperties(jsonObject, context)
        jsonObject.addProperty("action", action)
        // Only action is mandatory; each string field is added only if non-blank, so an empty
        // title and a null title both leave out course_title.
        if (!event.isNullOrBlank())  jsonObject.addProperty("event", event)
        if (!eventValue.isNullOrBlank())  jsonObject.addProperty("event_value", eventValue)
        if (!eventExt.isNullOrBlank()) jsonObject.addProperty("event_ext", eventExt)
        // hasPic defaults to false, so has_pic is sent as false unless a caller explicitly passes
        // null to leave it out.
        hasPic?.let { jsonObject.addProperty("has_pic", it) }
        if (!courseId.isNullOrBlank())  jsonObject.addProperty("course_id", courseId)
        if (!courseTitle.isNullOrBlank())  jsonObject.addProperty("course_title", courseTitle)
        if (!eventSource.isNullOrBlank()) jsonObject.addProperty("event_source", eventSource)
        MyApp.getInstance().httpRequest(apiStores.postTracker(jsonObject), {}, {})
    }

    fun sendUserLog(
        action: String,
        event: String,
        event_value: String,
        source: Int,
        source2: Int,
        courseId: Int,
        chapterId: Int
    ) {
        // Uses the small Retrofit service and the user-log endpoint instead of the tracker
        // endpoint used by the other senders.
        val apiStores = ServiceFactory.createRetrofitServiceSmall(
            ApiStores::class.java
        )
        val jsonObject = JsonObject()
        val context = MyApp.getInstance().applicationContext
        addCommonProperties(jsonObject, context)
        jsonObject.addProperty("action", action)
        jsonObject.addProperty("event", event)
        jsonObject.addProperty("event_value", event_value)
        jsonObject.addProperty("position", source)
        jsonObject.addProperty("event_source", source2)
        jsonObject.addProperty("course_id", courseId)
        jsonObject.addProperty("period_id", chapterId)
        MyApp.getInstance().httpRequest(apiStores.postUserLog(jsonObject), {}, {})
    }

    /**
     * Adds the fields shared by every payload; it reads the current user from UserController and
     * queries package info anew on each send.
     */
    private fun addCommonProperties(jsonObject: JsonObject, context: Context) {
        jsonObject.addProperty("platform_id", 1)
        jsonObject.addProperty("user_id", UserController.getUserInfo().user.id)
        jsonObject.addProperty("mobile", UserController.getUserInfo().user.mobile)
        jsonObject.addProperty("client_ip", CacheUtil.getIpAddress(context))
        jsonObject.addProperty("country", CacheUtil.getCountry(context))
        jsonObject.addProperty("province", CacheUtil.getProvince(context))
        jsonObject.addProperty("city", CacheUtil.getCity(context))
        // device_id joins ANDROID_ID, Build.SERIAL and Build.BRAND with colons, in the form
        // id:serial:brand.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL + ":" + Build.BRAND
        jsonObject.addProperty("device_id", deviceId)
        jsonObject.addProperty("device_token", MyApp.deviceToken.toString())
        jsonObject.addProperty("device_token", MyApp.deviceToken.toString())
        jsonObject.addProperty("model", CacheUtil.getDeviceModel())
        jsonObject.addProperty("os_version", CacheUtil.getOsVersion())
        jsonObject.addProperty("network_type", CacheUtil.getNetworkType(context).toInt())
        jsonObject.addProperty("carrier", CacheUtil.getCarrierName(context))
        jsonObject.addProperty("package", AppUtils.getChannelId(context))
        jsonObject.addProperty("app_name", context.getString(R.string.app_name))
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        jsonObject.addProperty("app_version", packageInfo.versionName)
    }

    /**
     * 转换隐私级别为人类可读的标签
     */
    fun getPrivacyLabel(privacyLevel: Int): String {
        // 0 and any value outside 0 to 3, such as -1 or 5, both give the private label.
        return when (privacyLevel) {
            0 -> "私密"
            1 -> "公开"
            2 -> "仅粉丝可见"
            3 -> "仅好友可见"
            else -> "私密"
        }
    }
}
