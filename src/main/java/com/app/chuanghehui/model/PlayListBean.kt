/*
 * Gson-mapped description of one playlist entry. Its quiz and free flags are integers rather than
 * booleans, and it carries a nested material record that holds a lesson id, a path and a type.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayListBean(
        @SerializedName("id")
        val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("has_quiz")
    val hasQuiz: Int = 0,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("is_free")
    val isFree: Int = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("cover")
    val cover: String = "",
    @SerializedName("material")
    val material: Material = Material()
) : Serializable {
    /**
     * Material must be Serializable too, or Java serialization of the enclosing entry fails on
     * this field; every parameter has a default, so missing JSON keys keep empty values.
     */
    data class Material(
        @SerializedName("lesson_id")
        val lessonId: Int = 0,
        @SerializedName("path")
        val path: String = "",
        @SerializedName("type")
        val type: String = ""
    ) : Serializable
}
