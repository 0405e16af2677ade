// Stand-in for the app's backend server (not available): alumni feed and posts (UGC), comments, likes, tops,
// shares, follows, blacklist, remarks, friends and friend applications, topics, and the message centre.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

// object_type of a UGC: 1 viewpoint, 2 question, 3 answer, 4 article, 5 recommended (third) article, 7 exercise
private val SUB_KEY = mapOf(1 to "viewpoints", 2 to "questions", 3 to "answers", 4 to "articles", 5 to "third_articles", 7 to "exercise")

fun followStatus(s: Store, me: JsonObject?, other: Int): Int {
    if (me == null) return 0
    val a = s.objs("follows").any { it.int("user_id") == me.int("id") && it.int("follow_user_id") == other }
    val b = s.objs("follows").any { it.int("user_id") == other && it.int("follow_user_id") == me.int("id") }
    return if (a && b) 2 else if (a) 1 else 0
}
fun isFriend(s: Store, a: Int, b: Int): Boolean = s.objs("friends").any { it.int("user_id") == a && it.int("friend_id") == b }
fun blocked(s: Store, a: Int, b: Int): Boolean = s.objs("blacklist").any { it.int("user_id") == a && it.int("black_user_id") == b }
fun remarkOf(s: Store, me: JsonObject?, other: Int): String =
    s.objs("remarks").firstOrNull { it.int("user_id") == (me?.int("id") ?: -1) && it.int("target_id") == other }?.str("remark") ?: ""

/** A user as the alumni lists read them (FollowFansBean.ListBean, ReccommandUserBean.ListBean, ContactSortBean ...). */
fun userCard(s: Store, me: JsonObject?, u: JsonObject): JsonObject {
    val id = u.int("id"); val f = followStatus(s, me, id)
    return jo("id" to id, "user_id" to id, "avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "nick_name" to u.str("nickname"),
        "name" to u.str("nickname"), "company" to u.str("company"), "job" to u.str("job"), "industry" to u.str("industry"), "area" to u.str("area"),
        "city" to u.str("area"), "tag" to listOf(u.str("industry")).filter { it.isNotEmpty() }, "remark" to remarkOf(s, me, id),
        "follow" to f, "follow_status" to f, "is_fans" to (if (me != null && s.objs("follows").any { it.int("user_id") == id && it.int("follow_user_id") == me.int("id") }) 1 else 0),
        "is_friend" to (if (me != null && isFriend(s, me.int("id"), id)) 1 else 0), "friend_status" to (if (me != null && isFriend(s, me.int("id"), id)) 1 else 0))
}

fun content(text: String, friends: JsonArray? = null, list: JsonArray? = null): JsonObject =
    jo("content" to text, "friends" to (friends ?: JsonArray()), "list" to (list ?: JsonArray()))

fun nextUgcId(s: Store): Int = maxOf(s.objs("ugc").maxOfOrNull { it.int("ugc_id") } ?: 0, s.objs("comments").maxOfOrNull { it.int("ugc_id") } ?: 0) + 1

fun ugcOf(s: Store, id: String): JsonObject? = s.objs("ugc").firstOrNull { it.str("ugc_id") == id && it.int("deleted") == 0 }

fun likeCount(s: Store, ugcId: Int) = s.objs("likes").count { it.int("ugc_id") == ugcId }
fun hadLike(s: Store, me: JsonObject?, ugcId: Int) = if (me != null && s.objs("likes").any { it.int("ugc_id") == ugcId && it.int("user_id") == me.int("id") }) 1 else 0
fun commentCount(s: Store, ugcId: Int) = s.objs("comments").count { it.int("target_ugc_id") == ugcId }

fun classInfo(s: Store, p: JsonObject): JsonObject? = s.byId("courses", p.str("course_id"))?.let { c ->
    jo("id" to c.int("id"), "course_name" to c.str("title"), "cover" to c.str("cover_url"), "teacher_name" to c.o("lecturer").str("name"), "teacher_title" to c.o("lecturer").str("title"))
}

