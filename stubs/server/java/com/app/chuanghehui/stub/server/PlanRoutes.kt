// Stand-in for the app's backend server (not available): enrolled plans and their classes — schedules and check-in,
// surveys, camps and column courses, business school pages, certificates, rankings, exercises (with likes and
// comments) and self-assessment exams.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

fun planByClass(s: Store, classId: Int): JsonObject? = s.objs("plans").firstOrNull { it.int("class_id") == classId }
fun inClass(s: Store, me: JsonObject, classId: Int): Boolean = planByClass(s, classId)?.let { s.owns(me.int("id"), "plan", it.str("id")) } ?: false

fun scheduleLesson(s: Store, me: JsonObject, t: JsonObject): JsonObject {
    val sign = s.objs("signins").firstOrNull { it.int("user_id") == me.int("id") && it.int("time_id") == t.int("time_id") }
    val leave = s.objs("leaves").firstOrNull { it.int("user_id") == me.int("id") && it.int("time_id") == t.int("time_id") }
    return t.without("sign_code", "plan_id").with("dateStr" to t.str("start_at").take(10), "student_id" to me.int("id"), "questionnaire_post_id" to t.int("form_id"),
        "lesson_status" to (if (t.str("end_at") < now()) "finished" else if (t.str("start_at") <= now()) "running" else "waiting"),
        "has_feedback" to (if (s.objs("survey_answers").any { it.int("user_id") == me.int("id") && it.int("lesson_id") == t.int("lesson_id") && it.str("kind") == "after" }) 1 else 0),
        "has_confirmed" to (if (s.objs("survey_answers").any { it.int("user_id") == me.int("id") && it.int("lesson_id") == t.int("lesson_id") }) 1 else 0),
        "leave" to (if (leave != null) 1 else 0), "leave_memo" to leave?.str("reason"), "sign_at" to sign?.str("sign_at"))
}

fun surveyOf(s: Store, me: JsonObject, classId: Int, lessonId: Int, kind: String): JsonObject {
    val plan = planByClass(s, classId) ?: fail("班级不存在")
    val times = s.objs("schedules").filter { it.int("class_id") == classId && it.int("lesson_id") == lessonId }
    val first = times.firstOrNull() ?: fail("课程不存在")
    val form = s.byId("forms", first.int("form_id")) ?: JsonObject()
    val answered = s.objs("survey_answers").filter { it.int("user_id") == me.int("id") && it.int("lesson_id") == lessonId && it.str("kind") == kind }.lastOrNull()
    return jo("class" to jo("name" to plan.str("title"), "lecture" to first.str("lesson_name"), "form_id" to form.int("id"), "descp" to first.str("lesson_descp"), "teacher" to first.str("teacher")),
        "lesson_time" to ja(times.map { t ->
            val leave = s.objs("leaves").firstOrNull { it.int("user_id") == me.int("id") && it.int("time_id") == t.int("time_id") }
            jo("time_id" to t.int("time_id"), "start_at" to t.str("start_at"), "end_at" to t.str("end_at"), "leave" to (if (leave != null) 1 else 0), "reason" to (leave?.str("reason") ?: ""))
        }),
        "form" to form.with("items" to ja(form.objs("items").mapIndexed { i, it -> it.with("form_id" to form.int("id"), "val" to (answered?.arr("form_items")?.let { a -> if (a.size() > i) a[i].asString else "" } ?: "")) })),
        "shareUrl" to s.base + "web/survey/" + form.str("id"), "is_overdue" to (if (first.str("start_at") < now()) 1 else 0),
        "is_permission" to (if (inClass(s, me, classId)) 0 else 1), // the app refuses the form on is_permission/is_attendance == 1
        "is_attendance" to (if (kind == "after" && s.objs("signins").none { sg -> sg.int("user_id") == me.int("id") && times.any { it.int("time_id") == sg.int("time_id") } }) 1 else 0))
}

fun campItem(s: Store, me: JsonObject?, p: JsonObject): JsonObject = jo("id" to p.int("id"), "type" to 1, "title" to p.str("title"), "cover" to p.str("cover"),
    "brief" to p.str("brief"), "price" to p.int("price"), "market_price" to p.int("original_price"), "status" to (if (me != null && s.owns(me.int("id"), "plan", p.str("id"))) 1 else 0),
    "class_id" to p.int("class_id"), "school_id" to p.int("school_id"), "school_name" to p.str("school_name"), "view_num" to p.int("view_num"), "tags" to p.arr("tags"))

fun exerciseAuthor(s: Store, me: JsonObject?, uid: Int): JsonObject {
    val u = s.userById(uid) ?: JsonObject()
    return jo("id" to uid, "avatar" to u.str("avatar"), "nickname" to u.str("nickname"), "job" to u.str("job"), "company" to u.str("company"),
        "is_friend" to (if (me != null && isFriend(s, me.int("id"), uid)) "1" else "0"))
}

