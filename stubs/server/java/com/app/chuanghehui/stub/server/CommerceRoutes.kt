// Stand-in for the app's backend server (not available): VIP cards, plan enrolment and group-buy, single-course
// purchase, orders, points store and ticket cards, and the activity centre (SmallActivity). Every payment stays
// unpaid: the pay credentials are inert and pay-result checks answer "not paid" until a test calls markOrderPaid.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun payTypeOf(r: Req) = r.s("pay_type").ifEmpty { "wechat" }

fun orderCommodity(s: Store, o: JsonObject): JsonObject {
    val cover = when (o.str("kind")) {
        "course" -> s.byId("courses", o.str("ref_id"))?.str("cover_url")
        "plan" -> s.byId("plans", o.str("ref_id"))?.str("cover")
        "vip" -> s.byId("vip_cards", o.str("ref_id"))?.str("cover")
        else -> null
    } ?: ""
    return jo("id" to o.str("ref_id").toIntOrNull(), "name" to o.str("name"), "title" to o.str("name"), "cover" to cover, "poster" to cover,
        "price" to o.int("price") / 100.0, "pay_price" to o.int("price") / 100.0, "code" to o.str("ref_id"), "type" to o.str("kind"))
}

/** OrderBean.Data / OrderDetailBean view of an order (prices in yuan, pay_status "wait", "success" or, stored pay_status 2, "expire"). */
fun orderView(s: Store, o: JsonObject): JsonObject {
    val paid = o.int("pay_status") == 1
    return jo("id" to o.int("id"), "order_number" to o.str("order_number"), "commodity_id" to o.str("ref_id").toIntOrNull(), "user_id" to o.int("user_id"),
        "price" to o.int("price") / 100.0, "pay_type" to o.str("pay_type"), "pay_status" to (if (paid) "success" else if (o.int("pay_status") == 2) "expire" else "wait"), "order_at" to o.str("created_at"),
        "created_at" to o.str("created_at"), "remark" to o.str("name"), "expire_at" to null, "pay_at" to o.str("pay_at").ifEmpty { null },
        "paid_price" to (if (paid) o.int("price") / 100.0 else 0.0), "pay_price" to (if (paid) 0.0 else o.int("price") / 100.0),
        "coupon_price" to 0.0, "commodities" to listOf(orderCommodity(s, o)))
}

fun checkResult(s: Store, o: JsonObject?): JsonObject {
    val paid = o?.int("pay_status") == 1
    val plan = if (o?.str("kind") == "plan") s.byId("plans", o.str("ref_id")) else null
    return jo("is_success" to (if (paid) 1 else 0), "is_full" to (if (paid) 2 else 0), "first_title" to (if (paid) "支付成功" else "尚未支付"),
        "second_title" to (o?.str("name") ?: ""), "third_title" to "", "qr_url" to (plan?.str("teacher_qrcode") ?: ""), "wx" to (plan?.str("teacher_wechat") ?: ""),
        "show_course_guide" to 0, "show_teacher_wechat" to (if (paid && plan != null) 1 else 0), "guide_desc" to "", "class_id" to (plan?.str("class_id") ?: ""),
        "plan_id" to (plan?.str("id") ?: ""), "school_name" to (plan?.str("school_name") ?: ""), "plan_name" to (plan?.str("title") ?: ""))
}

fun myOrder(s: Store, r: Req, no: String): JsonObject? = s.orderByNo(no)?.takeIf { it.int("user_id") == r.uid() }

fun planDetail(s: Store, me: JsonObject?, p: JsonObject): JsonObject {
    val joined = me != null && s.owns(me.int("id"), "plan", p.str("id"))
    return p.without("teacher_qrcode", "teacher_wechat").with("is_new" to (if (joined) 1 else 0), "is_enrolment" to (if (joined) "1" else "0"),
        "share_url" to s.base + "web/plan/" + p.str("id"), "details_url" to s.base + "web/plan/" + p.str("id"), "detail_url" to s.base + "web/plan/" + p.str("id"),
        "share_title" to p.str("title"), "share_content" to p.str("brief"), "share_img" to p.str("cover"), "activity_title" to "", "activity_bottom" to "",
        "activity_event" to jo("status" to (if (joined) 2 else 0), "qrcode" to "", "wechat" to "", "end_link" to "", "jump_course_id" to 0), // 0 sign up, 2 go study
        "group" to groupOf(s, me, p, "plan"))
}

