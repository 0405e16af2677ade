package com.app.chuanghehui.commom.utils

import java.net.URLDecoder

/**
 * 链接编码（同 js 的 encodeURI，中文等字符转成 %XX）和链接参数解析
 */
object UrlCodec {

    private const val KEEP = ";,/?:@&=+\$-_.!~*'()#%"

    fun encode(url: String): String {
        val sb = StringBuilder()
        for (c in url) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || KEEP.indexOf(c) >= 0) {
                sb.append(c)
            } else {
                for (b in c.toString().toByteArray(Charsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b.toInt() and 0xFF))
                }
            }
        }
        return sb.toString()
    }

    /** 解析链接里 ? 后面的参数 */
    fun parse(url: String): Map<String, String> {
        val params = HashMap<String, String>()
        val query = url.substringAfter('?', "").substringBefore('#')
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return params
    }
}
