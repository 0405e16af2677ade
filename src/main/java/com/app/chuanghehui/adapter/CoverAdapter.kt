package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.model.VipEquityBean
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * 会员特权卡片：每页一张权益封面，点击进入对应活动分类
 */
class CoverAdapter(
    private val context: Context,
    private var type: Int,
    private var list: List<VipEquityBean.Equity>,
    private val onItemClick: (VipEquityBean.Equity) -> Unit
) : PagerAdapter() {

    fun getContext(): Context = context

    fun refreshData(type: Int, list: List<VipEquityBean.Equity>) {
        this.type = type
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        val viewRef = Ref.ObjectRef<View>()
        viewRef.element = LayoutInflater.from(context).inflate(R.layout.item_vip_right, container, false)
        Glide.with(context).asBitmap().load(item.cover).into(CoverImageTarget2(this, viewRef))
        viewRef.element.setOnClickListener { onItemClick(item) }
        container.addView(viewRef.element)
        return viewRef.element
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // 切换卡片类型后让所有页重新生成
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