/** NewsBean.Dynamic_data of a post. */
fun ugcJson(s: Store, me: JsonObject?, p: JsonObject): JsonObject {
    val id = p.int("ugc_id"); val type = p.int("object_type"); val author = s.userById(p.int("user_id")) ?: JsonObject()
    val body = content(p.str("content"), p.getAsJsonArray("friends"), p.getAsJsonArray("list"))
    val ci = classInfo(s, p)
    val sub = jo("id" to id, "user_id" to p.int("user_id"), "content" to body, "class_id" to p.int("class_id"), "course_id" to p.int("course_id"),
        "course_type" to p.int("course_type"), "jump_status" to (if (ci != null) 1 else 0), "plan_id" to 0, "plan_model" to 0, "class_info" to ci,
        "title" to p.str("title"), "cover" to p.str("cover"), "link" to p.str("link"), "reason" to content(p.str("reason")), "author" to author.str("nickname"),
        "draft" to "", "is_show" to 1, "subject_id" to p.int("subject_id"), "subject_title" to p.str("subject_title"), "subject_content" to "", "total_view" to p.int("views"),
        "answer_num" to s.objs("ugc").count { it.int("question_ugc_id") == id && it.int("deleted") == 0 }, "question_like_num" to likeCount(s, id),
        "answer_user_id" to p.int("user_id"), "nickname" to author.str("nickname"), "images" to p.arr("images"), "question_id" to p.int("question_ugc_id"),
        "question_ugc_id" to p.int("question_ugc_id"), "question_title" to (ugcOf(s, p.str("question_ugc_id"))?.str("title") ?: ""),
        "question_user_id" to (ugcOf(s, p.str("question_ugc_id"))?.int("user_id") ?: 0),
        "share_info" to jo("share_title" to p.str("title").ifEmpty { p.str("content").take(20) }, "share_avatar" to author.str("avatar"),
            "share_content" to p.str("content").take(50), "share_url" to s.base + "web/ugc/" + id))
    return jo("object_type" to type, "object_id" to id, "ugc_id" to id, "comments_num" to commentCount(s, id), "likes_num" to likeCount(s, id),
        "share_num" to p.int("share_num"), "create_at" to p.str("create_at"), "is_draft" to 0, "official_user_id" to 0, "privacy" to p.int("privacy"),
        "star_at" to "", "status" to 1, "official_name" to "", "official_id" to 0, "top_at" to p.str("top_at"), "is_top" to (if (p.str("top_at").isNotEmpty()) 1 else 0), // NewsDynamicViewHolder writes the official name before an answer
        "tags" to ja(p.objs("tags").map { jo("id" to it.int("id"), "title" to it.str("title"), "user_id" to p.int("user_id")) }),
        SUB_KEY.getValue(type) to sub, "avatar" to author.str("avatar"), "nickname" to author.str("nickname"), "company" to author.str("company"),
        "job" to author.str("job"), "had_like" to hadLike(s, me, id), "share_url" to s.base + "web/ugc/" + id, "images" to p.arr("images"),
        "join_num" to 0, "is_fans" to followStatus(s, me, p.int("user_id")), "is_self" to (if (me?.int("id") == p.int("user_id")) 1 else 0), "recommand_user" to JsonArray())
}

fun commentJson(s: Store, me: JsonObject?, c: JsonObject): JsonObject {
    val u = s.userById(c.int("user_id")) ?: JsonObject()
    val parent = s.objs("comments").firstOrNull { it.int("id") == c.int("parent_id") }
    return jo("id" to c.int("id"), "comment_ugc_id" to c.int("ugc_id"), "content" to c.str("content"), "create_at" to c.str("create_at"),
        "like_num" to likeCount(s, c.int("ugc_id")), "had_like" to hadLike(s, me, c.int("ugc_id")),
        "user_info" to jo("id" to u.int("id"), "nick_name" to u.str("nickname"), "avatar" to u.str("avatar")),
        "parent_comment" to parent?.let { pc -> jo("id" to pc.int("id"), "parent_name" to (s.userById(pc.int("user_id"))?.str("nickname") ?: ""), "parent_content" to pc.str("content"), "user_id" to pc.int("user_id")) })
}

/** ViewPointDetailBean of a post. */
fun ugcDetail(s: Store, me: JsonObject?, p: JsonObject): JsonObject {
    val d = ugcJson(s, me, p); val sub = d.o(SUB_KEY.getValue(p.int("object_type"))); val author = s.userById(p.int("user_id")) ?: JsonObject()
    p.addProperty("views", p.int("views") + 1)
    val question = ugcOf(s, p.str("question_ugc_id")) ?: p.takeIf { it.int("object_type") == 2 } // a question is its own question
    return jo("user_info" to jo("id" to author.str("id"), "nick_name" to author.str("nickname"), "avatar" to author.str("avatar"), "company" to author.str("company"),
        "job" to author.str("job"), "is_friend" to (if (me != null && isFriend(s, me.int("id"), author.int("id"))) 1 else 0), "is_fans" to followStatus(s, me, author.int("id"))),
        "content" to jo("id" to p.int("ugc_id"), "ugc_id" to p.int("ugc_id"), "content_type" to (if (p.arr("list").size() > 0) 1 else 2), "comments_num" to d.str("comments_num"), // 1: paragraphs (normal_content)
            "like_num" to d.int("likes_num"), "had_like" to d.int("had_like"), "html_content" to p.str("content"), "title" to p.str("title"), "images" to p.arr("images"),
            "subject_title" to p.str("subject_title"), "subject_content" to "", "question_id" to (question?.int("ugc_id") ?: 0), "question_title" to (question?.str("title") ?: ""),
            "question_user_id" to question?.int("user_id"), "question_nick_name" to question?.let { s.userById(it.int("user_id"))?.str("nickname") },
            "content" to sub.get("content"), "reason" to sub.get("reason"), "privacy" to p.int("privacy"), "link" to p.str("link"), "join_num" to 0, "status" to 1,
            "tags" to d.get("tags"), "normal_content" to p.arr("list"), "official_name" to "", "official_id" to 0, // ViewPointDetailComponent writes the official name before the text
            "class_detail" to classInfo(s, p)?.let { jo("class_id" to p.int("class_id"), "plan_id" to 0, "class_info" to it, "jump_status" to (if (p.int("class_id") == 0) 0 else 1)) }, // 0: the course's video page
            "wonderful_comment" to ja(s.objs("comments").filter { it.int("target_ugc_id") == p.int("ugc_id") }.sortedByDescending { likeCount(s, it.int("ugc_id")) }.take(3).map { commentJson(s, me, it) })),
        "share_info" to sub.get("share_info"))
}

