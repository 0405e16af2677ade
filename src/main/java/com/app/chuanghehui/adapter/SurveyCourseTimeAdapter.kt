/*
 * Shows one row per lesson time with a join choice and a not-join choice. Each tap writes the
 * choice straight into the item's leave field, where 0 means join and 1 means leave. The items
 * belong to the list passed in, so the caller can read the choices back from those same objects.
 * After every bind and every tap, updateVisibility scans the whole list and switches two outside
 * views. A choice is shown by setting isSelected on its frame and text and by drawing a check icon
 * to the left of the chosen text.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.BeforeCourseSurvey
import com.app.chuanghehui.commom.utils.ScreenUtils2
import kotlinx.android.synthetic.main.chuanghehui_item_survey_course_time.view.*

import java.util.ArrayList

class SurveyCourseTimeAdapter(private val mContext: Context, private val mList: ArrayList<BeforeCourseSurvey.LessonTime>, private val llreason: LinearLayout, private val editContentRV: RecyclerView):RecyclerView.Adapter<SurveyCourseTimeAdapter.SurveyCourseTimeViewHolder>(){
    companion object {
        private val TAG = SurveyCourseTimeAdapter::class.java.simpleName
    }
    private val inflater = LayoutInflater.from(mContext)
    /**
     * The colours are read once at construction, and the shown code never uses them.
     */
    private val highlightColor = mContext.resources.getColor(R.color.color_f4631c)
    private val accentColor = mContext.resources.getColor(com.tencent.qcloud.ui.R.color.colorAccent)
    /**
     * One check drawable and one padding value, in pixels, are shared by whichever option is
     * selected in every row.
     */
    internal val selectedIcon = mContext.resources.getDrawable(R.drawable.chuanghehui_ic_pubilc_check)
    internal val iconPadding = ScreenUtils2.dp2px(mContext,4f)

    class SurveyCourseTimeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SurveyCourseTimeViewHolder, position: Int) {
        if (mList.isNotEmpty()) {
            val dayTimeItem = mList[position]
            holder.itemView.lessonTime.text = dayTimeItem.start_at
            // A leave value other than 0 or 1 matches neither branch, so a recycled row keeps the
            // selection it showed last.
            if (dayTimeItem.leave == 0) {
                holder.itemView.joinFL.isSelected = true
                holder.itemView.joinTV.isSelected = true
                holder.itemView.joinTV.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                holder.itemView.joinTV.compoundDrawablePadding = iconPadding

                holder.itemView.notJoinFL.isSelected = false
                holder.itemView.notJoinTV.isSelected = false
                holder.itemView.notJoinTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else if (dayTimeItem.leave == 1) {
                holder.itemView.notJoinFL.isSelected = true
                holder.itemView.notJoinTV.isSelected = true
                holder.itemView.notJoinTV.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                holder.itemView.notJoinTV.compoundDrawablePadding = iconPadding

                holder.itemView.joinFL.isSelected = false
                holder.itemView.joinTV.isSelected = false
                holder.itemView.joinTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The handler updates the model before calling updateVisibility, so the scan sees the
            // new value. It then restyles this row directly instead of asking for a rebind.
            holder.itemView.joinFL.setOnClickListener { // 参加
                dayTimeItem.leave = 0 // 0：参与；1：请假
                updateVisibility()

                // 参加
                holder.itemView.joinFL.isSelected = true
                holder.itemView.joinTV.isSelected = true
                holder.itemView.joinTV.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                holder.itemView.joinTV.compoundDrawablePadding = iconPadding

                // 不参加
                holder.itemView.notJoinFL.isSelected = false
                holder.itemView.notJoinTV.isSelected = false
                holder.itemView.notJoinTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // This mirrors the join handler with the roles reversed, so the two options in a row
            // are never both selected after a tap.
            holder.itemView.notJoinFL.setOnClickListener { // 不参加
                dayTimeItem.leave = 1 // 0：参与；1：请假
                updateVisibility()

                // 参加
                holder.itemView.joinFL.isSelected = false
                holder.itemView.joinTV.isSelected = false
                holder.itemView.joinTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                // 不参加
                holder.itemView.notJoinFL.isSelected = true
                holder.itemView.notJoinTV.isSelected = true
                holder.itemView.notJoinTV.setCompoundDrawablesWithIntrinsicBounds(selectedIcon, null, null, null)
                holder.itemView.notJoinTV.compoundDrawablePadding = iconPadding
            }

            // This runs on each bind, so the outside views match the list even before any tap.
            updateVisibility()
        }
    }

    /**
     * Both views start hidden, and any matching item switches one on. With an empty list, or with
     * only other leave values, both stay GONE. For example, leave values [0, 1, 0] show both
     * views, while [1, 1] shows only llreason.
     */
    fun updateVisibility() {
        llreason.visibility = View.GONE
        editContentRV.visibility = View.GONE

        // The loop never sets a view back to GONE, so the order of the items does not affect the
        // result.
        mList.forEach {
            if (it.leave == 0) {
                editContentRV.visibility = View.VISIBLE
            } else if (it.leave == 1) {
                llreason.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyCourseTimeViewHolder {
        val view = inflater.inflate(R.layout.chuanghehui_item_survey_course_time, parent, false)
        return SurveyCourseTimeViewHolder(view)
    }
}
