/*
 * Holds one course's purchase flag, price, text and share or detail links. It is Serializable and
 * mutable, and defaults to zero or empty.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CourseTableBean(
    var is_buy: Int = 0,
    var price: Int = 0,
    var title: String = "",
    var share_title: String = "", var introduce: String = "",
    var share_cover: String = "",
    var detail_url: String = "",
    var share_url: String = ""
) : Serializable
