package com.app.chuanghehui.social.im.model

/**
 * 列表里的一项资料（好友、群）：以 identify 区分
 */
interface ProfileSummary {

    fun getIdentify(): String
}
