package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

/** 金句海报翻页：每页一条金句，页面以位置作 tag，便于截图保存当前页 */
class SelectionAdapter(private val mContext: Context) : PagerAdapter() {

    interface OnSelectedListener {
        fun onSelected(position: Int)
    }

    private val list = ArrayList<PublicCourseDetailBeanSmall.Sentence>()
    var listener: OnSelectedListener? = null

    fun setListData(data: MutableList<PublicCourseDetailBeanSmall.Sentence>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_gold_sentence, container, false)
        val sentence = list[position]
        view.findViewById<TextView>(R.id.tv_sentence).text = sentence.sentence
        view.findViewById<TextView>(R.id.tv_author).text = sentence.author
        view.tag = position
        view.setOnClickListener(CallbackClickListener(this, position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
