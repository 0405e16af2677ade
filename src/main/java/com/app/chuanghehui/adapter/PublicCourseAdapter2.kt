/*
 * Binds a list of public course beans to RecyclerView rows inflated from item_public_course. Each
 * bind looks up the row's views with findViewById and fills in the cover image, the herald badge,
 * the title and the lecturer line. It also fills a status area that differs between unreleased
 * courses (is_whole 0) and released ones; for released courses, membership and purchase status
 * decide whether a tag and a struck-through price appear. Comma-separated tag_name values feed a
 * TagFlowLayout through createTagAdapter. The row click goes to a CourseByTypeClickListener built
 * from this adapter and the bound bean.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 公开课列表适配器
 */
class PublicCourseAdapter2(
    private val mContext: Context,
    private val mList: MutableList<PublicCourseXCXByTypeBean.CourseBean>,
    internal val onItemClick: (PublicCourseXCXByTypeBean.CourseBean) -> Unit,
    internal val onCategoryClick1: (PublicCourseXCXByTypeBean.CourseBean.Category) -> Unit,
    internal val onCategoryClick2: (PublicCourseXCXByTypeBean.CourseBean.Category) -> Unit
) : RecyclerView.Adapter<PublicCourseAdapter2.CourseViewHolder>() {

    /**
     * Created once from mContext and reused for every row inflated in onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!

    /**
     * Inflates with the parent so layout params resolve, but with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val view = inflater.inflate(R.layout.item_public_course, parent, false)
        return CourseViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // Guard only; getItemCount returns mList.size, so an empty list normally produces no bind
        // calls at all.
        if (mList.isEmpty()) return
        val bean = mList[position]

        // A null or empty cover_url falls back to the bundled default drawable, so a recycled row
        // never keeps a previous course's image.
        if (bean.cover_url.isNullOrEmpty()) {
            Glide.with(mContext).load(R.drawable.ic_poster_avatar_default as Any).into(holder.itemView.findViewById<RoundImageView>(R.id.iv_icon))
        } else {
            Glide.with(mContext).load(bean.cover_url as Any?).into(holder.itemView.findViewById<RoundImageView>(R.id.iv_icon))
        }

        // The badge is shown only for is_whole 0, and every other value hides it; both branches
        // set it because rows are recycled.
        if(bean.is_whole == 0) {
            holder.itemView.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        holder.itemView.findViewById<TextView>(R.id.tv_tips).text = bean.lecturer.name +" · " + bean.lecturer.title

        // Each branch sets every status view explicitly, so a recycled row never shows leftover
        // time text, learner count, tag or price from another course.
        if(bean.is_whole == 0){
            holder.itemView.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#A9A9A9"))
            holder.itemView.findViewById<TextView>(R.id.tv_course_time).text = AppUtils.formatDateTimeShort(bean.app_show_time) + "上线"
            holder.itemView.findViewById<TextView>(R.id.tvPeople).text = ""
            holder.itemView.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
            holder.itemView.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_course_time).setTextColor(Color.parseColor("#A9A9A9"))
            holder.itemView.findViewById<TextView>(R.id.tv_course_time).text = "${bean.chapter_nums}课时"
            holder.itemView.findViewById<TextView>(R.id.tvPeople).text = "${bean.participant_approximate}人在学"
            // Membership is compared as a string, so only an exact "0" counts as a non-member;
            // members always get the tag and price hidden.
            if(UserController.getLoginBean().user.is_member == "0"){
                // Tag and price appear only when commodity_user_status is not 1; the tag text is
                // the free label when course_is_free is 1 and the new label otherwise.
                if(bean.commodity_user_status!=1){
                    holder.itemView.findViewById<TextView>(R.id.tvNewTag).setVisible(true)
                    holder.itemView.findViewById<TextView>(R.id.tvNewTag).text =
                        if(bean.course_is_free==1) mContext.getStringFromId(R.string.course_tag_free)
                        else mContext.getStringFromId(R.string.course_tag_new)

                    // Null id or price counts as 0, so the price shows only when both are
                    // positive; for example, id 5 with price 0 hides it.
                    if ((bean.commodity_id ?: 0) > 0 && (bean.commodity_price ?: 0) > 0) {
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).setVisible(true)
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).text =
                            "¥${AppUtils.formatFenToYuanFixed(bean.commodity_price ?: 0)}"
                        // Strikethrough marks this as a crossed-out list price rather than the
                        // price to pay.
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).getPaint().flags =
                            Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                    }
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                    holder.itemView.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
                }
            }else {
                holder.itemView.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                holder.itemView.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
            }
        }

        val tag_name = bean.tag_name

        // 设置标签的显示和适配器
        if (tag_name.isNullOrEmpty()) {
            // INVISIBLE keeps the tag row's space in the layout, and the single blank entry
            // replaces any tags left from a recycled row.
            holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.INVISIBLE
            holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag)
                .setAdapter(createTagAdapter(arrayListOf("  ")))
        } else {
            holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.VISIBLE
            // For example, "a,b" yields two tags, while "a," yields "a" plus an empty tag, because
            // the empty pieces are kept.
            val splitTag = tag_name.split(",")
            holder.itemView.findViewById<TagFlowLayout>(R.id.fl_tag)
                .setAdapter(createTagAdapter(splitTag))
        }

        // A new listener is built on every bind, so the click always refers to the bean currently
        // bound to this row.
        holder.itemView.setOnClickListener(CourseByTypeClickListener(this, bean))
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Builds a fresh CourseTagAdapter per bind and passes dataList for both list arguments.
     */
    private fun createTagAdapter(dataList: List<String>): TagAdapter<String> {
        val inflater = LayoutInflater.from(mContext)
        return CourseTagAdapter(inflater, dataList, dataList)
    }

    /**
     * Holds no cached views; onBindViewHolder looks each view up again on every bind.
     */
    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
