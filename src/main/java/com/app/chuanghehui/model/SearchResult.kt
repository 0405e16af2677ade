/*
 * Wraps search results as a nullable list of linked courses, defaulting to null.
 */
package com.app.chuanghehui.model

data class SearchResult(
    val search_list: List<LinkedCourse>? = null
)
