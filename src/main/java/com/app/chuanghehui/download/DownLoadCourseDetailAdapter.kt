/*
 * Binds download entries to list rows showing chapter, title, duration and size, and wires each
 * row's tap and delete control to the two callbacks passed in. Each bind wraps its item in a new
 * reference shared by both click listeners, which hand it back to onItemClick or onDeleteClick.
 */
package com.app.chuanghehui.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.social.utils.FileUtil
import kotlin.jvm.internal.Ref

class DownLoadCourseDetailAdapter(
    private val mContext: Context, private val list: ArrayList<DownLoadInfo>,
    internal val onItemClick: (Int, DownLoadInfo) -> Unit,
    internal val onDeleteClick: (DownLoadInfo) -> Unit
) : RecyclerView.Adapter<DownLoadCourseDetailAdapter.ViewHolder>() {
    companion object {
        private val TAG = DownLoadCourseDetailAdapter::class.java.simpleName
    }

    private val inflater: LayoutInflater =
        LayoutInflater.from(mContext)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DownLoadCourseDetailAdapter.ViewHolder, position: Int) {
        // A new reference per bind keeps a recycled row's listeners from pointing at an earlier
        // item.
        val itemRef = Ref.ObjectRef<DownLoadInfo>()
        itemRef.element = list[position]

        // Chapter 0 shows a fixed label in place of a number.
        if (itemRef.element.lesson_chapter == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_chapter).text = "预."
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_chapter).text =
                "${itemRef.element.lesson_chapter}."
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = itemRef.element.lesson_name
        // The stored duration is divided by 60 to show minutes.
        holder.itemView.findViewById<TextView>(R.id.tv_time_length).text =
            "${itemRef.element.lesson_duration / 60}分钟"

        // A zero size hides the size label. The formatted text is still set below either way.
        if (itemRef.element.lesson_size == 0L) {
            holder.itemView.findViewById<TextView>(R.id.tv_size).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_size).visibility = View.VISIBLE
        }

        holder.itemView.findViewById<TextView>(R.id.tv_size).text =
            FileUtil.formatFileSize(mContext, itemRef.element.lesson_size)


        // Both listeners are replaced on every bind, so a recycled row never keeps another item's
        // handlers.
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_delete)
            .setOnClickListener(DeleteClickListener(this, itemRef))
        // The position handed to onItemClick is the one captured here at bind time.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, itemRef))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownLoadCourseDetailAdapter.ViewHolder {

        val view: View =
            inflater.inflate(R.layout.layout_download_detail_item, parent, false)
        return ViewHolder(view)
    }


    /**
     * Caches no views, so every bind looks each view up with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
