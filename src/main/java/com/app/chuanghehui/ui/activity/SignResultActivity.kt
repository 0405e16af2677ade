/*
 * Shows the page that follows an event sign-up submission. onCreate copies the launch intent's
 * extras into fields and toggles the share or browse area. initView then turns the status and
 * ticket codes into texts and attaches click listeners. A payment-result event is reported last.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ItemData
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_sign_result.*

/**
 * 报名提交 报名中间页
 */
class SignResultActivity : BaseActivity() {
    // Taken from "ticket_type"; 0 when absent, which matches no case in initView, so the ticket
    // text keeps its layout value.
    private var ticketType:Int = 0

    // Taken from "type"; only "0" (awaiting review) and "1" (ticket issued) change the header.
    private var status = ""
    private var activityName = ""
    private var date = ""
    private var address = ""
    // Readable outside the class but written only here, from the ShareData extra.
    var shareData = ""
        private set
    private var activityId = ""

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(toolbar, tvTitle, tvRight, ivRight)

        tvTitle?.text = "报名提交"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the synthetic view accesses below, since those views come from this
        // layout.
        setContentViewWithToolBar(R.layout.activity_sign_result)

        status = intent.getStringExtra("type")
        ticketType = intent.getIntExtra("ticket_type", 0)

        activityName = intent.getStringExtra("activity_name")
        date = intent.getStringExtra("time")
        address = intent.getStringExtra("address")
        activityId = intent.getStringExtra("activityId")

        // Without this extra, the visibility of neither ll_back_share nor tvSee is changed here.
        if (intent.hasExtra("ShareData")) {
            shareData = intent.getStringExtra("ShareData")
            Logger.d("ShareData:" + "inputSigninfoActivity" + shareData)
            // A non-empty value shows the back/share bar instead of tvSee; an empty one does the
            // reverse.
            if (shareData.isNotEmpty()){
                ll_back_share.visibility=View.VISIBLE
                tvSee.visibility = View.GONE
            }else{
                ll_back_share.visibility=View.GONE
                tvSee.visibility = View.VISIBLE
            }
        }

        // Runs after every extra is read, because initView only reads these fields.
        initView()
        EventTracker2.reportPaymentResult("活动门票" , ItemData(activityId,activityName))
    }

    private fun initView() {
        // Any other status, such as "", leaves the icon and texts as laid out.
        when (status) {
            "0" -> {
                ivTag.setImageResource(R.drawable.icon_sign_audit)
                tvTitle.text = "已提交审核"
                tvContent.text = "主办方会对您的信息进行审核，一旦审核通过，我们将以短信的形式提醒您，感谢您的支持！"
                tv_state_sign_result.text = "待审核"
            }
            "1" -> {
                ivTag.setImageResource(R.drawable.icon_sign_success)
                tvTitle.text = "恭喜你报名成功！"
                tvContent.text = "活动开始前我们会短信通知您,请留意消息通知。"
                tv_state_sign_result.text = "已出票"
            }
        }

        when(ticketType){
            1 -> tv_ticket_sign_result.text = "会员票"
            2 -> tv_ticket_sign_result.text = "免费票"
            3 -> tv_ticket_sign_result.text = "收费票"
        }

        tv_title_sign_result.text = activityName
        tv_date_sign_result.text = date
        tv_address_sign_result.text = address

        // Each of these listeners is given this activity.
        tvSee.setOnClickListener(SignResultMoreActiveListener(this))
        rl_share.setOnClickListener(SignShareClickListener(this))
        rl_backtomain.setOnClickListener(SignResultClickListener(this))

        llRelay.setOnClickListener(LoginCheckClickListener)
        llSave.setOnClickListener(NoopLoginClickListener)
    }


}
