package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.CertificateListBean

/**
 * 我的证书：某个培养计划下的证书列表（结课证书 / 优秀证书），未查看过的显示红点（优秀证书后的空白项没有）
 */
class CertificateItemAdapter(
    private val mContext: Context,
    private val mList: List<CertificateListBean.ListData>,
    private val onItemClick: (CertificateListBean.ListData, Int) -> Unit
) : RecyclerView.Adapter<CertificateItemAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_certificate_name).text =
            if (item.type == 2) "优秀证书 · ${item.name}" else item.name
        holder.itemView.findViewById<TextView>(R.id.tv_certificate_time).text = item.has_course_at
        holder.itemView.findViewById<View>(R.id.v_certificate_new).visibility =
            if (item.type != 0 && item.has_check == 0) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onItemClick(item, position) }
    }
}
