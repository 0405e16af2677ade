package com.app.chuanghehui.adapter

/** 直播活动列表项的持有者：会员专享提示里“开通会员”的回调通过它拿到列表所在的页面 */
class ActivityHolder(val adapter: ActivityLiveAdapter) {
    val outer: ActivityLiveAdapter get() = adapter
}
