/*
 * Shows an event's tickets in a dialog. Each ticket item reveals the card for its type (1, 2 or 3)
 * and fills in that card's title, price, intro text, stop overlay and action button. onCreate sets
 * the layout, animation and click wiring, then calls showTickets. Every view is reached through
 * findViewById, so showTickets can only run after setContentView. Each card's button gets a
 * listener built from this dialog and the ticket item. Dismissal goes through DialogHelper for
 * background taps and the back key.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.TicketBean

class TicketDialog(mContext: Context,themeResId:Int, datas: TicketBean,activity_name:String,activity_time:String,activity_address:String,ShareData:String,callback:ResultCallback): Dialog(mContext,themeResId), View.OnClickListener {

    /**
     * A tap on rl_public closes the dialog through DialogHelper. ll_content is registered as well,
     * but its branch does nothing.
     */
    override fun onClick(v: View) {

        //防止快速重复点击
        if (!AppUtils.isClickAllowed()) return

        when(v.id){
            R.id.rl_public -> DialogHelper.dismissTicketDialog()
            R.id.ll_content ->{

            }
        }
    }
    /**
     * Kept as a property so showTickets can convert dp to px and load badge drawables.
     */
    val mContext = mContext
    /**
     * showTickets reads this only once, from onCreate, so assigning it later does not redraw the
     * cards.
     */
    var ticket: TicketBean? = datas
    val activityName = activity_name
    val activityTime = activity_time
    val activityAddress = activity_address
    val shareData = ShareData
    private val callback = callback
    /**
     * setContentView must come before every findViewById call, and showTickets runs last so that
     * all card views exist when it fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_ticket)

        val window = window
        if (window != null) {

            window.setWindowAnimations(R.style.TicketDialogAnim)
        }
        // Touches outside cancel the dialog through Dialog itself rather than through
        // DialogHelper.
        setCanceledOnTouchOutside(true)

        findViewById<RelativeLayout>(R.id.rl_public).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(this)

        showTickets()
    }

    /**
     * Fills one card for each ticket item, keyed by ticket_type. The stop state and the button
     * label and listener are chosen from the item's ticket_status and if_vip_privilege and from
     * the bean's is_buy and number.
     */
    private fun showTickets(){

        // A null bean or a null list draws nothing, so the cards stay as the layout declares them.
        val ticket = this.ticket ?: return
        ticket.ticketList?:return

        // Two items of the same type write to the same views, so the later item wins. Types other
        // than 1 to 3 are ignored.
        for (ticketItem in ticket.ticketList!!){

            when(ticketItem.ticket_type){
                1 ->{

                    findViewById<RelativeLayout>(R.id.rl_vip_ticket).visibility = View.VISIBLE
                    // Status 1 shows the stop overlay and greys the button. Any other status hides
                    // the overlay and restores the gold and white styling.
                    if (ticketItem.ticket_status == 1){
                        showStopVipTicket()
                    }else{
                        showStopVipTicketHidden()
                    }

                    findViewById<TextView>(R.id.tv_name_vip_ticket).text = ticketItem.ticket_title

                    findViewById<TextView>(R.id.tv_name2_vip_ticket).text = AppUtils.formatDecimal(ticketItem.price)
                    // Assigning flags replaces every paint flag with strike-through alone,
                    // clearing any others the paint had.
                    findViewById<TextView>(R.id.tv_name2_vip_ticket).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                    // The intro is split on '|'. "A|B" puts A on the first line and "•B" on the
                    // second. "A" alone fills only the first line, and any parts after the second
                    // are not shown. An empty intro yields one empty string.
                    val introNames = ticketItem.ticket_introduce.split("|")

                    if (introNames.size > 1){

                        findViewById<TextView>(R.id.tv_intro_vip_ticket).text = introNames[0]
                        findViewById<TextView>(R.id.tv_intro_vip_ticket1).text = "•"+introNames[1]
                    }else{
                        findViewById<TextView>(R.id.tv_intro_vip_ticket).text = introNames[0]
                    }

                    // The branches are checked in order. is_buy 0 leads to join. is_buy 1 with
                    // privilege 1 leads to the free grab through TicketSignUpClickListener. is_buy
                    // 1 with privilege 3 leads to join through VipUpgradeClickListener. Every
                    // other combination, including an is_buy outside 0 and 1, falls to the redeem
                    // or grab branch below.
                    if (ticket.is_buy==0){
                        findViewById<LinearLayout>(R.id.ll_times_vip_ticket).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_free_hint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_go_vip_ticket).text = "马上加入"
                        findViewById<TextView>(R.id.tv_go_vip_ticket).setOnClickListener(VipTicketClickListener(this,ticketItem))
                    }else if (ticket.is_buy==1 && ticketItem.if_vip_privilege==1){
                        findViewById<TextView>(R.id.tv_go_vip_ticket).text = "免费抢票"
                        findViewById<TextView>(R.id.tv_go_vip_ticket).setOnClickListener(TicketSignUpClickListener(this,ticketItem))
                    }else if (ticket.is_buy==1 && ticketItem.if_vip_privilege==3){
                        findViewById<LinearLayout>(R.id.ll_times_vip_ticket).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_free_hint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_go_vip_ticket).text = "马上加入"
                        findViewById<TextView>(R.id.tv_go_vip_ticket).setOnClickListener(VipUpgradeClickListener(this,ticketItem))
                    }else{
                        // number belongs to the whole bean, not to the item. For example, number 2
                        // shows "剩余2张" with the label "兑换", while 0 or less hides the count row.
                        if (ticket.number>0){
                            findViewById<LinearLayout>(R.id.ll_times_vip_ticket).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_times_vip_ticket).text = "剩余${ticket.number}张"
                            findViewById<TextView>(R.id.tv_go_vip_ticket).text = "兑换"

                            // Status 1 reapplies the stop styling set above. Any other status
                            // overrides the colours from showStopVipTicketHidden with the
                            // dark-text 36c background.
                            if (ticketItem.ticket_status==1){
                                showStopVipTicket()
                            }else{

                                findViewById<TextView>(R.id.tv_go_vip_ticket).setTextColor(Color.parseColor("#654F2F"))
                                findViewById<TextView>(R.id.tv_go_vip_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_36c)
                            }

                        }else{

                            findViewById<LinearLayout>(R.id.ll_times_vip_ticket).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_go_vip_ticket).text = "免费抢票"

                            if (ticketItem.ticket_status==1){
                                showStopVipTicket()
                            }else{
                                findViewById<TextView>(R.id.tv_go_vip_ticket).setTextColor(Color.parseColor("#ffffff"))
                                findViewById<TextView>(R.id.tv_go_vip_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_370)
                            }
                        }

                        // Both the redeem and the grab label share this listener. The button keeps
                        // its listener even when the ticket is stopped.
                        findViewById<TextView>(R.id.tv_go_vip_ticket).setOnClickListener(TicketSignUpClickListener2(this,ticketItem))
                    }
                }
                2 ->{

                    // The stop-overlay helpers are named the other way round: showFreeTicketStop
                    // shows the overlay, and showStopFreeTicket hides it.
                    findViewById<RelativeLayout>(R.id.rl_free_ticket).visibility = View.VISIBLE

                    if (ticketItem.ticket_status == 1){
                        showFreeTicketStop()
                    }else{
                        showStopFreeTicket()
                    }

                    // Only privilege 1 gets the member badge. Any other value, including 3, gets
                    // the limited-time badge. Both badges use the same 10dp by 3dp padding.
                    if (ticketItem.if_vip_privilege == 1){
                        findViewById<TextView>(R.id.tv_private_type).text = "会员特权"
                        findViewById<TextView>(R.id.tv_private_type).setTextColor(Color.parseColor("#E9D3A6"))
                        findViewById<TextView>(R.id.tv_private_type).setPadding(AppUtils.dp2px(mContext,10f),
                            AppUtils.dp2px(mContext,3f),AppUtils.dp2px(mContext,10f),AppUtils.dp2px(mContext,3f))
                        findViewById<TextView>(R.id.tv_private_type).setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_private_type_43e))
                    }else{
                        findViewById<TextView>(R.id.tv_private_type).text = "限时免费"
                        findViewById<TextView>(R.id.tv_private_type).setTextColor(Color.parseColor("#4a4a4a"))
                        findViewById<TextView>(R.id.tv_private_type).setPadding(AppUtils.dp2px(mContext,10f),
                            AppUtils.dp2px(mContext,3f),AppUtils.dp2px(mContext,10f),AppUtils.dp2px(mContext,3f))
                        findViewById<TextView>(R.id.tv_private_type).setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_private_type_43f))
                    }
                    findViewById<TextView>(R.id.tv_name_free_ticket).text = ticketItem.ticket_title

                    findViewById<TextView>(R.id.tv_name2_free_ticket).text = AppUtils.formatDecimal(ticketItem.price)
                    findViewById<TextView>(R.id.tv_name2_free_ticket).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                    val introNames = ticketItem.ticket_introduce.split("|")

                    if (introNames.size > 1){

                        findViewById<TextView>(R.id.tv_intro_free_ticket).text = introNames[0]
                        findViewById<TextView>(R.id.tv_intro_free_ticket1).text = "•"+introNames[1]
                    }else{
                        findViewById<TextView>(R.id.tv_intro_free_ticket).text = introNames[0]
                    }


                    // is_buy 0 with a privilege other than 0 goes to join through
                    // VipPrivilegeClickListener. is_buy 0 with privilege 0 fails both tests and
                    // ends in the grab branch.
                    if (ticket.is_buy==0 && ticketItem.if_vip_privilege != 0){

                        findViewById<TextView>(R.id.tv_go_free_ticket).text = "马上加入"
                        findViewById<TextView>(R.id.tv_go_free_ticket).setOnClickListener(VipPrivilegeClickListener(this,ticketItem))
                    }else if (ticket.is_buy==1 && ticketItem.if_vip_privilege==3){
                        findViewById<TextView>(R.id.tv_go_free_ticket).text = "马上加入"
                        findViewById<TextView>(R.id.tv_go_free_ticket).setOnClickListener(TicketClickListener(this,ticketItem))
                    }else{

                        findViewById<TextView>(R.id.tv_go_free_ticket).text = "免费抢票"
                        findViewById<TextView>(R.id.tv_go_free_ticket).setOnClickListener(TicketSignInClickListener(this,ticketItem))
                    }

                }
                // The paid card's price is not struck through. Its button always opens
                // TicketDetailClickListener, whatever the values of is_buy, privilege or status.
                3 ->{
                    findViewById<RelativeLayout>(R.id.rl_buy_ticket).visibility = View.VISIBLE
                    if (ticketItem.ticket_status == 1){
                        showBuyTicketStop()
                    }else{
                        showStopBuyTicket()
                    }
                    findViewById<TextView>(R.id.tv_name_buy_ticket).text = ticketItem.ticket_title

                    findViewById<TextView>(R.id.tv_name2_buy_ticket).text = AppUtils.formatDecimal(ticketItem.price)

                    val introNames = ticketItem.ticket_introduce.split("|")

                    if (introNames.size > 1){

                        findViewById<TextView>(R.id.tv_intro_buy_ticket).text = introNames[0]
                        findViewById<TextView>(R.id.tv_intro_buy_ticket1).text = "•"+introNames[1]
                    }else{
                        findViewById<TextView>(R.id.tv_intro_buy_ticket).text = introNames[0]
                    }

                    findViewById<TextView>(R.id.tv_go_buy_ticket).setOnClickListener(TicketDetailClickListener(this, ticketItem))

                }
            }
        }
    }

    /**
     * Shows the VIP stop overlay, dims the price and count to semi-transparent gold, and switches
     * the button to grey text on the 36e background.
     */
    private fun showStopVipTicket(){

        findViewById<RelativeLayout>(R.id.rl_stop_vip_ticket).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_name2_vip_ticket).setTextColor(Color.parseColor("#80D59326"))
        findViewById<TextView>(R.id.tv_times_vip_ticket).setTextColor(Color.parseColor("#80D59326"))
        findViewById<TextView>(R.id.tv_go_vip_ticket).setTextColor(Color.parseColor("#cccccc"))
        findViewById<TextView>(R.id.tv_go_vip_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_36e)

    }

    /**
     * Reverses showStopVipTicket: hides the overlay and restores full gold text and white text on
     * the 370 background.
     */
    private fun showStopVipTicketHidden(){

        findViewById<RelativeLayout>(R.id.rl_stop_vip_ticket).visibility = View.GONE
        findViewById<TextView>(R.id.tv_name2_vip_ticket).setTextColor(Color.parseColor("#B39761"))
        findViewById<TextView>(R.id.tv_times_vip_ticket).setTextColor(Color.parseColor("#D59326"))
        findViewById<TextView>(R.id.tv_go_vip_ticket).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<TextView>(R.id.tv_go_vip_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_370)

    }

    /**
     * Free-card counterpart of showStopVipTicket. It has no count row to dim.
     */
    private fun showFreeTicketStop(){

        findViewById<RelativeLayout>(R.id.rl_stop_free_ticket).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_name2_free_ticket).setTextColor(Color.parseColor("#80D59326"))
        findViewById<TextView>(R.id.tv_go_free_ticket).setTextColor(Color.parseColor("#cccccc"))
        findViewById<TextView>(R.id.tv_go_free_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_36e)

    }

    /**
     * Hides the free-card overlay and restores gold price and white text on the 370 background.
     */
    private fun showStopFreeTicket(){

        findViewById<RelativeLayout>(R.id.rl_stop_free_ticket).visibility = View.GONE
        findViewById<TextView>(R.id.tv_name2_free_ticket).setTextColor(Color.parseColor("#B39761"))
        findViewById<TextView>(R.id.tv_go_free_ticket).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_go_free_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_370)
    }

    /**
     * Paid-card stop styling, using the same grey on 36e as the other cards.
     */
    private fun showBuyTicketStop(){

        findViewById<RelativeLayout>(R.id.rl_stop_buy_ticket).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_name2_buy_ticket).setTextColor(Color.parseColor("#80D59326"))
        findViewById<TextView>(R.id.tv_go_buy_ticket).setTextColor(Color.parseColor("#cccccc"))
        findViewById<TextView>(R.id.tv_go_buy_ticket).setBackgroundResource(R.drawable.bg_tv_go_vip_ticket_36e)

    }

    /**
     * The paid card's active button uses gold text on its own bg_tv_go_buy_ticket background,
     * unlike the white on 370 used by the other cards.
     */
    private fun showStopBuyTicket(){

        findViewById<RelativeLayout>(R.id.rl_stop_buy_ticket).visibility = View.GONE
        findViewById<TextView>(R.id.tv_name2_buy_ticket).setTextColor(Color.parseColor("#B39761"))
        findViewById<TextView>(R.id.tv_go_buy_ticket).setTextColor(Color.parseColor("#b39761"))
        findViewById<TextView>(R.id.tv_go_buy_ticket).setBackgroundResource(R.drawable.bg_tv_go_buy_ticket)
    }

    /**
     * Only the first back event dismisses through DialogHelper; auto-repeats are ignored. super is
     * never called, and false is returned for every key, so this method reports no key as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {

            DialogHelper.dismissTicketDialog()
        }

        return false
    }
}