fun visibleFeed(s: Store, me: JsonObject?): List<JsonObject> = s.objs("ugc").filter { p ->
    p.int("deleted") == 0 && (p.int("privacy") == 0 || p.int("user_id") == me?.int("id")) &&
        (me == null || (!blocked(s, me.int("id"), p.int("user_id")) && !blocked(s, p.int("user_id"), me.int("id"))))
}.sortedWith(compareByDescending<JsonObject> { it.str("top_at") }.thenByDescending { it.str("create_at") })

fun news(s: Store, me: JsonObject?, list: List<JsonObject>, page: Int, size: Int): JsonObject =
    jo("dynamic_data" to ja(pageOf(list, page, size).map { ugcJson(s, me, it) }), "count" to list.size)

fun notifyUser(s: Store, to: Int, from: JsonObject, operate: String, name: String, comment: String, p: JsonObject?) {
    if (to == from.int("id") || to == 0) return
    s.insert("social_msgs", jo("user_id" to to, "from_user_id" to from.int("id"), "operate" to operate, "operate_name" to name, "comment" to comment,
        "refrence_content" to (p?.str("title")?.ifEmpty { p.str("content") } ?: ""), "ugc_id" to p?.int("ugc_id"), "object_type" to p?.int("object_type"),
        "is_read" to 0, "created_at" to now()))
}

