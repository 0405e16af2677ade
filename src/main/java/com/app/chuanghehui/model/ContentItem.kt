/*
 * Pairs text content with an optional target id and optional start and end indexes.
 */
package com.app.chuanghehui.model

data class ContentItem(
        val content: String,
        val targetId: String? = null,
        val startIndex: Int? = null,
        val endIndex: Int? = null
)
