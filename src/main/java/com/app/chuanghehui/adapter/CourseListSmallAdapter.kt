/*
 * Binds a list of course chapters into rows of the adapter_course_detail layout for a
 * RecyclerView. On each bind, the row gets a number that skips the trailer chapters before it.
 * Outside download and preview modes, the chapter's free and try-see flags decide the free tag,
 * duration, lock icon and title colour. The row also shows the length in minutes. In download mode
 * it asks the download manager whether to show a cache icon. Clicks pass the bound chapter to
 * onItemClick. trailCount is a single field that each bind overwrites.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import kotlinx.android.synthetic.main.adapter_course_detail.view.*

class CourseListSmallAdapter(
    private val context: Context,
    private var downloadManager: DownLoadManager?,
    private val chapters: List<PublicCourseDetailBeanSmall.Chapter>,
    private val isDownloadMode: Boolean,
    private val isPreviewOnly: Boolean,
    internal val onItemClick: (PublicCourseDetailBeanSmall.Chapter) -> Unit
) : RecyclerView.Adapter<CourseListSmallAdapter.ChapterViewHolder>() {

    companion object {
        private val TAG = CourseListSmallAdapter::class.java.simpleName
    }

    private val inflater = LayoutInflater.from(context)!!

    override fun getItemCount(): Int {
        return chapters.size
    }

    // Number of trailer chapters up to the bound position; they are left out of the numbering
    private var trailCount: Int = 0

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        if (chapters.isNotEmpty()) {
            val chapter = chapters[position]

            // Recounted on every bind because rows can be bound in any order. For example,
            // position 3 with trailers at 0 and 2 gives 2.
            trailCount = chapters.take(position).count { it.is_trail == 1 }

            if (chapter.is_trail == 1) {
                // Only non-trailer rows use the count, so this increment does not change any
                // displayed number.
                trailCount++
            }

            // Holders are recycled, so these views are reset before a row is filled.
            holder.itemView.liveStatusTV.visibility = View.GONE
            holder.itemView.videoIV.visibility = View.INVISIBLE
            holder.itemView.sortTV.text = ""

            // 显示章节标题
            if (chapter.is_trail == 1) {
                holder.itemView.nameTV.text = "预 ${chapter.chapter_title}"
            } else {
                // For chapters [trailer, trailer, normal], position 2 gives 2 + 1 - 2, so it shows
                // "1.".
                holder.itemView.nameTV.text = "${position + 1 - trailCount}. ${chapter.chapter_title}"
            }

            // 处理免费/试学/锁定状态
            if (!isDownloadMode && !isPreviewOnly) {
                // isFree is checked before is_try_see, so a chapter with both flags gets no free
                // tag.
                if (chapter.isFree == 1) {
                    holder.itemView.freeTV.visibility = View.GONE
                    holder.itemView.progressTV.visibility = View.VISIBLE
                    holder.itemView.lockIV.visibility = View.GONE
                    if (chapter.is_play) {
                        holder.itemView.nameTV.setTextColor(Color.parseColor("#BE7336"))
                    } else {
                        holder.itemView.nameTV.setTextColor(Color.parseColor("#ff333333"))
                    }
                } else if (chapter.is_try_see == 1) {
                    holder.itemView.freeTV.visibility = View.VISIBLE
                    holder.itemView.progressTV.visibility = View.VISIBLE
                    holder.itemView.lockIV.visibility = View.GONE
                    if (chapter.is_play) {
                        holder.itemView.nameTV.setTextColor(Color.parseColor("#BE7336"))
                    } else {
                        holder.itemView.nameTV.setTextColor(Color.parseColor("#ff333333"))
                    }
                } else {
                    // A locked chapter hides its duration, shows the lock and greys its title.
                    holder.itemView.freeTV.visibility = View.GONE
                    holder.itemView.progressTV.visibility = View.GONE
                    holder.itemView.lockIV.visibility = View.VISIBLE
                    holder.itemView.nameTV.setTextColor(Color.parseColor("#BBBBBB"))
                }
            } else {
                // In download or preview mode every chapter looks unlocked, and only is_play
                // changes its colour.
                holder.itemView.freeTV.visibility = View.GONE
                holder.itemView.progressTV.visibility = View.VISIBLE
                holder.itemView.lockIV.visibility = View.GONE
                if (chapter.is_play) {
                    holder.itemView.nameTV.setTextColor(Color.parseColor("#BE7336"))
                } else {
                    holder.itemView.nameTV.setTextColor(Color.parseColor("#ff333333"))
                }
            }

            // 显示时长
            if (chapter.time_length > 0) {
                // Integer division truncates, so 150 gives "2分钟" and 59 gives "0分钟".
                holder.itemView.progressTV.text =
                    "${chapter.time_length / 60}分钟"
            } else {
                holder.itemView.progressTV.text = ""
            }

            // 检查缓存
            holder.itemView.hasCacheIV.visibility = View.GONE
            // The cache icon is hidden just before this so a recycled row does not keep it. Only
            // download mode with a manager does the lookup.
            if (isDownloadMode && downloadManager != null) {
                val downLoadInfo = downloadManager?.findDownload(chapter.id, "video", "0")
                // A null result or any state other than 4 leaves the icon hidden.
                if (downLoadInfo?.downLoad_state == 4) {
                    holder.itemView.hasCacheIV.visibility = View.VISIBLE
                }
            }

            // The row's final state is hidden and taking no space, overriding the INVISIBLE set
            // above.
            holder.itemView.videoIV.visibility = View.GONE
            // 设置点击事件
            holder.itemView.setOnClickListener {
                // A new listener is set on every bind, so a click reports the chapter bound last.
                onItemClick(chapter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        // Passing false lets the RecyclerView attach the view itself.
        val view = inflater.inflate(R.layout.adapter_course_detail, parent, false)
        return ChapterViewHolder(view)
    }

    class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
