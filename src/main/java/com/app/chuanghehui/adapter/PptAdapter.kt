package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * 课程讲义（PPT）翻页：图片按屏宽等比显示；未购买时盖上锁定层，点击不响应
 */
class PptAdapter(
    private val context: Context,
    private val pictures: List<String>,
    private var locked: Boolean,
    internal val onItemClick: (Int) -> Unit
) : PagerAdapter() {

    fun getContext(): Context = context

    fun isLocked(): Boolean = locked

    fun setLocked(locked: Boolean) {
        this.locked = locked
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pictures.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewRef = Ref.ObjectRef<View>()
        viewRef.element = LayoutInflater.from(context).inflate(R.layout.item_ppt, container, false)
        val view = viewRef.element
        view.findViewById<RelativeLayout>(R.id.rl_ppt_lock).visibility = if (locked) View.VISIBLE else View.GONE
        Glide.with(context).asBitmap().load(pictures[position]).into<PptBitmapTarget>(PptBitmapTarget(this, viewRef))
        view.setOnClickListener(ItemClickListener2(this, position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
