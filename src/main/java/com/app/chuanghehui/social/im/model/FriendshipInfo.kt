package com.app.chuanghehui.social.im.model

import com.tencent.imsdk.TIMFriendshipManager

/**
 * IM 好友资料的查询入口（读 SDK 本地缓存的用户资料）
 */
class FriendshipInfo private constructor() {

    /** 本地缓存里该用户的资料，没有缓存时为 null */
    fun getProfile(identify: String): FriendProfile? {
        val profile = TIMFriendshipManager.getInstance().queryUserProfile(identify) ?: return null
        return FriendProfile(profile)
    }

    companion object {
        private val instance = FriendshipInfo()

        @JvmStatic
        fun getInstance(): FriendshipInfo = instance
    }
}