fun Routes.social(s: Store) {
    // ---- feeds ----
    get("api/cli/alumni/home") { r ->
        val all = s.objs("alumni_modules")
        jo("total" to all.size, "modules" to ja(pageOf(all, r.i("page", 1), r.i("pagesize", 20))))
    }
    get("api/alumni/hotDynamic") { r -> news(s, r.user, visibleFeed(s, r.user), r.i("page_num", 1), r.i("page_size", 10)) }
    get("api/alumni/followDynamic") { r ->
        val me = r.me()
        val followed = s.objs("follows").filter { it.int("user_id") == me.int("id") }.map { it.int("follow_user_id") }.toSet()
        news(s, me, visibleFeed(s, me).filter { it.int("user_id") in followed }, r.i("page_num", 1), r.i("page_size", 10))
    }
    get("api/alumni/dynamic") { r ->
        news(s, r.user, visibleFeed(s, r.user).filter { it.str("user_id") == r.s("user_id") }, r.i("page_num", 1), r.i("page_size", 10))
    }
    get("api/alumni/tagViewpointsList") { r ->
        news(s, r.user, visibleFeed(s, r.user).filter { p -> p.objs("tags").any { it.str("id") == r.s("tag_id") } }, r.i("page_num", 1), r.i("page_size", 10))
    }
    for (kind in listOf("questionDetail", "answersDetail", "articleDetail", "thirdArticleDetail", "viewpointsDetail", "exerciseDetail"))
        get("api/alumni/$kind") { r -> ugcDetail(s, r.user, ugcOf(s, r.s("ugc_id")) ?: fail("内容不存在或已删除")) }
    get("api/alumni/allComments") { r ->
        val list = s.objs("comments").filter { it.str("target_ugc_id") == r.s("ugc_id") }.sortedByDescending { it.str("create_at") }
        jo("count" to list.size, "comments" to ja(pageOf(list, r.i("page_num", 1), r.i("page_size", 10)).map { commentJson(s, r.user, it) }))
    }
    get("api/alumni/questionAnswerList") { r ->
        val list = visibleFeed(s, r.user).filter { it.str("question_ugc_id") == r.s("ugc_id") && it.int("object_type") == 3 }
        jo("count" to list.size, "answer_list" to ja(pageOf(list, r.i("page_num", 1), r.i("page_size", 10)).map { a ->
            val d = ugcJson(s, r.user, a); val u = s.userById(a.int("user_id")) ?: JsonObject()
            jo("answer" to d.o("answers").with("had_like" to d.int("had_like"), "likes_num" to d.int("likes_num"), "ugc_id" to a.int("ugc_id"),
                "all_comment_num" to d.int("comments_num"), "is_star" to 0, "answer_id" to a.int("ugc_id")),
                "user_info" to jo("id" to u.int("id"), "avatar" to u.str("avatar"), "company" to u.str("company"), "job" to u.str("job"), "nick_name" to u.str("nickname"),
                    "is_fans" to followStatus(s, r.user, u.int("id")), "is_friend" to (if (r.user != null && isFriend(s, r.uid(), u.int("id"))) 1 else 0)),
                "wonderful_comment" to ja(s.objs("comments").filter { it.int("target_ugc_id") == a.int("ugc_id") }.take(2).map { commentJson(s, r.user, it) }))
        }))
    }

    // ---- posting ----
    fun publish(r: Req, type: Int): JsonObject {
        val me = r.me()
        if (me.str("role") == "guest") fail("请先登录")
        val b = r.obj()
        val text = b.getAsJsonObject("desc")?.str("content") ?: ""
        if (text.isBlank() && b.str("title").isBlank() && b.str("link").isBlank() && b.arr("list").size() == 0) fail("内容不能为空")
        val question = if (type == 3) ugcOf(s, b.str("question_id"))?.takeIf { it.int("object_type") == 2 } ?: fail("问题不存在") else null
        val course = b.getAsJsonObject("course")
        val p = jo("ugc_id" to nextUgcId(s), "object_type" to type, "user_id" to me.int("id"), "content" to text,
            "friends" to (b.getAsJsonObject("desc")?.getAsJsonArray("friends") ?: JsonArray()), "list" to b.arr("list"), "title" to b.str("title"),
            "link" to b.str("link"), "reason" to (b.getAsJsonObject("reason")?.str("content") ?: ""), "images" to b.arr("imgs"),
            "cover" to (b.arr("imgs").firstOrNull()?.asString ?: ""), "privacy" to b.int("privacy"),
            "tags" to ja(b.objs("tags").map { t -> jo("id" to t.int("tag_id"), "title" to t.str("tag_name")) }), // the picked TopicItems
            "course_id" to course?.int("course_id"), "class_id" to (course?.int("class_id") ?: 0), "course_type" to (course?.int("type") ?: 0),
            "question_ugc_id" to question?.int("ugc_id"), "create_at" to now(), "top_at" to "", "share_num" to 0, "deleted" to 0)
        s.insert("ugc", p.with("id" to p.int("ugc_id")))
        if (question != null) notifyUser(s, question.int("user_id"), me, "comment", "回答了你的问题", text, question)
        val author = me
        return jo("ugc_id" to p.str("ugc_id"), "status" to 1, "share_url" to s.base + "web/ugc/" + p.str("ugc_id"), "share_total" to 0,
            "share_title" to p.str("title").ifEmpty { text.take(20) }, "share_content" to text.take(50), "share_desc" to author.str("nickname"), "share_cover" to p.str("cover"))
    }
    post("api/cli/alumni/viewPoint") { r -> publish(r, 1) }
    post("api/cli/alumni/question") { r -> publish(r, 2) }
    post("api/cli/alumni/answer") { r -> publish(r, 3) }
    post("api/cli/alumni/article") { r -> publish(r, 4) }
    post("api/cli/alumni/thirdArticle") { r -> publish(r, 5) }
    delete("api/cli/alumni/ugc/{id}") { r ->
        val me = r.me(); val p = ugcOf(s, r.s("id")) ?: fail("内容不存在")
        if (p.int("user_id") != me.int("id")) fail("只能删除自己发布的内容")
        p.addProperty("deleted", 1); jo()
    }
    post("api/cli/alumni/comment") { r ->
        val me = r.me()
        if (r.s("content").isBlank()) fail("评论内容不能为空")
        val target = ugcOf(s, r.s("ugc_id"))
        val parent = if (target == null) s.objs("comments").firstOrNull { it.str("ugc_id") == r.s("ugc_id") } ?: fail("内容不存在") else null
        val post = target ?: ugcOf(s, parent!!.str("target_ugc_id")) ?: fail("内容不存在")
        val c = s.insert("comments", jo("ugc_id" to nextUgcId(s), "target_ugc_id" to post.int("ugc_id"), "user_id" to me.int("id"),
            "content" to r.s("content"), "parent_id" to (parent?.int("id") ?: 0), "create_at" to now()))
        notifyUser(s, (parent ?: post).int("user_id"), me, "comment", if (parent != null) "回复了你的评论" else "评论了你的内容", r.s("content"), post)
        jo("id" to c.int("id"), "comment_ugc_id" to c.int("ugc_id"))
    }
    post("api/cli/alumni/updateLike") { r ->
        val me = r.me(); val id = r.i("ugc_id")
        val post = ugcOf(s, id.toString()); val comment = s.objs("comments").firstOrNull { it.int("ugc_id") == id }
        if (post == null && comment == null) fail("内容不存在")
        s.remove("likes") { it.int("user_id") == me.int("id") && it.int("ugc_id") == id }
        if (r.s("type") == "1") {
            s.insert("likes", jo("user_id" to me.int("id"), "ugc_id" to id, "created_at" to now()))
            notifyUser(s, (post ?: comment!!).int("user_id"), me, if (post != null) "like_exercise" else "like_comment", "赞了你", "", post ?: ugcOf(s, comment!!.str("target_ugc_id")))
        }
        jo("likes_num" to likeCount(s, id))
    }
    post("api/cli/alumni/updateTop") { r ->
        val me = r.me(); val p = ugcOf(s, r.s("ugc_id")) ?: fail("内容不存在")
        if (p.int("user_id") != me.int("id")) fail("只能置顶自己的内容")
        p.addProperty("top_at", if (r.s("type") == "1") now() else ""); jo()
    }
    post("api/cli/alumni/saveShare") { r ->
        val p = ugcOf(s, r.s("ugc_id")) ?: fail("内容不存在")
        p.addProperty("share_num", p.int("share_num") + 1); jo("share_num" to p.int("share_num"))
    }
    post("api/cli/alumni/report") { r ->
        val me = r.me()
        s.insert("reports", jo("user_id" to me.int("id"), "report_user_id" to r.s("report_user_id"), "content" to r.s("report_content"), "type" to r.s("type"), "created_at" to now())); jo()
    }
    post("api/cli/alumni/remark") { r ->
        val me = r.me(); s.userById(r.s("remark_user_id")) ?: fail("用户不存在")
        s.remove("remarks") { it.int("user_id") == me.int("id") && it.str("target_id") == r.s("remark_user_id") }
        if (r.s("remark").isNotEmpty()) s.insert("remarks", jo("user_id" to me.int("id"), "target_id" to r.i("remark_user_id"), "remark" to r.s("remark")))
        jo()
    }
    post("api/cli/alumni/updateExt") { r ->
        val me = r.me()
        if (r.query.containsKey("desc")) me.addProperty("desc", r.s("desc"))
        if (r.s("profile_cover").isNotEmpty()) me.addProperty("profile_cover", r.s("profile_cover"))
        jo()
    }

    post("api/cli/alumni/updateUserInfo") { r -> // the cover picked on one's own page: {"avatar_img": [uploaded object key]}
        val me = r.me()
        val key = r.obj().getAsJsonArray("avatar_img")?.firstOrNull()?.asString ?: fail("请上传图片")
        if (s.uploads["$BUCKET/$key"] == null) fail("图片不存在")
        me.addProperty("profile_cover", s.base + "oss/" + key)
        jo()
    }

    // ---- people ----
    post("api/cli/alumni/follower") { r ->
        val me = r.me(); val other = s.userById(r.s("follow_user_id")) ?: fail("用户不存在")
        if (other.int("id") == me.int("id")) fail("不能关注自己")
        s.remove("follows") { it.int("user_id") == me.int("id") && it.int("follow_user_id") == other.int("id") }
        if (r.s("type") == "1") { s.insert("follows", jo("user_id" to me.int("id"), "follow_user_id" to other.int("id"))); notifyUser(s, other.int("id"), me, "user", "关注了你", "关注了你", null) }
        jo("follow_status" to followStatus(s, me, other.int("id")))
    }
    post("api/cli/alumni/batchFollower") { r ->
        val me = r.me()
        val ids = r.form.filterKeys { it.startsWith("follow_user_id") }.values.flatten().mapNotNull { it.toIntOrNull() }
        if (ids.isEmpty()) fail("请选择要关注的校友")
        for (id in ids) {
            s.remove("follows") { it.int("user_id") == me.int("id") && it.int("follow_user_id") == id }
            if (r.s("type", "1") == "1" && id != me.int("id") && s.userById(id) != null) s.insert("follows", jo("user_id" to me.int("id"), "follow_user_id" to id))
        }
        jo("status" to 1, "count" to ids.size, "remain_count" to remainAdds(s, me))
    }
    get("api/cli/alumni/followerList") { r ->
        val uid = r.i("user_id").takeIf { it > 0 } ?: r.uid()
        val list = s.objs("follows").filter { it.int("user_id") == uid }.mapNotNull { s.userById(it.int("follow_user_id")) }.map { userCard(s, r.user, it) }
        jo("list" to ja(list), "count" to list.size)
    }
    get("api/cli/alumni/fansList") { r ->
        val uid = r.i("user_id").takeIf { it > 0 } ?: r.uid()
        val list = s.objs("follows").filter { it.int("follow_user_id") == uid }.mapNotNull { s.userById(it.int("user_id")) }.map { userCard(s, r.user, it) }
        jo("list" to ja(list), "count" to list.size)
    }
    get("api/cli/alumni/blackList") { r ->
        val me = r.me()
        ja(s.objs("blacklist").filter { it.int("user_id") == me.int("id") }.mapNotNull { s.userById(it.int("black_user_id")) }.map { u ->
            jo("black_user_id" to u.int("id"), "nickname" to u.str("nickname"), "company" to u.str("company"), "job" to u.str("job"), "remark" to remarkOf(s, me, u.int("id")), "avatar" to u.str("avatar"))
        })
    }
    post("api/cli/alumni/black") { r ->
        val me = r.me(); val other = s.userById(r.s("black_user_id")) ?: fail("用户不存在")
        s.remove("blacklist") { it.int("user_id") == me.int("id") && it.int("black_user_id") == other.int("id") }
        if (r.s("type") == "1") s.insert("blacklist", jo("user_id" to me.int("id"), "black_user_id" to other.int("id")))
        jo()
    }
    post("api/cli/alumni/checkBlackStatus") { r ->
        val me = r.me(); val other = r.i("friend_id")
        jo("status" to if (blocked(s, me.int("id"), other)) 1 else if (blocked(s, other, me.int("id"))) 2 else 0)
    }
    post("api/alumni/userInfo") { r ->
        val uid = r.obj().int("user_id").takeIf { it > 0 } ?: r.uid()
        val u = s.userById(uid) ?: fail("用户不存在"); val me = r.user; val self = me?.int("id") == uid
        if (me != null && !self) u.addProperty("visitors", u.int("visitors") + 1)
        val posts = visibleFeed(s, me).filter { it.int("user_id") == uid }
        jo("is_self" to (if (self) 1 else 0), "need_profile" to (if (self && (u.str("company").isEmpty() || u.str("job").isEmpty())) 1 else 0),
            "profile_cover" to u.str("profile_cover"), "in_blacklist" to (if (me != null && blocked(s, me.int("id"), uid)) 1 else if (me != null && blocked(s, uid, me.int("id"))) 2 else 0),
            "is_friend" to (if (me != null && isFriend(s, me.int("id"), uid)) 1 else 0), "follow_status" to followStatus(s, me, uid), "name" to u.str("nickname"),
            "gender" to u.str("gender"), "sign" to u.str("desc"), "area" to u.str("area"), "avatar" to u.str("avatar"),
            "follower_count" to s.objs("follows").count { it.int("user_id") == uid }, "fans_count" to s.objs("follows").count { it.int("follow_user_id") == uid },
            "desc" to u.str("desc"), "has_dynamic" to (if (posts.isNotEmpty()) 1 else 0), "has_study" to (if (watchedCourses(s, u).isNotEmpty()) 1 else 0),
            "likes_num" to posts.sumOf { likeCount(s, it.int("ugc_id")) }, "talk_num" to posts.size, "visitor_num" to u.int("visitors"),
            "company" to u.str("company"), "job" to u.str("job"), "remark" to remarkOf(s, me, uid),
            "lately_study" to ja(watchedCourses(s, u).take(3).map { jo("id" to it.int("id"), "title" to it.str("title"), "cover_url" to it.str("cover_url")) }),
            "share_url" to s.base + "web/homepage?userId=" + uid, "share_title" to u.str("nickname") + "的个人主页", "share_content" to u.str("desc"), "share_avatar" to u.str("avatar"))
    }
    fun candidates(me: JsonObject?): List<JsonObject> = s.objs("users").filter { u ->
        u.str("role") != "guest" && u.int("id") != me?.int("id") && followStatus(s, me, u.int("id")) == 0 &&
            (me == null || s.objs("unrecommended").none { it.int("user_id") == me.int("id") && it.int("target_id") == u.int("id") })
    }
    get("api/alumni/recommandUser") { r ->
        val list = candidates(r.user)
        val size = r.i("page_size", 10)
        jo("data" to ja(pageOf(list, r.i("page_num", 1), size).map { userCard(s, r.user, it) }), "count" to list.size)
    }
    post("api/alumni/unrecommandUser") { r ->
        val me = r.me()
        (r.obj().get("id") as? JsonArray)?.forEach { s.insert("unrecommended", jo("user_id" to me.int("id"), "target_id" to it.asInt)) }
        jo()
    }
    get("api/alumni/similarUser") { r ->
        val me = r.me()
        val list = candidates(me).filter { (r.s("industry").isEmpty() || it.str("industry") == r.s("industry")) && (r.s("city").isEmpty() || it.str("area").contains(r.s("city"))) }
        jo("data" to ja(pageOf(list, r.i("page_num", 1), r.i("page_size", 20)).map { userCard(s, me, it) }), "count" to list.size, "remain_count" to remainAdds(s, me))
    }
    get("api/alumni/user") { r ->
        val k = r.s("keyword")
        val list = s.objs("users").filter { it.str("role") != "guest" && it.int("id") != r.uid() && k.isNotEmpty() && (it.str("nickname").contains(k) || it.str("company").contains(k)) }
        jo("data" to ja(pageOf(list, r.i("page_num", 1), r.i("page_size", 20)).map { userCard(s, r.user, it) }), "count" to list.size, "remain_count" to (r.user?.let { remainAdds(s, it) } ?: 0))
    }
    get("api/alumni/myClass") { r ->
        val me = r.me()
        jo("data" to ja(s.objs("plans").filter { s.owns(me.int("id"), "plan", it.str("id")) }.map { p ->
            jo("id" to p.int("class_id"), "class_id" to p.int("class_id"), "name" to p.str("title"), "cover" to p.str("cover"),
                "alumni_count" to s.objs("purchases").count { it.str("kind") == "plan" && it.str("ref_id") == p.str("id") })
        }))
    }
    get("api/alumni/classmates") { r ->
        val me = r.me()
        val plan = s.objs("plans").firstOrNull { it.int("class_id") == r.i("class_id") } ?: fail("班级不存在")
        val list = s.objs("purchases").filter { it.str("kind") == "plan" && it.str("ref_id") == plan.str("id") && it.int("user_id") != me.int("id") }
            .mapNotNull { s.userById(it.int("user_id")) }
        jo("data" to ja(pageOf(list, r.i("page_num", 1), r.i("page_size", 10)).map { userCard(s, me, it) }), "count" to list.size)
    }
    get("api/cli/friend/remain") { r -> jo("remain_count" to remainAdds(s, r.me())) }

    // ---- friends ----
    get("api/cli/friend/lists") { r ->
        val me = r.me()
        ja(s.objs("friends").filter { it.int("user_id") == me.int("id") }.mapNotNull { s.userById(it.int("friend_id")) }.map { u ->
            jo("avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "job" to u.str("job"), "company" to u.str("company"), "id" to u.str("id"), "remark" to remarkOf(s, me, u.int("id")))
        })
    }
    fun apply(r: Req): JsonObject {
        val me = r.me(); val other = s.userById(r.s("friend_id")) ?: fail("用户不存在")
        if (other.int("id") == me.int("id")) fail("不能添加自己为好友")
        if (isFriend(s, me.int("id"), other.int("id"))) fail("你们已经是好友了")
        if (blocked(s, other.int("id"), me.int("id"))) fail("对方拒绝接收你的好友申请")
        if (remainAdds(s, me) <= 0) fail("今日添加好友次数已用完")
        s.insert("friend_applications", jo("user_id" to me.int("id"), "friend_id" to other.int("id"), "application" to r.s("application"),
            "remark" to r.s("remark"), "status" to 0, "created_at" to now(), "date" to today()))
        if (r.s("remark").isNotEmpty()) { s.remove("remarks") { it.int("user_id") == me.int("id") && it.int("target_id") == other.int("id") }
            s.insert("remarks", jo("user_id" to me.int("id"), "target_id" to other.int("id"), "remark" to r.s("remark"))) }
        return jo()
    }
    post("api/cli/friend/application") { r -> apply(r) }
    post("api/v2/cli/friend/application") { r -> // v2 answers no data when sent, the limit card when no additions are left
        val me = r.me(); val other = r.i("friend_id")
        if (remainAdds(s, me) <= 0) jo("title" to "本周免费加好友名额已用完", "param1" to "先关注Ta吧", "param2" to "关注", "param3" to "取消", "follow" to followStatus(s, me, other))
        else { apply(r); null }
    }
    post("api/cli/friend/reply") { r ->
        val me = r.me()
        val a = s.objs("friend_applications").firstOrNull { it.str("id") == r.s("application_id") && it.int("friend_id") == me.int("id") } ?: fail("申请不存在")
        if (a.int("status") != 0) fail("该申请已处理")
        a.addProperty("status", if (r.s("status") == "1") 1 else 2)
        if (a.int("status") == 1) {
            s.insert("friends", jo("user_id" to a.int("user_id"), "friend_id" to me.int("id")))
            s.insert("friends", jo("user_id" to me.int("id"), "friend_id" to a.int("user_id")))
        }
        el(if (a.int("status") == 1) "已同意" else "已拒绝")
    }
    delete("api/cli/friend/{friend_id}") { r ->
        val me = r.me()
        if (s.remove("friends") { (it.int("user_id") == me.int("id") && it.str("friend_id") == r.s("friend_id")) || (it.str("user_id") == r.s("friend_id") && it.int("friend_id") == me.int("id")) } == 0) fail("你们还不是好友")
        jo()
    }
    get("api/cli/personal/{uid}") { r -> val u = s.userById(r.s("uid")) ?: fail("用户不存在"); jo("nickname" to remarkOf(s, r.user, u.int("id")).ifEmpty { u.str("nickname") }, "id" to u.int("id")) }
    fun application(a: JsonObject): JsonObject {
        val u = s.userById(a.int("user_id")) ?: JsonObject()
        return a.with("applicator" to jo("id" to u.int("id"), "avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "company" to u.str("company"), "job" to u.str("job")),
            "avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "company" to u.str("company"), "job" to u.str("job"))
    }
    get("api/cli/friend/new") { r ->
        val me = r.me()
        jo("data" to ja(s.objs("friend_applications").filter { it.int("friend_id") == me.int("id") }.sortedByDescending { it.int("id") }.map { application(it) }))
    }
    get("api/cli/friend/newest") { r ->
        val me = r.me()
        val mine = s.objs("friend_applications").filter { it.int("friend_id") == me.int("id") }
        jo("newest_req" to mine.maxByOrNull { it.int("id") }?.let { application(it) }, "count" to mine.size, "req_count" to mine.count { it.int("status") == 0 })
    }

    // ---- topics ----
    get("api/cli/alumni/tagList") { r ->
        val per = r.i("per_page", 20); val list = s.objs("topics")
        jo("data" to ja(pageOf(list, r.i("page", 1), per).map { t -> jo("tag_id" to t.str("id"), "tag_name" to t.str("title"), "is_star" to "0", // TopicItem
            "total_count" to s.objs("ugc").count { p -> p.int("deleted") == 0 && p.objs("tags").any { it.int("id") == t.int("id") } }) }),
            "last_page" to lastPage(list.size, per), "total" to list.size)
    }
    get("api/alumni/tagDetail") { r ->
        val t = s.byId("topics", r.s("tag_id")) ?: fail("话题不存在"); val u = s.userById(t.int("user_id")) ?: JsonObject()
        val posts = visibleFeed(s, r.user).filter { p -> p.objs("tags").any { it.int("id") == t.int("id") } }
        jo("tag_content" to jo("header_desc" to jo("header_desc_avatar" to u.str("avatar"), "header_desc_desc" to t.str("content"), "header_desc_title" to t.str("title")),
            "join_num" to posts.map { it.int("user_id") }.distinct().size,
            "share_info" to jo("share_avatar" to u.str("avatar"), "share_content" to t.str("content"), "share_title" to "#" + t.str("title"), "share_url" to s.base + "web/topic/" + t.str("id")),
            "tag_info" to jo("content" to t.str("content"), "created_at" to t.str("created_at"), "id" to t.int("id"), "title" to t.str("title"), "user_id" to t.int("user_id")),
            "user_info" to userCard(s, r.user, u)))
    }
    get("api/cli/alumni/courseList") { r ->
        val me = r.me()
        ja(visibleCourses(s).filter { hasCourse(s, me, it) || it in watchedCourses(s, me) }.map { c ->
            jo("id" to c.str("id"), "cover_url" to c.str("cover_url"), "class_id" to 0, "course_id" to c.int("id"), "type" to c.int("type"),
                "title" to c.str("title"), "lecturer_name" to c.o("lecturer").str("name"), "introduce" to c.str("course_introduce"))
        })
    }

    // ---- message centre ----
    fun noticeJson(me: JsonObject, n: JsonObject) = n.with("is_read" to (if (isRead(s, me, n)) 1 else 0), "time_text" to n.str("notice_at"))
    get("api/cli/message/typeListMessage") { r ->
        val me = r.me(); val per = r.i("per_page", 10)
        val list = visibleNotices(s, me).filter { r.s("type").isEmpty() || it.str("type") == r.s("type") }.sortedByDescending { it.str("notice_at") }
        jo("data" to ja(pageOf(list, r.i("page", 1), per).map { noticeJson(me, it) }), "last_page" to lastPage(list.size, per))
    }
    fun socialMsgs(r: Req, filter: (JsonObject) -> Boolean): JsonObject {
        val me = r.me(); val per = r.i("per_page", 10)
        val list = s.objs("social_msgs").filter { it.int("user_id") == me.int("id") && filter(it) }.sortedByDescending { it.int("id") }
        return jo("data" to ja(pageOf(list, r.i("page", 1), per).map { m ->
            val from = s.userById(m.int("from_user_id")) ?: JsonObject()
            m.with("avatar" to from.str("avatar"), "nickname" to from.str("nickname"), "time_text" to m.str("created_at"), "target_type" to "ugc",
                "target_id" to m.int("ugc_id"), "user_id" to from.int("id"), "title" to from.str("nickname")) // SocialViewHolder: title is the actor
        }), "last_page" to lastPage(list.size, per))
    }
    get("api/cli/message/otherListMessage") { r -> socialMsgs(r) { it.str("operate") != "comment" } }
    get("api/cli/comment/messages") { r -> socialMsgs(r) { it.str("operate") == "comment" } }
    post("api/cli/message/read") { r ->
        val me = r.me()
        if (r.i("type") == 1 || r.s("type").isEmpty()) visibleNotices(s, me).filter { r.i("id") == 0 || it.int("id") == r.i("id") }.forEach { n ->
            if (!isRead(s, me, n)) s.list("read_marks").add(me.str("id") + ":" + n.str("id")) }
        if (r.i("type") != 1) s.objs("social_msgs").filter { it.int("user_id") == me.int("id") && (r.i("id") == 0 || it.int("id") == r.i("id")) }.forEach { it.addProperty("is_read", 1) }
        jo()
    }
    fun messageInfo(r: Req): JsonArray {
        val me = r.me()
        return ja(s.objs("notice_types").map { t ->
            val list = visibleNotices(s, me).filter { it.str("type") == t.str("type") }.sortedByDescending { it.str("notice_at") }
            val last = list.firstOrNull()
            jo("type" to t.str("type"), "type_name" to t.str("name"), "cover" to t.str("icon"), "avatar" to t.str("icon"), "id" to (last?.int("id") ?: 0),
                "content" to (last?.str("title") ?: ""), "created_at" to (last?.str("notice_at") ?: ""), "updated_at" to (last?.str("notice_at") ?: ""),
                "time_text" to (last?.str("notice_at") ?: ""), "user_id" to me.int("id"), "read_cnt" to list.count { isRead(s, me, it) },
                "unread_cnt" to list.count { !isRead(s, me, it) })
        })
    }
    get("api/cli/message/info") { r -> messageInfo(r) }
    get("api/v2/cli/message/info") { r -> messageInfo(r) }
    get("api/cli/messages") { r ->
        val me = r.me()
        paginate(visibleNotices(s, me).filter { r.s("type").isEmpty() || it.str("type") == r.s("type") }.map { noticeJson(me, it) }, r.i("page", 1), 10, s.base + "api/cli/messages")
    }
}

/** Friend additions left today (data: settings.daily_friend_adds). */
fun remainAdds(s: Store, me: JsonObject): Int =
    maxOf(0, s.section("settings").int("daily_friend_adds") - s.objs("friend_applications").count { it.int("user_id") == me.int("id") && it.str("date") == today() })
