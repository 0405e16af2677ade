/*
 * Binds one column-course row: Glide loads the cover, the title is set, and item.status picks the
 * price area, where 0 shows a sized yen price or a free label plus an optional struck-through
 * market price, and 1 shows a signed-up label. Each bind sets a new click listener that sends a
 * tracking event chosen by the position argument, then opens the sign-up detail or the lesson
 * screen, again chosen by status.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.ColumnCourseItem
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.column.ColumnCourseSignUpDetailActivity
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity

class ColumnCourseItemHolder(itemView: View) : BaseViewHolder(itemView) {
    fun bind(item: ColumnCourseItem, position: Int) {
        val v = itemView
        // A null or empty cover falls back to the bundled ic_bg_wxpt drawable.
        Glide.with(context).load(if (item.cover.isNullOrEmpty()) R.drawable.ic_bg_wxpt else item.cover).into(v.findViewById<RoundImageView>(R.id.iv_icon))
        v.findViewById<TextView>(R.id.tv_title).text = item.title
        when (item.status) {
            0 -> {
                if (item.price!=0){
                    // A null price skips this block and leaves tv_price as it was.
                    item.price?.let { price ->
                        val str="¥"+AppUtils.formatFenToYuan(price)+"/年"
                        val spannableString=SpannableString(str)
                        // Three size spans: if the formatted amount is "99", str is "¥99/年" with
                        // length 5, so the ¥ at 0..1 gets 12dp, "99" at 1..3 gets 18dp and "/年" at
                        // 3..5 gets 12dp.
                        spannableString.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(context,12f)),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(context,18f)),1,str.length-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(AbsoluteSizeSpan(AppUtils.dp2px(context,12f)),str.length-2,str.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        v.findViewById<TextView>(R.id.tv_price).text=spannableString
                    }
                }else{
                    v.findViewById<TextView>(R.id.tv_price).setTextSize(16f)
                    v.findViewById<TextView>(R.id.tv_price).setText(R.string.course_free)
                }
                v.findViewById<TextView>(R.id.tv_price).setTextColor(Color.parseColor("#B39761"))
            }
            1 -> {
                v.findViewById<TextView>(R.id.tv_price).setText(R.string.column_course_already_signed_up)
                v.findViewById<TextView>(R.id.tv_price).setTextColor(Color.parseColor("#DDDEE2"))
            }
        }
        // The market-price row shows only for status 0 with a non-null, non-zero market_price.
        if (item.market_price == null || item.market_price==0 || item.status != 0) {
            v.findViewById<LinearLayout>(R.id.ll_market_price).setVisible(false)
        } else {
            v.findViewById<LinearLayout>(R.id.ll_market_price).setVisible(true)
        }
        v.findViewById<TextView>(R.id.tv_market_price).text = item.market_price?.let { AppUtils.formatFenToYuan(it).toString() }
        // Assigning flags replaces any earlier ones, so only strike-through and anti-aliasing stay
        // set.
        v.findViewById<TextView>(R.id.tv_market_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        v.setOnClickListener {
            // Positions other than 0 and 1 send no tracking event.
            when (position) {
                0 -> com.app.chuanghehui.Tools.EventTracker.trackEvent("click", "contentClick", "专栏课",0 , item.id, "","")
                1 -> com.app.chuanghehui.Tools.EventTracker.trackEvent("click", "ColumnContentClick", "专栏课列表",0 , item.id, "","")
            }
            when (item.status) {
                // plan_id goes to this screen as a String but to the lesson screen in its own
                // type; any other status opens nothing.
                0 -> activity.startActivity<ColumnCourseSignUpDetailActivity>("plan_id" to item.id.toString())
                1 -> activity.startActivity<PlanClassLessonV1Activity>("class_id" to (item.class_id)
                        ,"plan_id" to item.id)
            }
        }
    }
}
