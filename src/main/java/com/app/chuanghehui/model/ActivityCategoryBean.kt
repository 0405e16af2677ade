/*
 * Holds one activity category's id, name and timestamps as strings, each defaulting to empty.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class ActivityCategoryBean constructor(
    val id: String = "",
    val name: String = "",
    val created_at: String = "",
    val updated_at: String = ""
) :
    Serializable
