/*
 * Fills one study-plan row from a StudyRecordItem and attaches a LessonClickListener that opens
 * the matching course screen. The cover, category tag, title and teacher line are set first. The
 * progress area then depends on finish_status. Unfinished rows with a finish_rate in 0..100 get a
 * colour-spanned lesson summary and a progress bar, while finished rows get the completed text and
 * the bar is hidden. Views are looked up by id again on every bind.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class StudyRecordPlanViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
    fun bindData(itemData: StudyRecordItem) {

        Glide.with(getContext()).load(itemData.lesson_cover).into(itemView.findViewById<RoundImageView>(R.id.ivRecordCover))
        // A tabType of 1 hides the category tag and any other value shows plan_title; visibility
        // is set in both branches so a reused row never keeps the previous item's state.
        if (itemData.tabType != 1) {
            itemView.findViewById<RoundTextView>(R.id.tvRecordCategory)
                    .setVisible(true)
            itemView.findViewById<RoundTextView>(R.id.tvRecordCategory).text =
                    itemData.plan_title
        } else {
            itemView.findViewById<RoundTextView>(R.id.tvRecordCategory)
                    .setVisible(false)
        }
        itemView.findViewById<AppCompatTextView>(R.id.tvCourseTitle).text = itemData.name
        // A null teacher name or title becomes empty text, so a row with neither still shows the
        // separator.
        itemView.findViewById<AppCompatTextView>(R.id.tvTeacher).text =
                "${itemData.teacher_name ?: ""} · ${itemData.teacher_title ?: ""}"

        // This layout never shows the learner count.
        itemView.findViewById<AppCompatTextView>(R.id.tvStudyPeople).setVisible(false)

        if (itemData.finish_status != 1) {//未学完
            val finishRate = itemData.finish_rate
            // A null or out-of-range finish_rate, such as 120, skips the whole block, so
            // tvLastLesson and pbStudy keep whatever text, visibility and progress they had
            // before.
            if (finishRate != null && finishRate in 0..100) {
                // Only a user_count of exactly 0 takes the fixed text below; null counts as
                // non-zero and is passed to the format strings unchanged.
                if (itemData.user_count == null || itemData.user_count != 0) {
                    // The suffix is built twice with the same condition, once inside the full text
                    // and once as the third argument, so both copies must stay identical. For
                    // example, user_lesson_node 3 uses last_lesson_label formatted with user_count
                    // and 3, while 0 or null uses study_count_label formatted with user_count
                    // alone.
                    itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).text =
                            SpanHelper.applyColorSpans(
                                    "${itemData.total_lesson}课时 ${if ((itemData.user_lesson_node
                                                    ?: 0) > 0
                                    ) String.format(
                                            getContext().getText(R.string.last_lesson_label).toString(),
                                            itemData.user_count,
                                            itemData.user_lesson_node
                                    )
                                    else String.format(
                                            getContext().getText(R.string.study_count_label).toString(),
                                            itemData.user_count
                                    )}",
                                    ContextCompat.getColor(getContext(), R.color.colorPrimary),
                                    if ((itemData.user_lesson_node
                                                    ?: 0) > 0
                                    ) String.format(
                                            getContext().getText(R.string.last_lesson_label).toString(),
                                            itemData.user_count,
                                            itemData.user_lesson_node
                                    )
                                    else String.format(
                                            getContext().getText(R.string.study_count_label).toString(),
                                            itemData.user_count
                                    )
                            )

                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).text =
                            SpanHelper.applyColorSpans(
                                    "${itemData.total_lesson}课时 上次学到预告",
                                    ContextCompat.getColor(getContext(), R.color.colorPrimary),
                                    "上次学到预告"
                            )
                }
                itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).setVisible(true)
                // finishRate is known to be within 0..100 at this point.
                itemView.findViewById<ProgressBar>(R.id.pbStudy).progress = finishRate
                itemView.findViewById<ProgressBar>(R.id.pbStudy).setVisible(true)
            }
        } else {//学完
            // The finished branch ignores finish_rate and hides the bar.
            itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).text = SpanHelper.applyColorSpans(
                    "${itemData.total_lesson}课时 已学完",
                    ContextCompat.getColor(getContext(), R.color.colorPrimary),
                    "已学完"
            )
            itemView.findViewById<AppCompatTextView>(R.id.tvLastLesson).setVisible(true)
            itemView.findViewById<ProgressBar>(R.id.pbStudy).setVisible(false)
        }

        // A new listener is made on each bind with this item, so a tap opens the course of the
        // item currently shown.
        itemView.setOnClickListener(
            LessonClickListener(
                this,
                itemData
            )
        )
    }
}
