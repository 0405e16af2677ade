/*
 * Binds a list of orders to rows in a RecyclerView, filling each row's order number, its nested
 * list of commodities, a status label, a price summary and the pay and cancel buttons. The payment
 * status string picks which widgets show and what they say. For waiting states, a countdown timer
 * is started from a server timestamp and kept on the view holder so it can be cancelled when the
 * row is bound again. Group-buy data then overrides the status label. User actions are forwarded
 * to an OnOrderActionListener supplied by the caller.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.OrderBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The list is read by index and never modified here, so the caller must call the RecyclerView
 * notify methods itself after changing the backing data.
 */
class OrderAdapter(private val mContext: Context, private val mList: List<OrderBean.Data>, val mListener: OrderAdapter.OnOrderActionListener) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    companion object {
        private val TAG: String = OrderAdapter::class.java.simpleName
    }

    /**
     * Assigned in onCreateViewHolder, so reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var formatter: SimpleDateFormat
        private set

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Rebuilds every part of the row from mList[position]: nested commodity adapter,
     * status-specific widgets, the group-buy label override, and finally the click listeners.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // With recycling off, RecyclerView does not reuse this holder for another position, which
        // keeps a row's running timer tied to the order it was started for.
        holder.setIsRecyclable(false)
        // Stops any timer left from an earlier bind before a new one may be assigned below, so two
        // timers never write into the same row.
        holder.countDown?.cancel()
        if (mList.isNotEmpty()) run {
            val item = mList[position]
            val orderNumTV = holder.itemView.findViewById<TextView>(R.id.orderNumTV)
            orderNumTV.text = "订单编号："+item.orderNumber
            val commoditysRecy = holder.itemView.findViewById<RecyclerView>(R.id.commoditysRecy)
            // A null remark becomes an empty string, and a tap inside the commodity list is
            // forwarded to onOrderClick for the whole order.
            val orderCommodityAdapter = OrderCommodityAdapter(mContext, item.remark?: "", item.commodities) {
                mListener.onOrderClick(item)
            }
            commoditysRecy.adapter = orderCommodityAdapter
            when (item.payStatus) {
                "wait" -> {
                    holder.itemView.findViewById<RelativeLayout>(R.id.payRl).visibility = View.VISIBLE
                    // A non-null preSale marks a deposit order, which changes both the label here
                    // and the amount shown in the price line below.
                    if (item.preSale != null) {
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "待付定金"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "待支付"
                    }
                    holder.itemView.findViewById<TextView>(R.id.cancelTV).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).text = "去付款"
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#ffff4400"))
                    // The interval is the expiry time minus now in milliseconds, e.g. expireAt
                    // fifteen minutes ahead gives 900000 ms, with a tick every 1000 ms. A past
                    // expireAt gives a negative interval.
                    if(item.expireAt != null) {
                        val date = AppUtils.getDateTimeFormat().parse(item.expireAt)
                        val interval = date.time - System.currentTimeMillis()
                        holder.countDown = WaitCountDownTimer(item, interval, interval, 1 * 1000, this, holder, item).start()
                    }
                    // Deposit orders show payPrice as the amount due, and all other orders show
                    // price. Only the due amount is given the extra red colour argument.
                    holder.itemView.findViewById<TextView>(R.id.priceTotalTV).text = Html.fromHtml("共${item.commodities.size}个课程 需付款："+AppUtils.wrapWithColorHtml("¥${if(item.preSale != null) item.payPrice else item.price}", "#ff0000"))
                }
                "tail_wait" -> {
                    // A paid deposit with the balance not yet open: the pay-balance button is
                    // shown but disabled and greyed, and the cancel button is hidden.
                    holder.itemView.findViewById<RelativeLayout>(R.id.payRl).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.cancelTV).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "已付定金"
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#ffff4400"))
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).text = "付尾款"
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).setBackgroundResource(R.drawable.bg_predata_gray)
                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).setTextColor(Color.parseColor("#bbbbbb"))
                    // Counts down to preEndAt of the pre-sale, the time the deposit stage ends;
                    // without that timestamp no timer is started.
                    if(item.preSale?.preEndAt !=null) {
                        val date = AppUtils.getDateTimeFormat().parse(item.preSale?.preEndAt)
                        val interval = date.time - System.currentTimeMillis()
                        holder.countDown = TailWaitCountDownTimer(item, interval, interval, 1 * 1000, this, holder, item).start()
                    }
                    holder.itemView.findViewById<TextView>(R.id.priceTotalTV).text = Html.fromHtml("共${item.commodities.size}个课程 已付款：${AppUtils.wrapWithColorHtml("¥${item.paidPrice}")} 需另付款："+AppUtils.wrapWithColorHtml("¥${item.payPrice}", "#ff0000"))
                }
                "success" -> {
                    // A fully paid order hides the whole payment row, so the disabled button and
                    // the zeroed timer text set below are not on screen.
                    holder.itemView.findViewById<RelativeLayout>(R.id.payRl).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "已支付"
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#BBBBBB"))
                    holder.itemView.findViewById<TextView>(R.id.priceTotalTV).text = Html.fromHtml("共${item.commodities.size}个课程 已付款：${AppUtils.wrapWithColorHtml("¥${item.price}")}")
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).text = "付尾款"
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).isEnabled = false
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).setBackgroundResource(R.drawable.bg_predata_gray)

                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "支付尾款剩余时间:0天00:00:00"
                }
                "tail_pay" -> {
                    // Balance payment is open, so the pay button is enabled and given the blue
                    // background, unlike the grey one in tail_wait.
                    holder.itemView.findViewById<RelativeLayout>(R.id.payRl).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.cancelTV).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "待付尾款"
                    holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#ffff4400"))
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).text = "付尾款"
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).isEnabled = true
                    holder.itemView.findViewById<TextView>(R.id.payNowTV).setBackgroundResource(R.drawable.bg_predata_blue)
                    holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).setTextColor(Color.parseColor("#ffa222"))
                    // Counts down to payEndAt of the pre-sale, the deadline for paying the
                    // balance.
                    if(item.preSale?.payEndAt !=null) {
                        val date = AppUtils.getDateTimeFormat().parse(item.preSale?.payEndAt)
                        val interval = date.time - System.currentTimeMillis()
                        holder.countDown = PayTailCountDownTimer(item, interval, interval, 1 * 1000, this, holder, item).start()
                    }
                    holder.itemView.findViewById<TextView>(R.id.priceTotalTV).text = Html.fromHtml("共${item.commodities.size}个课程 已付款：${AppUtils.wrapWithColorHtml("¥${item.paidPrice}")} 需另付款："+AppUtils.wrapWithColorHtml("¥${item.payPrice}", "#ff0000"))
                }
                else -> {
                    // Among statuses without their own branch, only "expire" changes the row; any
                    // other value leaves the widgets as inflated.
                    if (item.payStatus == "expire") {
                        holder.itemView.findViewById<RelativeLayout>(R.id.payRl).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "已过期"
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#BBBBBB"))
                        holder.itemView.findViewById<TextView>(R.id.payNowTV).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.cancelTV).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.cancelTV).text = "删除订单"
                        holder.itemView.findViewById<TextView>(R.id.cancelTV).setOnClickListener(DeleteClickListener( this,holder,item))
                    }
                }
            }
            // Group-buy orders override the status label set above
            if (item.groupOn != null) {
                // The colour is applied for every group-buy order, including a status that matches
                // neither case below, in which case the label text from the payment branch stays.
                holder.itemView.findViewById<TextView>(R.id.payStatusTV).setTextColor(Color.parseColor("#ffff4400"))
                when(item.groupOn!!.status) {
                    "active", "draft" -> {
                        // Shows how many members are still missing, e.g. maxCount 5 and
                        // memberCount 3 gives the label with 2.
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "差"+(item.groupOn!!.maxCount - item.groupOn!!.memberCount)+"人成团"
                    }
                    "success" -> {
                        holder.itemView.findViewById<TextView>(R.id.payStatusTV).text = "交易成功"
                    }
                }
            }
            // These listeners are set on every bind, whatever the status, and each gets the
            // adapter, holder and order.
            holder.itemView.findViewById<TextView>(R.id.payNowTV).setOnClickListener(PayClickListener(this,holder,item))
            holder.itemView.findViewById<TextView>(R.id.cancelTV).setOnClickListener(OrderActionListener(this,holder, item))
            holder.itemView.setOnClickListener(OrderDetailClickListener( this,holder,item))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent,false)
        // A new formatter is made each time a holder is created, replacing the previous one.
        formatter = SimpleDateFormat("mm:ss", Locale.CHINA)
        return OrderViewHolder(view)
    }

    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // the row's running countdown, cancelled before a rebind starts another
        var countDown: CountDownTimer? = null
    }

    /**
     * Implemented by the caller to handle taps on an order row, its pay button and its delete
     * action.
     */
    interface OnOrderActionListener {
        fun onOrderClick(order: OrderBean.Data)
        fun onPayClick(order: OrderBean.Data)
        fun onDeleteClick(order: OrderBean.Data)
    }
}
