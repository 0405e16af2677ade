/*
 * Article entry; every field defaults to null, and image and ratio are mutable.
 */
package com.app.chuanghehui.model

data class ArticleItem (
    val content: String? = null,
    val friends: ArrayList<ContentItem>? = null,
    var image:String? = null,
    var ratio: Float? = null
)
