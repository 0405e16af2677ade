/*
 * Binds public-course entries into two-column cards with a cover, title, lecturer line, schedule
 * or lesson count, price tags and a category tag row. The is_whole field picks the card mode. When
 * it is 0, the card shows a herald badge and a launch time. Any other value shows lesson and
 * learner counts, plus a tag and a struck price for non-members whose commodity_user_status is 0.
 * A row click goes to a CourseItemClickListener that holds onItemClick, the entry and its
 * position. Tag clicks go to a CategoryTagClickListener2 built from this adapter, the category
 * list and the position.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean.CourseBean
import com.bumptech.glide.Glide
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.item_public_course_col2.view.*

/**
 * description: 公开课列表适配器 <br>
 */
class PublicCourseAdapter3(
        private val mContext: Context,
        private val mList: MutableList<CourseBean>
        , private val onItemClick: (CourseBean, Int) -> Unit
        , internal val onItemClickType1: (CourseBean.Category, Int) -> Unit
        , internal val onItemClickType2: (CourseBean.Category, Int) -> Unit)
    : RecyclerView.Adapter<PublicCourseAdapter3.CourseViewHolder>() {


    // Created once from mContext and reused by onCreateViewHolder, while createCategoryAdapter
    // gets its own inflater.
    private val inflater: LayoutInflater = LayoutInflater.from(mContext);

    companion object {
        private val TAG = PublicCourseAdapter3::class.java.simpleName
    }

    override fun getItemCount(): Int {
        return mList.size;
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {

        if(mList.isNotEmpty()) {

            val contentBean = mList[position]

            // A null or empty cover_url falls back to the bg_course_public drawable.
            Glide.with(mContext)
                    .load(if (contentBean.cover_url.isNullOrEmpty()) R.drawable.bg_course_public else contentBean.cover_url)
                    .into(holder.itemView.iv_icon)

            //是否整门课程
            if (contentBean.is_whole == 0){
                holder.itemView.rtvHerald.visibility = View.VISIBLE
            }else{
                holder.itemView.rtvHerald.visibility = View.GONE
            }
            holder.itemView.tv_title.text = contentBean.title
            // Joins the lecturer's name and title with a middle dot, so name A and title B give "A
            // · B".
            holder.itemView.tv_tips.text = contentBean.lecturer.name + " · " + contentBean.lecturer.title
            //显示章节状态
            if (contentBean.is_whole == 0) {
                // Besides setting the launch time, this branch clears tvPeople and hides the tag
                // and the struck price, so a recycled row shows none of the other mode's values.
                holder.itemView.tv_course_time.setTextColor(Color.parseColor("#B98962"))
                holder.itemView.tv_course_time.text = "${AppUtils.formatDateTimeShort(contentBean.app_show_time)}上线"
                holder.itemView.tvPeople.text = ""
                holder.itemView.tvNewTag.setVisible(false)
                holder.itemView.tvLinePrice.setVisible(false)
            } else {
                holder.itemView.tv_course_time.setTextColor(Color.parseColor("#A9A9A9"))
                // For example, chapter_nums 12 gives "12课时" here and participant_approximate 300
                // gives "300人在学" below.
                holder.itemView.tv_course_time.text = "${contentBean.chapter_nums.toString()}课时"
                holder.itemView.tvPeople.text = "${contentBean.participant_approximate.toString()}人在学"

                val commodityUserStatus = contentBean.commodity_user_status
                // is_member is compared with the string "0". A null commodity_user_status fails
                // the check, so the tag and the price are hidden.
                if (UserController.getUserInfo().user.is_member == "0" && commodityUserStatus!=null && commodityUserStatus == 0){
                    //只有非会员且用户未购买时才展示，标签/划线价格
                    holder.itemView.tvNewTag.setVisible(true)
                    //course_is_free 是否免费（0为正价,1为体验课）
                    holder.itemView.tvNewTag.text = if (contentBean.course_is_free?.equals(1) == true) mContext.getStringFromId(R.string.string_experience_courses) else mContext.getStringFromId(R.string.string_regular_price)
                    //非VIP非会员并且公开课价格>0的时候展示划线价格
                    if ((contentBean.commodity_id?:0)>0 && (contentBean.commodity_price?:0)>0){
                        holder.itemView.tvLinePrice.setVisible(true)
                        // The price is shown only when both commodity_id and commodity_price are
                        // above 0, with null counted as 0. It is passed through
                        // AppUtils.formatFenToYuanFixed and prefixed with ¥.
                        holder.itemView.tvLinePrice.text = "¥"+ AppUtils.formatFenToYuanFixed(contentBean.commodity_price?:0)
                        // Assigning flags replaces the paint's flags with the strike-through flag
                        // alone instead of adding it to them.
                        holder.itemView.tvLinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //删除线
                    }else{
                        holder.itemView.tvLinePrice.setVisible(false)
                    }
                }else{
                    holder.itemView.tvNewTag.setVisible(false)
                    holder.itemView.tvLinePrice.setVisible(false)
                }
            }

            //是否加载分类
            if (contentBean.categoryList.isNullOrEmpty()) {
                // INVISIBLE keeps the tag row's space in the layout even when the course has no
                // categories.
                holder.itemView.fl_tag.visibility = View.INVISIBLE
            } else {
                holder.itemView.fl_tag.visibility = View.VISIBLE
                val categoryList = contentBean.categoryList
                // A new tag adapter is set on every bind because a recycled holder may still hold
                // another course's categories.
                holder.itemView.fl_tag.adapter = createCategoryAdapter(categoryList)
                // The position is captured at bind time and handed to the tag listener together
                // with the list.
                holder.itemView.fl_tag.setOnTagClickListener(CategoryTagClickListener2(this,categoryList,position))
            }

            //点击监听
            holder.itemView.setOnClickListener(CourseItemClickListener(onItemClick, contentBean, position))
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {

        val itemView = inflater.inflate(R.layout.item_public_course_col2, parent, false)

        return CourseViewHolder(itemView)
    }

    // Adds nothing to the base holder, and rows reach their views through synthetic lookups on
    // itemView.
    class CourseViewHolder : RecyclerView.ViewHolder {

        constructor(itemView: View) : super(itemView)

    }


    // The same list is passed as both list arguments of CategoryTagAdapter2.
    private fun createCategoryAdapter(list: ArrayList<CourseBean.Category>): TagAdapter<CourseBean.Category> {
        return CategoryTagAdapter2(LayoutInflater.from(mContext), list, list)
    }


}
