package com.app.chuanghehui.download.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

/**
 * 下载记录库 download.db：一张 download_info 表，一行一条 DownLoadInfo，以 lesson_url 区分
 */
class DownLoadDbHelper(context: Context) : SQLiteOpenHelper(context, "download.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table $TABLE (id integer primary key autoincrement, lesson_id integer, lesson_name text, " +
                "lesson_duration integer, lesson_size integer, lesson_type text, lesson_chapter integer, lesson_url text, " +
                "lesson_save_path text, course_id integer, single_id integer, course_name text, course_cover_url text, " +
                "course_author text, course_chapter_num integer, class_id integer, finished integer, share_qrcode text, " +
                "share_url text, last_watch_progress integer, speed real, playType integer, downLoad_state integer)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    private fun values(info: DownLoadInfo) = ContentValues().apply {
        put("lesson_id", info.lesson_id)
        put("lesson_name", info.lesson_name)
        put("lesson_duration", info.lesson_duration)
        put("lesson_size", info.lesson_size)
        put("lesson_type", info.lesson_type)
        put("lesson_chapter", info.lesson_chapter)
        put("lesson_url", info.lesson_url)
        put("lesson_save_path", info.lesson_save_path)
        put("course_id", info.course_id)
        put("single_id", info.single_id)
        put("course_name", info.course_name)
        put("course_cover_url", info.course_cover_url)
        put("course_author", info.course_author)
        put("course_chapter_num", info.course_chapter_num)
        put("class_id", info.class_id)
        put("finished", info.finished)
        put("share_qrcode", info.share_qrcode)
        put("share_url", info.share_url)
        put("last_watch_progress", info.last_watch_progress)
        put("speed", info.speed)
        put("playType", info.playType)
        put("downLoad_state", info.downLoad_state)
    }

    private fun read(c: Cursor) = DownLoadInfo(
        id = c.getInt(c.getColumnIndexOrThrow("id")),
        lesson_id = c.getInt(c.getColumnIndexOrThrow("lesson_id")),
        lesson_name = c.getString(c.getColumnIndexOrThrow("lesson_name")) ?: "",
        lesson_duration = c.getInt(c.getColumnIndexOrThrow("lesson_duration")),
        lesson_size = c.getLong(c.getColumnIndexOrThrow("lesson_size")),
        lesson_type = c.getString(c.getColumnIndexOrThrow("lesson_type")) ?: "",
        lesson_chapter = c.getInt(c.getColumnIndexOrThrow("lesson_chapter")),
        lesson_url = c.getString(c.getColumnIndexOrThrow("lesson_url")) ?: "",
        lesson_save_path = c.getString(c.getColumnIndexOrThrow("lesson_save_path")) ?: "",
        course_id = c.getInt(c.getColumnIndexOrThrow("course_id")),
        single_id = c.getInt(c.getColumnIndexOrThrow("single_id")),
        course_name = c.getString(c.getColumnIndexOrThrow("course_name")) ?: "",
        course_cover_url = c.getString(c.getColumnIndexOrThrow("course_cover_url")) ?: "",
        course_author = c.getString(c.getColumnIndexOrThrow("course_author")) ?: "",
        course_chapter_num = c.getInt(c.getColumnIndexOrThrow("course_chapter_num")),
        class_id = c.getInt(c.getColumnIndexOrThrow("class_id")),
        finished = c.getLong(c.getColumnIndexOrThrow("finished")),
        share_qrcode = c.getString(c.getColumnIndexOrThrow("share_qrcode")) ?: "",
        share_url = c.getString(c.getColumnIndexOrThrow("share_url")) ?: "",
        last_watch_progress = c.getInt(c.getColumnIndexOrThrow("last_watch_progress")),
        speed = c.getFloat(c.getColumnIndexOrThrow("speed")),
        playType = c.getInt(c.getColumnIndexOrThrow("playType")),
        downLoad_state = c.getInt(c.getColumnIndexOrThrow("downLoad_state"))
    )

    private fun query(db: SQLiteDatabase, where: String?, args: Array<String>?, limit: String? = null): List<DownLoadInfo> {
        val list = ArrayList<DownLoadInfo>()
        db.query(TABLE, null, where, args, null, null, "id", limit).use { c ->
            while (c.moveToNext()) list.add(read(c))
        }
        return list
    }

    fun insert(db: SQLiteDatabase, info: DownLoadInfo) {
        info.id = db.insert(TABLE, null, values(info)).toInt()
    }

    fun update(db: SQLiteDatabase, info: DownLoadInfo) {
        db.update(TABLE, values(info), "lesson_url = ?", arrayOf(info.lesson_url))
    }

    fun delete(db: SQLiteDatabase, info: DownLoadInfo) {
        db.delete(TABLE, "lesson_url = ?", arrayOf(info.lesson_url))
    }

    fun exists(db: SQLiteDatabase, info: DownLoadInfo): Boolean =
        query(db, "lesson_url = ?", arrayOf(info.lesson_url), "1").isNotEmpty()

    fun queryFirst(db: SQLiteDatabase): DownLoadInfo? = query(db, null, null, "1").firstOrNull()

    fun queryAll(db: SQLiteDatabase): List<DownLoadInfo> = query(db, null, null)

    fun queryCompleted(db: SQLiteDatabase): List<DownLoadInfo> = query(db, "downLoad_state = 4", null)

    /** 开始、等待、下载中的任务 */
    fun queryUnfinished(db: SQLiteDatabase): List<DownLoadInfo> = query(db, "downLoad_state in (0, 1, 2)", null)

    fun queryCount(db: SQLiteDatabase): Int = DatabaseUtils.queryNumEntries(db, TABLE).toInt()

    fun queryByLesson(db: SQLiteDatabase, lessonId: Int, type: String, classId: String): DownLoadInfo? =
        query(db, "lesson_id = ? and lesson_type = ? and class_id = ?", arrayOf(lessonId.toString(), type, classId), "1").firstOrNull()

    /** 某个班级里一门课的下载 */
    fun queryListByKey(db: SQLiteDatabase, courseId: String, classId: String): List<DownLoadInfo> =
        query(db, "course_id = ? and class_id = ?", arrayOf(courseId, classId))

    companion object {
        private const val TABLE = "download_info"
    }
}
