/*
 * Binds a list of offline lesson sessions to rows in a RecyclerView, all rows showing the same
 * course title passed in at construction. Each row shows the session's progress text, class, time
 * range and address, plus a status area chosen by the item's item_show_style. Times arrive as
 * "yyyy-MM-dd HH:mm:ss" strings and are cut into a short date and an hour:minute range by the two
 * format helpers. A click on the whole row goes to onItemClick; only rows in the scan-to-sign-in
 * style also pass clicks on the status area to onReqCodeClick.
 */
package com.app.chuanghehui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.BusinessLessonTime

import java.text.SimpleDateFormat

/**
 * mList is indexed directly by getItemCount and onBindViewHolder, so a caller that changes it must
 * notify the adapter itself.
 */
class OfflineCourseAdapter(private val title: String, private val mContext: Context, private val mList: ArrayList<BusinessLessonTime>,
                           private val onItemClick: (item: BusinessLessonTime)-> Unit,
                           private val onReqCodeClick:(item: BusinessLessonTime)-> Unit): RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseViewHolder>() {

    companion object {
        private val TAG = OfflineCourseAdapter::class.java.simpleName
    }

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Both colours are resolved once, when the adapter is built, and reused on every bind.
     */
    private val normalColor = mContext.resources.getColor(R.color.text_gray_3)
    private val accentColor = mContext.resources.getColor(R.color.colorAccent)

    /**
     * dateTimeFormat only reads input, and shortDateFormat only writes output, so a full timestamp
     * becomes month/day such as "03/05".
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val shortDateFormat = SimpleDateFormat("MM/dd")

    override fun getItemCount(): Int {
        return mList.count()
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(timeStr: String?): String{
        // A null or empty timestamp gives an empty string instead of reaching parse, which throws
        // ParseException when the start of the text does not match the pattern.
        if(timeStr.isNullOrEmpty()) return ""

        val time = dateTimeFormat.parse(timeStr)
        return shortDateFormat.format(time)
    }

    private fun formatTime(timeStr: String?): String{
        if(timeStr.isNullOrEmpty()) return ""

        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are the "HH:mm" part, so "...
        // 09:30:00" gives "09:30". Input shorter than 16 characters makes substring throw.
        var date = timeStr!!.substring(11,16)
        // One leading zero of the hour is dropped: "09:30" becomes "9:30", "00:15" becomes "0:15",
        // and "10:05" is unchanged.
        if(date.isNotEmpty() && date[0] == '0'){
            date = date.substring(1)
        }

        return date
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineCourseViewHolder {
        val itemView = inflater.inflate(R.layout.item_business_offine_course, parent, false)
        return OfflineCourseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: OfflineCourseViewHolder, position: Int) {
        if(mList.isEmpty()) return

        val item = mList[position]

        holder.itemView.findViewById<TextView>(R.id.courseTitleTV).text = title

        val corner = item.corner
        // The colour span needs the "/" separator. For "3/10" the part before the slash is "3", so
        // the span covers index 0 up to 1 and only "3" is coloured.
        if(!corner.isNullOrEmpty() && corner.contains("/")) {
            val content = SpannableString(corner)

            val span = ForegroundColorSpan(Color.parseColor("#C27C44"))
            val scaleStr = corner.split("/")[0]
            content.setSpan(span, 0, scaleStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.itemView.findViewById<TextView>(R.id.courseProgressTV).text = content
        }

        holder.itemView.findViewById<TextView>(R.id.classTV).text = "班级: ${item.class_name}"
        // start_at supplies both the date and the start time, while end_at supplies only the end
        // time, giving text like "03/05  9:30—11:00".
        holder.itemView.findViewById<TextView>(R.id.timeTV).text = "时间: ${formatDate(item.start_at)}  ${formatTime(item.start_at)}—${formatTime(item.end_at)}"
        holder.itemView.findViewById<TextView>(R.id.addressTV).text = "地点: ${item.address}"

//        状态栏（0 未开始, 1 扫码签到, 2 已出勤, 3 未出勤）
        holder.itemView.findViewById<LinearLayout>(R.id.ll_state_offline).apply { setOnClickListener(null); isClickable = false }
        // Rows are recycled, so the status area's listener is cleared just above before the cases
        // run. Only style 1 sets a new one. Calling setOnClickListener also makes the view
        // clickable again.
        when(item.item_show_style) {
            0 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).visibility = View.VISIBLE
                // The feedback text and its divider are hidden only when the feedback text is
                // currently visible, so a feedback row left over from an earlier binding is
                // collapsed.
                if(holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE){
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                holder.itemView.findViewById<ImageView>(R.id.stateIv).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.stateTv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.stateTv).text = "未开始"
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(normalColor)
            }
            1 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).visibility = View.VISIBLE
                if(holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE){
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                holder.itemView.findViewById<ImageView>(R.id.stateIv).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.stateTv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.stateTv).text = "扫码签到"
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(accentColor)
                holder.itemView.findViewById<TextView>(R.id.stateTv).isEnabled = true

                // The lambda captures this binding's item, so a recycled row reports the item it
                // currently shows.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_state_offline).setOnClickListener { onReqCodeClick(item) }
            }
            2 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).visibility = View.VISIBLE
                if(holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE){
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                // Styles 2 and 3 show the icon with a different drawable each, while styles 0 and
                // 1 hide it and show only text.
                holder.itemView.findViewById<ImageView>(R.id.stateIv).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.stateIv).setImageResource(R.drawable.business_offline_unsigned)
                holder.itemView.findViewById<TextView>(R.id.stateTv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.stateTv).text = "已出勤"
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(normalColor)
            }
            3 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.view_div_horizon1).visibility = View.VISIBLE
                if(holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility == View.VISIBLE){
                    holder.itemView.findViewById<TextView>(R.id.feedBackTv).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.view_div_horizon2).visibility = View.GONE
                }
                holder.itemView.findViewById<ImageView>(R.id.stateIv).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.stateIv).setImageResource(R.drawable.business_offline_signed)
                holder.itemView.findViewById<TextView>(R.id.stateTv).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.stateTv).text = "未出勤"
                holder.itemView.findViewById<TextView>(R.id.stateTv).setTextColor(normalColor)
            }
        }

        // The row-level listener is replaced on every bind, so it also captures the current item.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks each view up with
     * findViewById on every bind.
     */
    class OfflineCourseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
