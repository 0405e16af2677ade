/*
 * Holds one post content item: every field is optional, mutable and defaults to null, except type,
 * which is read-only and defaults to 0.
 */
package com.app.chuanghehui.model

/**
 * As a data class, equality, hashCode and copy use all twelve constructor properties.
 */
data class PostContentItem(
    var desc: RichText? = null,
    var imgs: List<String>? = null, /* Images URL */
    var title: String? = null,
    var link: String? = null,
    var reason: RichText? = null,
    var course: SimpleCourse? = null,
    var privacy: Int? = null,
    val type: Int = 0,
    var question_id: Int? = null, /* For question & answer */
    var tags: List<TopicItem>? = null,
    var limit: String? = null,
    var list: List<ArticleItem>? =null

)
