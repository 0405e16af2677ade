/*
 * Binds a list of NewOrderBean.Data orders into rows that all use one layout and OrderAdapter's
 * view holder, changing what each row shows by the order's type. Rows of type 9 show a share
 * button and a service icon. Rows of type 10 load a cover, order details, a countdown and member
 * avatars, then switch views by group status when pay_status is 2. Every tap is routed through a
 * small listener class that holds the row's data and calls one method of the OnOrderActionListener
 * passed in.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.list_item_order.view.*

class OrderListAdapter(private val mContext: Context, private val mode: Int, private val mList: List<NewOrderBean.Data>, private val mListener: OnOrderActionListener) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    // Every view type inflates list_item_order, so all order types share one row layout and differ
    // only in what onBindViewHolder sets.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderAdapter.OrderViewHolder {
        return OrderAdapter.OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_order, parent, false))
    }

    override fun onBindViewHolder(holder: OrderAdapter.OrderViewHolder, position: Int) {
        val data = mList[position]
        // The row click is set again on every bind so a recycled row always reports its current
        // data to onItemClick.
        holder.itemView.setOnClickListener(OrderClickListener2(data))
        when (data.type) {
            TYPE_ONE, TYPE_TWO -> {
            }
            9 -> {
                holder.itemView.name.text = data.object_name
                holder.itemView.tv_share.visibility = View.VISIBLE
                holder.itemView.tv_share.setOnClickListener(OrderSecondaryClickListener(data))
                holder.itemView.iv_kefu_question.setImageResource(R.drawable.icon_order_kefu)
                holder.itemView.iv_kefu_question.setOnClickListener(OrderClickListener(data))
            }
            10 -> {
                val request = Glide.with(mContext).asBitmap()
                request.load(data.cover)
                request.into(CoverTarget(holder))
                holder.itemView.name.text = data.object_name
                // An empty out_trade_no hides the order-id view; a value such as "A1" shows it
                // after the fixed prefix.
                if (data.out_trade_no.length > 0) {
                    holder.itemView.tv_orderId.visibility = View.VISIBLE
                    holder.itemView.tv_orderId.text = "订单 " + data.out_trade_no
                } else {
                    holder.itemView.tv_orderId.visibility = View.GONE
                }
                holder.itemView.tv_price.text = "¥" + data.pay_amount
                holder.itemView.tv_date.text = data.pay_time + " 付款结算"
                holder.itemView.tv_need_num.text = data.group.need_num.toString()
                // Passes the number of seconds left until group.deadline, as
                // AppUtils.getRemainingSeconds works it out, to the countdown view.
                holder.itemView.tv_leftTime.setTime(AppUtils.getRemainingSeconds(data.group.deadline))
                // The count leaves one member out, so member_number 4 shows "3人"; at zero or below
                // the label is not touched.
                if (data.group.member_number > 0) {
                    holder.itemView.tv_member_count.text = (data.group.member_number - 1).toString() + "人"
                }
                // Rows are recycled, so old avatars are cleared first; without this each bind
                // would add more avatars to the pile.
                holder.itemView.pl_member_avatar.removeAllViews()
                if (!data.group.member.isEmpty()) {
                    if (data.group.member.size < 3) {
                        holder.itemView.ll_maxFour.visibility = View.GONE
                        // Adds avatars from the last index down, so with two members member[1] is
                        // added before member[0].
                        for (i in data.group.member.indices.reversed()) {
                            val view = LayoutInflater.from(mContext).inflate(R.layout.include_member_avatar_item, holder.itemView.pl_member_avatar, false) as CircleImageView
                            Glide.with(mContext).load(data.group.member[i]).into(view)
                            holder.itemView.pl_member_avatar.addView(view)
                        }
                    } else {
                        // Only the first three avatars go into the pile; the last member is shown separately
                        holder.itemView.ll_maxFour.visibility = View.VISIBLE
                        // With 5 members, members 2, 1 and 0 are added to the pile in that order,
                        // member 4 goes to iv_lastImg, and member 3 is not shown.
                        val item = data.group.member.subList(0, 3)
                        for (i in item.indices.reversed()) {
                            val view = LayoutInflater.from(mContext).inflate(R.layout.include_member_avatar_item, holder.itemView.pl_member_avatar, false) as CircleImageView
                            Glide.with(mContext).load(item[i]).into(view)
                            holder.itemView.pl_member_avatar.addView(view)
                        }
                        Glide.with(mContext).load(data.group.member[data.group.member.size - 1]).into(holder.itemView.iv_lastImg)
                    }
                }
                // Only pay_status 2 changes the status views below; other values keep the
                // visibility left by the layout or an earlier bind.
                if (data.pay_status == 2) {
                    when (data.group.status) {
                        // For status 1 the invite button and the countdown row are shown, date,
                        // share and members are hidden, and the service icon calls onServiceClick.
                        1 -> {
                            holder.itemView.tv_invite.visibility = View.VISIBLE
                            holder.itemView.ll_neednumTime.visibility = View.VISIBLE
                            holder.itemView.tv_date.visibility = View.GONE
                            holder.itemView.tv_share.visibility = View.GONE
                            holder.itemView.ll_member.visibility = View.GONE
                            holder.itemView.iv_kefu_question.setImageResource(R.drawable.icon_order_kefu)
                            holder.itemView.iv_kefu_question.setOnClickListener(PendingKefuListener(data))
                            holder.itemView.ll_neednumTime.setOnClickListener(OrderDataClickListener(data))
                            holder.itemView.tv_invite.setOnClickListener(OrderActionClickListener(data))
                        }
                        // For status 2 the views are the reverse of status 1, and the icon becomes
                        // an arrow that calls onItemClick; any other status changes nothing.
                        2 -> {
                            holder.itemView.tv_share.visibility = View.VISIBLE
                            holder.itemView.tv_date.visibility = View.VISIBLE
                            holder.itemView.ll_member.visibility = View.VISIBLE
                            holder.itemView.tv_invite.visibility = View.GONE
                            holder.itemView.ll_neednumTime.visibility = View.GONE
                            holder.itemView.iv_kefu_question.setImageResource(R.drawable.icon_arrow_right_order_detail)
                            holder.itemView.iv_kefu_question.setOnClickListener(OrderClickListener3(data))
                            holder.itemView.ll_member.setVisibility(View.VISIBLE)
                            holder.itemView.tv_share.setOnClickListener(FinishedShareClickListener(data))
                            holder.itemView.ll_member.setOnClickListener(OrderClickListener4(data))
                        }
                    }
                }
            }
        }
    }

    // Lets other classes in the module reach the callback object given to the constructor.
    internal val listener: OnOrderActionListener get() = mListener

    // Callbacks the host implements; each receives the Data of the row whose element was tapped.
    interface OnOrderActionListener {
        fun onItemClick(data: NewOrderBean.Data)

        fun onServiceClick(data: NewOrderBean.Data)

        fun onCountDownClick(data: NewOrderBean.Data)

        fun onInviteClick(data: NewOrderBean.Data)

        fun onShareClick(data: NewOrderBean.Data)

        fun onMemberClick(data: NewOrderBean.Data)
    }

    // Set on the service icon for status 1 and calls onServiceClick, just as OrderClickListener
    // does for type 9.
    inner class PendingKefuListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onServiceClick(data)
        }
    }

    inner class OrderDataClickListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onCountDownClick(data)
        }
    }

    private inner class OrderClickListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onServiceClick(data)
        }
    }

    private inner class OrderClickListener3(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onItemClick(data)
        }
    }

    // Set on the whole row for every order, while OrderClickListener3 sends the status-2 arrow to
    // the same onItemClick.
    private inner class OrderClickListener2(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onItemClick(data)
        }
    }

    private inner class OrderClickListener4(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onMemberClick(data)
        }
    }

    // Set on the share button of type 9 rows, while FinishedShareClickListener covers status 2;
    // both end in onShareClick.
    private inner class OrderSecondaryClickListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onShareClick(data)
        }
    }

    private inner class FinishedShareClickListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onShareClick(data)
        }
    }

    private inner class OrderActionClickListener(private val data: NewOrderBean.Data) : View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onInviteClick(data)
        }
    }

    // Loads the cover as a Bitmap so it can be set as the background of iv_cover rather than as
    // its image.
    private inner class CoverTarget(private val holder: OrderAdapter.OrderViewHolder) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            holder.itemView.iv_cover.background = BitmapDrawable(bitmap)
        }

        /**
         * A failed load leaves the background of iv_cover unchanged.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {}
    }

    // TYPE_ONE and TYPE_TWO match data.type values 1 and 2 in onBindViewHolder, which sets nothing
    // for them.
    companion object {
        private val TAG = OrderAdapter::class.java.simpleName
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
    }
}
