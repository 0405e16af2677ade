/*
 * Lists a training camp's live lessons in a RecyclerView. Each row shows the lesson name, lecturer
 * name, title and start time, plus the lecturer cover loaded by Glide. A status button's text and
 * background follow live_status and, for status 1, subs_status. Row clicks and button clicks go to
 * listener objects built from this adapter and the bound position, and for the button also the
 * item and holder. The onItemClick and onItemInnerClick callbacks are held on the adapter for
 * those listeners.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.item_training_live.view.*

class TrainCampLiveAdapter(internal val context: Context, internal val items: MutableList<TrainCampDetailBean.Live.InLive>,
                           internal val onItemClick: (TrainCampDetailBean.Live.InLive, Int) -> Unit,
                           internal val onItemInnerClick: (TrainCampDetailBean.Live.InLive, Int) -> Unit) : RecyclerView.Adapter<TrainCampLiveAdapter.LiveHolder>() {

    companion object {
        private val TAG = TrainCampLiveAdapter::class.java.simpleName

    }

    private val requestOptions : RequestOptions

    // Built once per adapter: a centre crop followed by 8dp rounded corners on all sides, with
    // icon_defult as both placeholder and error image.
    init {
        val multiTransformation = MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(context.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL))
        requestOptions = RequestOptions().transform(multiTransformation).placeholder(R.drawable.icon_defult).error(R.drawable.icon_defult)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LiveHolder, position: Int) {
        if(items.isNotEmpty()) {
            val item = items[position]

            // 标题
            holder.itemView.tv_title.text = item.lesson_name
            // 姓名
            holder.itemView.tv_name.text = item.lecturer_name
            // 职位
            holder.itemView.tv_position.text = item.lecturer_title
            // 时间
            holder.itemView.tv_course_time.text = item.live_start_time_text

            // For live_status 1, subs_status 0 shows the appoint text on the status background,
            // and 1 shows the appointed text with the background cleared through resource 0. Any
            // other subs_status or live_status value leaves the button text and background as they
            // were.
            if(item.live_status == 1) {
                when(item.subs_status) {
                    0 -> {
                        holder.itemView.tv_can_see.text = getStringFromId(context, R.string.appointent_live)
                        holder.itemView.tv_can_see.setBackgroundResource(R.drawable.record_status_can_see)
                    }
                    1 -> {
                        holder.itemView.tv_can_see.text = getStringFromId(context, R.string.appointented_live)
                        holder.itemView.tv_can_see.setBackgroundResource(0)
                    }
                }
            } else if(item.live_status == 2) { //直播中
                holder.itemView.tv_can_see.text = "进入直播"
                holder.itemView.tv_can_see.setBackgroundResource(R.drawable.record_status_can_see)

            } else if(item.live_status == 3) {
                holder.itemView.tv_can_see.text = getStringFromId(context, R.string.activity_btn_over)
                holder.itemView.tv_can_see.setBackgroundResource(R.drawable.record_status_can_see)
            } else if(item.live_status == 4) {
                holder.itemView.tv_can_see.text = getStringFromId(context, R.string.can_see_record)
                holder.itemView.tv_can_see.setBackgroundResource(R.drawable.record_status_can_see)
            }

            // iv_icon is cast to RoundImageView, so the layout must declare that type there or the
            // cast throws.
            Glide.with(context).load(item.lecturer_cover).into(holder.itemView.iv_icon as RoundImageView)

            // Listeners are set again on every bind, so each one captures the position at that
            // bind.
            holder.itemView.setOnClickListener(PositionClickListener2(this, position))
            holder.itemView.tv_can_see.setOnClickListener(TrainCampLiveClickListener(this, item, position, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveHolder {
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_training_live, parent, false)
        return LiveHolder(holderView)
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each row its own view type. RecyclerView then reuses a
        // holder only for the same position, and onCreateViewHolder runs for each new position.
        return position
    }

    // A plain holder; rows reach their child views through the synthetic properties on itemView.
    class LiveHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
