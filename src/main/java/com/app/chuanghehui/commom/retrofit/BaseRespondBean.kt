package com.app.chuanghehui.commom.retrofit

/**
 * 接口统一返回格式：code、result("success"/"failed")、message、data
 */
data class BaseRespondBean<out T>(
    val code: Int = 0,
    val result: String? = null,
    val message: String? = null,
    val data: T
)
