/*
 * Fills a list of activity records into rows, each showing a cover, title, start time, join count
 * and one or two action buttons. Button text and color come from the record's type and from
 * time-based statuses computed against serverTime. Type "1" shows only btn2, type "2" only btn1,
 * and type "3" shows both, hiding btn2 afterwards in some cases. Click listeners are rebuilt on
 * every bind, capture that row's record and route to one of the three constructor callbacks by
 * type and status, reading serverTime again at click time.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ActivityLivesBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_activity_live_list.view.*

class ActivityLiveAdapter(mContext: Context, mList: List<ActivityLivesBean.ListData>,serverTime: String,
    private val limitToThree: Boolean,
    private val onItemClick: (data: ActivityLivesBean.ListData) -> Unit,
    private val onItemSignUpOnLineClick: (data: ActivityLivesBean.ListData) -> Unit,
    internal val onItemSignUpOffLineClick: (data: ActivityLivesBean.ListData) -> Unit

) : RecyclerView.Adapter<ActivityLiveAdapter.ViewHolder>() {

    internal val context: Context = mContext
    private val list = mList

    // Read by every status check during binding and in the listeners. Reassigning it affects only
    // rows bound or clicked afterwards, so visible rows keep their old labels until they are
    // rebound.
    internal var serverTime = serverTime

    private var requestOptions: RequestOptions? = null
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_activity_live_list, parent, false)
        requestOptions = ImageUtils2.roundedCornerOptions(context, 8)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With limitToThree set, a list of 5 records reports 3 rows and a list of 2 reports 2.
        // Without it every record gets a row.
        return if (list.size > 3 && limitToThree) 3 else list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount is 0 for an empty list, so position is otherwise always below list.size
        // here.
        if (list.isNotEmpty()){
            val data = list[position]

            // The cover is decoded as a bitmap and handed to an ImageBitmapTarget built around
            // this holder, not loaded straight into an ImageView.
            with(Glide.with(context).asBitmap()){
                load(data.list_cover)
                into(ImageBitmapTarget(holder))
            }
            holder.itemView.tvTitle.text = data.title
            holder.itemView.tvTime.text = AppUtils.formatDateWithWeekday(data.start_time)
            holder.itemView.tvNum.text = if (data.initial_join_num.isNullOrEmpty()) "0" else data.initial_join_num + "人预约"

            // Reset on every bind because rows are recycled: only attendance status 1 turns the
            // living block back on, so a row that was live would otherwise keep showing it.
            holder.itemView.rllLiving.visibility = View.GONE
            when(data.type){
                "1"->{
                    // Both text colors are reset before the status branch, so a recycled row's
                    // dimmed color does not carry over into the signup state.
                    holder.itemView.btn1.visibility = View.GONE
                    holder.itemView.btn2.visibility = View.VISIBLE
                    holder.itemView.btn2.setTextColor(Color.parseColor("#B98962"))
                    holder.itemView.btn1.setTextColor(Color.parseColor("#B98962"))
                    // A null or empty sign_up_end_time is passed as "", otherwise the value
                    // itself. Status 0 shows signup, status 1 shows signup_end and status 2 shows
                    // sign_overs, the last two in #AEAEAE.
                    when(AppUtils.getSignInStatus(serverTime,data.sign_up_end_time.isNullOrEmpty().let {
                        if (it) "" else data.sign_up_end_time },data.start_time,data.end_time)) {
                        0 -> {
                            holder.itemView.btn2.text = getStringFromId(context,R.string.signup)

                        }

                        1 -> {
                            holder.itemView.btn2.text = getStringFromId(context, R.string.signup_end)
                            holder.itemView.btn2.setTextColor(Color.parseColor("#AEAEAE"))

                        }
                        2->{
                            holder.itemView.btn2.text = getStringFromId(context, R.string.sign_overs)
                            holder.itemView.btn2.setTextColor(Color.parseColor("#AEAEAE"))

                        }

                    }
                }
                "2"->{
                    holder.itemView.btn1.visibility = View.VISIBLE
                    holder.itemView.btn1.setTextColor(Color.parseColor("#B98962"))
                    holder.itemView.btn2.visibility = View.GONE
                    // Type "2" uses the live window rather than the signup window. For status 0
                    // the label follows pc_user_activity_online_status: "-1" or "0" gives attamce,
                    // and "1" gives attended in #AEAEAE.
                    when(AppUtils.getAttendanceStatus(serverTime,data.live_start_time,data.live_end_time)) {
                            0 -> {
                                when(data.pc_user_activity_online_status){
                                    "-1","0"->{
                                        holder.itemView.btn1.text = getStringFromId(context,R.string.attamce)
                                    }
                                    "1"->{
                                        holder.itemView.btn1.text = getStringFromId(context,R.string.attended)
                                        holder.itemView.btn1.setTextColor(Color.parseColor("#AEAEAE"))
                                    }
                                }


                            }
                            1 -> {
                                holder.itemView.rllLiving.visibility = View.VISIBLE
                                // The animated player_living drawable is loaded into ivLiving
                                // again each time a row is bound in this state.
                                Glide.with(context).asGif().load(R.drawable.player_living).into(holder.itemView.ivLiving)

                                //直播中
                                holder.itemView.btn1.text = getStringFromId(context, R.string.living)
                            }
                            2->{
                                // After the live window, an if_replay of exactly "0" shows
                                // sign_overs. Any other value, null included, shows to_playback.
                                if(data.if_replay == "0") {
                                    holder.itemView.btn1.text = getStringFromId(context,R.string.sign_overs)
                                    holder.itemView.btn1.setTextColor(Color.parseColor("#AEAEAE"))

                                }else{
                                    holder.itemView.btn1.text = getStringFromId(context, R.string.to_playback)
                                }
                            }
                    }
                }
                "3"->{
                    // btn2 carries the signup state built the same way as for type "1", and btn1
                    // the attendance state built the same way as for type "2".
                    holder.itemView.btn1.visibility = View.VISIBLE
                    holder.itemView.btn1.setTextColor(Color.parseColor("#B98962"))
                    holder.itemView.btn2.setTextColor(Color.parseColor("#B98962"))
                    holder.itemView.btn2.visibility = View.VISIBLE
                    when(AppUtils.getSignInStatus(serverTime,data.sign_up_end_time.isNullOrEmpty().let {
                        if (it) "" else data.sign_up_end_time },data.start_time,data.end_time)) {
                        0 -> {
                            holder.itemView.btn2.text = getStringFromId(context,R.string.signup)

                        }

                        1 -> {
                            holder.itemView.btn2.text = getStringFromId(context, R.string.signup_end)
                            holder.itemView.btn2.setTextColor(Color.parseColor("#AEAEAE"))

                        }
                        2->{
                            holder.itemView.btn2.text = getStringFromId(context, R.string.sign_overs)
                            holder.itemView.btn2.setTextColor(Color.parseColor("#AEAEAE"))
                        }

                    }
                    when(AppUtils.getAttendanceStatus(serverTime,data.live_start_time,data.live_end_time)) {
                            0 -> {
                                when(data.pc_user_activity_online_status){
                                    "-1","0"->{
                                        holder.itemView.btn1.text = getStringFromId(context,R.string.attamce)
                                    }
                                    "1"->{
                                        holder.itemView.btn1.text = getStringFromId(context,R.string.attended)
                                        holder.itemView.btn1.setTextColor(Color.parseColor("#AEAEAE"))
                                    }
                                }


                            }
                            1 -> {
                                holder.itemView.rllLiving.visibility = View.VISIBLE
                                Glide.with(context).asGif().load(R.drawable.player_living).into(holder.itemView.ivLiving)
                                //直播中
                                holder.itemView.btn1.text = getStringFromId(context, R.string.living)
                            }
                            2->{
                                if(data.if_replay == "0") {

                                    holder.itemView.btn1.text = getStringFromId(context,R.string.sign_overs)
                                    holder.itemView.btn1.setTextColor(Color.parseColor("#AEAEAE"))

                                }else{
                                    holder.itemView.btn1.text = getStringFromId(context, R.string.to_playback)

                                }

                            }
                        }
                    // Both checks must follow the two when blocks because they compare the labels
                    // just set. For example, signup status 2 together with attendance status 2 and
                    // if_replay "0" gives sign_overs on both buttons, so btn2 is hidden.
                    if (holder.itemView.btn1.text == holder.itemView.btn2.text){
                        holder.itemView.btn2.visibility = View.GONE
                    }

                    // A playback label on btn1 beside a closed signup on btn2 leaves only the
                    // playback button.
                    if (holder.itemView.btn1.text == getStringFromId(context, R.string.to_playback)&&holder.itemView.btn2.text == getStringFromId(context, R.string.sign_overs)){
                        holder.itemView.btn2.visibility = View.GONE
                    }

                }
            }
            if ("1" == data.if_vip_privilege) holder.itemView.ivVip.visibility = View.VISIBLE else holder.itemView.ivVip.visibility = View.GONE    // vip专属

            // New listeners are attached on every bind, so each captures the record at this
            // position and replaces those left by the record previously bound to this view.
            holder.itemView.btn1.setOnClickListener(ActivityHolder(data))
            holder.itemView.btn2.setOnClickListener(LiveItemClickListener(data))

            if (data.is_share == "1") holder.itemView.ivShare.visibility = View.VISIBLE else holder.itemView.ivShare.visibility = View.GONE    // 分享
            holder.itemView.ivShare.setOnClickListener(ShareClickListener(data))


            holder.itemView.setOnClickListener(ItemClickListener(data))
        }
    }

    fun getServerTime(): String {
        return serverTime
    }

    // Listener for btn1 taps. Types "1" and "3" call onItemSignUpOffLineClick only when
    // getSignInStatus returns 0, the same case that labels btn2 with signup; other statuses do
    // nothing. Type "2" calls onItemClick for every online status except "0".
    private inner class ActivityHolder(data: ActivityLivesBean.ListData) : View.OnClickListener {
        private val data1 = data
        override fun onClick(v: View?) {

            when(data1.type){
                "1"->{


                    when(AppUtils.getSignInStatus(serverTime,data1.sign_up_end_time.isNullOrEmpty().let {
                        if (it) "" else data1.sign_up_end_time },data1.start_time,data1.end_time)) {
                        0 -> {
                            onItemSignUpOffLineClick(data1)

                        }

                        else->{

                        }

                    }
                }
                "2"->{
                    if (data1.pc_user_activity_online_status == "0"){
                    }else{
                        onItemClick(data1)
                    }
                }
                "3"->{
                    when(AppUtils.getSignInStatus(serverTime,data1.sign_up_end_time.isNullOrEmpty().let {
                        if (it) "" else data1.sign_up_end_time },data1.start_time,data1.end_time)) {
                        0 -> {
                            onItemSignUpOffLineClick(data1)

                        }

                        else->{

                        }

                    }
                }
            }


        }
    }

    // Listener for taps on the row itself. For type "2", any online status other than "-1" calls
    // onItemClick. For type "3", the same condition calls onItemSignUpOnLineClick. A null status
    // is not "-1", so it also triggers the callback. Type "1" and other types do nothing.
    private inner class ItemClickListener(data: ActivityLivesBean.ListData) : View.OnClickListener {
        private val data1 = data
        override fun onClick(v: View?) {
            when(data1.type){
                "1"->{

                }
                "2"->{
                    when(data1.pc_user_activity_online_status){
                        "-1"->{

                        }
                        else->{
                            onItemClick(data1)
                        }
                    }

                }
                "3"->{
                    when(data1.pc_user_activity_online_status){
                        "-1"->{

                        }
                        else->{
                            onItemSignUpOnLineClick(data1)
                        }
                    }
                }
            }

        }
    }

    private inner class ShareClickListener(data: ActivityLivesBean.ListData) : View.OnClickListener {
        private val data1 = data
        override fun onClick(v: View?) {
        }
    }

    private inner class LiveItemClickListener(data: ActivityLivesBean.ListData) : View.OnClickListener {
        private val data1 = data
        override fun onClick(v: View?) {
        }
    }

    // Holds no fields of its own; binding looks child views up from itemView through the synthetic
    // properties imported above.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private val TAG = ActivityLiveAdapter::class.java.simpleName
    }

}
