package com.app.chuanghehui.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.ui.view.CircleProgress

/**
 * 下载弹窗里的课时列表：课时名、大小和下载状态（与 DownloadDialog.refreshItem 同样的图标），点一行交给 onItemClick 开始/暂停下载
 */
class DownloadAdapter(val context: Context, private val downloadList: ArrayList<DownLoadInfo>, private val onItemClick: (DownLoadInfo) -> Unit) : RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {

    override fun getItemCount(): Int = downloadList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = downloadList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.nameTV).text = info.lesson_name
        val total = itemView.findViewById<TextView>(R.id.tv_total_item_download_dialog)
        total.visibility = if (info.lesson_size == 0L) View.GONE else View.VISIBLE
        total.text = FileUtil.formatFileSize(context, info.lesson_size)
        val status = itemView.findViewById<ImageView>(R.id.iv_status_item_download_dialog)
        val finishStatus = itemView.findViewById<ImageView>(R.id.iv_status_finish_item_download)
        val progressBar = itemView.findViewById<CircleProgress>(R.id.progress)
        status.visibility = View.VISIBLE
        finishStatus.visibility = View.GONE
        progressBar.value = if (info.lesson_size > 0) (info.finished * 100 / info.lesson_size).toInt() else 0
        when (info.downLoad_state) {
            0, 1, 2 -> {
                status.setImageResource(R.drawable.icon_download_item_ing)
                progressBar.visibility = View.VISIBLE
            }
            3 -> {
                status.setImageResource(R.drawable.icon_download_item_pause)
                progressBar.visibility = View.VISIBLE
            }
            4 -> {
                status.visibility = View.GONE
                progressBar.visibility = View.INVISIBLE
                finishStatus.visibility = View.VISIBLE
            }
            else -> {
                status.setImageResource(R.drawable.icon_download_pause)
                progressBar.visibility = View.INVISIBLE
            }
        }
        itemView.setOnClickListener {
            if (AppUtils.isClickAllowed()) onItemClick(info)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
