// Stand-in for the app's backend server (not available): the in-memory store behind BackendStub, seeded from
// data.json ("{base}" in its strings becomes the server's base URL), plus sessions, SMS codes, purchases, orders,
// study progress and uploaded files. Callers hold the store's lock (BackendStub synchronizes on it).
package com.app.chuanghehui.stub.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Store(val db: JsonObject, val base: String) {
    val sessions = HashMap<String, Int>()
    val smsCodes = HashMap<String, String>()
    val uploads = HashMap<String, ByteArray>()
    private val random = SecureRandom()

    fun list(name: String): JsonArray = db.getAsJsonArray(name) ?: JsonArray().also { db.add(name, it) }
    fun objs(name: String): List<JsonObject> = list(name).map { it.asJsonObject }
    fun byId(name: String, id: Any?): JsonObject? = objs(name).firstOrNull { it.str("id") == id.toString() }
    fun section(name: String): JsonObject = db.getAsJsonObject(name) ?: JsonObject().also { db.add(name, it) }
    fun nextId(name: String): Int = (objs(name).maxOfOrNull { it.int("id") } ?: 0) + 1
    fun insert(name: String, o: JsonObject): JsonObject {
        if (!o.has("id")) o.addProperty("id", nextId(name))
        list(name).add(o); return o
    }
    fun remove(name: String, pred: (JsonObject) -> Boolean): Int {
        val arr = list(name); val keep = arr.filterNot { pred(it.asJsonObject) }
        val n = arr.size() - keep.size
        while (arr.size() > 0) arr.remove(0)
        keep.forEach { arr.add(it) }
        return n
    }

    // ---- users and sessions ----
    fun userById(id: Any?): JsonObject? = byId("users", id)
    fun userByMobile(mobile: String): JsonObject? = if (mobile.isEmpty()) null else objs("users").firstOrNull { it.str("mobile") == mobile }
    fun userByToken(token: String): JsonObject? = sessions[token]?.let { userById(it) }
    fun issueToken(u: JsonObject): String = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = u.int("id") }
    fun newUser(fields: JsonObject): JsonObject {
        val u = jo("role" to "user", "is_member" to "0", "nickname" to "", "avatar" to "", "mobile" to "", "password" to "",
            "gender" to "", "company" to "", "job" to "", "industry" to "", "area" to "", "show_alumni" to 1,
            "created_at" to now(), "point" to 0)
        fields.entrySet().forEach { u.add(it.key, it.value) }
        u.addProperty("login", u.str("mobile"))
        return insert("users", u)
    }
    fun newSmsCode(mobile: String): String = (100000 + random.nextInt(900000)).toString().also { smsCodes[mobile] = it }
    fun checkSms(mobile: String, code: String) {
        if (code.isEmpty() || smsCodes[mobile] != code) fail("验证码错误")
        smsCodes.remove(mobile)
    }
    fun isMember(u: JsonObject?): Boolean = u != null && u.str("is_member") == "1"

    /** LoginBean.User fields of a user (no password). */
    fun userJson(u: JsonObject): JsonObject = jo("id" to u.str("id"), "login" to u.str("mobile"), "sig" to "sig-" + u.str("id"),
        "avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "mobile" to u.str("mobile"), "gender" to u.str("gender"),
        "company" to u.str("company"), "job" to u.str("job"), "industry" to u.str("industry"), "area" to u.str("area"),
        "email" to u.str("email"), "language" to "zh", "role" to u.str("role"), "created_at" to u.str("created_at"),
        "updated_at" to u.str("created_at"), "business_school" to u.str("business_school"), "is_member" to u.str("is_member"),
        "show_alumni" to u.int("show_alumni"), "education" to u.str("education"), "birthday" to u.str("birthday"), "major" to u.str("major"))
    fun loginBean(u: JsonObject, token: String = issueToken(u)): JsonObject =
        jo("open_id" to u.str("open_id"), "user" to userJson(u), "access_token" to token, "share_key" to md5("share" + u.str("id")).take(8))

    // ---- purchases, orders, progress ----
    fun purchase(uid: Int, kind: String, ref: Any?): JsonObject? =
        objs("purchases").firstOrNull { it.int("user_id") == uid && it.str("kind") == kind && it.str("ref_id") == ref.toString() }
    fun owns(uid: Int, kind: String, ref: Any?): Boolean = purchase(uid, kind, ref) != null
    fun signedUp(uid: Int, activityId: Int): Boolean = objs("activity_signups").any { it.int("user_id") == uid && it.int("activity_id") == activityId }
    fun grant(uid: Int, kind: String, ref: Any?) {
        if (!owns(uid, kind, ref)) insert("purchases", jo("user_id" to uid, "kind" to kind, "ref_id" to ref.toString(), "created_at" to now()))
    }
    fun newOrder(uid: Int, kind: String, ref: Any?, name: String, price: Int, payType: String, extra: JsonObject? = null): JsonObject {
        val no = SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + (1000 + random.nextInt(9000))
        val o = jo("order_number" to no, "out_trade_no" to no, "user_id" to uid, "kind" to kind, "ref_id" to ref.toString(),
            "name" to name, "price" to price, "pay_type" to payType, "pay_status" to 0, "created_at" to now(), "pay_at" to "")
        extra?.entrySet()?.forEach { o.add(it.key, it.value) }
        return insert("orders", o)
    }
    fun orderByNo(no: String): JsonObject? = objs("orders").firstOrNull { it.str("order_number") == no }
    /** Test-only: marks an order paid and grants what it bought. */
    fun markPaid(no: String): Boolean {
        val o = orderByNo(no) ?: return false
        if (o.int("pay_status") == 1) return true
        o.addProperty("pay_status", 1); o.addProperty("pay_at", now())
        when (o.str("kind")) {
            "vip" -> userById(o.int("user_id"))?.apply { addProperty("is_member", "1"); addProperty("member_validity", o.str("validity").ifEmpty { "2099-12-31" }) }
            "points" -> {}
            "activity" -> insert("activity_signups", jo("user_id" to o.int("user_id"), "activity_id" to o.int("ref_id"), "ticket_type" to o.int("ticket_type"), "created_at" to now()))
            else -> grant(o.int("user_id"), o.str("kind"), o.str("ref_id"))
        }
        return true
    }
    /** Pay info for PayBeanV2: an unsigned stand-in credential; nothing is charged and the order stays unpaid. */
    fun payBean(o: JsonObject): JsonObject {
        val pay = if (o.str("pay_type") == "alipay") jo("alipay" to jo("orderInfo" to "out_trade_no=" + o.str("order_number") + "&total_amount=" + o.int("price")))
        else jo("wx" to jo("appId" to "", "partnerId" to "", "prepayId" to "prepay-" + o.str("order_number"), "nonceStr" to md5(o.str("order_number")).take(16),
            "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "packageValue" to "Sign=WXPay", "sign" to ""))
        return jo("out_trade_no" to o.str("order_number"), "order_number" to o.str("order_number"), "price" to o.int("price"),
            "pay" to jo("credential" to pay), "data" to jo("pay" to jo("credential" to pay)))
    }

    fun progress(uid: Int, courseId: Any?, lessonId: Any?): JsonObject? =
        objs("progress").firstOrNull { it.int("user_id") == uid && it.str("course_id") == courseId.toString() && it.str("lesson_id") == lessonId.toString() }

    companion object {
        fun load(text: String, base: String): Store =
            Store(JsonParser.parseString(text.replace("{base}", base)).asJsonObject, base)
    }
}

// ---- JSON helpers ----
val gson = Gson()
fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())
fun daysFromNow(n: Int): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + n * 86400000L))
fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

