/*
 * Holds a student's name, avatar and total text, with rank_index defaulting to 0.
 */
package com.app.chuanghehui.model

data class Item(
        val student_name: String? = null,
        val avatar: String? = null,
        val rank_index: Int = 0,
        val total: String? = null
)
