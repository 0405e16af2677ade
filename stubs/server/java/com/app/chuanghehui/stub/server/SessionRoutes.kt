// Stand-in for the app's backend server (not available): start-up and session endpoints (config, splash, params,
// guest/login/SMS/register/WeChat/binding), the main shell (messages count, notices, scan check-in) and the account.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val MOBILE = Regex("^1\\d{10}$")

private fun versionLess(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }; val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) { val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }; if (d != 0) return d < 0 }
    return false
}

fun Routes.session(s: Store) {
    // ---- start ----
    post("api/cli/config") { r ->
        val c = s.section("config").deepCopy()
        val mine = r.s("version")
        // the stand-in has no newer build to hand out: never announce a version above the caller's
        if (mine.isNotEmpty() && versionLess(mine, c.str("app_version"))) { c.addProperty("app_version", mine); c.addProperty("app_update_type", "0") }
        c
    }
    get("api/app/splash") { r ->
        val guest = r.user?.str("role") == "guest"
        ja(s.objs("splash").filter { it.int("status") == 1 && !(guest && it.int("members_only") == 1) })
    }
    get("api/app/param/list") { r ->
        ja(s.objs("params").filter { it.str("obj") == r.s("obj") && (r.s("name").isEmpty() || it.str("name") == r.s("name")) })
    }
    get("api/app/course/schedule") { r ->
        val t = s.section("schedule")
        t.with("is_buy" to if (s.owns(r.uid(), "schedule", t.str("id"))) 1 else 0)
    }
    get("publicCourse/course/courseIsWhole") { r ->
        val c = s.byId("courses", r.s("course_id")) ?: fail("课程不存在")
        jo("id" to c.int("id"), "app_show_time" to c.str("app_show_time"), "is_whole" to c.int("is_whole"))
    }
    get("app/publicCourseIsVip") { r ->
        val u = s.userByMobile(r.s("phone")) ?: r.user
        vipProduct(s, u)
    }

    // ---- session ----
    post("api/app/login/guest") { r ->
        val appleId = r.s("apple_id").ifEmpty { fail("缺少设备标识") }
        val u = s.objs("users").firstOrNull { it.str("apple_id") == appleId && it.str("role") == "guest" }
            ?: s.newUser(jo("role" to "guest", "apple_id" to appleId, "nickname" to "游客" + appleId.takeLast(4), "show_alumni" to 0))
        s.loginBean(u)
    }
    post("api/login") { r ->
        val u = s.userByMobile(r.s("login")) ?: fail("该手机号未注册")
        if (u.str("password").isEmpty() || u.str("password") != r.s("password")) fail("手机号或密码错误")
        s.loginBean(u)
    }
    post("api/app/sendsms") { r ->
        val mobile = r.s("login")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        if (r.s("code").isEmpty() || r.s("timestamp").isEmpty()) fail("签名错误")
        val exists = s.userByMobile(mobile) != null
        when (r.form["type"]?.lastOrNull() ?: r.s("type")) {
            "register" -> if (exists) fail("该手机号已注册")
            "findpwd" -> if (!exists) fail("该手机号未注册")
        }
        s.newSmsCode(mobile)
        jo("mobile" to mobile)
    }
    post("api/smslogin") { r ->
        val mobile = r.s("login")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        s.checkSms(mobile, r.s("code"))
        val u = s.userByMobile(mobile) ?: s.newUser(jo("mobile" to mobile, "nickname" to "用户" + mobile.takeLast(4)))
        s.loginBean(u)
    }
    post("api/app/register") { r ->
        val mobile = r.s("login")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        if (s.userByMobile(mobile) != null) fail("该手机号已注册")
        if (r.s("password").length < 6) fail("密码至少6位")
        s.checkSms(mobile, r.s("sms_code"))
        s.loginBean(s.newUser(jo("mobile" to mobile, "password" to r.s("password"), "nickname" to "用户" + mobile.takeLast(4))))
    }
    post("api/app/findpwd") { r ->
        val u = s.userByMobile(r.s("login")) ?: fail("该手机号未注册")
        if (r.s("password").length < 6) fail("密码至少6位")
        s.checkSms(u.str("mobile"), r.s("sms_code").ifEmpty { r.s("code") })
        u.addProperty("password", r.s("password")); jo()
    }
    // ---- WeChat open platform (the app trades the auth code WeChat hands it): a code names a WeChat account in the store ----
    get("sns/oauth2/access_token") { r ->
        val acct = s.objs("wechat_accounts").firstOrNull { it.str("code") == r.s("code") && r.s("code").isNotEmpty() }
        if (acct == null) wxAnswer(jo("errcode" to 40029, "errmsg" to "invalid code"))
        else {
            acct.addProperty("access_token", md5(acct.str("openid") + now() + Math.random()))
            wxAnswer(jo("access_token" to acct.str("access_token"), "expires_in" to 7200, "openid" to acct.str("openid"),
                "unionid" to acct.str("unionid"), "scope" to "snsapi_userinfo"))
        }
    }
    get("sns/userinfo") { r ->
        val acct = s.objs("wechat_accounts").firstOrNull { it.str("openid") == r.s("openid") }
        if (acct == null || r.s("access_token").isEmpty() || acct.str("access_token") != r.s("access_token")) wxAnswer(jo("errcode" to 40001, "errmsg" to "invalid credential"))
        else wxAnswer(acct.without("code", "access_token"))
    }
    post("api/app/login/wechat") { r ->
        // WeChat sign-in: the open_id must be a WeChat account the store knows; a new one gets an account without mobile
        val openId = r.s("open_id").takeIf { o -> o.isNotEmpty() && s.objs("wechat_accounts").any { it.str("openid") == o } } ?: fail("微信授权失败")
        val unionId = r.s("unionid")
        val u = s.objs("users").firstOrNull { it.str("open_id") == openId || (unionId.isNotEmpty() && it.str("unionid") == unionId) } ?: run {
            val info = try { JsonParser.parseString(r.s("info", "{}")).asJsonObject } catch (e: Exception) { JsonObject() }
            s.newUser(jo("open_id" to openId, "unionid" to unionId, "nickname" to info.str("nickname").ifEmpty { "微信用户" },
                "avatar" to info.str("headimgurl"), "gender" to when (info.str("sex")) { "1" -> "先生"; "2" -> "女士"; else -> "" }))
        }
        s.loginBean(u)
    }
    post("api/cli/user/bind/wechat") { r ->
        val me = r.me(); val mobile = r.s("mobile")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        if (s.smsCodes[mobile] == null || s.smsCodes[mobile] != r.s("sms_code")) fail("验证码错误")
        val owner = s.userByMobile(mobile) ?: throw ApiError(1200, "请设置登录密码")
        s.checkSms(mobile, r.s("sms_code"))
        owner.addProperty("open_id", me.str("open_id")); owner.addProperty("unionid", me.str("unionid"))
        if (me.str("mobile").isEmpty() && me.int("id") != owner.int("id")) s.remove("users") { it.int("id") == me.int("id") }
        s.loginBean(owner)
    }
    post("api/cli/user/bind/mobile") { r ->
        val me = r.me(); val mobile = r.s("mobile")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        val owner = s.userByMobile(mobile)
        if (owner != null && owner.int("id") != me.int("id")) fail("该手机号已绑定其他账号")
        if (r.s("password").isNotEmpty() && r.s("password").length < 6) fail("密码至少6位")
        s.checkSms(mobile, r.s("sms_code"))
        me.addProperty("mobile", mobile); me.addProperty("login", mobile)
        if (r.s("password").isNotEmpty()) me.addProperty("password", r.s("password"))
        if (me.str("role") == "guest") me.addProperty("role", "user")
        s.loginBean(me, r.token!!)
    }

    // ---- main shell ----
    get("api/cli/message/count") { r ->
        val me = r.me()
        val unread = visibleNotices(s, me).count { !isRead(s, me, it) } + s.objs("social_msgs").count { it.int("user_id") == me.int("id") && it.int("is_read") == 0 }
        val read = visibleNotices(s, me).count { isRead(s, me, it) }
        val applies = s.objs("friend_applications").count { it.int("friend_id") == me.int("id") && it.int("status") == 0 }
        jo("read_count" to read, "unread_count" to unread, "apply_count" to applies)
    }
    get("api/cli/member/notice") { r ->
        val me = r.me()
        val flag = me.int("notice_member_update")
        me.addProperty("notice_member_update", 0) // told once
        jo("is_notice_member_update" to flag.toString())
    }
    get("api/cli/group/notice") { r ->
        val me = r.me()
        ja(s.objs("group_notices").filter { it.int("user_id") == me.int("id") && it.int("is_read") == 0 }.map { it.without("user_id", "is_read") })
    }
    put("api/cli/group/notice") { r ->
        val me = r.me()
        val n = s.objs("group_notices").firstOrNull { it.str("id") == r.s("id") && it.int("user_id") == me.int("id") } ?: fail("通知不存在")
        n.addProperty("is_read", 1); jo()
    }
    post("api/app/scan") { r ->
        val me = r.me(); val value = r.s("value")
        val time = s.objs("schedules").firstOrNull { value.isNotEmpty() && (it.str("sign_code") == value || value.endsWith("time_id=" + it.str("time_id"))) }
            ?: fail("无效的签到二维码")
        if (s.objs("signins").none { it.int("user_id") == me.int("id") && it.int("time_id") == time.int("time_id") })
            s.insert("signins", jo("user_id" to me.int("id"), "time_id" to time.int("time_id"), "sign_at" to now()))
        jo("time_id" to time.int("time_id"), "sign_at" to now())
    }

    // ---- account ----
    put("api/cli/account") { r ->
        val me = r.me()
        for (k in listOf("nickname", "gender", "company", "job", "industry", "area", "business_school", "birthday", "education", "major", "avatar"))
            r.query[k]?.let { if (it.isNotEmpty()) me.addProperty(k, it) }
        userInfo(s, me).with("code" to "0") // stored: the avatar change reads code "0" (AvatarUpdateBean)
    }
    get("api/cli/user/push") { r -> val me = r.me(); jo("wechat" to me.str("push_wechat").ifEmpty { "0" }, "is_subscribe" to "0", "app" to me.str("push_app").ifEmpty { "1" }) }
    put("api/cli/user/push") { r -> val me = r.me(); me.addProperty("push_app", r.s("app")); me.addProperty("push_wechat", r.s("wechat")); jo() }
    get("api/cli/user/qrurl") { r -> com.google.gson.JsonPrimitive(s.base + "web/view/homepage?userId=" + r.me().str("id")) } // the card's text (QrCodeSuccessCallback), a homepage link as the scan reads it
    get("api/cli/user/sign") { r ->
        val me = r.me()
        jo("is_show_sign" to 1, "is_sign" to if (s.objs("daily_signs").any { it.int("user_id") == me.int("id") && it.str("date") == today() }) 1 else 0)
    }
    post("api/cli/user/signin") { r ->
        val me = r.me()
        if (s.objs("daily_signs").any { it.int("user_id") == me.int("id") && it.str("date") == today() }) fail("今天已签到", 20105)
        s.insert("daily_signs", jo("user_id" to me.int("id"), "date" to today()))
        addPoints(s, me, 5, "每日签到"); jo()
    }
}

