/*
 * Holds app configuration that Gson fills from JSON and that can be passed as Serializable; the
 * score item list is read from the JSON key "task".
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigBean(var app_version: String = "",
                      var apk_url:String="",
                      var app_update_info:String = "",
                      var app_update_type:String="0",
                      @SerializedName("400telephone") var telephone400: String = "0",
                      var point_rule: String = "",
                      var task_rule:String="",
                      @SerializedName("task") var itemList:ArrayList<ScoreItem> = ArrayList(),
                      var share_app_weixin: Boolean? = false
)
    : Serializable {

    /**
     * ScoreItem must itself be Serializable because itemList is part of the Serializable bean;
     * otherwise serializing a ConfigBean would throw NotSerializableException.
     */
    data class ScoreItem(var type:Int=0,var point:Int=0):Serializable
}
