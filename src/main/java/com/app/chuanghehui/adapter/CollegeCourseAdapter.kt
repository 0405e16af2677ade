/*
 * Shows a mixed list of course entries and plan entries in a RecyclerView, choosing a layout for
 * each item by its runtime type. getItemViewType maps each element to a view-type code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills that layout's
 * views by id. Cover images load through Glide with one shared set of crop and placeholder
 * options. Row taps go to a click listener object built from this adapter and the item, one
 * listener class per item type.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.model.BusinessStudyBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout

class CollegeCourseAdapter(private val mContext: Context, private val mList: List<Any>, internal val onItemClick: (it: Any) -> Unit) :
    RecyclerView.Adapter<CollegeCourseAdapter.ViewHolder>() {
    /**
     * Built once and reused for every cover load, so a missing or failed image leaves a plain
     * white cell.
     */
    private val options = RequestOptions().centerCrop().optionalCenterCrop()
        .placeholder(com.tencent.qcloud.ui.R.color.white)
        .error(com.tencent.qcloud.ui.R.color.white)
    private val smallMargin = ScreenUtils2.dp2px(mContext, 2f)
    private val largeMargin = ScreenUtils2.dp2px(mContext, 5f)

    /**
     * The tag is inflated without a parent, so it has no layout params until it is added to a
     * FlexboxLayout.
     */
    private fun createTagView(): TextView {
        val inflater = LayoutInflater.from(mContext)
        val tagView = inflater.inflate(R.layout.item_college_course_tag, null, false)
        return tagView.findViewById(R.id.tagTV)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // 100: course item, 101: plan item
    override fun getItemViewType(position: Int): Int {
        // Any element that is not a course entry, whether a plan or anything else, gets type 101.
        if (mList[position] is BusinessStudyBean.Course.Data)
            return 100
        else
            return 101
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding does nothing when the list is empty.
        if (!mList.isNullOrEmpty()) {
            val data = mList[position]
            when (data) {
                is BusinessStudyBean.Course.Data -> {
                    val url = ImageUtils2.buildThumbnailUrl(data.cover)
                    Glide.with(mContext).load(url).apply(options).into(holder.itemView.findViewById<ImageView>(R.id.bCoverIV));
                    holder.itemView.findViewById<TextView>(R.id.titleTv).text = data.name
                    holder.itemView.findViewById<TextView>(R.id.profileTv).text = "${data.teacher_name} ${data.teacher_title}"
                    holder.itemView.findViewById<TextView>(R.id.watchNumberTV).text = "${data.total_view}人已观看"
                    holder.itemView.findViewById<TextView>(R.id.periodTv).text = "${data.total_lesson}"
                    holder.itemView.setOnClickListener(DataItemClickListener(this, data))
                }
                is BusinessStudyBean.Plan.Plans -> {
                    val url = ImageUtils2.buildThumbnailUrl(data.cover)
                    Glide.with(mContext).load(url).apply(options).into(holder.itemView.findViewById<ImageView>(R.id.collegeCoverIV));
                    holder.itemView.findViewById<TextView>(R.id.collegeTitleTV).text = data.title
                    holder.itemView.findViewById<TextView>(R.id.startTimeTV).text = "开班时间：${data.semester}"
                    holder.itemView.setOnClickListener(PlanItemClickListener(this, data))

                    val tagsLayout = holder.itemView.findViewById<FlexboxLayout>(R.id.tagsFL)
                    // Views are recycled, so tags left from an earlier plan must be cleared before
                    // this plan's tags are added.
                    tagsLayout.removeAllViews()
                    for (i in 0 until data.tags.size) {
                        val tagView = createTagView()
                        tagView.text = data.tags[i].name
                        tagsLayout.addView(tagView)
                        // The cast depends on addView having already given the parentless tag the
                        // FlexboxLayout's default params, so it must come after addView.
                        val param = tagView.layoutParams as FlexboxLayout.LayoutParams
                        val spacing = ScreenUtils2.dp2px(mContext, 2f)
                        param.setMargins(spacing, spacing, spacing, spacing)
                        // A wrap is forced before every even index above zero, so each row holds
                        // at most two tags; five tags give rows [0,1], [2,3] and [4].
                        if (i > 0 && i % 2 == 0) {
                            param.setWrapBefore(true)
                            tagView.layoutParams = param
                        } else {
                            param.setWrapBefore(false)
                            tagView.layoutParams = param
                        }

                    }
                }
            }
        }
    }

    /**
     * The view type comes from getItemViewType, and any unknown code falls back to the plan
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext)
        return when (viewType) {
            100 -> ViewHolder(inflate.inflate(R.layout.item_college_course_header, parent, false))
            101 -> ViewHolder(inflate.inflate(R.layout.item_college_course, parent, false))
            else -> ViewHolder(inflate.inflate(R.layout.item_college_course, parent, false))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private val TAG = CollegeCourseAdapter::class.java.simpleName
    }

    enum class Type(value: Int) {
        Type0(0),
        Type1(1),

    }
}
