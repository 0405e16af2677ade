/*
 * Holds a keyword search response as two lists of course entries, one recommended and one
 * searched, all Serializable so a whole result can be stored or passed as one object.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * When built without arguments, both lists start empty rather than null.
 */
data class SearchKeyWordResult(
    var recommend_list: List<recommend> = emptyList(),
    var search_list: List<recommend> = emptyList()
) : Serializable {

    /**
     * The price, free, exclusive and user-status fields are nullable and default to null, while
     * the other fields default to an empty string, zero or an empty list.
     */
    data class recommend(
        var id: String = "",
        var title: String = "",
        var cover_url: String = "",
        var lecturer_name: String = "",
        var chapter_nums: Int = 0,
        var introduce: String = "",
        var is_whole: Int = 0,
        var participant_nums: Int = 0,
        var app_show_time: String = "",
        var tag_name_list: List<String> = emptyList(),
        val course_is_free: Int? = null,
        val commodity_id: Int? = null,
        val commodity_price: Int? = null,
        val commodity_user_status: Int? = null,
        val is_exclusive: Int? = null // 是否为专属课。0：不是，1：是
    ) : Serializable
}
