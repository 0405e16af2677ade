package com.app.chuanghehui.social.im.model

import com.tencent.imsdk.TIMUserProfile

/**
 * IM 用户资料：显示名（昵称，没有则用 identifier）和头像
 */
class FriendProfile(private val profile: TIMUserProfile) {

    val identify: String
        get() = profile.identifier ?: ""

    val name: String
        get() = if (profile.nickName.isNullOrEmpty()) identify else profile.nickName

    val avatarUrl: String
        get() = profile.faceUrl ?: ""
}
