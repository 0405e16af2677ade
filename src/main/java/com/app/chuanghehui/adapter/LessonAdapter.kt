/*
 * Binds a list of course lessons into RecyclerView rows, each inflated from one layout and filled
 * in onBindViewHolder. For every row it sets the live-status badge, the numbered title and its
 * color, the duration text, the lock icon and the free-trial tag from the lesson's fields. It then
 * asks the DownLoadManager for the lesson's audio download record under classId and uses it to
 * draw the download icon and progress ring. Clicks go to listener objects that receive this
 * adapter and the lesson, so they can reach its internal context and callbacks.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.ui.view.CircleProgress

class LessonAdapter(
    internal val context: Context,
    private val lessons: List<Lessons.Lesson>,
    private val audioMode: Boolean,
    val hideFreeTag: Boolean,
    private val downLoader: DownLoadManager,
    private val classId: String,
    internal val onItemClick: (Lessons.Lesson) -> Unit,
    internal val onDownloadClick: (Lessons.Lesson, Int) -> Unit
) : RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {
    /**
     * Created once from the adapter's context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Keeps no view references, so each bind looks up every child view again with findViewById.
     */
    class LessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = lessons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder = LessonViewHolder(
        inflater.inflate(R.layout.lesson_list_item_layout, parent, false)
    )

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        if (lessons.isEmpty()) return
        val lesson = lessons[position]
        when (lesson.liveStatus) {
            "ready" -> {
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setBackgroundResource(R.drawable.bg_live_status_yugao)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setTextColor(-1)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setText("预告")
            }
            "stop" -> {
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setBackgroundResource(R.drawable.bg_live_status_huikan)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setTextColor(-16777216)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setText("回看")
            }
            "living" -> {
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setBackgroundResource(R.drawable.bg_live_status_zhibo)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setTextColor(-1)
                holder.itemView.findViewById<TextView>(R.id.liveStatusTV).setText("直播")
            }
        }
        // True only for lessons of type "live"; it drives the badge's visibility, the live branch
        // for progressTV and the choice of row click listener.
        val flag3 = lesson.type == "live"
        holder.itemView.findViewById<TextView>(R.id.liveStatusTV).visibility = if (flag3) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.videoIV).visibility = if (lesson.type == "video") View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.sortTV).setText(lesson.sort.toString())
        // Numbering comes from the adapter position, not from lesson.sort, so position 0 shows "1.
        // " before the name.
        holder.itemView.findViewById<TextView>(R.id.nameTV).setText("${position + 1}. ${lesson.name}")
        // Lock is checked before is_play, so a locked lesson that is also marked as playing still
        // gets "#BBBBBB".
        holder.itemView.findViewById<TextView>(R.id.nameTV).setTextColor(
            Color.parseColor(
                if (lesson.lock) "#BBBBBB" else if (lesson.is_play) "#BE7336" else "#ff333333"
            )
        )
        if (flag3) {
            if (lesson.liveStatus == "ready") {
                holder.itemView.findViewById<TextView>(R.id.progressTV).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.progressTV).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.progressTV).visibility = View.VISIBLE
        }
        updateDownloadState(downLoader, lesson, holder)
        if (audioMode) {
            holder.itemView.findViewById<TextView>(R.id.freeTV).setText("试听")
        } else {
            holder.itemView.findViewById<TextView>(R.id.freeTV).setText("试看")
        }
        holder.itemView.findViewById<TextView>(R.id.freeTV).visibility =
            if (lesson.isFree == 0) View.GONE else View.VISIBLE
        // A positive duration is shown with a minutes suffix; zero or a negative value leaves the
        // text empty.
        if (lesson.duration > 0) {
            holder.itemView.findViewById<TextView>(R.id.progressTV).setText(lesson.duration.toString() + "分钟")
        } else {
            holder.itemView.findViewById<TextView>(R.id.progressTV).setText("")
        }
        // This runs after the live-status branch, so the lock state alone decides progressTV's
        // final visibility.
        if (lesson.lock) {
            holder.itemView.findViewById<TextView>(R.id.progressTV).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.lockIV).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.progressTV).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.lockIV).visibility = View.GONE
        }
        // Set after the type-based visibility, so the video icon ends up hidden on every row.
        holder.itemView.findViewById<ImageView>(R.id.videoIV).visibility = View.GONE
        // Applied after the isFree check, so with hideFreeTag an isFree of 1 hides the tag while
        // an isFree of 2 still shows it.
        if (lesson.isFree == 1 && hideFreeTag) {
            holder.itemView.findViewById<TextView>(R.id.freeTV).visibility = View.GONE
        }
        // Locked lessons win first; the no-replay listener is chosen only for a live lesson whose
        // status is "stop" and whose playbackDone is 0; every other case gets
        // LessonClickListener2.
        if (lesson.lock) {
            holder.itemView.setOnClickListener(LockedClickListener(this, lesson))
        } else if (!flag3 || lesson.liveStatus != "stop" || lesson.playbackDone != 0) {
            holder.itemView.setOnClickListener(LessonClickListener2(this, lesson))
        } else {
            holder.itemView.setOnClickListener(NoReplayClickListener(this))
        }
        // The progress area gets its own listener, which also receives the row position, so taps
        // there are handled apart from the whole-row listener.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).setOnClickListener(
            LessonPlayClickListener(this, lesson, position)
        )
    }

    // Shows the audio download state and progress of the lesson.
    private fun updateDownloadState(
        downLoader: DownLoadManager,
        lesson: Lessons.Lesson,
        holder: LessonViewHolder
    ) {
        // An empty id is looked up as 0; a non-numeric id makes toInt throw NumberFormatException.
        val downLoadInfo = downLoader.findDownload(
            (if (lesson.id.isEmpty()) "0" else lesson.id).toInt(),
            "audio",
            classId
        )
        // Both icons are reset first because state 4 hides the state icon and shows the completion
        // icon, and a recycled row would otherwise keep that.
        holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.ivDownloadComplet).visibility = View.GONE
        if (downLoadInfo != null) {
            when (downLoadInfo.downLoad_state) {
                -1, 5 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio_start)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.INVISIBLE
                }
                // The ring shows finished as a percentage of lesson_size, e.g. 512 of 2048 gives
                // 25; it stays at 0 when lesson_size is not positive, which avoids dividing by
                // zero.
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio1)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(0)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(((downLoadInfo.finished * 100) / downLoadInfo.lesson_size).toInt())
                    }
                }
                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio1)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(0)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(((downLoadInfo.finished * 100) / downLoadInfo.lesson_size).toInt())
                    }
                }
                2 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio1)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(0)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(((downLoadInfo.finished * 100) / downLoadInfo.lesson_size).toInt())
                    }
                }
                // Same progress handling as states 0 to 2, but with a different state icon.
                3 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio2)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(0)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.VISIBLE
                    if (downLoadInfo.lesson_size > 0) {
                        holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(((downLoadInfo.finished * 100) / downLoadInfo.lesson_size).toInt())
                    }
                }
                // The state icon is hidden and the ring is set to 100 but kept invisible, leaving
                // only the completion icon showing.
                4 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod3_complet3)
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).visibility = View.GONE
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).setValue(100)
                    holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivDownloadComplet).visibility = View.VISIBLE
                }
            }
        } else {
            // With no download record the row shows the start icon and no progress ring.
            holder.itemView.findViewById<ImageView>(R.id.ivDownloadState).setImageResource(R.mipmap.ic_downlod_audio_start)
            holder.itemView.findViewById<CircleProgress>(R.id.cpProgress).visibility = View.INVISIBLE
        }
    }

}
