// Stand-in for the app's backend server (not available): home feed, public-course catalogue, course detail and
// lessons (access follows purchases, membership and trial chapters), study progress, study tab, downloads (media with
// HTTP Range), search and knowledge-point videos.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** Whether the user may play every chapter of a course: bought it, or a member on a members-free course. */
fun hasCourse(s: Store, u: JsonObject?, c: JsonObject): Boolean =
    u != null && (s.owns(u.int("id"), "course", c.str("id")) || (s.isMember(u) && c.int("member_free") == 1))

/** A chapter plays for whoever has its course, the learners of a plan that holds it, or anyone when it is free or a trial. */
fun chapterOpen(s: Store, u: JsonObject?, c: JsonObject, ch: JsonObject): Boolean =
    hasCourse(s, u, c) || ch.int("is_free") == 1 || ch.int("is_try_see") == 1 || planLearner(s, u, c)

/** Whether the user learns a plan that holds the course (its chapters open to them as to a buyer). */
fun planLearner(s: Store, u: JsonObject?, c: JsonObject): Boolean =
    u != null && s.objs("plans").any { p -> s.owns(u.int("id"), "plan", p.str("id")) && planHolds(c, p) }

/** Whether one of the plan's modules holds the course. */
fun planHolds(c: JsonObject, p: JsonObject): Boolean = p.objs("modules").any { m -> m.arr("course_ids").any { it.asInt == c.int("id") } }

fun mediaSize(s: Store, url: String): Long = s.section("media").str(url.substringAfterLast('/').replace("_large.", ".")).toLongOrNull() ?: 0L

/** A course's category tags as the app reads them: the parent category first, then the course's own sub-category. */
fun categoryRefs(s: Store, c: JsonObject): JsonArray = ja(s.objs("categories").flatMap { listOf(it) + it.objs("son") }
    .filter { it.int("id") == c.int("category_id") }.flatMap { son -> listOfNotNull(s.objs("categories").firstOrNull { it.int("id") == son.int("parent_id") }, son) }.map { jo("id" to it.int("id"), "category" to it.str("category"), "name" to it.str("category"), "parent_id" to it.int("parent_id")) })

/** A course as the list models read it (PublicCourseXCXBean.CourseBean, PublicCourseBeanSmall.Course.list, SearchKeyWordResult ...). */
fun courseCard(s: Store, u: JsonObject?, c: JsonObject): JsonObject {
    val lec = c.o("lecturer"); val com = c.getAsJsonObject("commodity")
    return jo("id" to c.int("id"), "category_id" to c.int("category_id"), "category" to categoryRefs(s, c), "college_ref_id" to 0,
        "type" to c.int("type"), "title" to c.str("title"), "cover_url" to c.str("cover_url"), "share_url" to s.base + "web/course/" + c.str("id"),
        "share_qrcode" to "", "lecturer_id" to lec.int("id"), "lecturer" to lec, "lecturer_name" to lec.str("name"), "lecturer_title" to lec.str("title"),
        "course_introduce" to c.str("course_introduce"), "introduce" to c.str("course_introduce"), "index_status" to 1, "status" to c.int("status"),
        "pv" to c.int("participant_nums"), "course_length_url" to c.str("cover_url"), "course_square_url" to c.str("cover_url"),
        "is_try_see" to (if (c.objs("chapters").any { it.int("is_try_see") == 1 }) 1 else 0), "app_show_time" to c.str("app_show_time"),
        "course_tag" to c.str("tag_name"), "tag_name" to c.str("tag_name"), "tag_name_list" to listOf(c.str("tag_name")), "share_times" to 0,
        "create_time" to c.str("app_show_time"), "update_time" to c.str("app_show_time"), "chapter_nums" to c.objs("chapters").size,
        "participant_nums" to c.int("participant_nums"), "participant_approximate" to c.str("participant_nums"), "initial_join_num" to 0,
        "quarter" to c.int("quarter"), "year" to c.int("year"), "is_whole" to c.int("is_whole"), "course_is_free" to c.int("is_free"),
        "herald" to c.str("herald"), "remind_time" to "", "is_exclusive" to c.int("is_exclusive"), "finish_status" to c.int("finish_status"),
        "commodity_id" to com?.int("id"), "commodity_price" to com?.int("price"),
        "commodity_user_status" to (if (com == null) null else if (hasCourse(s, u, c)) 1 else 0))
}

