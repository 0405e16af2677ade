package com.app.chuanghehui.commom.retrofit.err

/**
 * 服务器返回的业务错误（code 为服务器的错误码）
 */
class ServerException(message: String?, val code: String) : RuntimeException(message)
