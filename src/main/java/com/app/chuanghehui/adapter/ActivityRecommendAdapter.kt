/*
 * Shows a list of ActivityRecommend items as rows of the item_activity_recommend layout in a
 * RecyclerView, showing at most three when limitItems is set. onCreateViewHolder inflates a bare
 * row, and onBindViewHolder fills it from the item at that position. It loads the cover through
 * Glide, fills title, time, hot count and the VIP and share icons, and sets the text, colour and
 * visibility of the two buttons. For the buttons it compares the shared serverTime string with the
 * item's times through AppUtils, picking the rules by the item's type. Each bind attaches new
 * listener objects that get both this adapter and the item.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ActivityHomeBean.ActivityRecommend
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The three callbacks and mContext are public vals, so the listener classes built in
 * onBindViewHolder, which get this adapter, can reach them; serverTime is read by the status
 * checks and exposed through getServerTime.
 */
class ActivityRecommendAdapter(
    val mContext: Context,
    private val mList: List<ActivityRecommend>,
    private var serverTime: String,
    private val limitItems: Boolean,
    val onItemClick: (ActivityRecommend) -> Unit,
    val onItemSignUpOnLineClick: (ActivityRecommend) -> Unit,
    val onItemSignUpOffLineClick: (ActivityRecommend) -> Unit) :
    RecyclerView.Adapter<ActivityRecommendAdapter.ActivityViewHolder>() {

    /**
     * Made once from mContext and reused for every row that onCreateViewHolder inflates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!
    /**
     * Exposes mContext again under internal visibility.
     */
    internal val context: Context get() = mContext

    /**
     * Stays null until the first onCreateViewHolder call sets it.
     */
    private var cornerOptions: RequestOptions? = null

    override fun getItemCount(): Int {
        // The cap applies only when limitItems is true: with 5 items it gives 3, with 2 items it
        // gives 2, and with limitItems false it gives 5.
        return if (mList.size <= 3 || !limitItems) {
            mList.size
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        // Guard kept for an empty list; getItemCount then returns 0, so RecyclerView normally
        // never binds a position.
        if (mList.isEmpty()) {
            return
        }
        val recommend = mList[position]
        // Loads the cover as a bitmap into a CoverImageTarget that wraps this holder, with the
        // request tied to mContext.
        Glide.with(mContext).asBitmap().load(recommend.list_cover).into(CoverImageTarget(holder))

        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = recommend.title
        holder.itemView.findViewById<TextView>(R.id.tvTime).text =
            AppUtils.formatDateWithWeekday(recommend.start_time)

        // Rows are recycled, so tvLive is hidden and both buttons get their default colour before
        // the type branch runs; without this, a row could keep the live badge or muted colour of
        // an earlier item.
        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#B98962"))
        holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#B98962"))
        // Types other than "1", "2" and "3" skip the branch, so both buttons keep whatever
        // visibility and text the recycled row last had.
        when (recommend.type) {
            "1" -> {//线下
                //签到按钮
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                // A null or empty sign-up end time is passed to AppUtils.getSignInStatus as an
                // empty string.
                val signUpEndTime = if (recommend.sign_up_end_time.isNullOrEmpty()) {
                    ""
                } else {
                    recommend.sign_up_end_time
                }
                val upDateStatus = AppUtils.getSignInStatus(serverTime, signUpEndTime, recommend.start_time, recommend.end_time)
                // A status outside 0, 1 and 2 leaves btn2's text as it was.
                when (upDateStatus) {
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_sign_in)
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_sign_in_finished)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_activity_finished)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                }
            }
            "2" -> {//线上
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                // The online button uses live_start_time and live_end_time rather than start_time
                // and end_time.
                val upDateStatus = AppUtils.getAttendanceStatus(serverTime, recommend.live_start_time, recommend.live_end_time)
                when (upDateStatus) {
                    0 -> {//即将开始和已报名 进入直播间
                        // Only "-1", "0" and "1" change the label; the trailing comma after "0" is
                        // allowed by Kotlin's when syntax.
                        when (recommend.pc_user_activity_online_status) {
                            "-1", "0", -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_enter_live)
                            }
                            "1" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_enter_attendance)
                                holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                            }
                            else -> {
                                //其他状态不改变按钮文字
                            }
                        }

                    }
                    1 -> {//进行中
                        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_live_broadcast_center)
                    }
                    2 -> {//活动已结束
                        // Only the exact string "0" shows the finished label; any other value,
                        // null included, shows the playback label.
                        if (recommend.if_replay == "0") {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_activity_finished)
                            holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_watch_playback)
                        }
                    }
                }
            }
            "3" -> {//线上加线下
                // Both buttons start visible here, and the checks after the two status blocks may
                // hide btn2.
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                val signUpEndTime = if (recommend.sign_up_end_time.isNullOrEmpty()) {
                    ""
                } else {
                    recommend.sign_up_end_time
                }
                // Same sign-in rules as type "1", applied to btn2, while btn1 below follows the
                // type "2" rules.
                val upDateStatus = AppUtils.getSignInStatus(serverTime, signUpEndTime, recommend.start_time, recommend.end_time)
                when (upDateStatus) {
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_sign_in)
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_sign_in_finished)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text = getStringFromId(mContext, R.string.txt_activity_finished)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                }
                //直播按钮
                val attendanceStatus = AppUtils.getAttendanceStatus(serverTime, recommend.live_start_time, recommend.live_end_time)
                // Result is kept separate from the sign-in status, since both buttons are set in
                // this branch.
                when (attendanceStatus) {
                    0 -> {
                        when (recommend.pc_user_activity_online_status) {
                            "-1", "0", -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_enter_live)
                            }
                            "1" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_enter_attendance)
                                holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                            }
                            else -> {
                                //其他状态不改变按钮文字
                            }
                        }
                    }
                    1 -> {
                        //进行中
                        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_live_broadcast_center)
                    }
                    2 -> {//活动结束
                        if (recommend.if_replay == "0") {//不可以回放，显示已结束
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_activity_finished)
                            holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                        } else {//可以回放
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(mContext, R.string.txt_watch_playback)
                        }
                    }
                }
                // CharSequence equality compares the text itself; for example, if both status
                // checks give the activity-finished label, btn2 is hidden and the label shows
                // once.
                if(holder.itemView.findViewById<TextView>(R.id.btn1).text==holder.itemView.findViewById<TextView>(R.id.btn2).text){
                    holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                }
                //直播按钮是回放且签到按钮是已结束，则签到按钮不显示
                if(holder.itemView.findViewById<TextView>(R.id.btn1).text==getStringFromId(mContext, R.string.txt_watch_playback) &&holder.itemView.findViewById<TextView>(R.id.btn2).text==getStringFromId(mContext, R.string.txt_activity_finished) ){
                    holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                }
            }
        }
        // A null hot count shows as empty text instead of the word "null".
        holder.itemView.findViewById<TextView>(R.id.tvNum).text = recommend.hot ?: ""
        // The VIP icon shows only for the exact string "1".
        if (recommend.if_vip_privilege == "1") {
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
        }
        // New listener objects replace the ones bound to this recycled row, so clicks always refer
        // to the current item.
        holder.itemView.findViewById<TextView>(R.id.btn1).setOnClickListener(Button1ClickListener(this, recommend))
        holder.itemView.findViewById<TextView>(R.id.btn2).setOnClickListener(Button2ClickListener(this, recommend))

        if (recommend.is_share == "1") {
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
        }
        // The listener is set even when the icon is GONE; a GONE view takes no clicks.
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener(ActivityRecommendClickListener(this, recommend))
        // A click on the row outside the buttons and the share icon goes to ItemClickListener.
        holder.itemView.setOnClickListener(ItemClickListener(this, recommend))
    }


    /**
     * Returns the same serverTime string used to pick button states, so callers see the time the
     * rows were computed with.
     */
    fun getServerTime(): String {
        return serverTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // 创建ViewHolder，加载item布局
        val itemView = inflater.inflate(R.layout.item_activity_recommend, parent, false)
        // Built again on each holder creation with a radius argument of 8 and stored in the shared
        // field.
        cornerOptions = ImageUtils2.roundedCornerOptions(mContext, 8)
        return ActivityViewHolder(itemView)
    }

    /**
     * The holder caches no child views, so every bind looks up its views again with findViewById.
     */
    class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
