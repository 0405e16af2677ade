/*
 * Gson-mapped category record. Each JSON key binds to the property of the same name, and the
 * defaults of zero or empty text apply when the object is built without arguments.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

data class PublicCourseBeanCategorySmall (
        @SerializedName("id")
        var  id: Int= 0,
        @SerializedName("category")
        var  category: String ="",
        @SerializedName("introduce")
        var  introduce: String ="",
        @SerializedName("sort")
        var  sort: Int = 0,
        @SerializedName("delete_status")
        var  delete_status: Int= 0
)
