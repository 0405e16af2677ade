/*
 * Binds a list of course beans to list rows. getView inflates or reuses item_public_course, then
 * fills the cover, title, lecturer line, status labels and a TagFlowLayout of categories from the
 * bean at that position. Rows with is_whole 0 show a release time and hide the price views. Other
 * rows show the chapter count and learner count, and may show a new/free tag with a struck-through
 * price, depending on exclusivity and the login info. Row clicks go to onItemClick and tag clicks
 * go to onTagClickListener.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class PublicCourseAdapter(
    private var mContext: Context,
    private var datas: List<PublicCourseXCXBean.Course.CourseBean>,
    internal val onItemClick: (PublicCourseXCXBean.Course.CourseBean) -> Unit,
    internal val onCategoryClickListener: ((PublicCourseXCXBean.Course.CourseBean.Category) -> Unit)?,
    internal val onTagClickListener: ((PublicCourseXCXBean.Course.CourseBean.Category) -> Unit)?
) : BaseAdapter() {
    
    /**
     * Holds only the row's root view, so child views are found again with findViewById on every
     * getView call.
     */
    inner class ViewHolder(view: View) {
        var itemView: View? = view
            private set
    }
    
    override fun getCount(): Int = datas.size
    
    override fun getItem(position: Int): Any = datas[position]
    
    override fun getItemId(position: Int): Long = position.toLong()
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        
        // A null convertView means no recycled row is available: a new one is inflated with
        // attachToRoot false and its holder is stored in tag, which the else branch reads back.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_public_course, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        
        val item = datas[position]
        
        // 加载图片
        Glide.with(mContext)
            .load(item.cover_url.let {
                // A null or empty cover_url loads the default poster drawable instead of a URL, so
                // Glide still replaces any image left over from a recycled row.
                when {
                    it.isNullOrEmpty() -> R.drawable.ic_poster_avatar_default
                    else -> it
                }
            })
            .into(holder.itemView!!.findViewById<RoundImageView>(R.id.iv_icon))

        // Every visibility below is set in both branches because the row may be recycled from an
        // item that was in the other state.
        if (item.is_whole == 0) {
            holder.itemView!!.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.VISIBLE
        } else {
            holder.itemView!!.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.GONE
        }

        // 设置左下角内容：is_whole 为 0 →时间+上线；其他→课时+人在学
        if (item.is_whole == 0) {
            // app_show_time is formatted and suffixed with 上线; tvPeople is cleared so a recycled
            // row's learner count does not stay on screen.
            holder.itemView!!.findViewById<TextView>(R.id.tv_course_time).text = "${AppUtils.formatDateTimeShort(item.app_show_time)}上线"
            holder.itemView!!.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#A9A9A9"))
            holder.itemView!!.findViewById<TextView>(R.id.tvPeople).text = ""
            // 隐藏右侧价格与标签
            holder.itemView!!.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
            holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
            // 按是否专属显示专属课程标签
            if (item.is_exclusive == 1) {
                holder.itemView!!.findViewById<TextView>(R.id.tvNewTag_is_whole_is_exclusive).setVisible(true)
            } else {
                holder.itemView!!.findViewById<TextView>(R.id.tvNewTag_is_whole_is_exclusive).setVisible(false)
            }
        } else {
            holder.itemView!!.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#A9A9A9"))
            holder.itemView!!.findViewById<TextView>(R.id.tv_course_time).text = "${item.chapter_nums}课时"
            holder.itemView!!.findViewById<TextView>(R.id.tvPeople).text = "${item.participant_approximate}人在学"
            
            // 专属课程显示专属标签，否则显示收费信息
            if (item.is_exclusive != 1) {
                holder.itemView!!.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(false)
                // True when the logged-in user's is_member is the string "0". The tag and price
                // appear only when this holds and commodity_user_status is not 1.
                val isVip = UserController.getLoginInfo().user.is_member == "0"
                val isFullyPaid = item.commodity_user_status == 1
                if (isVip && !isFullyPaid) {
                    holder.itemView!!.findViewById<TextView>(R.id.tvNewTag).setVisible(true)
                    // 按是否免费设置标签文字
                    holder.itemView!!.findViewById<TextView>(R.id.tvNewTag).text = if (item.is_free == 1) mContext.getStringFromId(R.string.course_tag_free) else mContext.getStringFromId(R.string.course_tag_new)
                    // The price shows only when commodity_id and commodity_price are both
                    // positive, with null counted as 0. For example, id 5 with price 0 hides
                    // tvLinePrice.
                    if ((item.commodity_id ?: 0) > 0 && (item.commodity_price ?: 0) > 0) {
                        holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).setVisible(true)
                        holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).text = "¥" + AppUtils.formatFenToYuanFixed(item.commodity_price?:0)
                        // Assigning flags replaces all paint flags with strike-through alone
                        // rather than adding strike-through to the existing ones.
                        holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).paint.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                    }
                } else {
                    holder.itemView!!.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
                    holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                }
            } else {
                // Exclusive courses hide the tag and price and show only the exclusive label,
                // whatever the user's status.
                holder.itemView!!.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
                holder.itemView!!.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                holder.itemView!!.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(true)
            }
        }
        
        // 设置标题
        holder.itemView!!.findViewById<TextView>(R.id.tv_title).text = item.title
        
        // 设置讲师信息
        holder.itemView!!.findViewById<TextView>(R.id.tv_tips).text = "${item.lecturer.name} · ${item.lecturer.title}"
        
        // 设置标签
        val categoryList = item.categoryList
        if (categoryList.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the tag area's space in the layout.
            holder.itemView!!.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.INVISIBLE
        } else {
            holder.itemView!!.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.VISIBLE
            // A fresh TagAdapter is built on each bind, replacing any adapter left from a recycled
            // row.
            holder.itemView!!.findViewById<TagFlowLayout>(R.id.fl_tag).adapter = createTagAdapter(categoryList)
            holder.itemView!!.findViewById<TagFlowLayout>(R.id.fl_tag).setOnTagClickListener { view, position, parent ->
                if (position >= 0 && position < categoryList.size) {
                    onTagClickListener?.invoke(categoryList[position])
                }
                true
            }
        }
        
        // 设置点击事件
        holder.itemView!!.setOnClickListener {
            // The listener captures this bind's item and is reassigned on each bind, so recycled
            // rows report their current item.
            onItemClick(item)
        }
        
        return view
    }
    
    /**
     * Inflates one TextView per category showing its name; the returned adapter holds categoryList
     * and is set on the row's TagFlowLayout.
     */
    private fun createTagAdapter(categoryList: List<PublicCourseXCXBean.Course.CourseBean.Category>): TagAdapter<PublicCourseXCXBean.Course.CourseBean.Category> {
        val inflater = LayoutInflater.from(mContext)
        return object : TagAdapter<PublicCourseXCXBean.Course.CourseBean.Category>(categoryList) {
            override fun getView(parent: FlowLayout, position: Int, category: PublicCourseXCXBean.Course.CourseBean.Category): View {
                val tv = inflater.inflate(R.layout.item_flowlayout_public_course, parent, false) as TextView
                tv.text = category.name
                return tv
            }
        }
    }
}
