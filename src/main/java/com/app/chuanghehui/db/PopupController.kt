package com.app.chuanghehui.db

import android.content.ContentValues
import android.content.Context
import com.app.chuanghehui.database.RecordDbHelper

/**
 * 搜索历史（record.db 的 records 表），新的在前
 */
class PopupController(context: Context) {

    private val helper = RecordDbHelper(context)

    fun queryData(keyword: String): List<String> {
        val list = ArrayList<String>()
        helper.readableDatabase.query("records", arrayOf("name"), "name like ?", arrayOf("%$keyword%"),
            null, null, "id desc").use { c ->
            while (c.moveToNext()) list.add(c.getString(0))
        }
        return list
    }

    fun hasData(name: String): Boolean {
        helper.readableDatabase.query("records", arrayOf("id"), "name = ?", arrayOf(name), null, null, null).use {
            return it.moveToNext()
        }
    }

    fun insertData(name: String) {
        helper.writableDatabase.insert("records", null, ContentValues().apply { put("name", name) })
    }

    fun deleteData(name: String) {
        helper.writableDatabase.delete("records", "name = ?", arrayOf(name))
    }

    fun clear() {
        helper.writableDatabase.delete("records", null, null)
    }
}
