package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.ActivityHomeBean

/** 推荐活动列表项点击 */
class ItemClickListener(
    private val adapter: ActivityRecommendAdapter,
    private val recommend: ActivityHomeBean.ActivityRecommend
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick.invoke(recommend)
    }
}
