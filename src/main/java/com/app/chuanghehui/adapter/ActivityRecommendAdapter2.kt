/*
 * Shows a list of recommended activities as one section inside an outer RecyclerView. The
 * section's single row holds a fixed title header and an inner RecyclerView, and an
 * ActivityRecommendAdapter fills that inner list. setData replaces the list and server time, then
 * rebinds the row, which builds a new inner adapter. Every click callback goes through a throttle
 * check before it reaches the caller.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ActivityHomeBean.ActivityRecommend
import kotlinx.android.synthetic.main.layout_activity_recommend.view.*

class ActivityRecommendAdapter2(
    private val mContext: Context,
    private var mList: List<ActivityRecommend>,
    private var serverTime: String,
    private val onItemClick: (ActivityRecommend) -> Unit,
    private val onItemSignUpOnLineClick: (ActivityRecommend) -> Unit,
    private val onItemSignUpOffLineClick: (ActivityRecommend) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(mContext)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_activity_recommend, parent, false)
        return ActivityRecommendViewHolder(view)
    }

    // The count is always one, even when the list is empty; the row then hides its header and
    // content rather than being removed.
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.titleTv.text = "最近推荐"
        holder.itemView.moreTV.visibility = View.GONE
        if (mList.isNullOrEmpty()) {
            holder.itemView.titleRL.visibility = View.GONE
            holder.itemView.contentRecy.visibility = View.GONE
        } else {
            holder.itemView.titleRL.visibility = View.VISIBLE
            holder.itemView.contentRecy.visibility = View.VISIBLE
            // A new inner adapter is built on every bind, so new data reaches it only through
            // setData's rebind. Each wrapped callback returns early when AppUtils.isClickAllowed()
            // is false, which drops that click.
            holder.itemView.contentRecy.adapter = ActivityRecommendAdapter(
                mContext,
                mList,
                serverTime,
                false,
                onItemClick = { if (!AppUtils.isClickAllowed()) return@ActivityRecommendAdapter; onItemClick.invoke(it) },
                onItemSignUpOnLineClick = { if (!AppUtils.isClickAllowed()) return@ActivityRecommendAdapter; onItemSignUpOnLineClick.invoke(it) },
                onItemSignUpOffLineClick = { if (!AppUtils.isClickAllowed()) return@ActivityRecommendAdapter; onItemSignUpOffLineClick.invoke(it) }
            )
        }
    }

    fun setData(list: List<ActivityRecommend>, serverT: String) {
        mList = list
        serverTime = serverT
        // The single row shows whatever mList held at bind time, so without this notify the screen
        // would keep the old list.
        notifyDataSetChanged()
    }

    class ActivityRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private val TAG = ActivityRecommendAdapter2::class.java.simpleName
    }
}
