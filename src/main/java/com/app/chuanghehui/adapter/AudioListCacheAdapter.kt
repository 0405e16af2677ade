/*
 * Binds a list of download records to rows that show a numbered lesson title, a download-complete
 * mark and a duration in minutes. The list and the highlighted row index are fixed when the
 * adapter is built, and nothing here changes them. The row at selectedPosition gets an orange
 * title and all other rows get dark grey. A tap on a row passes its bound position to onItemClick,
 * so the caller decides what happens next.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.chuanghehui.R
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import kotlinx.android.synthetic.main.chuanghehui_item_record_lecture_audio_list.view.*

class AudioListCacheAdapter(private val mContext: Context, private val mList: List<DownLoadInfo>,
                            private var selectedPosition: Int,internal val onItemClick: (Int) -> Unit):RecyclerView.Adapter<AudioListCacheAdapter.AudioListCacheViewHolder>(){
    companion object {
        private val TAG = AudioListCacheAdapter::class.java.simpleName
    }

    private val inflater = LayoutInflater.from(mContext)!!
    class AudioListCacheViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: AudioListCacheViewHolder, position: Int) {
        if (mList.isNotEmpty()) {
            val info = mList[position]
            // Chapter 0 gets a 预 prefix instead of a number. Chapter 3 with lesson name X shows as
            // "3. X".
            if (info.lesson_chapter == 0) {
                holder.itemView.nameTV.text ="预 ${info.lesson_name}"
            }else{
                holder.itemView.nameTV.text =info.lesson_chapter.toString()+ ". ${info.lesson_name}"
            }
            // Every bind resets all the indicator views, so a recycled row never keeps the state
            // of an earlier item.
            holder.itemView.iv_download_state.setImageResource(R.drawable.chuanghehui_lesson_download_icon)
            holder.itemView.iv_download_state.visibility = View.GONE
            holder.itemView.cp_progress.visibility = View.INVISIBLE
            holder.itemView.iv_download_complet.visibility = View.VISIBLE
            holder.itemView.freeTV.visibility = View.GONE
            holder.itemView.progressTV.visibility = View.VISIBLE
            holder.itemView.lockIV.visibility = View.GONE

            // Both branches set a colour, so a recycled row that was highlighted goes back to
            // grey.
            if(position == selectedPosition){
                holder.itemView.nameTV.setTextColor(Color.parseColor("#BE7336"))
            }else{
                holder.itemView.nameTV.setTextColor(Color.parseColor("#ff333333"))
            }
            // Integer division by 60 drops the remainder, so 150 shows as 2分钟. A zero or negative
            // duration leaves the text blank.
            if(info.lesson_duration>0){
                holder.itemView.progressTV.text ="${info.lesson_duration/60}分钟"
            }else{
                holder.itemView.progressTV.text =""
            }

            // The lambda captures the position passed to this bind, which is the index the caller
            // receives.
            holder.itemView.setOnClickListener { onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioListCacheViewHolder {
        val view = inflater.inflate(R.layout.chuanghehui_item_record_lecture_audio_list, parent, false)
        return AudioListCacheViewHolder(view)
    }
}
