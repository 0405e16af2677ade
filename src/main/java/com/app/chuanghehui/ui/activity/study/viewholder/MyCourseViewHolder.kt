/*
 * Shows one MyCourse as a card whose height comes from the screen width. bind loads the cover with
 * Glide, fills the title and school name, and toggles the update badge. It then puts the card in
 * one of three states: expired with an action button, expired with an expired tag, or active with
 * an optional expiry tip. Tapping the card goes to MyCourseClickListener, and tapping the action
 * button goes to VipCourseClickListener.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.MyCourse
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class MyCourseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    init {
        val lp = itemView.layoutParams
        // Runs once per holder, before any bind. On a 1080 px wide screen this gives 1080 * 0.32 =
        // 345.6, truncated to 345. itemView must already have layout params.
        lp.height = (ScreenUtils2.getScreenWidth(context) * 0.32).toInt()
        itemView.layoutParams = lp
    }

    // Exposes the protected context to the click listeners
    fun contextOf(): Context = context

    fun bind(itemData: MyCourse, flag: Boolean?) {
        Glide.with(context)
                .load(itemData.cover)
                .into(itemView.findViewById<RoundImageView>(R.id.ivCourseCover))

        itemView.findViewById<TextView>(R.id.tvCourseTitle).text = itemData.title
        itemView.findViewById<TextView>(R.id.tvCourseDesc).text = itemData.school_name

        itemView.findViewById<AppCompatImageView>(R.id.ivUpdate).setVisible(itemData.is_update == 1)
        if (itemData.is_expire == 1) {
            // Only type 2 with a flag that is null or false keeps the action button on an expired
            // card. An is_formal other than 0 gives the study label, and 0 gives the try label.
            if(itemData.type ==2 && flag != true){
                itemView.findViewById<AppCompatTextView>(R.id.tvAction).setVisible(true)
                itemView.findViewById<TextView>(R.id.tvAction).text = getStringFromId(context,if(itemData.is_formal != 0){
                    R.string.course_action_study
                    }
                else
                    R.string.course_action_try)

                itemView.findViewById<AppCompatTextView>(R.id.tvAction).setOnClickListener(VipCourseClickListener(this,itemData,flag))
            }else{
                itemView.findViewById<AppCompatTextView>(R.id.tvAction).setVisible(false)
                itemView.findViewById<AppCompatTextView>(R.id.tvExpired).setVisible(true)
            }
        }else{
            itemView.findViewById<AppCompatTextView>(R.id.tvExpired).setVisible(false)
            itemView.findViewById<AppCompatTextView>(R.id.tvAction).setVisible(false)
            // A null left_days counts as 0 and a null limit as 7, so a course with no left_days
            // always shows the tip. For example, left_days 5 with limit 7 shows the tip, and
            // left_days 10 hides it.
            if ((itemData.left_days ?: 0) <= (itemData.left_days_limit ?: 7)) {
                itemView.findViewById<RoundTextView>(R.id.tvExpireTip).setVisible(true)
                itemView.findViewById<RoundTextView>(R.id.tvExpireTip).text = "有效期至${itemData.end_date}"
            } else {
                itemView.findViewById<RoundTextView>(R.id.tvExpireTip).setVisible(false)
            }
        }
       // Set on every bind, so the listener always carries the item and flag bound most recently.
       itemView.setOnClickListener(MyCourseClickListener(this,itemData,flag))

    }
}
