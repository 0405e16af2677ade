/*
 * Shows the outcome of a course payment and confirms it with the server. onCreate reads the intent
 * extras and stores planId and payType for later requests. It first shows the success or failure
 * panel from the passed flag, then checks the order. Group orders go through
 * requestCheckGroupPayResult, requestSignUpDetails and convertGroup, then showGroupInfo or
 * showOpenedInfo, which read the replaced group. Other orders go through requestCheckPayResult and
 * then showResult. The response panels overwrite the panel set from the intent flag whenever a
 * check returns usable data.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.PojoUtils
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.CheckPayResultBean
import com.app.chuanghehui.model.CourseSignUpDetailsBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.ui.view.MyCountDownTimer2
import com.app.chuanghehui.ui.view.PileLayout
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger

/**
 * The suppression covers the `!==` comparisons of planId against 40 and 41 in onCreate.
 */
@Suppress("DEPRECATED_IDENTITY_EQUALS")
class PayResultActivity : BaseActivity() {

    /**
     * Starts empty and is filled from the check response in showResult.
     */
    internal var wx = ""
    /**
     * Stays empty unless the intent carries plan_id; onCreate converts it with toInt only after
     * checking that it is not empty.
     */
    internal var planId = ""
    /**
     * Sent as pay_type with both the regular check and the group check.
     */
    private var payType = ""
    /**
     * Holds the last non-null regular check response, whether or not the payment succeeded; it
     * stays null until one arrives.
     */
    internal var payResult: CheckPayResultBean?=null
    /**
     * Starts as a default Group and is replaced only when the sign-up details contain a group.
     */
    internal var group = PublicCourseVipXCXBean.Group()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_pay_result)
        // Only "1" shows success first; any other value, including a missing extra, shows failure
        // until a server check says otherwise.
        val payResult = intent.getStringExtra("payResult")
        var outTradeNo = intent.getStringExtra("out_trade_no")
        val type = intent.getStringExtra("type")
        payType = intent.getStringExtra("pay_type")
        if (type == "group") {
            planId = intent.getStringExtra("plan_id")
            findViewById<LinearLayout>(R.id.LL_normal).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.LL_normal).visibility = View.VISIBLE
        }
        // Reads plan_id for every order type, so non-group orders also have planId for
        // showResult's "41" branch.
        if (intent.hasExtra("plan_id")) {
            planId = intent.getStringExtra("plan_id")
        }
        if (payResult == "1") {
            findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
        }

        // Retrying always uses the regular check endpoint, even for group orders.
        findViewById<TextView>(R.id.tvAgain)?.setOnClickListener {
            requestCheckPayResult(outTradeNo)
        }
        // For example, type "group" with plan_id "12" goes to the group check, but plan_id "40" or
        // "41" falls through to the regular check.
        if (type == "group" && planId.isNotEmpty() && planId.toInt() !== 40 && planId.toInt() !== 41) {
            requestCheckGroupPayResult(outTradeNo)
        } else {
            requestCheckPayResult(outTradeNo)
        }
        bindCopyListener()
    }

    override fun initToolBar(toolbar: Toolbar?, mTitleTv: TextView?, mRightActionTv: TextView?, mRightButton: ImageView?) {
        super.initToolBar(toolbar, mTitleTv, mRightActionTv, mRightButton)
        mTitleTv!!.text = "报名结果"
        toolbar?.setNavigationOnClickListener { view ->
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the screen directly, and returning false reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * The parameter carries the out_trade_no value, not a result flag; the loading dialog shown
     * here is dismissed in both callbacks.
     */
    internal fun requestCheckPayResult(payResult: String) {
        DialogHelper.showLoadingDialog(this)
        httpRequest(getApiStores().postCheckPayResult(mapOf("out_trade_no" to payResult, "pay_type" to payType)), { data ->
            DialogHelper.dismissLoadingDialog()
            // Success needs is_success to be exactly 1; a null response or any other value shows
            // failure.
            if (data != null && data.is_success == 1) {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
                showResult(data)
            } else {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
            }
            // Stores the response and reports it for tracking even when the payment was not
            // successful.
            if (null != data) {
                this.payResult = data
                EventTracker2.reportPaymentResult(data.school_name, ItemData(data.plan_id, data.plan_name))
            }
        }, { err ->
            DialogHelper.dismissLoadingDialog()
        })
    }

    private fun requestCheckGroupPayResult(payResult: String?) {
        // No loading dialog is shown here, but both callbacks dismiss it; the response is
        // re-parsed from its toString() text as JSON.
        httpRequest(getApiStores().getGroupcheck(payResult.toString(), payType), { data ->
            DialogHelper.dismissLoadingDialog()
            val jsonParser = JsonParser()
            if (data != null) {
                // If the text is not a JSON object, both panels stay as onCreate left them.
                if (jsonParser.parse(data.toString()).isJsonObject) {
                    val isSucc = jsonParser.parse(data.toString()).asJsonObject.get("is_success")
                    if (isSucc.asInt == 1) {
                        AppUtils.showActivityIconToast(this@PayResultActivity, "支付成功", null)
                        findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
                        // Only a confirmed group payment goes on to load the sign-up details for
                        // planId.
                        requestSignUpDetails()
                    } else {
                        findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
                    }
                }
            }
        }, { err ->
            DialogHelper.dismissLoadingDialog()
        })
    }


    private fun requestSignUpDetails() {
        // No error callback is passed, so a failed request leaves the page unchanged.
        httpRequest(getApiStores().getCourseSignUpDetails(planId), { data ->
            if (data == null) {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
            } else {
                convertGroup(data)
                // Status 3 shows the group-formed view and 4 the opened view; 1 and any other
                // value change nothing.
                when (group.status) {
                    1 -> {
                    }
                    3 -> { // 拼团成功
                        findViewById<View>(R.id.ic_create_group).visibility = View.VISIBLE
                        findViewById<View>(R.id.ic_open_success).visibility = View.GONE
                        showGroupInfo()
                    }
                    4 -> { // 开通成功
                        findViewById<View>(R.id.ic_create_group).visibility = View.GONE
                        findViewById<View>(R.id.ic_open_success).visibility = View.VISIBLE
                        showOpenedInfo()
                    }
                }
            }
        })
    }

    /*
     * 拼团成功 / 开团成功 页面
     */
    private fun showGroupInfo() {
        // Role 1 gets the opener title; every other role gets the joiner title.
        if (group.role==1){
            findViewById<TextView>(R.id.tv_title_rule).text="开团成功"
        }else{
            findViewById<TextView>(R.id.tv_title_rule).text="参团成功"
        }
        findViewById<TextView>(R.id.tv_need_num).text = group.group_partner.need_num.toString() + "名"
        findViewById<LinearLayout>(R.id.ll_share_grouped).setOnClickListener(PayResultShareClickListener(this@PayResultActivity))
        // The seconds left until activity_end_time drive the countdown view.
        val time = AppUtils.getRemainingSeconds(group.activity_end_time)
        findViewById<MyCountDownTimer2>(R.id.cdt_time).setTime(time)
        val groupAvatars = group.group_partner.group_avatars
        // at most six avatars, taken from the end of the list
        var count = 0
        for (i in groupAvatars.lastIndex downTo 0) {
            if (count <= 5) {
                // This matches only when count reaches lastIndex. With 3 avatars, i runs 2, 1, 0
                // with count 0, 1, 2, so only index 0 uses the plain layout. With 8 avatars, count
                // stops at 5 and never reaches 7, so all six use the "more" layout.
                if (count == groupAvatars.lastIndex) {
                    val plView = LayoutInflater.from(this).inflate(R.layout.layout_item_pil_icon, findViewById<PileLayout>(R.id.pile_head), false)
                    val icon = plView.findViewById<CircleImageView>(R.id.pil_icon)
                    Glide.with(this@PayResultActivity).load(groupAvatars[i]).into(icon)
                    findViewById<PileLayout>(R.id.pile_head).addView(plView)
                } else {
                    // The root of layout_item_pil_icon_more must itself be a CircleImageView for
                    // this cast to hold.
                    val icon: CircleImageView = LayoutInflater.from(this).inflate(R.layout.layout_item_pil_icon_more, findViewById<PileLayout>(R.id.pile_head), false) as CircleImageView
                    Glide.with(this@PayResultActivity).load(groupAvatars[i]).into(icon)
                    findViewById<PileLayout>(R.id.pile_head).addView(icon)
                }
                count++
            }
        }

    }

    private fun bindCopyListener() {
        findViewById<TextView>(R.id.tv_copy1).setOnClickListener(CopyFirstClickListener(this))
    }



    /*
    * 开通成功 页面
    */
    private fun showOpenedInfo() {
        findViewById<TextView>(R.id.tv_Title).text="您已开通了" + group.goods.title
        // Only plan "28" hides the public card and shows the notice QR code; every other plan also
        // fills the group view.
        when (planId) {
            "28" -> {
                findViewById<TextView>(R.id.tv_public_card).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_notCard).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_class_title).text="“" + group.goods.title + "”"
                Glide.with(this).load(group.after_sale.wechat_qrcode).into(findViewById<ImageView>(R.id.iv_qrcode_img))
            }
            else -> {
                Logger.d("other")
                showGroupInfo()
            }
        }

        // Both branches load the after-sale WeChat QR code into iv_qrcode and bind the copy and
        // save buttons.
        Glide.with(this).load(group.after_sale.wechat_qrcode).into(findViewById<ImageView>(R.id.iv_qrcode))
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(CopyClickListener(this))
        findViewById<TextView>(R.id.tv_save).setOnClickListener(SaveQrCodeClickListener(this))
    }

    private fun showResult(data: CheckPayResultBean) {
        if (planId.isNotEmpty()) {
            // Plan "41" adds a notice that access rights may appear with a delay.
            if ("41".equals(planId)) {
                findViewById<TextView>(R.id.tv_Venture).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_Venture).text="系统开通权益有延迟，稍后可进入【学习-学院课程】学习"
            }
        }
        wx = data.wx
     // A show_course_guide of 0 hides the course entry; any other value shows it and passes the
     // response to its click listener.
     if (data!!.show_course_guide == 0) {
            findViewById<TextView>(R.id.tv_enter_Course).visibility=View.GONE
        } else {
            findViewById<TextView>(R.id.tv_enter_Course).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_enter_Course).setOnClickListener(ViewClassLessonClickListener(this@PayResultActivity, data))
        }
        if (data.show_teacher_wechat == 0) {
            findViewById<RelativeLayout>(R.id.rl_wx_chat).visibility=View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_wx_chat).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_desc).text=data.guide_desc
        }
        Glide.with(this).load(data.qr_url).into(findViewById<ImageView>(R.id.iv_qrcode))
        // Only when neither the teacher WeChat nor the course guide is offered does the timer text
        // appear and a PayResultCountDownTimer start with 5000 and 1000.
        if (data.show_teacher_wechat == 0 && data.show_course_guide == 0) {
            findViewById<TextView>(R.id.tv_timer).visibility=View.VISIBLE
            PayResultCountDownTimer(this@PayResultActivity,5000, 1000).start()
        }
    }

    private fun convertGroup(signUpDetail: CourseSignUpDetailsBean) {
        val group = signUpDetail.group
        if (group != null) {
            // PojoUtils.convert maps the sign-up bean's group into the Group type used by the view
            // methods; a null group keeps the previous value.
            this.group = PojoUtils.convert(group, PublicCourseVipXCXBean.Group::class.java)
        }
    }

}