fun chapterJson(s: Store, u: JsonObject?, c: JsonObject, ch: JsonObject): JsonObject {
    val open = chapterOpen(s, u, c, ch)
    val p = u?.let { s.progress(it.int("id"), c.str("id"), ch.str("id")) }
    return jo("id" to ch.int("id"), "course_id" to c.int("id"), "chapter" to ch.int("chapter"), "chapter_title" to ch.str("chapter_title"),
        "url" to (if (open) ch.str("url") else ""), "audio_url" to (if (open) ch.str("audio_url") else ""),
        "time_length" to ch.int("time_length"), "audio_size" to mediaSize(s, ch.str("audio_url")), "video_size" to mediaSize(s, ch.str("url")),
        "delete_status" to 0, "create_time" to c.str("app_show_time"), "update_time" to c.str("app_show_time"),
        "last_watch_time" to (p?.str("updated_at") ?: ""), "last_watch_progress" to (p?.int("position") ?: 0),
        "is_free" to ch.int("is_free"), "cover" to c.str("cover_url"), "is_trail" to ch.int("is_try_see"),
        "is_try_see" to (if (ch.int("is_free") == 1 || ch.int("is_try_see") == 1) 1 else 0), // a free lesson plays as a try-see one (CourseListV3ItemClickListener)
        "pdf_url" to ch.str("pdf_url"), "pdf_url_num" to 0, "lock" to !open)
}

fun courseDetail(s: Store, u: JsonObject?, c: JsonObject): JsonObject {
    val own = hasCourse(s, u, c)
    val last = u?.let { me -> s.objs("progress").filter { it.int("user_id") == me.int("id") && it.str("course_id") == c.str("id") }.maxByOrNull { it.str("updated_at") } }
    return courseCard(s, u, c).with("category" to ja(categoryRefs(s, c).map { (it as JsonObject).with("parent_id" to it.str("parent_id")) }),
        "share_h5_url" to s.base + "web/course/" + c.str("id"), "share_tip" to "", "give_course_url" to "", "user_status" to (if (own) 1 else 0),
        "chapter" to ja(c.objs("chapters").map { chapterJson(s, u, c, it) }), "is_buy" to (if (own) 1 else 0), "user_appoint" to 0,
        "pre_course_url" to "", "course_points" to c.str("course_points"), "sentence" to c.arr("sentences"), "knowledge_card" to c.o("knowledge_card"),
        "member_user_status" to (if (!s.isMember(u)) 12 else if (c.int("member_free") == 1) 14 else 0), "commodity" to c.get("commodity"), "is_free" to c.int("is_free"),
        "course_user_status" to (if (u != null && s.owns(u.int("id"), "course", c.str("id"))) 14 else 0),
        "last_watch_chapter" to (last?.int("lesson_id") ?: 0))
}

/** Lessons.Lesson view of a chapter (api/cli/course/{id}/lessons). */
fun lessonJson(s: Store, u: JsonObject?, c: JsonObject, ch: JsonObject, classId: Int): JsonObject {
    val open = chapterOpen(s, u, c, ch)
    val p = u?.let { s.progress(it.int("id"), c.str("id"), ch.str("id")) }
    return jo("id" to ch.str("id"), "name" to ch.str("chapter_title"), "lesson_name" to ch.str("chapter_title"), "cover" to c.str("cover_url"),
        "type" to (if (ch.str("url").isNotEmpty()) "video" else "audio"), "live_status" to "", "start_at" to "", "is_free" to (if (ch.int("is_free") == 1 || ch.int("is_try_see") == 1) 1 else 0),
        "sort" to ch.int("chapter"), "playback_done" to 1, "has_quiz" to 0, "finish_rate" to (p?.int("finish_rate") ?: 0), "quiz_fin" to 0,
        "course_id" to c.str("id"), "material_path" to (if (open && ch.str("url").isNotEmpty()) ch.str("url") else null),
        "video_time" to (p?.int("position") ?: 0), "duration" to ch.int("time_length") / 60, "summary_pdf_image" to ch.str("pdf_url"),
        "audio_size" to mediaSize(s, ch.str("audio_url")), "video_size" to mediaSize(s, ch.str("url")),
        "audio_url" to (if (open) ch.str("audio_url") else ""), "class_id" to classId, "lock" to !open)
}

fun findCourse(s: Store, idOrCode: String): JsonObject? =
    s.byId("courses", idOrCode) ?: s.objs("courses").firstOrNull { it.getAsJsonObject("commodity")?.str("code") == idOrCode || it.str("code") == idOrCode }

fun subCategoryIds(s: Store, id: Int): Set<Int> {
    val top = s.objs("categories").firstOrNull { it.int("id") == id }
    return if (top != null) setOf(id) + top.objs("son").map { it.int("id") } else setOf(id)
}

fun visibleCourses(s: Store): List<JsonObject> = s.objs("courses").filter { it.int("status") == 1 }

