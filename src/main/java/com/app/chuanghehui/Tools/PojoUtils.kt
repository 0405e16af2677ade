package com.app.chuanghehui.Tools

import com.google.gson.Gson

/**
 * 字段相同的两个实体类之间转换（经 json）
 */
object PojoUtils {
    fun <T> convert(source: Any?, clazz: Class<T>): T = Gson().let { it.fromJson(it.toJson(source), clazz) }
}
