/*
 * Holds values for a share; only famous_title and plan_title have no default.
 */
package com.app.chuanghehui.model

data class ShareData(
    val date: String? = null,
    val total: String? = null,
    val beat_rate: Int? = null,
    val famous_title: String,
    val url: String? = null,
    var type: Int? = null,
    val plan_title: String,
    val plan_id: String = "",
    val school_id: String = "",
    val school_name: String = ""
)