/** A study record (StudyRecordItem / WatchHistoryBean.Data) for a course the user watched or owns. */
fun studyRecord(s: Store, u: JsonObject, c: JsonObject): JsonObject {
    val ps = s.objs("progress").filter { it.int("user_id") == u.int("id") && it.str("course_id") == c.str("id") }
    val chapters = c.objs("chapters")
    val rate = if (chapters.isEmpty()) 0 else ps.sumOf { it.int("finish_rate") } / chapters.size
    val last = ps.maxByOrNull { it.str("updated_at") }
    val node = chapters.indexOfFirst { it.str("id") == last?.str("lesson_id") } + 1
    val com = c.getAsJsonObject("commodity")
    // a bought course lasts its commodity's validity ("365天") from the day it was bought
    val buy = s.purchase(u.int("id"), "course", c.str("id"))
    val days = com?.str("validity")?.filter { it.isDigit() }?.toLongOrNull()
    val end = if (buy == null || days == null) null else java.time.LocalDate.parse(buy.str("created_at").take(10)).plusDays(days)
    val left = end?.let { java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), it).toInt() }
    // learned within a plan (the class it was watched in): type 1 with the plan's class; on its own: type 0
    val plan = last?.int("class_id")?.takeIf { it > 0 }?.let { planByClass(s, it) }
    return jo("id" to c.int("id"), "name" to c.str("title"), "title" to c.str("title"), "cover" to c.str("cover_url"), "lesson_cover" to c.str("cover_url"),
        "list_cover" to c.str("cover_url"), "erect_cover" to c.str("cover_url"), "total_lesson" to chapters.size, "lesson_count" to chapters.size,
        "status" to c.str("status"), "finish_rate" to rate, "user_lesson_node" to node, "user_count" to node, "last_study_node" to node,
        "type" to (if (plan != null) 1 else 0), "type_name" to "公开课", "plan_title" to (plan?.str("title") ?: "公开课"),
        "plan_id" to plan?.int("id"), "class_id" to (plan?.int("class_id") ?: 0), "lecturer_name" to c.o("lecturer").str("name"),
        "lecturer_title" to c.o("lecturer").str("title"), "finish_status" to (if (rate >= 100) 1 else 0), "study_num" to c.int("participant_nums"),
        "course_is_free" to c.int("is_free"), "commodity_id" to com?.int("id"), "commodity_price" to com?.int("price"),
        "commodity_user_status" to (if (com == null) null else if (hasCourse(s, u, c)) 1 else 0), "updated_at" to (last?.str("updated_at") ?: ""),
        "end_date" to end?.toString(), "commodity_left_days" to left, "commodity_is_expire" to left?.let { if (it < 0) 1 else 0 }, "left_days_limit" to 7)
}

/** The catalogue's learning filter (finish_status): 0 or none = all, 1 = the user has finished the course, 2 = not yet. */
fun learnedFilter(s: Store, u: JsonObject?, c: JsonObject, fs: String): Boolean =
    fs != "1" && fs != "2" || (u != null && studyRecord(s, u, c).int("finish_rate") >= 100) == (fs == "1")

fun watchedCourses(s: Store, u: JsonObject): List<JsonObject> = s.objs("progress").filter { it.int("user_id") == u.int("id") }
    .sortedByDescending { it.str("updated_at") }.map { it.str("course_id") }.distinct().mapNotNull { s.byId("courses", it) }

