// Stand-in for the app's backend server (not available): OSS-style STS token and object store (PUT/GET of uploaded
// files), feedback, event tracking and logs, teachers and articles, and simple HTML pages for the web views.
package com.app.chuanghehui.stub.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

const val BUCKET = "chh-upload"

fun Routes.misc(s: Store) {
    // ---- OSS: STS-like token whose endpoint is this server; objects live under /<bucket>/<key> (path style) ----
    get("api/oss-token") { r ->
        r.me()
        val sts = md5(r.token + System.nanoTime())
        jo("AccessKeyId" to "STS." + sts.take(16), "AccessKeySecret" to sts.drop(16), "SecurityToken" to md5(sts), "Bucket" to BUCKET,
            "Endpoint" to s.base.trimEnd('/'), "Expiration" to "", "StatusCode" to 200)
    }
    on("PUT", "$BUCKET/**") { r ->
        val key = BUCKET + "/" + r.pathVars.getValue("**")
        s.uploads[key] = r.bytes
        MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5(String(r.bytes, Charsets.ISO_8859_1)).uppercase() + "\"")
            .setHeader("x-oss-request-id", md5(key).take(24))
    }
    on("POST", "$BUCKET/**") { r -> // multipart / append uploads land here too: keep the bytes
        val key = BUCKET + "/" + r.pathVars.getValue("**")
        s.uploads[key] = r.bytes
        MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5(key).uppercase() + "\"").setHeader("x-oss-request-id", md5(key).take(24))
    }
    // the bucket's objects, also at AppConfig.OSS_BASE_URL (<base>oss/<key>), the address the app gives a post's pictures
    for (prefix in listOf(BUCKET, "oss")) get("$prefix/**") { r ->
        val bytes = s.uploads[BUCKET + "/" + r.pathVars.getValue("**")] ?: throw ApiError(404, "NoSuchKey", 404)
        MockResponse().setResponseCode(200).setHeader("Content-Type", if (r.path.endsWith(".jpg") || r.path.endsWith(".jpeg")) "image/jpeg" else "application/octet-stream")
            .setBody(Buffer().write(bytes))
    }
    on("HEAD", "$BUCKET/**") { r ->
        val bytes = s.uploads[BUCKET + "/" + r.pathVars.getValue("**")] ?: throw ApiError(404, "NoSuchKey", 404)
        MockResponse().setResponseCode(200).setHeader("Content-Length", bytes.size)
    }

    // ---- feedback (OkHttp multipart) ----
    post("api/cli/feedback/release") { r ->
        val me = r.me()
        val content = r.s("content")
        val images = r.form.filterKeys { it.startsWith("img") }.values.flatten()
        if (content.isBlank() && images.isEmpty()) fail("请添加内容后再发布")
        s.insert("feedback", jo("user_id" to me.int("id"), "content" to content, "contact" to r.s("contact"), "images" to images, "created_at" to now()))
        null // no data: postMultiNet hands FeedBackUploadResponse the answer's text
    }

    // ---- tracking and logs: kept, nothing read back ----
    post("api/app/tracker") { r -> s.insert("tracker", r.obj().with("user_id" to r.uid(), "received_at" to now())); jo() }
    post("app/userLog") { r -> s.insert("user_log", r.obj().with("user_id" to r.uid(), "received_at" to now())); jo() }
    post("app/studyRecord") { r ->
        val items = (r.body as? com.google.gson.JsonArray)?.map { it.asJsonObject } ?: listOf(r.obj())
        items.forEach { s.insert("study_records", it.with("user_id" to r.uid(), "received_at" to now())) }
        jo()
    }

    // ---- teachers, articles ----
    fun teachers() = s.objs("courses").map { it.o("lecturer") }.distinctBy { it.int("id") }
    get("api/cli/teachers") { r -> paginate(teachers().map { it.with("avatar" to it.str("avatar_url"), "brief" to it.str("introduce")) }, r.i("page", 1), 10, s.base + "api/cli/teachers") }
    get("api/cli/teacher/{id}") { r ->
        val t = teachers().firstOrNull { it.str("id") == r.s("id") } ?: fail("讲师不存在")
        t.with("avatar" to t.str("avatar_url"), "brief" to t.str("introduce"), "courses" to ja(visibleCourses(s).filter { it.o("lecturer").int("id") == t.int("id") }.map { courseCard(s, r.user, it) }))
    }
    get("api/app/article/list") { r ->
        ja(pageOf(s.objs("articles").filter { (r.i("cat") == 0 || it.int("type") == r.i("cat")) && (r.s("keywrod").isEmpty() || it.str("title").contains(r.s("keywrod"))) },
            r.i("page", 1), r.i("size", 10)).map { it.with("source_url" to s.base + "web/article/" + it.str("id")) })
    }

    // ---- simple HTML pages for the web views (agreement, course/plan/activity details, shares ...) ----
    get("web/**") { r ->
        val path = r.pathVars.getValue("**")
        val page = s.section("pages").getAsJsonObject(path.substringBefore('/'))
        val title = page?.str("title") ?: path
        val body = page?.str("body") ?: "<p>" + path + "</p>"
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>")
    }
    get("img/{name}") { _ ->
        // a 1x1 PNG for every image the data names
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }
}
