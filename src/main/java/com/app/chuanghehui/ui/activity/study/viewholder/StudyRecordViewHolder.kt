/*
 * Fills a study-record row in one of two modes chosen by integer. The default 1 shows the category
 * tag and a formatted learner count, and any other value, including null, shows expiry information
 * instead. Both modes then set the teacher line and lesson count, hide the progress bar and attach
 * a StudyRecordClickListener that receives the same mode value.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class StudyRecordViewHolder(itemView: View):
        BaseViewHolder(itemView) {
    fun bindData(itemData: StudyRecordItem, integer: Int? = 1) {
        Glide.with(getContext()).load(itemData.lesson_cover)
                .into(itemView.findViewById<RoundImageView>(R.id.ivRecordCover))
        itemView.findViewById<AppCompatTextView>(R.id.tvCourseTitle).text = itemData.name
        if (integer != 1) {
            // A commodity_is_expire of 1 shows the expired text. Otherwise the end date appears
            // only when the left days are at most the limit: with the default limit of 7, 5 days
            // shows it and 10 hides it. Null left days counts as 0, so the date is shown.
            if (itemData.commodity_is_expire != 1) {
                val leftdays: Int =
                    if (itemData.commodity_left_days == null) 0 else itemData.commodity_left_days!!
                val limit: Int =
                    itemData.left_days_limit ?: 7
                if (leftdays > limit) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).setVisible(false)
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).setVisible(true)
                    itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople)
                            .text = "有效期至${itemData.end_date}"
                }
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).text = "已过期"
                itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).setVisible(true)
            }
        } else {
            // Only a tabType of 0 shows plan_title as the category.
            if (itemData.tabType == 0) {
                itemView.findViewById<RoundTextView>(R.id.tvRecordCategory).setVisible(true)
                itemView.findViewById<RoundTextView>(R.id.tvRecordCategory).text =
                        itemData.plan_title
            } else {
                itemView.findViewById<RoundTextView>(R.id.tvRecordCategory).setVisible(false)
            }
            // A null study_num counts as 0 before AppUtils.formatCount.
            itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).text =
                    "${AppUtils.formatCount(itemData.study_num ?: 0)} 人在学"
        }
        itemView.findViewById<AppCompatTextView>(R.id.tvTeacher).text =
                "${itemData.teacher_name ?: ""} · ${itemData.teacher_title ?: ""}"
        itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).text =
                "${itemData.total_lesson}课时"

        // This holder always hides the progress bar, whatever the mode.
        itemView.findViewById<ProgressBar>(R.id.pbStudy).setVisible(false)

        itemView.setOnClickListener(StudyRecordClickListener(this, itemData, integer))
    }

}