fun Routes.courses(s: Store) {
    // ---- home ----
    get("api/v3/cli/home/index/new") { r ->
        val all = s.objs("home_modules").map { homeModule(s, r.user, it) }
        jo("total" to all.size, "modules" to ja(pageOf(all, r.i("page", 1), r.i("pagesize", 20))),
            "advertisement" to if (r.i("page", 1) <= 1) s.db.get("home_advertisement") else null)
    }
    get("api/cli/home/column/{id}") { r ->
        val lives = s.objs("lives").filter { r.s("id").isEmpty() || it.str("column_id") == r.s("id") }
        paginate(lives, r.i("page", 1), 10, s.base + "api/cli/home/column/" + r.s("id"))
    }

    // ---- public-course catalogue (Small) ----
    get("publicCourse/index") { r ->
        val free = visibleCourses(s).firstOrNull { it.int("is_free") == 1 }
        jo("free_course_id" to (free?.int("id") ?: 0), "banner" to s.list("public_banners"),
            "activity" to ja(s.objs("activities").filter { it.str("index_status") == "1" }.map { a ->
                jo("id" to a.int("id"), "category_id" to a.int("category_id"), "category_ref_id" to a.int("category_ref_id"), "type" to a.int("type"), "title" to a.str("title"),
                    "introduce" to a.str("introduce"), "cover_url" to a.str("cover_url"), "share_url" to s.base + "web/activity/" + a.str("id"), "live_url" to a.str("live_url"),
                    "address" to a.str("address"), "status" to a.int("status"), "share_times" to a.int("share_times"), "index_status" to a.int("index_status"), "delete_status" to 0,
                    "start_time" to a.str("start_time"), "end_time" to a.str("end_time"), "pv" to a.int("pv"), "share_qrcode" to a.str("share_qrcode"),
                    "initial_join_num" to a.int("initial_join_num"), "create_time" to a.str("create_time"), "update_time" to a.str("update_time"),
                    "live_start_time" to a.str("live_start_time"), "live_end_time" to a.str("live_end_time"), "if_replay" to a.int("if_replay"),
                    "if_finished_notice" to a.str("if_finished_notice"), "sign_up_end_time" to 0,
                    "participant_nums" to a.int("initial_join_num") + s.objs("activity_signups").count { it.int("activity_id") == a.int("id") },
                    "user_status" to (if (r.user != null && s.signedUp(r.uid(), a.int("id"))) 1 else 0))
            }),
            "course" to ja(s.objs("categories").map { cat ->
                val ids = subCategoryIds(s, cat.int("id"))
                cat.without("son").with("list" to ja(visibleCourses(s).filter { it.int("category_id") in ids }.map { courseCard(s, r.user, it) }))
            }))
    }
    get("publicCourse/course/category") { _ -> ja(s.objs("categories").map { it.without("son") }) }
    get("publicCourse/course/oneCategory") { r ->
        val ids = subCategoryIds(s, r.i("category_id"))
        ja(visibleCourses(s).filter { it.int("category_id") in ids }.map { courseCard(s, r.user, it) })
    }
    get("app/publicCourseCategory") { _ -> s.list("categories") }
    get("app/publicCourseIndexV3") { r ->
        val u = s.userByMobile(r.s("phone")) ?: r.user
        val list = visibleCourses(s).filter { learnedFilter(s, u, it, r.s("finish_status")) }
            .sortedByDescending { it.str("app_show_time") }
        jo("title" to "公开课", "count" to list.size, "course" to ja(list.groupBy { it.str("quarter_time") }.map { (q, cs) ->
            jo("quarter_time" to q, "course_list" to ja(cs.map { courseCard(s, u, it) }))
        }))
    }
    get("app/publicCourseCategoryListV3") { r ->
        val u = s.userById(r.s("user_id")) ?: r.user
        val ids = if (r.i("category_id") == 0) null else subCategoryIds(s, r.i("category_id"))
        var list = visibleCourses(s).filter { (ids == null || it.int("category_id") in ids) && learnedFilter(s, u, it, r.s("finish_status")) }
        list = if (r.s("sort") == "hot_desc") list.sortedByDescending { it.int("participant_nums") } else list.sortedByDescending { it.str("app_show_time") }
        jo("category_list" to ja(pageOf(list, r.i("page", 1), r.i("size", 10)).map { courseCard(s, u, it) }), "count" to list.size)
    }
    get("app/freePublicCourse") { r ->
        val lf = s.section("limited_free")
        jo("title" to lf.str("title"), "subtitle" to lf.str("subtitle"), "list" to ja(visibleCourses(s).filter { it.int("is_free") == 1 }.map { courseCard(s, r.user, it) }))
    }
    get("app/publicCourse/detail") { r ->
        val c = s.byId("courses", r.s("course_id"))?.takeIf { it.int("status") == 1 } ?: fail("课程不存在或已下线")
        courseDetail(s, s.userById(r.s("user_id")) ?: s.userByMobile(r.s("phone")) ?: r.user, c)
    }
    post("app/publicCourse/courseIsOnline") { r ->
        val b = r.obj(); val u = s.userById(b.str("user_id")) ?: r.user
        val classes = b.getAsJsonArray("course_plan_id")
        ja((b.getAsJsonArray("course_id") ?: JsonArray()).mapIndexed { i, id ->
            val c = s.byId("courses", id.asString)
            val classId = classes?.takeIf { it.size() > i }?.get(i)?.asInt ?: 0
            val own = c != null && hasCourse(s, u, c)
            jo("id" to id.asInt, "status" to (c?.int("status") ?: 0), "type" to (if (classId > 0) 1 else 0), "expire" to (if (own) 0 else 1),
                "class_id" to classId, "commodity_user_status" to (if (c?.get("commodity") == null) null else if (own) 1 else 0), "is_exclusive" to c?.int("is_exclusive"))
        })
    }

    // ---- course detail, lessons, progress ----
    get("api/cli/course/{code}") { r ->
        val c = findCourse(s, r.s("code")) ?: fail("课程不存在")
        val lec = c.o("lecturer"); val com = c.getAsJsonObject("commodity")
        jo("id" to c.str("id"), "name" to c.str("title"), "cover" to c.str("cover_url"), "list_cover" to c.str("cover_url"), "brief" to c.str("course_introduce"),
            "status" to c.str("status"), "created_at" to c.str("app_show_time"), "code" to (com?.str("code") ?: c.str("id")),
            "total_lesson" to c.objs("chapters").size, "lesson_count" to c.objs("chapters").size, "total_duration" to c.objs("chapters").sumOf { it.int("time_length") },
            "is_buy" to (hasCourse(s, r.user, c) || planLearner(s, r.user, c)), "commodity_code" to (com?.str("code") ?: ""), "price" to (com?.str("price") ?: "0"),
            "teachers" to listOf(jo("id" to lec.int("id"), "name" to lec.str("name"), "title" to lec.str("title"), "avatar" to lec.str("avatar_url"), "brief" to lec.str("introduce"))),
            "free_lessons" to ja(c.objs("chapters").filter { it.int("is_free") == 1 || it.int("is_try_see") == 1 }.map { jo("id" to it.int("id"), "sort" to it.int("chapter"), "type" to if (it.str("url").isNotEmpty()) "video" else "audio") }),
            "share_title" to c.str("title"), "share_url" to s.base + "web/course/" + c.str("id"), "course_type" to c.int("type"),
            "total_view" to c.str("participant_nums"), "xcx_ref_id" to c.int("id"), "sentences" to c.arr("sentences"), "knowledge_card" to c.o("knowledge_card"))
    }
    get("api/cli/course/{id}/lessons") { r ->
        val c = findCourse(s, r.s("id")) ?: fail("课程不存在")
        var chapters = c.objs("chapters").sortedBy { it.int("chapter") }
        if (r.s("order") == "desc") chapters = chapters.reversed()
        paginate(chapters.map { lessonJson(s, r.user, c, it, r.i("class_id")) }, r.i("page", 1), 50, s.base + "api/cli/course/" + c.str("id") + "/lessons")
    }
    put("api/cli/course/{id}/lesson/{lid}") { r ->
        val me = r.me()
        val c = findCourse(s, r.s("id")) ?: fail("课程不存在")
        val ch = c.objs("chapters").firstOrNull { it.str("id") == r.s("lid") } ?: fail("课程节目不存在")
        if (!chapterOpen(s, me, c, ch)) fail("请先购买课程")
        val p = s.progress(me.int("id"), c.str("id"), ch.str("id"))
            ?: s.insert("progress", jo("user_id" to me.int("id"), "course_id" to c.str("id"), "lesson_id" to ch.str("id"), "watched" to 0, "finish_rate" to 0))
        val pos = r.i("time"); val total = r.i("total_time").takeIf { it > 0 } ?: ch.int("time_length")
        p.addProperty("position", pos); p.addProperty("total", total); p.addProperty("class_id", r.i("class_id"))
        p.addProperty("watched", p.int("watched") + maxOf(0, r.i("duration")))
        p.addProperty("finish_rate", maxOf(p.int("finish_rate"), if (total > 0) minOf(100, pos * 100 / total) else 0))
        p.addProperty("updated_at", now())
        jo("finish_rate" to p.int("finish_rate"))
    }
    post("api/cli/commodity/freeCourse") { r ->
        val me = r.me()
        if (me.str("role") == "guest") fail("请先登录")
        val c = findCourse(s, r.s("code")) ?: fail("课程不存在")
        if (c.int("is_free") != 1) fail("该课程不在限免中")
        s.grant(me.int("id"), "course", c.str("id")); jo()
    }

    // ---- study tab ----
    get("api/cli/my/studyInfo") { r ->
        val me = r.me()
        val watched = s.objs("progress").filter { it.int("user_id") == me.int("id") }.sumOf { it.int("watched") }
        val courses = (s.objs("purchases").filter { it.int("user_id") == me.int("id") }.map { it.str("kind") + it.str("ref_id") } +
            watchedCourses(s, me).map { "course" + it.str("id") }).distinct().size
        jo("course_count" to courses, "study_sum" to watched / 60, "login_count" to s.sessions.values.count { it == me.int("id") },
            "study_sum_hour" to String.format("%.1f", watched / 3600.0))
    }
    get("api/cli/my/projectCourse") { r ->
        val me = r.me()
        val singles = visibleCourses(s).filter { s.owns(me.int("id"), "course", it.str("id")) } // one type-1 entry for them (SingleCoursesListActivity)
        ja(s.objs("plans").filter { s.owns(me.int("id"), "plan", it.str("id")) && (r.i("type") == 0 || it.int("type") == r.i("type")) }.map { myCourse(it) } +
            (if (r.i("type") == 0 && singles.isNotEmpty()) listOf(jo("id" to 0, "cover" to singles[0].str("cover_url"), "title" to "单课", "school_name" to "${singles.size}门课程",
                "left_days" to 365, "type" to 1, "is_update" to 0, "is_formal" to 1, "is_expire" to 0, "end_date" to "", "left_days_limit" to 0)) else emptyList()))
    }
    get("api/cli/courses/my/history") { r ->
        val me = r.me()
        val all = watchedCourses(s, me).map { studyRecord(s, me, it) }
        val per = r.i("per_page", 10)
        jo("count" to all.size, "total" to all.size, "last_page" to lastPage(all.size, per), "data" to ja(pageOf(all, r.i("page", 1), per)))
    }
    get("api/cli/my/listStudyRecord") { r -> val me = r.me(); ja(watchedCourses(s, me).take(5).map { studyRecord(s, me, it) }) }
    get("api/cli/my/listPcCourse") { r -> val me = r.me(); ja(visibleCourses(s).filter { !hasCourse(s, me, it) }.take(4).map { studyRecord(s, me, it) }) }
    get("api/cli/my/listSchoolPlan") { _ -> ja(s.objs("plans").take(4).map { p -> jo("id" to p.int("id"), "plan_id" to p.int("id"), "title" to p.str("title"), "cover" to p.str("cover"), "type" to p.int("type"), "school_name" to p.str("school_name")) }) }
    get("api/cli/my/commodityCourse") { r ->
        val me = r.me()
        val all = visibleCourses(s).filter { s.owns(me.int("id"), "course", it.str("id")) }.map { studyRecord(s, me, it) }
        val per = r.i("per_page", 10)
        jo("data" to ja(pageOf(all, r.i("page", 1), per)), "last_page" to lastPage(all.size, per), "count" to all.size, "total" to all.size)
    }
    get("api/cli/business/my/course") { r ->
        val me = r.me()
        val all = visibleCourses(s).filter { hasCourse(s, me, it) && (r.i("category_id") == 0 || it.int("category_id") in subCategoryIds(s, r.i("category_id"))) }.map { studyRecord(s, me, it) }
        val per = r.i("per_page", 10)
        jo("data" to ja(pageOf(all, r.i("page", 1), per)), "last_page" to lastPage(all.size, per), "count" to all.size, "total" to all.size)
    }
    get("api/cli/business/my/plan") { r ->
        val me = r.me()
        val all = s.objs("plans").filter { s.owns(me.int("id"), "plan", it.str("id")) }.map { p ->
            jo("id" to p.int("id"), "plan_id" to p.int("id"), "title" to p.str("title"), "cover" to p.str("cover"), "class_id" to p.int("class_id"),
                "school_name" to p.str("school_name"), "type" to p.int("type"), "plan_model" to p.int("plan_model"), "end_date" to p.str("end_date"))
        }
        val per = r.i("per_page", 10)
        jo("data" to ja(pageOf(all, r.i("page", 1), per)), "last_page" to lastPage(all.size, per), "count" to all.size, "total" to all.size)
    }
    get("api/cli/my/userExperience") { r ->
        val me = r.me()
        s.section("user_rights").with("is_commodity_role" to if (s.objs("purchases").any { it.int("user_id") == me.int("id") && it.str("kind") == "course" }) 1 else 0)
    }

    // ---- media for playback and downloads (HTTP Range) ----
    get("media/{name}") { r ->
        val size = s.section("media").str(r.s("name").replace("_large.", ".")).toLongOrNull() ?: throw ApiError(404, "no such media", 404)
        val range = r.headers["Range"]?.removePrefix("bytes=")
        val start = range?.substringBefore('-')?.toLongOrNull() ?: 0L
        val end = minOf(size - 1, range?.substringAfter('-', "")?.toLongOrNull() ?: (size - 1))
        if (start >= size) MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */$size")
        else {
            val buf = Buffer(); for (i in start..end) buf.writeByte(((i * 31 + r.s("name").hashCode()) and 0xff).toInt())
            val type = if (r.s("name").endsWith(".mp3")) "audio/mpeg" else "video/mp4"
            MockResponse().setStatus(if (range != null) "HTTP/1.1 206 Partial Content" else "HTTP/1.1 200 OK").setHeader("Content-Type", type).setHeader("Accept-Ranges", "bytes")
                .apply { if (range != null) setHeader("Content-Range", "bytes $start-$end/$size") }.setBody(buf)
        }
    }

    // ---- search ----
    get("app/hotKeyWord") { _ ->
        val kw = s.list("hot_keywords").map { it.asString }
        jo("hotke_words" to ja(kw.map { jo("keyword" to it) }), "search_word" to jo("keyword" to kw.firstOrNull().orEmpty()))
    }
    get("app/keyWordFromRedis") { r ->
        val key = r.s("key")
        ja((visibleCourses(s).map { it.str("title") } + s.list("hot_keywords").map { it.asString }).filter { key.isNotEmpty() && it.contains(key) }.distinct().take(10))
    }
    get("app/searchKeyWordV2") { r ->
        val key = r.s("key"); val u = s.userById(r.s("user_id")) ?: r.user
        val hits = visibleCourses(s).filter { key.isNotEmpty() && (it.str("title").contains(key) || it.o("lecturer").str("name").contains(key) || it.str("course_introduce").contains(key)) }
        fun item(c: JsonObject) = courseCard(s, u, c).with("id" to c.str("id"), "course_id" to c.int("id"), "class_id" to 0, "introduce" to c.str("course_introduce"))
        jo("search_list" to ja(hits.map { item(it) }), "recommend_list" to ja(visibleCourses(s).filter { it !in hits }.take(4).map { item(it) }))
    }

    // ---- knowledge-point videos (vlog) ----
    get("api/cli/vlog/videoType") { _ -> s.list("video_types") }
    get("api/cli/vlog/videoType/{videoType}/{videoId}") { r ->
        val me = r.user
        var list = s.objs("videos").filter { r.s("videoType") == "0" || it.str("type_id") == r.s("videoType") }
        val first = list.indexOfFirst { it.str("pkid") == r.s("videoId") }
        if (first > 0) list = list.drop(first) + list.take(first)
        paginate(list.map { videoJson(s, me, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/vlog/videoType")
    }
    get("api/cli/vlog/videoLike") { r ->
        val me = r.me()
        paginate(s.objs("videos").filter { v -> s.objs("video_likes").any { it.int("user_id") == me.int("id") && it.int("video_id") == v.int("pkid") } }
            .map { videoJson(s, me, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/vlog/videoLike")
    }
    post("api/cli/vlog/videoLike") { r ->
        val me = r.me()
        val v = s.objs("videos").firstOrNull { it.str("pkid") == r.s("video_id") } ?: fail("视频不存在")
        s.remove("video_likes") { it.int("user_id") == me.int("id") && it.int("video_id") == v.int("pkid") }
        if (r.s("status") == "1") s.insert("video_likes", jo("user_id" to me.int("id"), "video_id" to v.int("pkid")))
        jo("like_num" to s.objs("video_likes").count { it.int("video_id") == v.int("pkid") })
    }
    get("api/cli/vlog/videoComment") { r ->
        paginate(s.objs("video_comments").filter { it.str("video_id") == r.s("video_id") }.sortedByDescending { it.str("created_at") }.map { c ->
            val u = s.userById(c.int("user_id"))
            jo("avatar" to u?.str("avatar"), "nickname" to (u?.str("nickname") ?: ""), "comment" to c.str("comment"), "user_id" to c.int("user_id"), "created_at" to c.str("created_at"))
        }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/vlog/videoComment")
    }
    post("api/cli/vlog/videoComment") { r ->
        val me = r.me()
        s.objs("videos").firstOrNull { it.str("pkid") == r.s("video_id") } ?: fail("视频不存在")
        if (r.s("comment").isBlank()) fail("评论内容不能为空")
        s.insert("video_comments", jo("video_id" to r.s("video_id"), "user_id" to me.int("id"), "comment" to r.s("comment"), "created_at" to now()))
    }
}

/** MyCourse in the app's codes: type 0 = a plan (its plan_model picks the screen), 1 = single courses, 2 = public courses. */
fun myCourse(p: JsonObject): JsonObject = jo("id" to p.int("id"), "cover" to p.str("cover"), "title" to p.str("title"), "school_name" to p.str("school_name"),
    "left_days" to p.int("left_days"), "class_id" to p.int("class_id"), "type" to 0, "is_update" to 0, "is_formal" to 1, "has_role" to 1,
    "is_expire" to 0, "end_date" to p.str("end_date"), "plan_model" to p.int("plan_model"), "left_days_limit" to 0)

fun videoJson(s: Store, me: JsonObject?, v: JsonObject): JsonObject {
    val id = v.int("pkid")
    return v.with("comm_num" to s.objs("video_comments").count { it.int("video_id") == id },
        "like_num" to s.objs("video_likes").count { it.int("video_id") == id },
        "if_like" to (if (me != null && s.objs("video_likes").any { it.int("video_id") == id && it.int("user_id") == me.int("id") }) 1 else 0),
        "share_url" to s.base + "web/video/" + id)
}

/** A home module with its referenced courses, videos, activities and plans filled in from the store. */
fun homeModule(s: Store, u: JsonObject?, m: JsonObject): JsonObject {
    fun ids(k: String) = m.arr(k).map { it.asString }
    fun signedUp(a: JsonObject) = u != null && s.signedUp(u.int("id"), a.int("id"))
    fun activityItem(a: JsonObject) = jo("id" to a.int("id"), "cover" to a.str("cover_url"), "list_cover" to a.str("list_cover"), "cover_url" to a.str("cover_url"), "type" to a.str("type"), "title" to a.str("title"))
    fun planItem(p: JsonObject) = jo("id" to p.int("id"), "cover" to p.str("cover"), "list_cover" to p.str("cover"), "cover_url" to p.str("cover"), "type" to p.str("type"),
        "title" to p.str("title"), "price" to p.int("price"), "market_price" to p.int("original_price"), "status" to (if (u != null && s.owns(u.int("id"), "plan", p.str("id"))) 1 else 0), "class_id" to p.int("class_id"))
    val out = m.without("course_ids", "video_ids", "activity_ids", "plan_ids")
    when (m.str("type")) {
        "public_course" -> out.add("public_course", ja(m.objs("public_course").map { tab ->
            jo("tab_name" to tab.str("tab_name"), "list" to ja(tab.arr("course_ids").mapNotNull { id -> s.byId("courses", id.asString)?.let { courseCard(s, u, it) } }))
        }))
        "cj_video" -> out.add("cj_video", ja(ids("video_ids").mapNotNull { id -> s.objs("videos").firstOrNull { it.str("pkid") == id }?.let { videoJson(s, u, it) } }))
        "activity" -> out.add("activity", ja(ids("activity_ids").mapNotNull { s.byId("activities", it) }.map { activityItem(it) }))
        "camp" -> out.add("camp", ja(ids("plan_ids").mapNotNull { s.byId("plans", it) }.map { planItem(it) }))
        "column_course" -> out.add("column_course", ja(ids("plan_ids").mapNotNull { s.byId("plans", it) }.map { planItem(it) }))
        "offline_course" -> out.add("offline_course", ja(ids("activity_ids").mapNotNull { s.byId("activities", it) }.map { a ->
            val signed = signedUp(a)
            // OfflineCourseItemHolder: offline_status is the event's sign-up (1 open, 2 closed, 3 over), online_status its live (1 to come,
            // 2 live, 3 over, 4 replay), subs_status the user's (2 signed up / reserved, 0 not)
            val t = now(); val signUpEnd = a.str("sign_up_end_time").ifEmpty { a.str("start_time") }
            jo("id" to a.int("id"), "title" to a.str("title"), "list_cover" to a.str("list_cover"), "start_time" to a.str("start_time"), "end_time" to a.str("end_time"),
                "live_start_time" to a.str("live_start_time"), "live_end_time" to a.str("live_end_time"), "sign_up_end_time" to a.str("sign_up_end_time"), "type" to a.int("type"),
                "if_replay" to a.int("if_replay"), "start_time_text" to a.str("start_time").take(16), "hot" to a.str("pv"),
                "offline_status" to (if (t < signUpEnd) 1 else if (t <= a.str("end_time")) 2 else 3),
                "online_status" to (if (t < a.str("live_start_time")) 1 else if (t <= a.str("live_end_time")) 2 else if (a.int("if_replay") == 1) 4 else 3),
                "subs_status" to (if (signed) 2 else 0), "if_vip_privilege" to a.int("if_vip_privilege"), "live_url" to a.str("live_url"),
                "category_id" to a.int("category_id"), "category_ref_id" to a.int("category_ref_id"))
        }))
        "live" -> {
            val lives = ids("activity_ids").mapNotNull { s.byId("activities", it) }.map { a ->
                jo("id" to a.int("id"), "title" to a.str("title"), "live_url" to a.str("live_url"), "if_vip_privilege" to a.int("if_vip_privilege"), "list_cover" to a.str("list_cover"),
                    "cover_url" to a.str("cover_url"), "start_time" to a.str("start_time"), "live_start_time" to a.str("live_start_time"), "status" to a.int("status"),
                    "subs_status" to (if (signedUp(a)) "1" else "0")) // LiveItemComponent: 1 reserved
            }
            out.add("live", jo("living" to ja(lives.filter { it.int("status") == 4 }), "other" to ja(lives.filter { it.int("status") != 4 })))
        }
    }
    return out
}
