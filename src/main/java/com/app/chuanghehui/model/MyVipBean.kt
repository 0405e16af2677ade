/*
 * Carries a member's profile, points and status flags read from JSON under the SerializedName
 * keys; any missing key keeps its default of 0 or an empty string.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the three var fields, the two point counts and the certificate flag, can be changed after
 * construction.
 */
data class MyVipBean(
    @SerializedName("show_alumni")
    val show_alumni: Int = 0,
    @SerializedName("member_id")
    val member_id: Int=0,
    @SerializedName("validity")
    val validity: String="",
    @SerializedName("name")
    val name: String="",
    //我当前可用积分
    @SerializedName("my_point")
    var my_point:Int = 0,
    //我即将过期积分
    @SerializedName("my_expire_point")
    var my_expire_point:Int = 0,
    //是否绑定手机，1为已绑定，0为未绑定
    @SerializedName("binding_status")
    val binding_status:Int = 0,
    //是否有邀请好友，1为已邀请，0为未邀请
    @SerializedName("invitation_status")
    val invitation_status:Int = 0,

    //证书是否有更新
    @SerializedName("certificate_has_new")
    var certificate_has_new:Int = 0
) : Serializable