/** The plan's (or VIP card's, kind "vip") group-buy as the user sees it: a paid group order founds a group under its own order id,
 *  the others join one (group_id). status 1 not in a group, 3 in a group still forming, 4 in a full group; role 1 founder, 2 joined. */
fun groupOf(s: Store, me: JsonObject?, p: JsonObject, kind: String): JsonObject? {
    val g = p.getAsJsonObject("group") ?: return null
    val paid = s.objs("orders").filter { it.str("kind") == kind && it.str("ref_id") == p.str("id") && it.int("pay_status") == 1 && it.str("group") == "1" }
    val groups = paid.groupBy { it.int("group_id") }
    val need = g.int("group_num")
    val open = groups.filter { it.value.size < need }
    val mine = me?.let { m -> paid.firstOrNull { it.int("user_id") == m.int("id") } }
    val gid = mine?.int("group_id") ?: open.keys.firstOrNull() ?: 0
    val members = groups[gid].orEmpty()
    val avatars = ja(members.mapNotNull { s.userById(it.int("user_id"))?.str("avatar") })
    val status = if (mine == null) 1 else if (members.size >= need) 4 else 3
    val end = daysFromNow(3) // a group ends days after it is served, not at the seed's far-off date
    return g.with("activity_end_time" to end, "id" to gid, "goods_id" to p.int("id"), "type" to g.o("goods").str("type"), "avatars" to avatars, "group_status" to 1, "status" to status,
        "role" to (if (mine == null) 0 else if (mine.int("id") == gid) 1 else 2),
        "group_partner" to jo("avatar" to avatars, "need_num" to maxOf(0, need - members.size), "group_avatars" to avatars),
        "wait_join_group" to ja(open.map { (id, os) -> jo("id" to id, "goods_id" to g.o("goods").int("id"), "need_num" to need - os.size, "num" to os.size,
            "nickname" to (s.userById(os.first().int("user_id"))?.str("nickname") ?: ""), "start_time" to os.first().str("pay_at"), "end_time" to end) }),
        "goods" to g.o("goods"), "app_share_url" to s.base + "web/group/" + p.str("id"))
}

/** The end of a card bought for n years: from the later of today and the member's current end. */
fun memberUntil(s: Store, me: JsonObject, years: Int): String {
    val end = me.str("member_validity").takeIf { s.isMember(me) && it.isNotEmpty() }?.let { java.time.LocalDate.parse(it.take(10)) }
    return maxOf(java.time.LocalDate.now(), end ?: java.time.LocalDate.now()).plusYears(years.toLong()).toString()
}

fun activityView(s: Store, me: JsonObject?, a: JsonObject): JsonObject {
    val signed = me != null && s.signedUp(me.int("id"), a.int("id"))
    val checked = me != null && s.objs("activity_checkins").any { it.int("user_id") == me.int("id") && it.int("activity_id") == a.int("id") }
    return a.without("tickets").with("detail_url" to s.base + "web/activity/" + a.str("id"), "share_url" to s.base + "web/activity/" + a.str("id"),
        "pc_user_activity_online_status" to (if (signed) "1" else "0"), "pc_user_activity_offline_status" to (if (checked) "1" else "0"),
        "user_activity_status" to (if (signed) "1" else "0"), "user_status" to (if (signed) 1 else 0))
}

