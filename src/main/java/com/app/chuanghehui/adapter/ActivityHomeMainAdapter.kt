/*
 * Shows a list of activity groups, each row holding a title bar and a nested
 * horizontal-or-vertical list of that group's activities. Every bind builds a fresh
 * ActivityAdapter2 for the row's activities and hands it the shared server time. The three item
 * callbacks from the caller are passed down to it behind a click guard. setData swaps the groups
 * and server time together and rebinds every row.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ActivityHomeBean

class ActivityHomeMainAdapter(private val mContext: Context,
                              private var mList: List<ActivityHomeBean.ListData>,
                              private var serverTime : String,
                              private val onItemClick : (bean: ActivityHomeBean.ListData.ActivityPc) -> Unit,
                              internal val onItemMoreClick : (bean: ActivityHomeBean.ListData) -> Unit,
                              private val onItemSignUpOnLineClick : (bean: ActivityHomeBean.ListData.ActivityPc) -> Unit,
                              private val onItemSignUpOffLineClick : (bean: ActivityHomeBean.ListData.ActivityPc) -> Unit
                              ) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = ActivityHomeMainAdapter::class.java.simpleName
    }

    private var inflater : LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view = inflater.inflate(R.layout.item_activity_home_main, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (!mList.isEmpty()) {
            val itemData = mList[position]
            with(holder.itemView) {
                // 标题
                findViewById<TextView>(R.id.titleTv).text = itemData.name
                // Groups with a null or empty activity list hide both the title bar and the nested
                // list, so the row shows only its title text.
                if (itemData.pc_activity.isNullOrEmpty()) {
                    findViewById<RelativeLayout>(R.id.titleRL).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.contentRecy).visibility = View.GONE
                } else {
                    // 更多控件
                    findViewById<TextView>(R.id.moreTV).visibility = View.VISIBLE
                    // Visibility is set back to VISIBLE here because a recycled view may come from
                    // a row that took the hidden branch.
                    findViewById<RelativeLayout>(R.id.titleRL).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.contentRecy).visibility = View.VISIBLE
                    with(findViewById<RecyclerView>(R.id.contentRecy)) {
                        // A new nested adapter is made on each bind, so a call to setData reaches
                        // the nested lists through this rebuild with the new server time.
                        adapter = ActivityAdapter2(
                                mContext,
                                itemData.pc_activity,
                                serverTime,
                                false,
                                {
                                    // When the guard refuses the click the event is dropped;
                                    // return@ActivityAdapter2 leaves only this lambda, not
                                    // onBindViewHolder.
                                    if(!AppUtils.ClickGuard.isClickAllowed()){
                                        return@ActivityAdapter2
                                    }
                                    onItemClick(it)
                                },
                                {
                                    if(!AppUtils.ClickGuard.isClickAllowed()){
                                        return@ActivityAdapter2
                                    }
                                    onItemSignUpOnLineClick(it)
                                },
                                {
                                    if(!AppUtils.ClickGuard.isClickAllowed()){
                                        return@ActivityAdapter2
                                    }
                                    onItemSignUpOffLineClick(it)
                                })
                    }
                    // 点击更多事件
                    findViewById<RelativeLayout>(R.id.titleRL).setOnClickListener(ActivityItemClickListener(this@ActivityHomeMainAdapter, itemData)
                    )
                }
            }
        }
    }

    /**
     * Holds no view references, so onBindViewHolder looks up every child view with findViewById on
     * each bind.
     */
    class ItemViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

    // 填充数据并刷新
    fun setData(list: List<ActivityHomeBean.ListData>, serverT : String) {
        /**
         * List and server time are replaced together so every rebuilt nested adapter sees a time
         * matching the new data.
         */
        this.mList = list
        this.serverTime = serverT
        notifyDataSetChanged()
    }

}