fun exerciseJson(s: Store, me: JsonObject?, e: JsonObject): JsonObject {
    val id = e.int("id"); val c = s.byId("courses", e.str("course_id"))
    return jo("id" to id, "subject_id" to e.int("subject_id"), "subject" to (s.byId("subjects", e.str("subject_id"))?.str("subject") ?: ""), "class_id" to e.int("class_id"), "course_id" to e.int("course_id"), "content" to e.str("content"),
        "draft" to (if (e.int("draft") == 1) e.str("content") else ""), "author" to e.int("user_id"), "total_view" to e.int("views"), "created_at" to e.str("created_at"),
        "updated_at" to e.str("updated_at"), "date" to e.str("created_at").take(10), "is_like" to s.objs("exercise_likes").any { it.int("exercise_id") == id && it.int("user_id") == (me?.int("id") ?: -1) },
        "likes_count" to s.objs("exercise_likes").count { it.int("exercise_id") == id }, "comments_count" to s.objs("exercise_comments").count { it.int("exercise_id") == id },
        "is_friend" to (if (me != null && isFriend(s, me.int("id"), e.int("user_id"))) "1" else "0"), "authors" to exerciseAuthor(s, me, e.int("user_id")),
        "is_recommend" to 0, "user_id" to e.int("user_id"), "ugc_id" to e.get("ugc_id"), "object_type" to 7,
        "course_name" to (c?.str("title") ?: ""), "teacher_name" to (c?.o("lecturer")?.str("name") ?: ""), "teacher_title" to (c?.o("lecturer")?.str("title") ?: ""),
        "category" to (if (e.int("class_id") == 0) 1 else 3)) // MyDraftAdapter: 1 公开课练习, 3 学习计划练习
}

fun exerciseComment(s: Store, me: JsonObject?, c: JsonObject): JsonObject {
    val id = c.int("id"); val parent = s.objs("exercise_comments").firstOrNull { it.int("id") == c.int("parent_id") }
    return jo("id" to id, "exercise_id" to c.int("exercise_id"), "uid" to c.int("user_id"), "content" to c.str("content"), "status" to 1, "parent_id" to c.int("parent_id"),
        "top" to 0, "created_at" to c.str("created_at"), "updated_at" to c.str("created_at"), "date" to c.str("created_at").take(10), "class_id" to c.int("class_id"),
        "is_like" to s.objs("exercise_comment_likes").any { it.int("comment_id") == id && it.int("user_id") == (me?.int("id") ?: -1) },
        "likes_count" to s.objs("exercise_comment_likes").count { it.int("comment_id") == id },
        "replies_count" to s.objs("exercise_comments").count { it.int("parent_id") == id }, "user" to exerciseAuthor(s, me, c.int("user_id")),
        "parent" to parent?.let { p -> jo("id" to p.int("id"), "exercise_id" to p.int("exercise_id"), "uid" to p.int("user_id"), "content" to p.str("content"), "user" to exerciseAuthor(s, me, p.int("user_id"))) })
}

