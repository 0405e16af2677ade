/*
 * Binds a list of course chapters into RecyclerView rows, showing each chapter's title label, its
 * play or lock state, its length in minutes and its audio download progress. onBindViewHolder
 * numbers and colours the title from the preview, purchase and per-chapter access flags, then
 * hands off to updateDownloadState, which looks the chapter up in DownLoadManager. The row and
 * progress-area click handlers find the chapter again by id in the shared chapters list before
 * calling the callbacks, so they pass on the list's current entry rather than the one captured at
 * bind time.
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
import kotlinx.android.synthetic.main.item_download.view.*

class ChapterAdapter(
    internal val context: Context,
    private val downloader: DownLoadManager,
    private val chapters: MutableList<PublicCourseDetailBeanSmall.Chapter>,
    val previewOnly: Boolean,
    private val purchased: Boolean,
    private val onItemClick: (PublicCourseDetailBeanSmall.Chapter) -> Unit,
    internal val onDownloadClick: (PublicCourseDetailBeanSmall.Chapter) -> Unit
) : RecyclerView.Adapter<ChapterAdapter.ViewHolder>() {
    // Recomputed on each bind as the number of preview chapters (is_trail == 1) at or before the
    // bound position, so it only holds a meaningful value during that bind call.
    private var trailCount = 0
    private val inflater = LayoutInflater.from(context)!!

    override fun getItemCount(): Int = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_download, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 检查数据是否有效
        if (chapters.isEmpty()) {
            return
        }
        val chapter = chapters[position]
        // With is_trail flags [1,0,1,0] at position 3, subList(0,4) counts 2, so the title reads
        // "2." (3+1-2); preview chapters are left out of the numbering, and each bind scans
        // position+1 entries.
        trailCount = chapters.subList(0, position + 1).count { it.is_trail == 1 }
        if (chapter.is_trail == 1) {
            // Preview chapters get the 预 prefix instead of a number.
            holder.itemView.nameTV.text = "预 ${chapter.chapter_title}"
        } else {
            holder.itemView.nameTV.text = "${position + 1 - trailCount}. ${chapter.chapter_title}"
        }

        // 播放状态
        if (!previewOnly && !purchased) {
            // Access flags are only checked when the list is neither preview-only nor purchased;
            // isFree wins over is_try_see, and a chapter with neither flag is shown greyed and
            // locked, with its duration hidden.
            if (chapter.isFree == 1) {
                holder.itemView.freeTV.visibility = View.GONE
                holder.itemView.progressTV.visibility = View.VISIBLE
                holder.itemView.lockIV.visibility = View.GONE
                if (chapter.is_play) {
                    // Highlight colour for the playing chapter; every unlocked branch sets a
                    // colour either way, so a recycled row never keeps another row's colour.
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
                holder.itemView.freeTV.visibility = View.GONE
                holder.itemView.progressTV.visibility = View.GONE
                holder.itemView.lockIV.visibility = View.VISIBLE
                holder.itemView.nameTV.setTextColor(Color.parseColor("#BBBBBB"))
            }
        } else {
            // Preview-only or purchased lists show every chapter unlocked, ignoring isFree and
            // is_try_see.
            holder.itemView.freeTV.visibility = View.GONE
            holder.itemView.progressTV.visibility = View.VISIBLE
            holder.itemView.lockIV.visibility = View.GONE
            if (chapter.is_play) {
                holder.itemView.nameTV.setTextColor(Color.parseColor("#BE7336"))
            } else {
                holder.itemView.nameTV.setTextColor(Color.parseColor("#ff333333"))
            }
        }

        // 进度
        if (chapter.time_length > 0) {
            // The duration is time_length divided by 60 with 分钟 appended.
            holder.itemView.progressTV.text = "${(chapter.time_length / 60).toString()}分钟"
        } else {
            // Cleared explicitly so a recycled row doesn't keep a previous chapter's duration.
            holder.itemView.progressTV.text = ""
        }

        // 下载状态
        updateDownloadState(downloader, chapter, holder)

        // The handler captures the chapter bound here; the id lookup returns the list's current
        // object with that id and falls back to the captured chapter if none is found.
        holder.itemView.setOnClickListener {
            // 通过章节ID在最新列表中查找正确的章节
            val currentPosition = chapters.indexOfFirst { it.id == chapter.id }
            if (currentPosition >= 0 && currentPosition < chapters.size) {
                val currentChapter = chapters[currentPosition]
                onItemClick(currentChapter)
            } else {
                // 如果找不到章节，使用原始章节
                onItemClick(chapter)
            }
        }
        // Taps on the progress area go to onDownloadClick instead of onItemClick, using the same
        // id lookup.
        holder.itemView.rl_progress.setOnClickListener {
             // 通过章节ID在最新列表中查找正确的章节
             val currentPosition = chapters.indexOfFirst { it.id == chapter.id }
             if (currentPosition >= 0 && currentPosition < chapters.size) {
                 val currentChapter = chapters[currentPosition]
                 onDownloadClick(currentChapter)
             } else {
                 // 如果找不到章节，使用原始章节
                 onDownloadClick(chapter)
             }
        }
    }

    // Maps downLoad_state to the row's icons: -1 and 5 show the not-loaded icon, 0 to 2 the
    // loading icon with progress, 3 the suspended icon with progress, and 4 hides the state icon
    // and shows the completion mark; a missing record looks like -1 or 5.
    private fun updateDownloadState(downloader: DownLoadManager, chapter: PublicCourseDetailBeanSmall.Chapter, holder: ViewHolder) {

        // The lookup is keyed by chapter id with the fixed arguments "audio" and "0".
        val downLoadInfo = downloader.findDownload(chapter.id, "audio", "0")
        // Reset on every bind because holders are recycled; otherwise a row that once showed a
        // completed download would keep iv_download_complet visible.
        holder.itemView.iv_download_state.visibility = View.VISIBLE
        holder.itemView.iv_download_complet.visibility = View.GONE

        downLoadInfo?.let {
            when (it.downLoad_state) {
                -1, 5 -> {
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_no_load)
                    holder.itemView.cp_progress.visibility = View.INVISIBLE
                }

                0 -> {
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_loading)
                    holder.itemView.cp_progress.setValue(0)
                    holder.itemView.cp_progress.visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        // Percent is finished*100/lesson_size, so 3 of 12 gives 25; the value is
                        // first reset to 0, and the division is skipped when lesson_size is not
                        // positive, which avoids dividing by zero.
                        holder.itemView.cp_progress.setValue((downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toInt())
                    }
                }

                1 -> {
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_loading)
                    holder.itemView.cp_progress.setValue(0)
                    holder.itemView.cp_progress.visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.cp_progress.setValue((downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toInt())
                    }

                }

                2 -> {
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_loading)
                    holder.itemView.cp_progress.setValue(0)
                    holder.itemView.cp_progress.visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.cp_progress.setValue((downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toInt())
                    }

                }

                3 -> {
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_suspended_down)
                    holder.itemView.cp_progress.setValue(0)
                    holder.itemView.cp_progress.visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.cp_progress.setValue((downLoadInfo.finished * 100 / downLoadInfo.lesson_size).toInt())
                    }

                }

                4 -> {
                    // 下载完成
                    holder.itemView.iv_download_state.setImageResource(R.drawable.ic_loaded_success)
                    // The image is set, but the state icon is then hidden, so only
                    // iv_download_complet shows for finished downloads.
                    holder.itemView.iv_download_state.visibility = View.GONE
                    holder.itemView.cp_progress.setValue(100)
                    holder.itemView.cp_progress.visibility = View.INVISIBLE


                    holder.itemView.iv_download_complet.visibility = View.VISIBLE

                }
            }
        } ?: run {
            // With no download record, the row is shown the same way as states -1 and 5.
            holder.itemView.iv_download_state.setImageResource(R.drawable.ic_ccvideo2_no_load)
            holder.itemView.cp_progress.visibility = View.INVISIBLE
        }
    }

    // Holds no fields of its own; binding reaches the row's views through the synthetic itemView
    // properties.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
