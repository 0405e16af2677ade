/*
 * Binds a list of activity records to rows of item_activity_list, filling cover, title, start time
 * and hot count and choosing which of the two action buttons (btn1, btn2) appear and what they
 * say. The choice follows item.type and the status codes that AppUtils derives from the one
 * serverTime given to the adapter. Rows are recycled, so each bind sets every visibility and
 * colour again for its branch. Clicks on the row go to onItemClick, while the buttons and share
 * icon get listener objects built from this adapter and the item.
 */
package com.app.chuanghehui.adapter

import android.annotation.SuppressLint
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
import com.app.chuanghehui.model.ActivityTypeBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The collapsed flag only caps how many rows are shown; it does not change how a row is bound.
 * serverTime is the single reference time used for every row's status, so all rows are judged
 * against the same moment.
 */
class ActivityAdapter(
    mContext: Context,
    private val mList: List<ActivityTypeBean.ActivityInfo>,
    internal val serverTime: String,//服务器时间
    private val collapsed: Boolean, //是否折叠
    private val onItemClick: (ActivityTypeBean.ActivityInfo) -> Unit, // 回调点击事件
    internal val onSignUpOnLineClick: (ActivityTypeBean.ActivityInfo) ->Unit,
    internal val onSignUpOffLineClick: (ActivityTypeBean.ActivityInfo) ->Unit,
): RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    // 全局的请求选项
    private var requestOptions: RequestOptions? = null
    internal val context: Context

    init {
        this.context = mContext
    }


    /**
     * Shows at most 3 rows when collapsed, otherwise all of them; e.g. 5 items collapsed gives 3,
     * 5 expanded gives 5, 2 collapsed gives 2.
     */
    override fun getItemCount(): Int {
        return if(mList.size > 3 && collapsed) 3 else mList.size
    }




    /**
     * Derives each row's state from the item fields plus serverTime through AppUtils, then writes
     * texts, colours and visibilities straight into the recycled itemView.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 判空
        if(mList.isEmpty()){
            // Guards mList[position] against an empty list; getItemCount then returns 0 anyway.
            return
        }
        // position is below getItemCount, which never exceeds mList.size, so the index is in
        // range.
        val item = mList[position]
        //图片
        val builder = Glide.with(context).asBitmap()
        // The cover is loaded as a bitmap and delivered to CoverLoadCallback for this holder, not
        // set on an ImageView here.
        builder.load(item.list_cover)
        builder.into(CoverLoadCallback(holder))
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = AppUtils.formatDateWithWeekday(item.start_time)
        // A null hot value becomes empty text so a recycled row does not keep the previous item's
        // count.
        holder.itemView.findViewById<TextView>(R.id.tvNum).text = item.hot ?: ""
        //是否在直播中
        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.GONE
        // Any type other than "1", "2" or "3" falls through without touching btn1 or btn2.
        when(item.type) {
            //讲座类
            "1" -> {
                //btn1隐藏
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#B98962"))
                // A null sign_up_end_time is passed as an empty string; the returned code 0, 1 or
                // 2 picks the btn2 text below.
                val signStatus = AppUtils.getSignInStatus(serverTime,item.sign_up_end_time?:"",item.start_time,item.end_time)
                when (signStatus) {
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_return_pay)
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_sign_end)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_end)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                }
            }
            //直播类
            "2" -> {
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                // Status 0 means not yet live and 1 means live, per the comments below; 2 is the
                // remaining case handled here.
                val attendStatus = AppUtils.getAttendanceStatus(serverTime, item.live_start_time, item.live_end_time)
                if (attendStatus == 0) { // 未直播
                    /*
                   1-已签到：显示已报名
                   0-未签到：显示去报名
                   -1 未参加：无需签到-显示去报名
                    */
                    when (item.pc_user_activity_online_status) {
                        "1" -> {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_joined)
                            holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                        }
                        "0", "-1" -> {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_need_apply)
                        }
                    }
                } else if (attendStatus == 1) {// 直播中
                    //是否在直播中
                    holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_watch_live)
                } else if (attendStatus == 2) {
                    // Only the exact value "0" gives the end text; any other if_replay value, null
                    // included, shows playback.
                    if (item.if_replay == "0") {
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_end)
                        holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_playback)
                    }
                }
            }
            //讲座和直播共存
            "3" -> {
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                // Same sign-up mapping as type "1", but here btn1 is also shown, so the two
                // buttons are reconciled after both are filled.
                val signStatus = AppUtils.getSignInStatus(serverTime,item.sign_up_end_time?:"",item.start_time,item.end_time)
                when (signStatus) {
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_return_pay)
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_sign_end)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))

                    }
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2).text =
                            getStringFromId(context,R.string.activity_text_end)
                        holder.itemView.findViewById<TextView>(R.id.btn2).setTextColor(Color.parseColor("#AEAEAE"))
                    }
                }
                // 直播状态
                val attendStatus = AppUtils.getAttendanceStatus(serverTime, item.live_start_time, item.live_end_time)
                // Same live-status handling as type "2"; btn1 text must be set before the
                // comparisons further down.
                if (attendStatus == 0) { // 未直播  显示签到和未报名
                    /*
                    1-已签到：显示已报名
                    0-未签到：显示去报名
                    -1 未参加：无需签到-显示去报名
                     */
                    when (item.pc_user_activity_online_status) {
                        "1" -> {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_joined)
                            holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                        }
                        "0", "-1" -> {
                            holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_need_apply)
                        }

                    }
                } else if (attendStatus == 1) {
                    //是否在直播中
                    holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_watch_live)
                } else if (attendStatus == 2) {
                    if (item.if_replay == "0") {
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_end)
                        holder.itemView.findViewById<TextView>(R.id.btn1).setTextColor(Color.parseColor("#AEAEAE"))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.btn1).text = getStringFromId(context,R.string.activity_text_playback)
                    }
                }
                //讲座直播共存，两个按钮文字相同时隐藏btn2
                if (holder.itemView.findViewById<TextView>(R.id.btn1).text ==holder.itemView.findViewById<TextView>(R.id.btn2).text){
                    holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                }
                //如果左边按钮是去回放，右边按钮是结束，则不显示右边按钮
                if (holder.itemView.findViewById<TextView>(R.id.btn1).text == getStringFromId(context,R.string.activity_text_playback)) {
                    if (holder.itemView.findViewById<TextView>(R.id.btn2).text == getStringFromId(context,R.string.activity_text_end)) {
                        holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                    }
                }
            }

        }

        //设置vip标签
        if(item.if_vip_privilege == "1" ){
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
        }

        //按钮点击事件
        holder.itemView.findViewById<TextView>(R.id.btn1).setOnClickListener(ActivityInfoClickListener(this, item))
        holder.itemView.findViewById<TextView>(R.id.btn2).setOnClickListener(ActivityClickListener(this, item))


        //设置分享
        if (item.is_share == "1") {
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
        }
        // The share listener is attached whether or not the icon is visible.
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener(MiniProgramShareTask(this,item))
        holder.itemView.setOnClickListener { onItemClick(item) }

    }

    /**
     * Exposes the same server time used for the status calls in onBindViewHolder.
     */
    fun getServerTime(): String {
        return serverTime
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        val view = inflater!!.inflate(R.layout.item_activity_list, parent, false)
        // Rounded-corner options with the argument 8 are stored in the shared field and rebuilt
        // each time a new holder is created.
        requestOptions = ImageUtils2.roundedCornerOptions(context,8)
        return ViewHolder(view)
    }
    /**
     * Holds no view references, which is why onBindViewHolder looks every child up with
     * findViewById on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