fun Routes.plans(s: Store) {
    // ---- schedules, check-in, surveys ----
    get("api/v2/cli/offline/class/courses") { r ->
        val me = r.me(); val date = r.s("date")
        val mine = s.objs("schedules").filter { inClass(s, me, it.int("class_id")) && it.str("start_at").startsWith(if (r.s("type") == "month") date.take(7) else date) }
        ja(mine.groupBy { it.str("start_at").take(10) }.toSortedMap().map { (d, ts) -> jo("date" to d, "lesson" to ja(ts.map { scheduleLesson(s, me, it) })) })
    }
    get("api/v2/cli/offline/class/course") { r ->
        val me = r.me(); val t = s.objs("schedules").firstOrNull { it.str("time_id") == r.s("time_id") } ?: fail("课程不存在")
        if (!inClass(s, me, t.int("class_id"))) fail("你不在该班级中")
        scheduleLesson(s, me, t)
    }
    get("api/cli/business/lesson/time") { r ->
        val me = r.me()
        ja(s.objs("schedules").filter { it.str("lesson_id") == r.s("id") && inClass(s, me, it.int("class_id")) }.map { t ->
            jo("id" to t.int("time_id"), "class_id" to t.int("class_id"), "lesson_id" to t.int("lesson_id"), "teacher" to t.str("teacher"), "address" to t.str("address"),
                "start_at" to t.str("start_at"), "end_at" to t.str("end_at"), "corner" to "", "item_show_style" to t.int("show_style"), "button_show_style" to t.int("show_feedback"),
                "form_id" to t.int("form_id"), "class_name" to t.str("class_name"))
        })
    }
    get("api/cli/offline/class/course/survey") { r -> surveyOf(s, r.me(), r.i("class_id"), r.i("lesson_id"), "before") }
    get("api/cli/offline/class/course/getAfterClass") { r -> surveyOf(s, r.me(), r.i("class_id"), r.i("lesson_id"), "after") }
    post("api/cli/offline/class/course/submitSurvey") { r ->
        val me = r.me(); val b = r.obj()
        if (!inClass(s, me, b.int("class_id"))) fail("你不在该班级中")
        val times = b.arr("times").map { JsonParser.parseString(it.asString).asJsonObject }.filter { it.int("leave") == 1 }.map { it.int("time_id") } // "{time_id, leave}" strings
        s.remove("leaves") { l -> l.int("user_id") == me.int("id") && s.objs("schedules").any { it.int("time_id") == l.int("time_id") && it.int("lesson_id") == b.int("lesson_id") } }
        times.forEach { s.insert("leaves", jo("user_id" to me.int("id"), "time_id" to it, "reason" to b.str("reason"))) }
        s.insert("survey_answers", jo("user_id" to me.int("id"), "lesson_id" to b.int("lesson_id"), "form_id" to b.int("form_id"), "kind" to "before",
            "form_items" to b.arr("form_items"), "created_at" to now()))
        jo()
    }

    // ---- h5 feedback/form: the after-class feedback (type=offline_class) and class-receipt questionnaire (type=questionnaire,
    // post_id = the form) pages; the page takes the token from the app's _init_, posts its answers back here and calls _back_ ----
    fun feedbackKind(r: Req) = if (r.s("type") == "questionnaire") "questionnaire" else "after"
    fun feedbackForm(r: Req) = s.byId("forms", if (feedbackKind(r) == "questionnaire") r.i("post_id") else r.i("form_id")) ?: fail("表单不存在")
    get("h5/feedback/form") { r ->
        val form = feedbackForm(r); val u = r.user ?: s.userById(r.s("uid"))
        val last = s.objs("survey_answers").lastOrNull { it.int("user_id") == (u?.int("id") ?: -1) && it.str("kind") == feedbackKind(r) && it.int("form_id") == form.int("id") &&
            (feedbackKind(r) == "questionnaire" || it.int("lesson_id") == r.i("lesson_id")) }
        fun esc(v: String) = v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        val fields = form.objs("items").mapIndexed { i, it -> "<p><label>" + esc(it.str("question")) + "</label><br><textarea name=\"" + it.str("id") + "\">" +
            esc(last?.arr("form_items")?.let { a -> if (a.size() > i) a[i].asString else "" } ?: "") + "</textarea></p>" }.joinToString("")
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(form.str("name")) +
            "</title></head><body><h1>" + esc(form.str("name")) + "</h1><form id=\"f\">" + fields + "<button type=\"submit\">提交</button></form><script>" +
            "var token='',b=null;function ready(f){if(window.WebViewJavascriptBridge)f(WebViewJavascriptBridge);else document.addEventListener('WebViewJavascriptBridgeReady',function(){f(WebViewJavascriptBridge);});}" +
            "ready(function(x){b=x;x.registerHandler('_init_',function(d){token=d.token;});x.callHandler('_title_',document.title);});" +
            "document.getElementById('f').onsubmit=function(e){e.preventDefault();var items=[],ins=this.querySelectorAll('textarea');for(var i=0;i<ins.length;i++)items.push(ins[i].value);" +
            "var q=new XMLHttpRequest();q.open('POST',location.pathname+location.search);q.setRequestHeader('Content-Type','application/json');if(token)q.setRequestHeader('Authorization','Bearer '+token);" +
            "q.onload=function(){if(q.status==200&&JSON.parse(q.responseText).code==200){if(b)b.callHandler('_back_');else document.body.innerHTML='<h1>提交成功</h1>';}};" +
            "q.send(JSON.stringify({form_items:items}));};</script></body></html>")
    }
    post("h5/feedback/form") { r ->
        val me = r.user ?: s.userById(r.s("uid")) ?: throw ApiError(401, "Unauthorized", 401); val form = feedbackForm(r)
        if (feedbackKind(r) == "after" && !inClass(s, me, r.i("class_id"))) fail("你不在该班级中")
        s.insert("survey_answers", jo("user_id" to me.int("id"), "lesson_id" to r.i("lesson_id"), "post_id" to r.i("post_id"), "form_id" to form.int("id"),
            "kind" to feedbackKind(r), "form_items" to r.obj().arr("form_items"), "created_at" to now()))
        jo()
    }

    // ---- camps, column courses, business school ----
    fun camps(r: Req): JsonObject {
        val list = s.objs("plans").filter { if (r.s("school_id").isEmpty()) it.int("type") == 1 else it.str("school_id") == r.s("school_id") } // a school's plans, else the camps
        val per = r.i("pagesize", 10)
        return jo("total" to list.size, "last_page" to lastPage(list.size, per), "data" to ja(pageOf(list, r.i("page", 1), per).map { campItem(s, r.user, it) }))
    }
    get("api/cli/camp") { r -> camps(r) }
    get("api/cli/camp/{plan_id}") { r ->
        val p = s.byId("plans", r.s("plan_id")) ?: fail("训练营不存在"); val me = r.user
        p.addProperty("view_num", p.int("view_num") + 1)
        val own = me != null && s.owns(me.int("id"), "plan", p.str("id"))
        jo("id" to p.int("id"), "price" to p.int("price"), "title" to p.str("title"), "detail_url" to s.base + "web/plan/" + p.str("id"), "view_num" to p.int("view_num"),
            "wx_code" to (if (own) p.str("teacher_qrcode") else ""), "share_img" to p.str("cover"), "share_url" to s.base + "web/plan/" + p.str("id"),
            "school_id" to p.int("school_id"), "school_name" to p.str("school_name"), "class_id" to p.int("class_id"), "buy_button_text" to (if (own) "已报名" else "立即报名"),
            "last_learned" to (if (!own) -2 else watchedCourses(s, me!!).firstOrNull { planHolds(it, p) }?.int("id") ?: 0),
            "course" to ja(p.objs("modules").map { m ->
                jo("id" to m.int("id"), "catalog_id" to 1, "module_name" to m.str("module_name"), "course" to ja(m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }.map { c ->
                    jo("id" to c.int("id"), "module_id" to m.int("id"), "lesson_type" to "course", "lesson_name" to c.str("title"), "status" to 1, "camp_cover" to c.str("cover_url"),
                        "teacher_name" to c.o("lecturer").str("name"), "teacher_title" to c.o("lecturer").str("title"), "class_id" to p.int("class_id"),
                        "lesson_hour" to c.objs("chapters").sumOf { it.int("time_length") } / 60, "course_study_rate" to (if (me != null) studyRecord(s, me, c).int("finish_rate") else 0),
                        "user_status" to (if (own) 1 else 0))
                }))
            }), "live" to JsonArray(),
            "exercise" to ja(s.objs("exercises").filter { it.int("class_id") == p.int("class_id") && it.int("draft") == 0 }.map { e ->
                val u = s.userById(e.int("user_id")) ?: JsonObject()
                jo("id" to e.int("id"), "subject_id" to e.int("subject_id"), "class_id" to e.int("class_id"), "author" to e.int("user_id"), "content" to e.str("content"),
                    "nickname" to u.str("nickname"), "avatar" to u.str("avatar"), "course_id" to e.int("course_id"), "course_name" to (s.byId("courses", e.str("course_id"))?.str("title") ?: ""),
                    "user_id" to e.int("user_id"), "ugc_id" to e.get("ugc_id"), "object_type" to 7)
            }))
    }
    get("api/v2/cli/business/home") { _ ->
        val b = s.section("business_home")
        b.with("plan" to ja(b.objs("plan").map { grp -> grp.with("plans" to ja(s.objs("plans").filter { it.str("school_id") == grp.str("id") }.map { p ->
            jo("id" to p.str("id"), "title" to p.str("title"), "school_id" to p.str("school_id"), "cover" to p.str("cover"), "brief" to p.str("brief"), "target" to p.str("target"),
                "semester" to p.str("semester"), "tags" to p.arr("tags"))
        })) }), "course" to b.o("course").with("data" to ja(visibleCourses(s).take(4).map { c ->
            jo("id" to c.str("id"), "course_id" to c.str("id"), "name" to c.str("title"), "cover" to c.str("cover_url"), "list_cover" to c.str("cover_url"), "erect_cover" to c.str("cover_url"),
                "total_lesson" to c.objs("chapters").size.toString(), "total_view" to c.str("participant_nums"), "teacher_name" to c.o("lecturer").str("name"), "teacher_title" to c.o("lecturer").str("title"))
        })))
    }
    get("api/index/international") { r ->
        val plans = s.objs("plans").filter { r.i("type") == 0 || it.int("type") == r.i("type") }
        jo("banner" to ja(s.section("business_home").objs("banner").map { it.with("path_h5" to it.str("path"), "jump_type" to it.int("jump_type"), "plan_id" to it.int("ext")) }), "kingkong" to JsonArray(),
            "module" to ja(plans.groupBy { it.int("school_id") }.map { (id, ps) -> jo("id" to id, "title" to ps[0].str("school_name"), "icon" to "",
                "plans" to ja(ps.map { jo("id" to it.int("id"), "title" to it.str("title"), "cover" to it.str("cover")) })) }),
            "plan" to ja(plans.map { campItem(s, r.user, it) }))
    }
    get("api/cli/business/my/enrolment") { r ->
        val me = r.me()
        paginate(s.objs("orders").filter { it.int("user_id") == me.int("id") && it.str("kind") == "plan" }.map { o ->
            val p = s.byId("plans", o.str("ref_id")) ?: JsonObject(); val c = o.o("contact")
            jo("id" to o.str("id"), "name" to c.str("name"), "mobile" to c.str("mobile"), "company" to c.str("company"), "job" to c.str("job"), "number" to o.str("order_number"),
                "uid" to me.str("id"), "plan_id" to o.str("ref_id"), "price" to o.int("price"), "pay_type" to o.str("pay_type"), "pay_status" to o.str("pay_status"),
                "order_at" to o.str("created_at"), "pay_at" to o.str("pay_at"), "created_at" to o.str("created_at"), "plan_title" to p.str("title"), "plan_cover" to p.str("cover"),
                "plan_semester" to p.str("semester"))
        }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/business/my/enrolment")
    }

    // ---- plan lessons, manual, admission, train ----
    fun myPlan(r: Req): JsonObject {
        val me = r.me()
        val p = (if (r.i("plan_id") > 0) s.byId("plans", r.i("plan_id")) else planByClass(s, r.i("class_id"))) ?: fail("计划不存在")
        if (!s.owns(me.int("id"), "plan", p.str("id"))) fail("你还没有报名该计划")
        return p
    }
    fun taskOf(me: JsonObject, c: JsonObject) = jo("id" to c.int("id"), "lesson_type" to 1, "lesson_name" to c.str("title"),
        "lesson_hour" to c.objs("chapters").size.toString(), "related_source" to c.int("id"), "status" to 1,
        "user_status" to (if (studyRecord(s, me, c).int("finish_rate") >= 100) 2 else if (watchedCourses(s, me).contains(c)) 1 else 0),
        "course_type" to c.int("type"), "course_study_rate" to studyRecord(s, me, c).int("finish_rate"), "lesson_unclock" to 1, "is_last_study" to 0, "live_url" to "")
    get("api/cli/business/detail/plan/new") { r ->
        val p = myPlan(r); val me = r.me()
        jo("name" to p.str("title"), "expire_date" to p.str("end_date"), "plan_show_type" to 1, "mode" to p.int("plan_model"),
            "mode_data" to jo("remaining_days" to p.str("left_days"), "if_expired" to 0, "jump_course_id" to 0), "is_header_show" to 1, "header_cover" to p.str("cover"),
            "header_desc" to p.str("brief"), "hidden_column" to 0, "last_catalog" to "", "last_module" to "", "last_task" to "",
            "course_data" to listOf(jo("id" to 1, "catalog_name" to "课程", "type" to 1, "modules" to ja(p.objs("modules").map { m ->
                jo("id" to m.int("id"), "catalog_id" to 1, "module_name" to m.str("module_name"), "icon" to "", "description" to "",
                    "tasks" to ja(m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }.map { taskOf(me, it) }))
            }))))
    }
    get("api/cli/business/detail/plan") { r ->
        val p = myPlan(r); val me = r.me()
        val cs = p.objs("modules").flatMap { m -> m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) } }
        jo("cover" to p.str("cover"), "name" to p.str("title"), "expire_date" to p.str("end_date"),
            "learning_rate" to (if (cs.isEmpty()) 0 else cs.sumOf { studyRecord(s, me, it).int("finish_rate") } / cs.size),
            "course_data" to ja(p.objs("modules").map { m -> jo("id" to m.int("id"), "module_name" to m.str("module_name"), "isOpen" to true,
                "tasks" to ja(m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }.map { taskOf(me, it).with("lesson_hour" to it.objs("chapters").size, "related_source" to it.str("id")) })) }))
    }
    put("api/cli/business/rate/plan") { r -> val me = r.me(); s.insert("task_done", jo("user_id" to me.int("id"), "task_id" to r.s("task_id"), "created_at" to now())); jo() }
    get("api/v2/cli/business/detail/plan/train") { r ->
        val p = myPlan(r); val me = r.me()
        // course_data: the plan's modules (PlanTrainBean.Course_data.Item), each with its courses as tasks
        val modules = p.objs("modules").map { m ->
            val cs = m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }
            jo("id" to m.int("id"), "module_name" to m.str("module_name"), "catalog_id" to 1, "catalog_name" to "课程", "icon" to "", "description" to "",
                "is_elective" to 0, "tasks_count" to cs.size, "dateSort" to p.str("semester"), "study_count" to cs.count { watchedCourses(s, me).contains(it) },
                "study_finish" to (if (cs.all { studyRecord(s, me, it).int("finish_rate") >= 100 }) 1 else 0), "is_unclock" to 1, "is_last_study" to 0,
                "tasks" to ja(cs.map { taskOf(me, it) }))
        }
        jo("name" to p.str("title"), "plan_id" to p.int("id"), "course_is_unclock" to 1, "focus_course" to JsonArray(),
            "course_data" to listOf(jo("date" to p.str("semester"), "item" to ja(modules))),
            "shareDetail" to jo("shareUrl" to s.base + "web/plan/" + p.str("id"), "shareTitle" to p.str("title"), "shareDesc" to p.str("brief"), "shareImage" to p.str("cover"),
                "plan_id" to p.str("id"), "plan_title" to p.str("title"), "school_id" to p.str("school_id"), "school_name" to p.str("school_name")), "has_check" to 0, "score_has_new" to 0,
            // the plan's evaluation is an H5 page that keeps its own answers: here it is always still to take
            "evaluation" to jo("has_evaluation" to 0, "image" to p.str("cover"), "url" to s.base + "web/evaluation/" + p.str("id")))
    }
    get("api/cli/case/getEnchiridion") { r -> val p = myPlan(r); jo("join_desc" to p.str("brief"), "wechat" to p.str("teacher_wechat"), "content" to p.str("manual")) }
    get("api/cli/case/getAdmissionNotice") { r ->
        val p = myPlan(r); val me = r.me()
        jo("student_name" to me.str("nickname"), "plan_title" to p.str("title"), "school_name" to p.str("school_name"), "class_name" to p.str("title"),
            "start_date" to p.str("semester"), "url" to s.base + "web/plan/" + p.str("id") + "?admission=" + me.str("id"), "content" to p.str("brief"))
    }

    // ---- certificates, scores, rankings, cases ----
    fun rateIn(me: JsonObject, p: JsonObject): Int {
        val cs = p.objs("modules").flatMap { m -> m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) } }
        return if (cs.isEmpty()) 0 else cs.sumOf { studyRecord(s, me, it).int("finish_rate") } / cs.size
    }
    // the graduation certificate and the score list's has_role: a learner of the plan who has finished it
    fun graduated(me: JsonObject, p: JsonObject) = s.owns(me.int("id"), "plan", p.str("id")) && rateIn(me, p) >= 100
    // the certificates a user has opened (courseCertificate, graduationCertificate): "uid:class_id:module id or g"
    fun checkKey(me: JsonObject, p: JsonObject, which: String) = me.str("id") + ":" + p.str("class_id") + ":" + which
    fun checked(me: JsonObject, p: JsonObject, which: String) = s.list("certificate_checks").any { it.asString == checkKey(me, p, which) }
    fun check(me: JsonObject, p: JsonObject, which: String) { if (!checked(me, p, which)) s.list("certificate_checks").add(checkKey(me, p, which)) }
    // a module's certificate: every course of the module watched to its end
    fun moduleDone(me: JsonObject, m: JsonObject) = m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }.all { studyRecord(s, me, it).int("finish_rate") >= 100 }
    get("api/cli/case/certificateList") { r ->
        val me = r.me()
        ja(s.objs("plans").filter { s.owns(me.int("id"), "plan", it.str("id")) }.map { p ->
            val rate = rateIn(me, p)
            // type 2: the plan's graduation certificate, type 1: a finished module's
            fun entry(id: Int, name: String, type: Int) = jo("id" to id, "name" to name, "class_id" to p.int("class_id"), "student_name" to me.str("nickname"),
                "score" to 100, "beat_rate" to 0, "has_check" to (if (checked(me, p, if (type == 2) "g" else id.toString())) 1 else 0), "has_course_at" to today(),
                "type" to type, "signature" to p.str("school_name"))
            jo("plan_id" to p.int("id"), "class_id" to p.int("class_id"), "has_graduate" to (if (rate >= 100) 1 else 0), "is_graduate_new" to 0,
                "student_name" to me.str("nickname"), "planTitle" to p.str("title"), "list" to ja(listOfNotNull(entry(p.int("id"), p.str("title"), 2).takeIf { rate >= 100 }) +
                    p.objs("modules").filter { m -> moduleDone(me, m) }
                        .map { m -> entry(m.int("id"), m.str("module_name"), 1) }))
        })
    }
    get("api/cli/case/courseCertificate") { r ->
        val me = r.me(); val p = planByClass(s, r.i("class_id")) ?: fail("班级不存在")
        val m = p.objs("modules").firstOrNull { it.int("id") == r.i("module_id") } ?: fail("模块不存在")
        val done = s.owns(me.int("id"), "plan", p.str("id")) && moduleDone(me, m)
        if (done) check(me, p, m.str("id"))
        jo("has_role" to (if (done) 1 else 0), "info" to jo("id" to m.int("id"), "name" to m.str("module_name"), "score" to (if (done) 100 else 0), "has_course_at" to today(),
            "beat_rate" to 0, "url" to s.base + "web/certificate/" + p.str("class_id") + "/" + m.str("id"), "student_name" to me.str("nickname"), "signature" to p.str("school_name"),
            "bottom_title" to p.str("title"), "share_plan_id" to p.str("id"), "share_plan_title" to p.str("title"), "share_school_id" to p.str("school_id"), "share_school_name" to p.str("school_name")))
    }
    get("api/cli/case/graduationCertificate") { r ->
        val me = r.me(); val p = planByClass(s, r.i("class_id")) ?: fail("班级不存在")
        val graduate = graduated(me, p)
        if (graduate) check(me, p, "g")
        jo("has_role" to (if (graduate) 1 else 0), "is_graduate_new" to 0, "graduateInfo" to jo("userName" to me.str("nickname"), "planName" to p.str("title"),
            "url" to s.base + "web/certificate/" + p.str("class_id"), "date" to today(), "plan_id" to p.str("id"), "plan_title" to p.str("title"),
            "school_id" to p.str("school_id"), "school_name" to p.str("school_name")))
    }
    get("api/cli/case/reportCard") { r ->
        val me = r.me(); val p = planByClass(s, r.i("class_id")) ?: fail("班级不存在")
        jo("classInfo" to jo("plan_id" to p.int("id"), "reward_desc" to "", "score_desc" to "", "student_name" to me.str("nickname"), "has_role" to (if (graduated(me, p)) 1 else 0)),
            "list" to ja(p.objs("modules").map { m ->
                val cs = m.arr("course_ids").mapNotNull { s.byId("courses", it.asInt) }
                val rate = if (cs.isEmpty()) 0 else cs.sumOf { studyRecord(s, me, it).int("finish_rate") } / cs.size
                jo("id" to m.int("id"), "module_name" to m.str("module_name"), "is_pass" to (if (rate >= 100) 1 else 0), "has_scoreInfo" to 1,
                    "scoreInfo" to jo("has_score" to 1, "score" to rate, "has_case" to 0, "has_exam" to 0, "has_exercise" to 0, "is_new" to 0, "beat_rate" to 0))
            }))
    }
    get("api/cli/case/rankingList") { r ->
        val p = planByClass(s, r.i("class_id")) ?: fail("班级不存在"); val me = r.me()
        val ranked = s.objs("purchases").filter { it.str("kind") == "plan" && it.str("ref_id") == p.str("id") }.mapNotNull { s.userById(it.int("user_id")) }
            .map { it to rateIn(it, p) }.sortedByDescending { it.second }
        fun item(i: Int, u: JsonObject, rate: Int) = jo("student_name" to u.str("nickname"), "avatar" to u.str("avatar"), "rank_index" to i + 1, "total" to rate.toString())
        val selfIdx = ranked.indexOfFirst { it.first.int("id") == me.int("id") }
        jo("self" to (if (selfIdx >= 0) item(selfIdx, me, ranked[selfIdx].second) else null), "list" to ja(ranked.mapIndexed { i, (u, rate) -> item(i, u, rate) }),
            "share" to jo("date" to today(), "total" to (if (selfIdx >= 0) ranked[selfIdx].second.toString() else "0"), "beat_rate" to 0, "famous_title" to "",
                "url" to s.base + "web/plan/" + p.str("id"), "type" to r.i("type"), "plan_title" to p.str("title"), "plan_id" to p.str("id"), "school_id" to p.str("school_id"), "school_name" to p.str("school_name")))
    }
    get("api/cli/case/case") { r ->
        val me = r.me(); val cs = s.objs("cases").firstOrNull { it.int("course_id") == r.i("course_id") } ?: fail("暂无案例")
        val p = planByClass(s, r.i("class_id"))
        cs.with("classInfo" to jo("submit_desc" to "", "join_desc" to "", "wechat" to (p?.str("teacher_wechat") ?: "")), "is_score" to 0, "score" to 0,
            "content" to (if (r.i("class_id") == 0 || inClass(s, me, r.i("class_id"))) cs.str("content") else ""))
    }

    // ---- exercises ----
    get("api/cli/exercise/subject") { r ->
        val me = r.me()
        val sub = s.objs("subjects").firstOrNull { it.int("course_id") == r.i("course_id") } ?: fail("暂无练习")
        val mine = s.objs("exercises").filter { it.int("subject_id") == sub.int("id") && it.int("user_id") == me.int("id") }
        val done = s.objs("exercises").filter { it.int("subject_id") == sub.int("id") && it.int("draft") == 0 }
        jo("id" to sub.int("id"), "subject" to sub.str("subject"), "class_id" to r.i("class_id"), "answer_count" to done.size, "partaker_count" to done.map { it.int("user_id") }.distinct().size,
            "partaker" to ja(done.map { it.int("user_id") }.distinct().take(5).map { jo("id" to it, "avatar" to (s.userById(it)?.str("avatar") ?: "")) }),
            "exercise_status" to (if (mine.any { it.int("draft") == 0 }) 1 else 0), "exercise_id" to (mine.firstOrNull { it.int("draft") == 0 }?.int("id") ?: 0),
            "draft_status" to (if (mine.any { it.int("draft") == 1 }) 1 else 0), "draft_content" to (mine.firstOrNull { it.int("draft") == 1 }?.str("content") ?: ""),
            "draft_id" to (mine.firstOrNull { it.int("draft") == 1 }?.int("id") ?: 0))
    }
    get("api/cli/exercises") { r ->
        paginate(s.objs("exercises").filter { it.int("draft") == 0 && (r.i("subject_id") == 0 || it.int("subject_id") == r.i("subject_id")) }.sortedByDescending { it.int("id") }
            .map { exerciseJson(s, r.user, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercises")
    }
    post("api/cli/exercise") { r ->
        val me = r.me(); val sub = s.byId("subjects", r.s("subject_id")) ?: fail("练习不存在")
        if (r.s("content").isBlank()) fail("内容不能为空")
        val draft = if (r.s("type") == "1") 0 else 1
        s.remove("exercises") { it.int("user_id") == me.int("id") && it.int("subject_id") == sub.int("id") && it.int("draft") == 1 }
        val e = s.insert("exercises", jo("subject_id" to sub.int("id"), "class_id" to r.i("class_id"), "course_id" to sub.int("course_id"), "user_id" to me.int("id"),
            "content" to r.s("content"), "draft" to draft, "created_at" to now(), "updated_at" to now()))
        if (draft == 0) publishExercise(s, me, e, sub)
        jo("id" to e.int("id"))
    }
    put("api/cli/exercise/{exercise_id}") { r ->
        val me = r.me(); val e = s.byId("exercises", r.s("exercise_id"))?.takeIf { it.int("user_id") == me.int("id") } ?: fail("练习不存在")
        e.addProperty("content", r.s("content")); e.addProperty("updated_at", now())
        if (r.s("type") == "1" && e.int("draft") == 1) { e.addProperty("draft", 0); publishExercise(s, me, e, s.byId("subjects", e.str("subject_id")) ?: JsonObject()) }
        ugcOf(s, e.str("ugc_id"))?.addProperty("content", r.s("content"))
        jo()
    }
    delete("api/cli/exercise/{exercise_id}") { r ->
        val me = r.me(); val e = s.byId("exercises", r.s("exercise_id"))?.takeIf { it.int("user_id") == me.int("id") } ?: fail("练习不存在")
        ugcOf(s, e.str("ugc_id"))?.addProperty("deleted", 1)
        s.remove("exercises") { it.int("id") == e.int("id") }; jo()
    }
    get("api/cli/exercise/{exercise_id}") { r ->
        val e = s.byId("exercises", r.s("exercise_id")) ?: fail("练习不存在")
        e.addProperty("views", e.int("views") + 1)
        exerciseJson(s, r.user, e).with("likes" to ja(s.objs("exercise_likes").filter { it.int("exercise_id") == e.int("id") }.map { l ->
            jo("id" to l.int("id"), "exercise_id" to e.int("id"), "uid" to l.int("user_id"), "created_at" to l.str("created_at"), "user" to exerciseAuthor(s, r.user, l.int("user_id")))
        }))
    }
    get("api/cli/exercise/list") { r ->
        val me = r.me()
        paginate(s.objs("exercises").filter { it.int("user_id") == me.int("id") && it.int("draft") == 0 && (r.i("course_id") == 0 || it.int("course_id") == r.i("course_id")) }
            .map { exerciseJson(s, me, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/list")
    }
    get("api/cli/exercise/draft") { r ->
        val me = r.me()
        paginate(s.objs("exercises").filter { it.int("user_id") == me.int("id") && it.int("draft") == 1 && (r.i("course_id") == 0 || it.int("course_id") == r.i("course_id")) }
            .map { exerciseJson(s, me, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/draft")
    }
    put("api/cli/exercise/like") { r ->
        val me = r.me(); val e = s.byId("exercises", r.s("exercise_id")) ?: fail("练习不存在")
        s.remove("exercise_likes") { it.int("user_id") == me.int("id") && it.int("exercise_id") == e.int("id") }
        if (r.s("status") == "1") s.insert("exercise_likes", jo("user_id" to me.int("id"), "exercise_id" to e.int("id"), "created_at" to now()))
        jo()
    }
    put("api/cli/exercise/like/comment") { r ->
        val me = r.me(); val c = s.byId("exercise_comments", r.s("comment_id")) ?: fail("评论不存在")
        s.remove("exercise_comment_likes") { it.int("user_id") == me.int("id") && it.int("comment_id") == c.int("id") }
        if (r.s("status") == "1") s.insert("exercise_comment_likes", jo("user_id" to me.int("id"), "comment_id" to c.int("id"), "created_at" to now()))
        jo()
    }
    fun likeRow(l: JsonObject, r: Req) = jo("id" to l.int("id"), "exercise_id" to l.int("exercise_id"), "comment_id" to l.int("comment_id"), "uid" to l.int("user_id"),
        "class_id" to 0, "created_at" to l.str("created_at"), "user" to exerciseAuthor(s, r.user, l.int("user_id")))
    get("api/cli/exercise/like") { r -> paginate(s.objs("exercise_likes").filter { it.str("exercise_id") == r.s("exercise_id") }.map { likeRow(it, r) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/like") }
    get("api/cli/exercise/like/comment") { r -> paginate(s.objs("exercise_comment_likes").filter { it.str("comment_id") == r.s("comment_id") }.map { likeRow(it, r) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/like/comment") }
    get("api/cli/exercise/like/commentLikeUser") { r -> ja(s.objs("exercise_comment_likes").filter { it.str("comment_id") == r.s("comment_id") }.map { likeRow(it, r) }) }
    post("api/cli/exercise/comment") { r ->
        val me = r.me(); val e = s.byId("exercises", r.s("exercise_id")) ?: fail("练习不存在")
        if (r.s("content").isBlank()) fail("评论内容不能为空")
        s.insert("exercise_comments", jo("exercise_id" to e.int("id"), "user_id" to me.int("id"), "content" to r.s("content"), "parent_id" to r.i("comment_id"),
            "class_id" to e.int("class_id"), "created_at" to now()))
        jo()
    }
    get("api/cli/exercise/comment") { r ->
        paginate(s.objs("exercise_comments").filter { it.str("exercise_id") == r.s("exercise_id") && it.int("parent_id") == 0 }.map { c ->
            exerciseComment(s, r.user, c).with("replies" to ja(s.objs("exercise_comments").filter { it.int("parent_id") == c.int("id") }.take(3).map { exerciseComment(s, r.user, it) }))
        }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/comment")
    }
    get("api/cli/exercise/comment/reply") { r ->
        paginate(s.objs("exercise_comments").filter { it.str("parent_id") == r.s("comment_id") }.map { exerciseComment(s, r.user, it) }, r.i("page", 1), r.i("per_page", 10), s.base + "api/cli/exercise/comment/reply")
    }
    delete("api/cli/exercise/comment/{comment_id}") { r ->
        val me = r.me()
        if (s.remove("exercise_comments") { it.str("id") == r.s("comment_id") && it.int("user_id") == me.int("id") } == 0) fail("评论不存在")
        jo()
    }

    // ---- self-assessment ----
    fun exam(r: Req): JsonObject = s.objs("exams").firstOrNull { it.int("id") == r.i("id") && (r.i("source_id") == 0 || it.int("source_id") == r.i("source_id")) } ?: fail("测评不存在")
    get("api/cli/exam/exam") { r ->
        val me = r.me(); val e = s.objs("exams").firstOrNull { it.int("course_id") == r.i("course_id") } ?: fail("暂无测评")
        val taken = s.objs("exam_answers").count { it.int("user_id") == me.int("id") && it.int("exam_id") == e.int("id") }
        jo("id" to e.int("id"), "title" to e.str("title"), "source_id" to e.int("source_id"), "has_answer" to (taken > 0), "is_retest" to (if (taken > 0) 1 else 0),
            "is_retest_num" to taken, "retest_num" to 3, "enable_retest" to (if (taken < 3) 1 else 0))
    }
    get("api/cli/exam/list") { r ->
        val e = exam(r)
        jo("id" to e.int("id"), "count" to e.objs("subjects").size, "subject" to ja(e.objs("subjects").map { q ->
            jo("id" to q.int("order_id"), "subject_id" to q.int("subject_id"), "type_id" to q.int("type_id"), "order_id" to q.int("order_id"), "title" to q.str("title"),
                "is_complete" to false, "item" to ja(q.objs("items").map { it.with("is_check" to false) }))
        }))
    }
    post("api/cli/exam/answer") { r ->
        val me = r.me(); val b = r.obj()
        val e = s.objs("exams").firstOrNull { it.int("id") == b.int("id") } ?: fail("测评不存在")
        s.insert("exam_answers", jo("user_id" to me.int("id"), "exam_id" to e.int("id"), "start_at" to b.int("start_at"), "end_at" to b.int("end_at"), "item" to b.arr("item"), "created_at" to now()))
        jo()
    }
    get("api/cli/exam/detail") { r ->
        val me = r.me(); val e = exam(r)
        val ans = s.objs("exam_answers").lastOrNull { it.int("user_id") == me.int("id") && it.int("exam_id") == e.int("id") } ?: fail("还没有作答")
        val given = ans.objs("item").associate { it.int("order_id") to it.str("answer") }
        val subs = e.objs("subjects").map { q ->
            val mine = given[q.int("order_id")].orEmpty().split(',').filter { it.isNotEmpty() }.toSet()
            val right = q.str("answer").split(',').toSet()
            val items = q.objs("items")
            jo("subject_id" to q.int("subject_id"), "type_id" to q.int("type_id"), "order_id" to q.int("order_id"), "title" to q.str("title"), "analyse" to q.str("analyse"),
                "is_success" to (if (mine == right) 1 else 0),
                "selfAnswerArr" to ja(items.filter { it.str("order_id") in mine }.map { it.with("item_isSuccess" to (if (it.str("order_id") in right) 1 else 0)) }),
                "successAnswerArr" to ja(items.filter { it.str("order_id") in right }))
        }
        val ok = subs.count { it.int("is_success") == 1 }
        val score = if (subs.isEmpty()) 0 else ok * 100 / subs.size
        jo("id" to e.int("id"), "count" to subs.size, "score" to score, "test_score" to 100, "success_num" to ok, "timesUsed" to ((ans.int("end_at") - ans.int("start_at")).coerceAtLeast(0)).toString(),
            "enable_retest" to (if (s.objs("exam_answers").count { it.int("user_id") == me.int("id") && it.int("exam_id") == e.int("id") } < 3) 1 else 0),
            "subjectdetail" to ja(subs), "share" to jo("title" to e.str("title"), "score" to score, "beat_rate" to 0, "url" to s.base + "web/exam/" + e.str("id"),
                "course_id" to e.str("course_id"), "course_name" to (s.byId("courses", e.str("course_id"))?.str("title") ?: "")))
    }
}

/** A submitted exercise also appears in the alumni feed (object_type 7). */
fun publishExercise(s: Store, me: JsonObject, e: JsonObject, sub: JsonObject) {
    val id = nextUgcId(s)
    s.insert("ugc", jo("id" to id, "ugc_id" to id, "object_type" to 7, "user_id" to me.int("id"), "content" to e.str("content"), "title" to "", "images" to JsonArray(),
        "subject_id" to sub.int("id"), "subject_title" to sub.str("subject"), "course_id" to sub.get("course_id"), "class_id" to e.int("class_id"),
        "privacy" to 0, "tags" to JsonArray(), "create_at" to now(), "top_at" to "", "share_num" to 0, "deleted" to 0))
    e.addProperty("ugc_id", id)
}
