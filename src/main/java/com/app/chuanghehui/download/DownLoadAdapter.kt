/*
 * Binds a list of DownLoadInfo records to rows of item_home_download_ing. Each row shows the
 * lesson's cover, title, length, size and category label, plus a progress bar and status message
 * chosen from its course_state and downLoad_state codes. Each bind first resets the progress bar,
 * its visibility and the cover icon to defaults, then overrides them for the item's state. A
 * select mode, switched by setSelectMode, shows a check icon driven by isChecked and swaps which
 * divider line is visible. Rows whose course_state is 1, 2 or 3 are dimmed, and if still in an
 * active download state they are paused through DownLoadManager as a side effect of binding.
 */
package com.app.chuanghehui.download

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.ui.view.RoundTextView
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * Row data is read straight from downloadList by position, so code that changes the list must
 * notify the adapter itself. onItemClick is internal so other code in the same module can reach
 * it; this class never invokes it.
 */
class DownLoadAdapter(val context: Context, private var downloadList: ArrayList<DownLoadInfo>, internal val onItemClick: (DownLoadInfo) -> Unit) : RecyclerView.Adapter<DownLoadAdapter.ViewHolder>() {

    /**
     * Created once from the adapter's context and reused for every onCreateViewHolder call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * When true, every bound row shows its check icon and view_line2; it changes only through
     * setSelectMode.
     */
    private var selectMode = false

    override fun getItemCount(): Int = downloadList.size

    /**
     * ViewHolder caches no child views, so every child is found with findViewById on each bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = downloadList[position]
        // In select mode the check icon reflects info.isChecked and view_line2 replaces
        // view_line1; outside it the icon and view_line2 are hidden.
        if (selectMode){
            holder.itemView.findViewById<ImageView>(R.id.iv_checked).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view_line1).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view_line2).visibility = View.VISIBLE
            if (info.isChecked){
                holder.itemView.findViewById<ImageView>(R.id.iv_checked).setImageResource(R.drawable.download_selected_small)
            }else{
                holder.itemView.findViewById<ImageView>(R.id.iv_checked).setImageResource(R.drawable.download_unselected)
            }
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_checked).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view_line1).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view_line2).visibility = View.GONE
        }

        // A class_id of 0 picks the training_course label; any other value picks course_setting.
        holder.itemView.findViewById<RoundTextView>(R.id.tvCategoryDownloading).text = getStringFromId(context, if (info.class_id == 0) R.string.training_course else R.string.course_setting)
        Glide.with(context).load(info.course_cover_url).into(holder.itemView.findViewById<RoundImageView>(R.id.iv_course))
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = info.lesson_name
        // lesson_duration is divided by 60 before the minutes suffix is appended.
        holder.itemView.findViewById<TextView>(R.id.tv_time_length).text = "${info.lesson_duration / 60}分钟"
        // A size of exactly 0 hides the size text, although the formatted text is still assigned
        // below.
        if (info.lesson_size == 0L) {
            holder.itemView.findViewById<TextView>(R.id.tv_size).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_size).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_size).text = FileUtil.formatFileSize(context, info.lesson_size)
        // Defaults for every row are a visible progress bar at 0 and the to_download cover icon,
        // so a recycled row does not carry the previous item's values into branches that leave
        // these views alone.
        holder.itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
        holder.itemView.findViewById<LinearLayout>(R.id.ll_cover).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(R.drawable.to_download)

        // course_state 0 shows the normal download status. Values 1, 2 and 3 mark the row as 已失效
        // under a half-transparent overlay. Any other value leaves only the defaults set above.
        when (info.course_state) {
            0 -> {
                holder.itemView.findViewById<View>(R.id.view_transparent_half).visibility = View.GONE
                // Each branch picks the bar's drawable: bar_download_style for states 0 and 2, and
                // bar_download_recycle for the others.
                when (info.downLoad_state) {
                    // failed
                    -1, 5, 6 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = "下载失败"
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).setTextColor(Color.parseColor("#B2B2B2"))
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_recycle)
                    }
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).setTextColor(Color.parseColor("#E5952C"))
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_style)
                        // The percentage is finished * 100 / lesson_size, and it is skipped when
                        // the size is not positive to avoid dividing by zero. For example,
                        // finished 2,500,000 of 10,000,000 gives 25.
                        if (info.lesson_size > 0)
                            holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = (info.finished * 100 / info.lesson_size).toInt()
                    }
                    // waiting
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = "等待下载"
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).setTextColor(Color.parseColor("#B2B2B2"))
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_recycle)
                        if (info.lesson_size > 0) {
                            val num = info.finished * 100 / info.lesson_size
                            holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = num.toInt()
                        }
                        holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(R.drawable.to_download)
                    }
                    // Same percentage as state 0, but assigned before the drawable is swapped
                    // rather than after.
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).setTextColor(Color.parseColor("#E5952C"))
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
                        if (info.lesson_size > 0)
                            holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = (info.finished * 100 / info.lesson_size).toInt()
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_style)
                        holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(R.drawable.to_download)
                    }
                    // paused
                    3 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = "已暂停"
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).setTextColor(Color.parseColor("#B2B2B2"))
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 0
                        if (info.lesson_size > 0)
                            holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = (info.finished * 100 / info.lesson_size).toInt()
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_recycle)
                        // Paused rows get the to_download_start cover icon instead of to_download.
                        holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(R.drawable.to_download_start)
                    }
                    // finished
                    4 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = ""
                        // Finished rows show a full bar whatever the stored byte counts are.
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progress = 100
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).progressDrawable = context.getDrawable(R.drawable.bar_download_recycle)
                    }
                }
            }
            1, 2, 3 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_msg).text = "已失效"
                holder.itemView.findViewById<View>(R.id.view_transparent_half).visibility = View.VISIBLE
                // Download states 0, 1, 2 and 5 trigger pauseDownload every time such a row is
                // bound, with a new DownLoadDbHelper passed to getInstance.
                if (info.downLoad_state == 0 || info.downLoad_state == 1 || info.downLoad_state == 2 || info.downLoad_state == 5) {
                    DownLoadManager.getInstance(DownLoadDbHelper(context)).pauseDownload(info)
                }
            }
        }

        // The bound item is wrapped in a Ref.ObjectRef and handed, with this adapter, to
        // CourseDownloadClickListener. This replaces any listener set on the row by an earlier
        // bind.
        holder.itemView.setOnClickListener(CourseDownloadClickListener(this, Ref.ObjectRef<DownLoadInfo>().apply { element = info }))
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        val view = inflater.inflate(R.layout.item_home_download_ing, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds only the row view; all child lookups happen in onBindViewHolder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Rebinds every row through notifyDataSetChanged so all check icons and divider lines switch
     * at once. The isChecked flags on items are not touched.
     */
    fun setSelectMode(isSelect:Boolean){
        selectMode = isSelect
        notifyDataSetChanged()
    }

    /**
     * Reports the flag last set by setSelectMode; it is false until that is first called.
     */
    fun isSelectMode():Boolean = selectMode

}
