/*
 * Shows one row per certificate plan. Each row has a title with the plan name and its entry count,
 * a nested list of the plan's entries, and an empty-state panel when the plan has no entries. Row
 * taps, inner entry taps and the empty panel's button are passed to the three constructor
 * callbacks. Inner taps also carry the outer row position. setData swaps in a new list and redraws
 * every row.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.CertificateListBean
import kotlinx.android.synthetic.main.item_certificate_list.view.*

class CertificateListAdapter(
    private val mContext: Context,
    internal var mList: List<CertificateListBean>,
    internal val onItemClick: (CertificateListBean, Int) -> Unit,
    private val oninnerClick: (item: CertificateListBean.ListData, position: Int, innerPosition: Int) -> Unit,
    internal val onItemEmptyClick: (CertificateListBean, Int) -> Unit
): RecyclerView.Adapter<CertificateListAdapter.CertificateViewHolder>() {


    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!


    override fun getItemCount() = mList.size


    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        if (mList.isNotEmpty()) {
            // an entry of type 2 is left out of the count shown in the title
            var lastFlag = false
            for (a in 0 until mList[position].list.size) {
                if (mList[position].list[a].type == 2) {
                    lastFlag = true
                }
            }
            // lastFlag is true only if some entry has type 2, and then one is taken off the count.
            // For example, three entries with one of type 2 give "planTitle (2)", while three
            // entries with none give "planTitle (3)".
            if (lastFlag && mList[position].list.isNotEmpty()) {
                holder.itemView.tv_title?.text = mList[position].planTitle + " (${(mList[position].list.size - 1).toString()})"
            } else {
                holder.itemView.tv_title?.text = mList[position].planTitle +  " (${mList[position].list.size.toString()})"
            }
            // The lambda captures the position at bind time, so a later insert or remove without a
            // full rebind would report a stale index.
            holder.itemView.setOnClickListener { onItemClick(mList[position], position) }

            // A fresh inner adapter is built on every bind. Its callback adds this row's position,
            // so the caller gets both the outer and inner index.
            holder.itemView.mRecyclerView.adapter = CertificateItemAdapter(mContext, mList[position].list, { item, pos ->
                oninnerClick(item, position, pos)
            })

            // The empty panel and the content area are toggled against each other, so exactly one
            // is visible.
            if (mList[position].list.isEmpty()) {
                holder.itemView.ll_empty.visibility = View.VISIBLE
                holder.itemView.rl_content.visibility = View.GONE
            } else {
                holder.itemView.ll_empty.visibility = View.GONE
                holder.itemView.rl_content.visibility = View.VISIBLE
            }

            holder.itemView.tv_to_learn.setOnClickListener {
                onItemEmptyClick(mList[position], position)
            }
        }
    }
    // Replaces the list reference rather than merging into it, and then rebinds every row.
    fun setData(datas: List<CertificateListBean>) {
        mList = datas
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CertificateViewHolder(inflater.inflate(R.layout.item_certificate_list, parent, false))


    // Returning the position gives each row its own view type, so a holder is only reused for the
    // same position.
    override fun getItemViewType(position: Int) = position


    class CertificateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
