/*
 * Lists study plans as rows, each with a title and a nested RecyclerView that shows the plan's
 * courses through CollegeCourseAdapter. The nested adapter is built on the first bind of a row
 * view and only refreshed on later binds. A tap on a nested course opens one of three detail
 * screens, chosen by the course id, and passes that id as "plan_id".
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.BusinessStudyBean
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.RefuelBagDetailsActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.startActivity

class CollegesAdapter(
    private val mContext: Context,
    private val mList: List<BusinessStudyBean.Plan>
) : RecyclerView.Adapter<CollegesAdapter.CollegesViewHolder>() {

    companion object {
        private val TAG = CollegesAdapter::class.java.simpleName
    }

    /**
     * Images loaded with these options are center-cropped and show white while loading or on
     * failure.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .optionalCenterCrop()
        .placeholder(com.tencent.qcloud.ui.R.color.white)
        .error(com.tencent.qcloud.ui.R.color.white)

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: CollegesViewHolder, position: Int) {
        if (mList.isNotEmpty()) {
            val item = mList[position]
            holder.itemView.findViewById<TextView>(R.id.collegeTitle)?.text = item.name
            holder.itemView.findViewById<TextView>(R.id.tvMorePublic)?.visibility = View.GONE

            // Only the first bind of a row view builds the nested adapter. Later binds keep it, so
            // it still holds the item.plans list it was built with.
            if (holder.itemView.findViewById<RecyclerView>(R.id.theCollegeRv)?.adapter == null) {
                holder.itemView.findViewById<RecyclerView>(R.id.theCollegeRv)?.adapter =
                    CollegeCourseAdapter(mContext, item.plans) { payload ->
                        if (payload is BusinessStudyBean.Plan.Plans) {
                            // 点击事件处理
                            if (payload.id == 40.toString()) {
                                // Course id "40" opens RefuelBagDetailsActivity, "41" opens
                                // VentureCampActivity, and any other id opens
                                // CourseSignUpDetailsActivity. Payloads that are not Plans are
                                // ignored.
                                mContext.startActivity<RefuelBagDetailsActivity>(
                                    "plan_id" to payload.id
                                )
                            } else if (payload.id == 41.toString()) {
                                mContext.startActivity<VentureCampActivity>(
                                    "plan_id" to payload.id
                                )
                            } else {
                                mContext.startActivity<CourseSignUpDetailsActivity>(
                                    "plan_id" to payload.id
                                )
                            }
                        }
                    }
            } else {
                // Refreshes the kept nested adapter against the list it already holds.
                holder.itemView.findViewById<RecyclerView>(R.id.theCollegeRv)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollegesViewHolder {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.rv_colleges, parent, false)
        return CollegesViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a row view is reused only for the same
        // position. This keeps the nested adapter from the first bind matched to that row's plan.
        return position
    }

    class CollegesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
