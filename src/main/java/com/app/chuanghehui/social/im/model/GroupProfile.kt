package com.app.chuanghehui.social.im.model

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo

/**
 * 群资料（群列表的一项）
 */
class GroupProfile(private val profile: TIMGroupCacheInfo) : ProfileSummary {

    override fun getIdentify(): String = profile.groupInfo.groupId ?: ""
}
