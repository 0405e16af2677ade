package com.app.chuanghehui.adapter

import android.view.View

/** 点击轮播图：回调当前图片对应的活动 */
class BannerClickListener(private val adapter: ActivityBannerAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(adapter.list[position % adapter.list.size])
    }
}
