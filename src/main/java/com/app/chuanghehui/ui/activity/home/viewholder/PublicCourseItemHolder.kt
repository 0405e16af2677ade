/*
 * Fills one course row of a list from a CourseBean: the cover image, the title, the labels for
 * column and non-column courses, the price and tag badges, and the category tags. bind is the only
 * entry point. It looks up each child view by id on every call and sets each badge's visibility in
 * every branch, so a reused row shows no badge left over from an earlier item. Title layout work
 * goes to LecturerTipsLayoutListener, and clicks on the row and on the tags go to listener
 * classes; each of these gets this holder and the item.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.PublicCourseXCXBean.Course.CourseBean
import com.app.chuanghehui.model.PublicCourseXCXBean.Course.CourseBean.Category
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class PublicCourseItemHolder(itemView: View) :
    BaseViewHolder(itemView) {
    fun bind(item: CourseBean) {
        val v = itemView
        // A null or empty cover_url loads the local placeholder drawable instead of a URL.
        Glide.with(context).load(if (item.cover_url.isNullOrEmpty()) R.drawable.ic_bg_wxpt else item.cover_url).into(v.findViewById<RoundImageView>(R.id.iv_icon))
        if (item.is_whole == 0) { //是否是专栏课 0.不是专栏课 1.专栏课
            //非专栏课
            v.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.VISIBLE
        } else {
            //专栏课
            v.findViewById<RoundTextView>(R.id.rtvHerald).visibility = View.GONE
        }
        v.findViewById<TextView>(R.id.tv_title).text = item.title
        // Each bind adds a global layout listener to the title, and that listener gets the row
        // view, this holder and the current item.
        v.findViewById<TextView>(R.id.tv_title).viewTreeObserver.addOnGlobalLayoutListener(
            LecturerTipsLayoutListener(
                v,
                this@PublicCourseItemHolder,
                item
            )
        )
        // For a non-column course the row shows the online time and no learner count or price.
        // Only the exclusive badge can appear, and only when is_exclusive is 1.
        if (item.is_whole == 0) { //是否是专栏课 0.不是专栏课 1.专栏课
            //非专栏课
            v.findViewById<TextView>(R.id.tv_course_time).text = AppUtils.formatDateTimeShort(item.app_show_time)+"上线"
            // The text is cleared, not hidden, so the view keeps its place in the layout but drops
            // a count from an earlier item.
            v.findViewById<TextView>(R.id.tvPeople).text = ""
            v.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
            v.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
            v.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(false)
            if (item.is_exclusive == 1){
                v.findViewById<TextView>(R.id.tvNewTag_is_whole_is_exclusive).setVisible(true)
            }else{
                v.findViewById<TextView>(R.id.tvNewTag_is_whole_is_exclusive).setVisible(false)
            }
        }else{
            //专栏课
            v.findViewById<TextView>(R.id.tv_course_time).text = "${item.chapter_nums}课时"
            v.findViewById<TextView>(R.id.tvPeople).text = "${item.participant_approximate}人在学"
            v.findViewById<TextView>(R.id.tvNewTag_is_whole_is_exclusive).setVisible(false)
            //判断非会员价和会员价
            if (UserController.getUserInfo().user.is_member == "0" && item.commodity_user_status != 1) {
                // An exclusive column course shows only its exclusive badge in place of the new or
                // free tag and the struck price.
                if (item.is_exclusive != 1) {
                    v.findViewById<TextView>(R.id.tvNewTag).setVisible(true)
                    v.findViewById<TextView>(R.id.tvLinePrice).setVisible(true)
                    v.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(false)
                    v.findViewById<TextView>(R.id.tvNewTag).text = context.getStringFromId(if (item.is_free == 1) R.string.course_tag_free else R.string.course_new)
                    // A null commodity_id or commodity_price counts as 0. So a null price, or a
                    // price of 0, hides the struck price even when the course has an id.
                    if ((item.commodity_id ?: 0) > 0 && (item.commodity_price ?: 0) > 0) {
                        v.findViewById<TextView>(R.id.tvLinePrice).setVisible(true)
                        v.findViewById<TextView>(R.id.tvLinePrice).text = "¥${AppUtils.formatFenToYuanFixed(item.commodity_price ?: 0)}"
                        // This assigns the flags instead of adding to them, so every other paint
                        // flag on this view is dropped and only strike-through stays.
                        v.findViewById<TextView>(R.id.tvLinePrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        v.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                    }
                } else {
                    v.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
                    v.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                    v.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(true)
                }
            }else{
                v.findViewById<TextView>(R.id.tvNewTag).setVisible(false)
                v.findViewById<TextView>(R.id.tvLinePrice).setVisible(false)
                v.findViewById<TextView>(R.id.tvNewTag_not_whole_is_exclusive).setVisible(false)
            }
        }
        if (item.categoryList.isNullOrEmpty()) {
            // INVISIBLE keeps the tag row's space, so rows with and without categories keep the
            // same layout.
            v.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.INVISIBLE
        } else {
            v.findViewById<TagFlowLayout>(R.id.fl_tag).visibility = View.VISIBLE
            v.findViewById<TagFlowLayout>(R.id.fl_tag).adapter = createTagAdapter(item.categoryList)
            v.findViewById<TagFlowLayout>(R.id.fl_tag).setOnTagClickListener(CategoryTagClickListener(this, item))
        }
        // A click anywhere on the row goes to CourseContentClickListener with this holder and the
        // item.
        v.setOnClickListener( CourseContentClickListener(this, item))
    }

    private fun createTagAdapter(categoryList: List<Category>?): TagAdapter<Category> {
        // The inflater comes from the holder's context and is used to build the tag views.
        val inflater = LayoutInflater.from(context)
        return CategoryTagAdapter(inflater, categoryList, categoryList)
    }
}
