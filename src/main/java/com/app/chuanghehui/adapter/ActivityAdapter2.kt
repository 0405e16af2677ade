/*
 * Binds a list of activity cards to a RecyclerView, turning each item's type and its sign-up and
 * live time windows into labels, colours and visibility for two buttons. onCreateViewHolder
 * inflates item_activity2. onBindViewHolder looks up each child view by id on every bind, fills in
 * the cover, title, time and hot count, then asks AppUtils for status codes by comparing
 * serverTime with the item's times and picks labels from those codes. The buttons, row and share
 * icon get listeners that capture the bound item and forward to the constructor callbacks or to
 * the share dialog. serverTime is mutable and is read both at bind time and inside
 * SecondButtonClickListener2 at click time, so a new value affects later binds and clicks alike.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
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
import com.app.chuanghehui.model.ActivityHomeBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ActivityAdapter2(
    private val mContext: Context,
    private val mList: List<ActivityHomeBean.ListData.ActivityPc>,
    var serverTime: String,
    private val limitToThree: Boolean,
    private val onItemClick: (ActivityHomeBean.ListData.ActivityPc) -> Unit,
    private val onItemSignUpOnLineClick: (ActivityHomeBean.ListData.ActivityPc) -> Unit,
    private val onItemSignUpOffLineClick: (ActivityHomeBean.ListData.ActivityPc) -> Unit,
) : RecyclerView.Adapter<ActivityAdapter2.ActivityViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)!!
    private var imageOptions: RequestOptions? = null
    /**
     * Read-only views of the constructor values, visible inside this module.
     */
    internal val context: Context get() = mContext
    internal val itemClickListener: (ActivityHomeBean.ListData.ActivityPc) -> Unit get() = onItemClick
    internal val onlineSignUpListener: (ActivityHomeBean.ListData.ActivityPc) -> Unit get() = onItemSignUpOnLineClick
    internal val offlineSignUpListener: (ActivityHomeBean.ListData.ActivityPc) -> Unit get() = onItemSignUpOffLineClick

    class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getItemCount(): Int {
        /**
         * When limitToThree is set, the list is capped at three rows; for example, five items show
         * 3 rows, while two items show 2 whether or not the flag is set.
         */
        return  if (mList.size > 3 && limitToThree) 3 else mList.size
    }

    /**
     * Bound views are recycled, so every visibility and colour that a branch below can change is
     * reset first in that branch. tvLive is always hidden here and only shown again when a live
     * status of 1 is found.
     */
    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        // Guard for an empty list; getItemCount already returns 0 in that case.
        if (mList.isEmpty()) {
            return
        }
        val item = mList[position]

        // Loads list_cover as a bitmap and passes it to CoverImageTarget3 for this holder.
        Glide.with(mContext).asBitmap().load(item.list_cover).into(CoverImageTarget3(holder))
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvTime).text =
            AppUtils.formatDateWithWeekday(item.start_time)
        // A null hot value is shown as empty text rather than the string "null".
        holder.itemView.findViewById<TextView>(R.id.tvNum).text = item.hot ?: ""
        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility = View.GONE
        // Type "1" shows only btn2, which is driven by the sign-up status; "2" shows only btn1,
        // driven by the live status; "3" shows both. Other type values change neither button.
        when (item.type) {
            "1" -> {
                // Both colours are reset to #B98962 before a status branch may switch btn2 to
                // #AEAEAE.
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2)
                    .setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn1)
                    .setTextColor(Color.parseColor("#B98962"))

                //报名时间计算
                when (AppUtils.getSignInStatus(
                    serverTime,
                    if (item.sign_up_end_time.isNullOrEmpty()) "" else item.sign_up_end_time,
                    item.start_time,
                    item.end_time,
                )) {
                    // Sign-up status code 1 gives the activity_btn_signup label in #AEAEAE.
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_signup))
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setTextColor(Color.parseColor("#AEAEAE"))
                    }

                    // Code 2 gives the activity_btn_over label, also in #AEAEAE.
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_over))
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setTextColor(Color.parseColor("#AEAEAE"))
                    }

                    // Code 0 keeps the #B98962 colour set above, and it is the only code on which
                    // SecondButtonClickListener2 fires a sign-up callback.
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_signup_end))
                    }
                }
            }
            "2" -> {
                // btn1 carries the live state for type "2", and btn2 is hidden.
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.btn1)
                    .setTextColor(Color.parseColor("#B98962"))
                //直播时间计算

                when (AppUtils.getAttendanceStatus(
                    serverTime,
                    item.live_start_time,
                    item.live_end_time,
                )) {
                    // Live status 0: the label depends on the user's online status. "-1" and "0"
                    // give subscribe, "1" gives subscribed in #AEAEAE, and any other value leaves
                    // the text unchanged.
                    0 -> {
                        when (item.pc_user_activity_online_status) {
                            "-1", "0" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setText(getStringFromId(mContext, R.string.activity_btn_subscribe))
                            }

                            "1" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setText(getStringFromId(mContext, R.string.activity_btn_subscribed))
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setTextColor(Color.parseColor("#AEAEAE"))
                            }
                        }
                    }

                    // Live status 1 shows the tvLive marker along with the living label.
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.btn1)
                            .setText(getStringFromId(mContext, R.string.activity_btn_living))
                    }

                    2 -> {
                        // Only the exact string "0" marks the replay as absent. Any other
                        // if_replay value, including null, shows the playback label.
                        if (item.if_replay == "0") {
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setText(getStringFromId(mContext, R.string.activity_btn_over))
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setTextColor(Color.parseColor("#AEAEAE"))
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setText(getStringFromId(mContext, R.string.activity_btn_playback))
                        }
                    }
                }
            }
            "3" -> {
                // Type "3" runs the sign-up logic for btn2 and then the live logic for btn1. Both
                // buttons start visible, so a btn2 hidden by the duplicate checks below is
                // restored when the view is rebound.
                holder.itemView.findViewById<TextView>(R.id.btn1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.btn2)
                    .setTextColor(Color.parseColor("#B98962"))
                holder.itemView.findViewById<TextView>(R.id.btn1)
                    .setTextColor(Color.parseColor("#B98962"))

                //报名时间计算
                when (AppUtils.getSignInStatus(
                    serverTime,
                    if (item.sign_up_end_time.isNullOrEmpty()) "" else item.sign_up_end_time,
                    item.start_time,
                    item.end_time,
                )) {
                    // Same code-to-label mapping as the type "1" branch.
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_signup))
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setTextColor(Color.parseColor("#AEAEAE"))
                    }

                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_over))
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setTextColor(Color.parseColor("#AEAEAE"))
                    }

                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.btn2)
                            .setText(getStringFromId(mContext, R.string.activity_btn_signup_end))
                    }
                }
                //直播时间计算
                when (AppUtils.getAttendanceStatus(
                    serverTime,
                    item.live_start_time,
                    item.live_end_time,
                )) {
                    // Same mapping as the type "2" branch, applied to btn1.
                    0 -> {
                        when (item.pc_user_activity_online_status) {
                            "-1", "0" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setText(getStringFromId(mContext, R.string.activity_btn_subscribe))
                            }

                            "1" -> {
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setText(getStringFromId(mContext, R.string.activity_btn_subscribed))
                                holder.itemView.findViewById<TextView>(R.id.btn1)
                                    .setTextColor(Color.parseColor("#AEAEAE"))
                            }
                        }

                    }

                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.tvLive).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.btn1)
                            .setText(getStringFromId(mContext, R.string.activity_btn_living))
                    }

                    2 -> {
                        if (item.if_replay == "0") {
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setText(getStringFromId(mContext, R.string.activity_btn_over))
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setTextColor(Color.parseColor("#AEAEAE"))
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.btn1)
                                .setText(getStringFromId(mContext, R.string.activity_btn_playback))
                        }

                    }
                }
                //两个按钮文字相同时只显示第一个
                if (holder.itemView.findViewById<TextView>(R.id.btn1).text ==
                    holder.itemView.findViewById<TextView>(R.id.btn2).text
                ) {
                    // Example: sign-up code 2 and live code 2 with if_replay "0" both yield
                    // activity_btn_over, so only btn1 remains.
                    holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                }
                // A playback label on btn1 next to an over label on btn2 also hides btn2, leaving
                // only the playback action.
                if (holder.itemView.findViewById<TextView>(R.id.btn1).text == getStringFromId(mContext, R.string.activity_btn_playback)) {
                    if (holder.itemView.findViewById<TextView>(R.id.btn2).text == getStringFromId(mContext, R.string.activity_btn_over)) {
                        holder.itemView.findViewById<TextView>(R.id.btn2).visibility = View.GONE
                    }
                }
            }
        }

        // Only "1" shows the VIP badge; any other value, including null, hides it.
        if (item.if_vip_privilege == "1") {
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivVip).visibility = View.GONE
        }
        // New listeners are created on every bind so each one captures the item currently bound to
        // this holder. btn1 always opens the item through onItemClick, whatever its label.
        holder.itemView.findViewById<TextView>(R.id.btn1).setOnClickListener(
            ActivityPcClickListener(
                item
            )
        )
        // btn2 rechecks the sign-up status when tapped rather than trusting the label set at bind
        // time.
        holder.itemView.findViewById<TextView>(R.id.btn2)
            .setOnClickListener(SecondButtonClickListener2(item))
        // Only is_share "1" shows the share icon. The click listener is attached regardless, but a
        // hidden view receives no taps.
        if (item.is_share == "1") {
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
        }
        holder.itemView.findViewById<ImageView>(R.id.ivShare)
            .setOnClickListener(ShareClickListener2(item))

        // Tapping anywhere else on the row also goes to onItemClick.
        holder.itemView.setOnClickListener(ActivityPcClickListener2(item))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val itemView = inflater.inflate(R.layout.item_activity2, parent, false)
        imageOptions = ImageUtils2.roundedCornerOptions(mContext, 8)
        return ActivityViewHolder(itemView)
    }

    /**
     * Forwards the captured item to onItemClick; used for btn1.
     */
    inner class ActivityPcClickListener(private val item: ActivityHomeBean.ListData.ActivityPc) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            onItemClick.invoke(item)
        }
    }

    /**
     * Dispatches a sign-up only when getSignInStatus returns 0 for the current serverTime. Types
     * "1" and "3" go to the online callback, type "2" goes to the offline callback, and all other
     * codes or types do nothing.
     */
    inner class SecondButtonClickListener2(private val item: ActivityHomeBean.ListData.ActivityPc) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (AppUtils.getSignInStatus(
                serverTime,
                if (item.sign_up_end_time.isNullOrEmpty()) "" else item.sign_up_end_time,
                item.start_time,
                item.end_time,
            )) {
                0 -> {
                    when (item.type) {
                        "1" -> {
                            onItemSignUpOnLineClick.invoke(item)
                        }

                        "2" -> {
                            onItemSignUpOffLineClick.invoke(item)
                        }

                        "3" -> {
                            onItemSignUpOnLineClick.invoke(item)
                        }
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Same behaviour as ActivityPcClickListener; attached to the whole row.
     */
    inner class ActivityPcClickListener2(private val item: ActivityHomeBean.ListData.ActivityPc) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            onItemClick.invoke(item)
        }
    }

    /** 分享活动：1 小程序卡片给微信好友，2 海报到朋友圈 */
    private fun onClickShare(item: ActivityHomeBean.ListData.ActivityPc) {
        // Opens the share dialog with the cover, title and share_qrcode plus two empty strings.
        // The callback's first argument selects the share mode, and any value other than 1 or 2 is
        // ignored.
        DialogHelper.showShareImageHintDialog(mContext, item.cover_url, item.title, item.share_qrcode, "", "", object : ResultCallback2 {
            override fun onCallback(ob: Any, obj: Any) {
                when (ob) {
                    // Mode 1 loads xcx_cover through MyApp.instance, falling back to the logo
                    // drawable when that string is empty. The share and the dialog dismissal
                    // happen only after the bitmap is ready.
                    1 -> Glide.with(MyApp.instance).asBitmap()
                        .load(if (item.xcx_cover.isEmpty()) R.drawable.logo else item.xcx_cover)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The mini-program card is built from title, introduce, id and the
                                // loaded bitmap.
                                ShareHelper.getInstance().shareMiniProgram(item.title, item.introduce, item.id, resource)
                                DialogHelper.dismissGiveLessonShareDialog()
                            }
                        })
                    // Mode 2 expects the callback's second argument to be a Bitmap, and the cast
                    // fails if it is not.
                    2 -> {
                        val shareHelper = ShareHelper.getInstance()
                        // This cast requires the adapter to have been created with an Activity
                        // context; any other Context throws here.
                        shareHelper.setActivity(mContext as Activity)
                        shareHelper.shareBitmap(mContext, obj as Bitmap, 1)
                        DialogHelper.dismissGiveLessonShareDialog()
                    }
                }
            }
        })
    }

    /**
     * Opens the share dialog for the captured item; used for ivShare.
     */
    inner class ShareClickListener2(private val item: ActivityHomeBean.ListData.ActivityPc) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            onClickShare(item)
        }
    }

}