fun Routes.commerce(s: Store) {
    // ---- VIP ----
    get("api/cli/member/home") { r ->
        val card = s.byId("vip_cards", r.s("card_id")) ?: s.objs("vip_cards").first()
        val member = s.isMember(r.user)
        jo("is_member" to member, "share_url" to s.base + "web/vip", "home" to card.arr("home"), "equity" to s.list("equities"),
            "member" to jo("id" to card.int("id"), "name" to card.str("name"), "price" to card.int("price"), "is_member" to (if (member) 1 else 0),
                "is_used" to (if (member) 1 else 0), "validity" to (r.user?.str("member_validity") ?: ""), "start_date" to ""))
    }
    get("api/cli/member/equity") { _ -> // VipEquityBean: each card with its equity_list
        ja(s.objs("vip_cards").map { c -> jo("id" to c.int("id"), "name" to c.str("name"), "equity_list" to ja(s.objs("equities").map { e ->
            jo("id" to e.int("id"), "name" to e.str("name"), "cover" to e.str("cover"), "content" to e.str("statement"), "target" to e.str("target")) })) })
    }
    get("api/cli/member/my") { r ->
        val me = r.me()
        jo("show_alumni" to me.int("show_alumni"), "member_id" to (if (s.isMember(me)) me.int("id") else 0), "validity" to me.str("member_validity"),
            "name" to (if (s.isMember(me)) s.objs("vip_cards").first().str("name") else ""), "my_point" to me.int("point"), "my_expire_point" to 0,
            "binding_status" to (if (me.str("open_id").isNotEmpty()) 1 else 0), "invitation_status" to 0, "certificate_has_new" to 0)
    }
    get("api/cli/member/equity/number") { r ->
        val u = s.userByMobile(r.s("mobile")) ?: r.user
        jo("number" to (if (s.isMember(u)) s.objs("equities").firstOrNull { it.str("id") == r.s("category_id") }?.int("frequency") ?: 0 else 0).toString())
    }
    post("api/v4/cli/user/buymember") { r ->
        val me = r.me()
        if (me.str("mobile").isEmpty()) fail("请先绑定手机号")
        val card = s.byId("vip_cards", r.s("category_id")) ?: fail("会员卡不存在")
        // 410: an unpaid card order is waiting; the app offers 我的订单 to pay it
        if (s.objs("orders").any { it.int("user_id") == me.int("id") && it.str("kind") == "vip" && it.int("pay_status") == 0 && it.int("deleted") == 0 }) fail("您有未支付的会员订单，请前往我的订单完成支付", 410)
        val n = r.i("number", 1).coerceAtLeast(1)
        s.payBean(s.newOrder(me.int("id"), "vip", card.str("id"), card.str("name"), card.int("price") * n, payTypeOf(r),
            jo("validity" to memberUntil(s, me, n))))
    }
    post("api/cli/member/buy/check") { r -> jo("is_success" to (if (myOrder(s, r, r.s("out_trade_no"))?.int("pay_status") == 1) 1 else 0)) }

    // ---- plans, group-buy ----
    get("api/cli/business/plan/{plan_id}") { r -> planDetail(s, r.user, s.byId("plans", r.s("plan_id")) ?: fail("计划不存在")) }
    get("api/cli/business/plan/post/{id}") { r ->
        val p = s.byId("plans", r.s("id")) ?: fail("计划不存在")
        // id: what the app reads as the most points an invited friend's enrolment earns (SharePostDialog's 最高可得 N 积分), the config's task 10
        val invitePoint = s.section("config").getAsJsonArray("task")?.map { it.asJsonObject }?.firstOrNull { it.int("type") == 10 }?.int("point") ?: 0
        jo("id" to invitePoint, "title" to p.str("title"), "pay_url" to s.base + "web/plan/" + p.str("id") + "?pay=1", "detail_url" to s.base + "web/plan/" + p.str("id"),
            "share_img" to p.str("cover"), "share_content" to p.str("brief"), "posts" to ja(p.arr("posters").mapIndexed { i, u -> jo("id" to i + 1, "plan_id" to p.int("id"), "url" to u.asString) }))
    }
    post("api/v3/cli/business/plan/{plan_id}/enrolment") { r ->
        val me = r.me(); val p = s.byId("plans", r.s("plan_id")) ?: fail("计划不存在")
        if (s.owns(me.int("id"), "plan", p.str("id"))) fail("你已报名该计划")
        if (r.s("name").isBlank() || r.s("mobile").isBlank()) fail("请填写姓名和手机号")
        val o = s.newOrder(me.int("id"), "plan", p.str("id"), p.str("title"), p.int("price"), payTypeOf(r), jo("contact" to jo("name" to r.s("name"), "mobile" to r.s("mobile"), "company" to r.s("company"), "job" to r.s("job"))))
        if (p.int("price") == 0) s.markPaid(o.str("order_number")) // free enrolment needs no payment
        s.payBean(o)
    }
    post("api/cli/business/check/plan") { r -> checkResult(s, myOrder(s, r, r.s("out_trade_no"))) }
    get("api/cli/group") { r ->
        val p = s.objs("plans").firstOrNull { it.getAsJsonObject("group")?.o("goods")?.int("id") == r.i("goods_id") }
        // else a VIP card's group (goods id = card id); a card without one has group_status 0
        if (p != null) groupOf(s, r.user, p, "plan") else groupOf(s, r.user, s.byId("vip_cards", r.s("goods_id")) ?: fail("拼团不存在"), "vip") ?: jo("group_status" to 0)
    }
    post("api/v2/cli/group/join") { r ->
        val me = r.me()
        val plan = s.byId("plans", r.s("plan_id")) ?: s.objs("plans").firstOrNull { it.getAsJsonObject("group")?.o("goods")?.str("id") == r.s("goods_id") }
        val p = plan ?: s.byId("vip_cards", r.s("goods_id"))?.takeIf { it.has("group") } ?: fail("拼团不存在")
        val kind = if (plan != null) "plan" else "vip"
        val g = p.getAsJsonObject("group") ?: fail("该计划没有拼团")
        if (plan != null && s.owns(me.int("id"), "plan", p.str("id"))) fail("你已报名该计划")
        val join = r.s("group_activity_id").toIntOrNull() ?: 0 // empty: opens a new group
        if (join != 0 && groupOf(s, null, p, kind)!!.arr("wait_join_group").none { it.asJsonObject.int("id") == join }) fail("该团已满或不存在")
        val o = s.newOrder(me.int("id"), kind, p.str("id"), p.str("title").ifEmpty { p.str("name") }, (g.o("goods").get("group_price")?.asFloat?.times(100))?.toInt() ?: p.int("price"),
            payTypeOf(r), jo("group" to "1", "group_role" to r.s("group_role"), "group_activity_id" to r.s("group_activity_id")))
        if (kind == "vip") o.addProperty("validity", memberUntil(s, me, 1)) // a card's group buys one year
        o.addProperty("group_id", if (join != 0) join else o.int("id"))
        s.payBean(o)
    }
    get("api/cli/group/check") { r -> jo("is_success" to (if (myOrder(s, r, r.s("number"))?.int("pay_status") == 1) 1 else 0)) }
    get("api/cli/group/get_union_id") { r -> val me = r.me(); jo("union_id" to me.str("unionid"), "is_bind" to (if (me.str("unionid").isNotEmpty()) 1 else 0)) }
    put("api/cli/group/sync_union_id") { r -> val me = r.me(); me.addProperty("unionid", r.s("union_id")); if (r.s("open_id").isNotEmpty()) me.addProperty("open_id", r.s("open_id")); jo() }
    get("api/cli/group/history") { _ ->
        jo("data" to ja(s.objs("orders").filter { it.str("group") == "1" && it.int("pay_status") == 1 }.mapNotNull { o ->
            s.userById(o.int("user_id"))?.let { jo("source" to o.str("name"), "user_id" to it.str("id"), "nickname" to it.str("nickname"), "avatar" to it.str("avatar")) } }))
    }

    // ---- single course ----
    post("api/v2/cli/commodity/{code}/buy") { r ->
        val me = r.me()
        if (me.str("role") == "guest") fail("请先登录")
        val c = findCourse(s, r.s("code")) ?: fail("课程不存在"); val com = c.getAsJsonObject("commodity") ?: fail("该课程不可单独购买")
        if (hasCourse(s, me, c)) fail("你已购买该课程")
        s.payBean(s.newOrder(me.int("id"), "course", c.str("id"), c.str("title"), com.int("price") * r.i("number", 1).coerceAtLeast(1), payTypeOf(r)))
    }
    post("api/cli/commdity/buy/check") { r -> checkResult(s, myOrder(s, r, r.s("out_trade_no"))) }

    // ---- orders ----
    get("api/cli/orders") { r ->
        val me = r.me()
        paginate(s.objs("orders").filter { it.int("user_id") == me.int("id") && it.int("deleted") == 0 }.sortedByDescending { it.int("id") }.map { orderView(s, it) },
            r.i("page", 1), 10, s.base + "api/cli/orders")
    }
    get("api/cli/whole/orders") { r ->
        val me = r.me()
        // type: 0 all, 1 unpaid, 2 paid
        val list = s.objs("orders").filter { it.int("user_id") == me.int("id") && it.int("deleted") == 0 && (r.i("type") == 0 || it.int("pay_status") == r.i("type") - 1) }
            .sortedByDescending { it.int("id") }.map { o ->
                jo("id" to o.int("id"), "out_trade_no" to o.str("order_number"), "object_name" to o.str("name"), "pay_amount" to o.int("price") / 100.0,
                    "pay_time" to o.str("pay_at"), "pay_status" to o.int("pay_status"), "type" to o.str("kind").let { listOf("course", "plan", "vip", "points", "activity").indexOf(it) + 1 },
                    "relate_resources" to o.str("ref_id"), "cover" to orderCommodity(s, o).str("cover"), "goods_id" to 0, "group_id" to 0)
            }
        paginate(list, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/whole/orders")
    }
    get("api/cli/order/{id}") { r ->
        val o = s.byId("orders", r.s("id"))?.takeIf { it.int("user_id") == r.me().int("id") && it.int("deleted") == 0 } ?: fail("订单不存在")
        orderView(s, o)
    }
    put("api/cli/order/{id}/pay") { r ->
        val o = s.byId("orders", r.s("id"))?.takeIf { it.int("user_id") == r.me().int("id") } ?: fail("订单不存在")
        if (o.int("pay_status") == 1) fail("订单已支付")
        if (r.s("type").isNotEmpty()) o.addProperty("pay_type", r.s("type"))
        val b = s.payBean(o).o("pay").o("credential")
        b.getAsJsonObject("wx")?.let { w -> jo("appid" to w.str("appId"), "partnerid" to w.str("partnerId"), "noncestr" to w.str("nonceStr"), "sign" to w.str("sign"),
            "prepayid" to w.str("prepayId"), "package" to w.str("packageValue"), "packageValue" to w.str("packageValue"), "timestamp" to w.str("timeStamp"),
            "out_trade_no" to o.str("order_number"), "price" to o.int("price")) }
            ?: jo("out_trade_no" to o.str("order_number"), "price" to o.int("price"), "sign" to b.o("alipay").str("orderInfo"))
    }
    delete("api/cli/order/{id}") { r ->
        val o = s.byId("orders", r.s("id"))?.takeIf { it.int("user_id") == r.me().int("id") } ?: fail("订单不存在")
        if (o.int("pay_status") == 1) fail("已支付订单不能取消")
        o.addProperty("deleted", 1); jo()
    }

    // ---- points store ----
    fun goodsItem(g: JsonObject) = g.without("description", "express_price", "category")
    get("api/cli/point/home") { r ->
        val me = r.me()
        jo("my_point" to jo("is_show" to 1, "point" to me.int("point"), "expire_point" to 0),
            "my_task" to jo("is_show" to 1, "item" to ja(s.objs("point_tasks").map { t -> t.with("finish_status" to (if (t.str("type") == "1" && s.objs("daily_signs").any { it.int("user_id") == me.int("id") && it.str("date") == today() }) 1 else 0)) })),
            "special_task" to jo("is_show" to 0, "item" to JsonArray()))
    }
    get("api/cli/point/shop") { r ->
        jo("my_point" to jo("is_show" to (if (r.user != null) 1 else 0), "point" to (r.user?.int("point") ?: 0), "expire_point" to 0),
            "shop" to ja(s.objs("goods").groupBy { it.str("category") }.map { (cat, gs) -> jo("title" to cat, "data" to ja(gs.map { goodsItem(it) })) }))
    }
    get("api/cli/point/goods") { r ->
        paginate(s.objs("goods").filter { r.s("category").isEmpty() || it.str("category") == r.s("category") || it.str("classification") == r.s("category") }.map { goodsItem(it) },
            r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/point/goods")
    }
    get("api/cli/point/goods/{id}") { r ->
        val g = s.byId("goods", r.s("id")) ?: fail("商品不存在")
        val addr = r.user?.getAsJsonObject("address")
        // button_state: 0 exchangeable, 1 points short, 2 sold out (ScoreStoreDetailActivity.updateBuyButton)
        g.without("category").with("address" to addr, "button_state" to (if (g.int("usable_stock") <= 0) 2 else if ((r.user?.int("point") ?: 0) < g.int("final_point")) 1 else 0))
    }
    post("api/v2/cli/point/goods") { r ->
        val me = r.me(); val g = s.byId("goods", r.s("commodity_id")) ?: fail("商品不存在")
        if (g.int("usable_stock") <= 0) fail("库存不足")
        if (me.int("point") < g.int("final_point")) fail("积分不足")
        if (g.int("type") == 1 && (r.s("name").isBlank() || r.s("address").isBlank())) fail("请填写收货地址")
        val o = s.newOrder(me.int("id"), "points", g.str("id"), g.str("name"), g.int("final_price"), payTypeOf(r),
            jo("final_point" to g.int("final_point"), "address" to jo("name" to r.s("name"), "mobile" to r.s("mobile"), "area" to r.s("area"), "address" to r.s("address"))))
        if (g.int("final_price") == 0) { // points only: exchanged at once
            s.markPaid(o.str("order_number")); addPoints(s, me, -g.int("final_point"), "兑换" + g.str("name")); g.addProperty("usable_stock", g.int("usable_stock") - 1)
        }
        s.payBean(o)
    }
    get("api/cli/point/check/orders") { r -> jo("is_success" to (if (myOrder(s, r, r.s("number"))?.int("pay_status") == 1) 1 else 0)) }
    fun exchange(o: JsonObject): JsonObject {
        val g = s.byId("goods", o.str("ref_id")) ?: JsonObject()
        return jo("order_id" to o.int("id"), "id" to o.int("id"), "commodity_id" to g.int("id"), "type" to g.int("type"), "name" to g.str("name"), "picture" to g.str("picture"),
            "market_price" to g.int("market_price"), "status" to o.int("pay_status"), "final_price" to g.int("final_price"), "final_point" to g.int("final_point"),
            "created_at" to o.str("created_at"), "order_sn" to o.str("order_number"), "express_price" to g.int("express_price"), "express_status" to 0,
            "express_company" to "", "express_number" to "", "card_validity" to "", "cards" to null)
    }
    get("api/cli/point/orders") { r ->
        val me = r.me()
        paginate(s.objs("orders").filter { it.int("user_id") == me.int("id") && it.str("kind") == "points" }.sortedByDescending { it.int("id") }.map { exchange(it) },
            r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/point/orders")
    }
    get("api/cli/point/orders/{order_id}") { r ->
        exchange(s.byId("orders", r.s("order_id"))?.takeIf { it.int("user_id") == r.me().int("id") && it.str("kind") == "points" } ?: fail("兑换记录不存在"))
    }
    get("api/cli/point/record") { r ->
        val me = r.me(); val list = s.objs("point_log").filter { it.int("user_id") == me.int("id") }.sortedByDescending { it.int("id") }
        jo("total" to list.size, "data" to ja(pageOf(list, r.i("page", 1), r.i("per_page", 10)).map { it.without("user_id") }))
    }
    post("api/cli/point/address") { r ->
        val me = r.me(); val b = r.obj()
        if (b.str("name").isBlank() || b.str("mobile").isBlank() || b.str("address").isBlank()) fail("请填写完整的收货地址")
        me.add("address", jo("name" to b.str("name"), "mobile" to b.str("mobile"), "area" to b.str("area"), "address" to b.str("address"))); jo()
    }
    post("api/v2/cli/card/conversion") { r ->
        val me = r.me()
        val card = s.objs("ticket_cards").firstOrNull { it.str("number") == r.s("card") } ?: fail("卡号无效", 4000)
        if (card.int("used_by") != 0) fail("该卡已被使用", 4000)
        // first step (confirm 0): 4001 asks the user to confirm; the app sends confirm 1 from that alert
        if (r.s("confirm") != "1") fail("确认兑换「" + card.str("name") + "」？", 4001)
        card.addProperty("used_by", me.int("id"))
        if (card.str("kind") == "vip") { me.addProperty("is_member", "1"); me.addProperty("member_validity", card.str("validity")) } else s.grant(me.int("id"), card.str("kind"), card.str("ref_id"))
        jo("name" to card.str("name"), "message" to "兑换成功")
    }
    get("api/cli/post") { r ->
        val me = r.me()
        ja(s.objs("share_posters").map { it.with("url" to s.base + "web/invite?uid=" + me.str("id"), "invitation" to md5("share" + me.str("id")).take(8)) })
    }
    put("api/cli/post/{post_id}") { r ->
        r.me(); s.insert("share_log", jo("user_id" to r.uid(), "post_id" to r.s("post_id"), "button" to r.s("button"), "created_at" to now())); jo()
    }

    // ---- activity centre (SmallActivity) ----
    fun who(r: Req) = s.userById(r.s("uid")) ?: s.userByMobile(r.s("phone")) ?: r.user
    get("app/activityCategory") { _ -> s.list("activity_categories") }
    get("app/activityCenter") { r ->
        val me = who(r); val acts = s.objs("activities")
        jo("time_now" to now(), "activity_banner" to s.list("activity_banners"),
            "activity_category_list" to ja(s.objs("activity_categories").map { it.with("type" to "0") }),
            "activity_recommend" to ja(acts.filter { it.str("index_status") == "1" }.map { activityView(s, me, it) }),
            "list" to ja(s.objs("activity_categories").map { c -> jo("category_id" to c.str("id"), "name" to c.str("name"),
                "pc_activity" to ja(acts.filter { it.str("category_id") == c.str("id") }.map { activityView(s, me, it) })) }))
    }
    get("app/activityType") { r ->
        val me = who(r)
        val list = s.objs("activities").filter { (r.s("type_id").isEmpty() || it.str("category_id") == r.s("type_id")) &&
            (r.s("activity_type").isEmpty() || it.str("type") == r.s("activity_type")) && (r.s("status").isEmpty() || it.str("status") == r.s("status")) }
        jo("time_now" to now(), "count" to list.size.toString(), "activityList" to ja(pageOf(list, r.i("page", 1), r.i("size", 10)).map { activityView(s, me, it) }))
    }
    get("app/activityCenter/detail") { r ->
        val a = s.byId("activities", r.s("activity_id")) ?: fail("活动不存在")
        a.addProperty("pv", (a.int("pv") + 1).toString())
        jo("time_now" to now(), "activity_info" to activityView(s, who(r), a))
    }
    get("app/activityLives") { r ->
        val me = who(r); val lives = s.objs("activities").filter { it.str("type") == "2" }
        jo("time_now" to now(), "live" to ja(lives.filter { it.str("status") != "8" }.map { activityView(s, me, it) }),
            "replay" to ja(lives.filter { it.str("status") == "8" && it.str("if_replay") == "1" }.map { activityView(s, me, it) }))
    }
    get("app/userActivity") { r ->
        val me = who(r) ?: fail("请先登录")
        val mine = s.objs("activities").filter { a -> s.signedUp(me.int("id"), a.int("id")) }.map { activityView(s, me, it) }
        val t = now()
        jo("end" to ja(mine.filter { it.str("end_time") < t }), "running" to ja(mine.filter { it.str("start_time") <= t && it.str("end_time") >= t }),
            "no_start" to ja(mine.filter { it.str("start_time") > t }))
    }
    get("app/activityCenter/signUp") { r ->
        // QR check-in at an event: 1 checked in, -1 not signed up, 2 checked in before (the app's codes)
        val me = who(r) ?: fail("请先登录")
        val a = s.byId("activities", r.s("activity_id")) ?: fail("活动不存在")
        if (!s.signedUp(me.int("id"), a.int("id"))) return@get el(-1)
        if (s.objs("activity_checkins").any { it.int("user_id") == me.int("id") && it.int("activity_id") == a.int("id") }) return@get el(2)
        s.insert("activity_checkins", jo("user_id" to me.int("id"), "activity_id" to a.int("id"), "created_at" to now()))
        el(1)
    }
    fun pick(b: JsonObject, vararg keys: String) = keys.map { b.str(it) }.firstOrNull { it.isNotEmpty() } ?: ""
    // the app counts 20106 (already signed up) as success and reads its data, the sign-up answer
    fun signedUp(me: JsonObject, a: JsonObject) = jo("activity_info" to activityView(s, me, a), "user_status" to 1)
    fun signUp(r: Req, paid: Boolean, dup: ((JsonObject, JsonObject) -> JsonElement)? = null): Pair<JsonObject, JsonObject> {
        val b = r.obj()
        val me = s.userById(pick(b, "user_id", "uid", "userId")) ?: r.user ?: fail("请先登录")
        val a = s.byId("activities", pick(b, "activity_id", "activityId", "act_id")) ?: fail("活动不存在")
        if (s.signedUp(me.int("id"), a.int("id"))) throw ApiError(20106, "你已报名该活动", data = dup?.invoke(me, a))
        val ticketType = pick(b, "ticket_type", "ticketType").toIntOrNull() ?: 0
        val ticket = a.objs("tickets").firstOrNull { it.int("ticket_type") == ticketType }
        // a member ticket (type 1) is a member's, exchanged for one of the member's event coupons
        if (ticketType == 1 && !paid && !s.isMember(me)) fail("该票种仅限会员")
        if (!paid && ticket != null && ticket.get("price").asFloat > 0f && ticketType != 1 && !(s.isMember(me) && ticket.int("if_vip_privilege") == 1)) fail("该票种需要付费")
        return me to a.also { if (!paid || ticket == null || ticket.get("price").asFloat == 0f) s.insert("activity_signups", jo("user_id" to me.int("id"), "activity_id" to a.int("id"),
            "ticket_type" to ticketType, "name" to pick(b, "name"), "mobile" to pick(b, "mobile", "phone"), "created_at" to now())) }
    }
    post("app/activity/ext") { r -> signUp(r, false) { _, _ -> el("2") }; el("1") } // postActivitySignUp's readers: "1" done, "2" signed up before
    post("app/activitySignUp") { r -> val (me, a) = signUp(r, false, ::signedUp); signedUp(me, a) }
    post("app/activitySignUp3") { r ->
        val (me, a) = signUp(r, true); val b = r.obj()
        val ticket = a.objs("tickets").firstOrNull { it.str("ticket_type") == pick(b, "ticket_type", "ticketType") } ?: fail("票种不存在")
        val price = (ticket.get("price").asFloat * 100).toInt()
        if (price == 0) return@post jo("price" to 0)
        s.payBean(s.newOrder(me.int("id"), "activity", a.str("id"), a.str("title"), price, pick(b, "pay_type", "payType", "remark").ifEmpty { "wechat" }, jo("ticket_type" to ticket.int("ticket_type"))))
    }
    get("app/queryOrderStatus") { r -> jo("is_success" to (if (s.orderByNo(r.s("number"))?.int("pay_status") == 1) 1 else 0), "status" to (s.orderByNo(r.s("number"))?.int("pay_status") ?: 0),
        "user_status" to (if (s.orderByNo(r.s("number"))?.int("pay_status") == 1) 1 else 0)) } // user_status 1: paid, the ticket is the user's
    get("app/activityTicketInfo") { r ->
        val a = s.byId("activities", r.s("activity_id")) ?: fail("活动不存在"); val me = s.userByMobile(r.s("phone")) ?: r.user
        // is_buy 1: a member (TicketDialog offers the others membership for member tickets)
        // number: a member's event coupons left (4 a year, less the member tickets taken), which the member ticket's 兑换 spends
        val left = if (s.isMember(me)) 4 - s.objs("activity_signups").count { it.int("user_id") == me?.int("id") && it.int("ticket_type") == 1 } else 0
        jo("is_buy" to (if (s.isMember(me)) 1 else 0), "number" to left, "ticket" to a.arr("tickets"))
    }
    get("app/liveShareCode") { r ->
        val a = s.byId("activities", r.s("activity_id")) ?: fail("活动不存在")
        // the live poster (LiveDialog) draws share_url as its cover picture and code as its QR code
        jo("share_url" to a.str("cover_url"), "code" to s.base + "web/activity/" + a.str("id") + "?inviter=" + r.s("user_id"), "title" to a.str("title"), "cover" to a.str("cover_url"))
    }
    get("api/app/activity/list") { r ->
        ja(pageOf(s.objs("activities").filter { r.i("type", -1) == -1 || it.int("type") == r.i("type") }, r.i("page", 1), r.i("size", 10)).map { a ->
            jo("id" to a.int("id"), "title" to a.str("title"), "cover" to a.str("cover_url"), "content" to a.str("introduce"), "descp" to a.str("introduce"),
                "address" to a.str("address"), "start_dt" to a.str("start_time"), "end_dt" to a.str("end_time"), "reg_end_dt" to a.str("sign_up_end_time"),
                "status" to a.int("status"), "type" to a.int("type"), "reg_cnt" to s.objs("activity_signups").count { it.int("activity_id") == a.int("id") }, "need_enroll" to 1)
        })
    }
    post("api/cli/activity/enroll") { r ->
        val me = r.me(); val a = s.byId("activities", r.s("activity_id")) ?: fail("活动不存在")
        if (!s.signedUp(me.int("id"), a.int("id")))
            s.insert("activity_signups", jo("user_id" to me.int("id"), "activity_id" to a.int("id"), "created_at" to now()))
        jo()
    }
    post("app/course/appointment") { r ->
        val b = r.obj(); val me = s.userById(b.str("user_id")) ?: r.me()
        val c = s.byId("courses", b.str("course_id")) ?: fail("课程不存在")
        s.insert("appointments", jo("user_id" to me.int("id"), "course_id" to c.int("id"), "created_at" to now())); jo()
    }
}