fun el(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(el(it)) } }
    else -> gson.toJsonTree(v)
}
fun jo(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { o.add(it.first, el(it.second)) } }
fun ja(items: Iterable<Any?>): JsonArray = el(items) as JsonArray

fun JsonObject.str(k: String): String = get(k)?.let { if (it.isJsonNull) "" else if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
fun JsonObject.int(k: String): Int = str(k).toDoubleOrNull()?.toInt() ?: 0
fun JsonObject.arr(k: String): JsonArray = getAsJsonArray(k) ?: JsonArray().also { add(k, it) }
fun JsonObject.o(k: String): JsonObject = getAsJsonObject(k) ?: JsonObject().also { add(k, it) }
fun JsonObject.objs(k: String): List<JsonObject> = (get(k) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject = deepCopy().also { c -> pairs.forEach { c.add(it.first, el(it.second)) } }
fun JsonObject.without(vararg keys: String): JsonObject = deepCopy().also { c -> keys.forEach { c.remove(it) } }

/** A page of items; page counts from 1. */
fun <T> pageOf(items: List<T>, page: Int, per: Int): List<T> {
    val p = if (page < 1) 1 else page; val n = if (per < 1) 10 else per
    return items.drop((p - 1) * n).take(n)
}
fun lastPage(total: Int, per: Int): Int = if (total == 0) 1 else (total + (if (per < 1) 10 else per) - 1) / (if (per < 1) 10 else per)

/** Laravel-style paginator (current_page, data, last_page, total ...), the shape of the app's paged models. */
fun paginate(items: List<JsonElement>, page: Int, per: Int, url: String): JsonObject {
    val p = if (page < 1) 1 else page; val n = if (per < 1) 10 else per
    val slice = pageOf(items, p, n); val last = lastPage(items.size, n)
    val from = if (slice.isEmpty()) 0 else (p - 1) * n + 1
    return jo("current_page" to p, "data" to ja(slice), "first_page_url" to "$url?page=1", "from" to from, "last_page" to last,
        "last_page_url" to "$url?page=$last", "next_page_url" to (if (p < last) "$url?page=${p + 1}" else null), "path" to url,
        "per_page" to n, "prev_page_url" to (if (p > 1) "$url?page=${p - 1}" else null), "to" to (if (slice.isEmpty()) 0 else from + slice.size - 1),
        "total" to items.size)
}
