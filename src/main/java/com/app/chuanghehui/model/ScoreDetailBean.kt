/*
 * Gson-mapped, serializable score record: a total plus the JSON "data" array of entries, each with
 * id, point, remark and created-date text.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and keys missing from the
 * JSON keep these defaults.
 */
data class ScoreDetailBean(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("data") var ScoreDetails: ArrayList<ScoreDetail> = arrayListOf()
) : Serializable {
    data class ScoreDetail(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("point") val point: Int = 0,
        @SerializedName("remark") val remark: String = "",
        @SerializedName("created_date") val created_date: String = ""
    ) : Serializable
}