fun userInfo(s: Store, u: JsonObject): JsonObject = s.userJson(u).with("id" to u.int("id"), "point" to u.int("point"),
    "last_login_at" to now(), "finish_status" to if (u.str("company").isNotEmpty() && u.str("job").isNotEmpty()) 1 else 0,
    "finish_personal_information" to (u.str("company").isNotEmpty() && u.str("job").isNotEmpty()), "message" to "")

fun addPoints(s: Store, u: JsonObject, points: Int, remark: String) {
    u.addProperty("point", u.int("point") + points)
    s.insert("point_log", jo("user_id" to u.int("id"), "point" to points, "remark" to remark, "created_date" to today()))
}

fun vipProduct(s: Store, u: JsonObject?): JsonObject = s.section("vip_product").with("is_buy" to if (s.isMember(u)) 1 else 0)

fun visibleNotices(s: Store, u: JsonObject): List<JsonObject> = s.objs("notices").filter { it.int("user_id") == 0 || it.int("user_id") == u.int("id") }
fun isRead(s: Store, u: JsonObject, n: JsonObject): Boolean = s.list("read_marks").any { it.asString == u.str("id") + ":" + n.str("id") }

/** WeChat's own servers answer bare JSON, not the backend's envelope. */
private fun wxAnswer(o: JsonObject) = okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString())
