/*
 * Shows the outcome of a payment for either a plain purchase or a group-buy, and fills the success
 * page with follow-up content. onCreate reads the intent extras, sets the success or failure panel
 * from the caller's result, then asks the server to confirm through one of two checks. The group
 * path runs requestCheckGroupPayResult, then loadGroupDetails, which stores the returned group and
 * picks showGroupInfo or showPurchasedInfo by its status. The ordinary path runs
 * requestCheckPayResult, then showPayResult. planId, payType and group are shared fields that
 * later steps read, so onCreate must set them before either request is made.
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
 * 拼团的支付结果页面
 */
class CollageResultActivity : BaseActivity() {
    /**
     * Empty until showPayResult copies data.wx from a successful ordinary check.
     */
    internal var wx = ""
    /**
     * Set only in onCreate from the "plan_id" extra; it chooses which check to run and which
     * branches showPurchasedInfo and showPayResult take.
     */
    internal var planId = ""
    /**
     * Sent with both the ordinary and the group pay-check request.
     */
    private var payType = ""
    /**
     * Kept for any non-null ordinary check response, even when is_success is not 1.
     */
    internal var checkPayResult: CheckPayResultBean?=null
    /**
     * Starts as an empty Group and is replaced only when the details response carries a group, so
     * status and role keep their defaults otherwise.
     */
    internal var group= PublicCourseVipXCXBean.Group()

    /*
* 获取拼团详情
* */
    private fun loadGroupDetails() {
        httpRequest(apiStores.getCourseSignUpDetails(planId), {
            // A null details response switches to the failure panel even though the group check
            // already reported success.
            if(it==null)
            {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
            }
            else{
                // This must run before the status is read below, or the status would come from the
                // previous or default group.
                applySignUpDetails(it)
                // Any status other than 3 or 4 leaves both included layouts and all texts
                // unchanged.
                when (group.status) {
                    3 -> {
                        findViewById<View>(R.id.ic_create_group).visibility = View.VISIBLE
                        findViewById<View>(R.id.ic_open_success).visibility = View.GONE
                        showGroupInfo()
                    }
                    4 -> {
                        findViewById<View>(R.id.ic_create_group).visibility = View.GONE
                        findViewById<View>(R.id.ic_open_success).visibility = View.VISIBLE
                        showPurchasedInfo()
                    }

                }
            }
        }
        )
    }


    private fun showGroupInfo() {
        if (group.role == 1) {
            findViewById<TextView>(R.id.tv_title_rule).setText("开团成功")
        } else {
            findViewById<TextView>(R.id.tv_title_rule).setText("参团成功")
        }
        // For example, need_num 2 gives "2名".
        findViewById<TextView>(R.id.tv_need_num).setText(group.group_partner.need_num.toString() + "名")
        findViewById<LinearLayout>(R.id.ll_share_grouped).setOnClickListener(CollageResultShareListener(this))
        val count = group.group_partner.group_avatars.size
        // The countdown view gets the seconds left until activity_end_time.
        val seconds = AppUtils.getRemainingSeconds(group.activity_end_time)
        findViewById<MyCountDownTimer2>(R.id.cdt_time).setTime(seconds)
        // 从后往前最多叠放6个头像
        var added = 0
        // Walks the avatars from last to first and inflates at most six views. The big layout is
        // used only when added reaches count-1, which can happen only if count is six or fewer.
        // With 3 avatars, i=2 and i=1 get small heads and i=0 gets the big one. With 8 avatars,
        // all six heads are small. An empty list adds nothing. Views are appended to pile_head on
        // each call and never removed.
        for (i in count-1 downTo 0) {
            if (added <= 5) {
                if (added == count - 1) {
                    val view = LayoutInflater.from(this).inflate(R.layout.item_head_big, findViewById<PileLayout>(R.id.pile_head), false)
                    val imageView = view.findViewById<CircleImageView>(R.id.avatar)
                    Glide.with(this).load(group.group_partner.group_avatars[i]).into(imageView)
                    findViewById<PileLayout>(R.id.pile_head).addView(view)
                } else {
                    val imageView = LayoutInflater.from(this).inflate(R.layout.item_head, findViewById<PileLayout>(R.id.pile_head), false) as CircleImageView
                    Glide.with(this).load(group.group_partner.group_avatars[i]).into(imageView)
                    findViewById<PileLayout>(R.id.pile_head).addView(imageView)
                }
                added++
            }
        }
    }

    /*
    *复制id        */
    private fun bindCopyListener() {
        // Bound in onCreate on every path, whatever the pay result.
        findViewById<TextView>(R.id.tv_copy1).setOnClickListener(QrCopyClickListener(this))
    }

    private fun showPurchasedInfo() {
        findViewById<TextView>(R.id.tv_Title).setText("您已开通了" + group.goods.title)
       // Any plan other than "28" reuses the group layout. Plan "28" hides the card text and shows
       // the quoted course title with the QR code in a second image view.
       if (planId!= "28") {
           Logger.d("other")
           showGroupInfo()
        }
       else
       {
           findViewById<TextView>(R.id.tv_public_card).visibility = View.GONE
           findViewById<LinearLayout>(R.id.ll_notCard).visibility = View.VISIBLE
           findViewById<TextView>(R.id.tv_class_title).setText("“" + group.goods.title + "”")
           Glide.with(this).load(group.after_sale.wechat_qrcode).into(findViewById<ImageView>(R.id.iv_qrcode_img))
       }
        //呈现二维码
        Glide.with(this).load(group.after_sale.wechat_qrcode).into(findViewById<ImageView>(R.id.iv_qrcode))
        //设置监听器
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(CopyWechatClickListener(this))
        // The copy and save listeners are attached on both branches, after the QR code has been
        // loaded into iv_qrcode.
        findViewById<TextView>(R.id.tv_save).setOnClickListener(SaveQrCodeClickListener(this))
    }


    override fun initToolBar(toolBar: Toolbar?, toolBarTitle: TextView?, toolBarRight: TextView?, toolBarPic: ImageView?) {
        super.initToolBar(toolBar, toolBarTitle, toolBarRight, toolBarPic)
        toolBarTitle!!.text = "申请结果"
        // The toolbar back arrow gets its own listener; the hardware back key is handled in
        // onKeyDown.
        toolBar?.setNavigationOnClickListener(CollageResultClickListener(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.fragment_newpayresult)
        val payResult = intent.getStringExtra("payResult")
        val out_trade_no = intent.getStringExtra("out_trade_no")
        val type = intent.getStringExtra("type")
        // Only the exact string "group" selects the group-buy layout and makes the group check
        // possible.
        val group_plan = type == "group"
        payType = intent.getStringExtra("pay_type")
        if (group_plan == true) {
            planId =intent.getStringExtra("plan_id")
            findViewById<LinearLayout>(R.id.LL_normal).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.LL_normal).visibility = View.VISIBLE
        }
        // This runs for every type, so an ordinary purchase also gets planId, which showPayResult
        // compares with "41".
        if (intent.hasExtra("plan_id")) {
            planId = intent.getStringExtra("plan_id")
        }
        // This panel state is only provisional; whichever server check runs later sets it again.
        if ("1" == payResult) {
            findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
        }

        // The retry listener receives the same order number that is used for the check below.
        findViewById<TextView>(R.id.tvAgain)?.setOnClickListener(TryAgainClickListener(this,out_trade_no))

        // Plans 40 and 41 use the ordinary check even when the type is "group". An empty planId
        // also falls through to the ordinary check.
        if (group_plan == true && planId.length > 0 && planId.toInt() != 40 && planId.toInt() != 41) {
            requestCheckGroupPayResult(out_trade_no)
        } else {
            requestCheckPayResult(out_trade_no)
        }
        bindCopyListener()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the page directly and returns false without passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /*
    * 【核对支付详情】+【展示支付相关信息】
    * */
    internal fun requestCheckPayResult(orderNo:String) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        DialogHelper.showLoadingDialog(this)
        val map = mapOf(
                "out_trade_no" to orderNo,
                "pay_type" to payType
        )
        httpRequest(apiStores.postCheckPayResult(map), {
            DialogHelper.dismissLoadingDialog()
            // A null response counts as 0 and shows the failure panel, so the it!! below is
            // reached only with a non-null response.
            val isSuccess = it?.is_success ?: 0
            if (isSuccess == 1) {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
                showPayResult(it!!)
            } else {
                findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
            }
            // The result is stored and reported whenever the response is non-null, whatever the
            // value of is_success.
            it?.let {
                checkPayResult = it
                EventTracker2.reportPaymentResult(
                        it.school_name,
                        ItemData(it.plan_id, it.plan_name)
                )
            }
        }, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    /*
    *获取拼团的支付结果
    * */
    private fun requestCheckGroupPayResult(orderNo:String?) {
        httpRequest(apiStores.getGroupcheck(orderNo.toString(), payType), {
            DialogHelper.dismissLoadingDialog()
            val jsonParser = JsonParser()
            if (it == null) return@httpRequest
            // The response is turned into a string and parsed again; anything that is not a JSON
            // object is ignored and the panels stay as they are.
            if (jsonParser.parse(it.toString()).isJsonObject) {
                val parse = jsonParser.parse(it.toString()).asJsonObject
                val success = parse.get("is_success").asInt
                // Only is_success equal to 1 shows the toast and the success panel and then loads
                // the group details.
                if (success == 1) {
                    AppUtils.showActivityIconToast(this, "支付成功", null)
                    findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.GONE
                    loadGroupDetails()
                } else {
                    findViewById<LinearLayout>(R.id.llSuccess)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llFailure)?.visibility = View.VISIBLE
                }
            }
        }, {
            DialogHelper.dismissLoadingDialog()
        })
    }

    private fun showPayResult(data: CheckPayResultBean) {
        // Plan "41" shows a notice that the rights are opened with a delay.
        if (planId.length > 0 &&   planId == 41.toString()) {
            //系统开通权益
            findViewById<TextView>(R.id.tv_Venture).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.tv_Venture).setText("系统开通权益有延迟，稍后可进入【学习-学院课程】学习")
        }
        wx = data.wx
        // With 0 the course entry is hidden; otherwise it is shown and its listener gets the full
        // response data.
        if (data.show_course_guide == 0) {
            findViewById<TextView>(R.id.tv_enter_Course).visibility = (View.GONE)
        } else {
            findViewById<TextView>(R.id.tv_enter_Course).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.tv_enter_Course).setOnClickListener(CollageCourseClickListener(this,data))
        }
        // The teacher WeChat block and its guide text appear only when show_teacher_wechat is not
        // 0.
        if (data.show_teacher_wechat == 0) {
            findViewById<RelativeLayout>(R.id.rl_wx_chat).visibility = (View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.rl_wx_chat).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.tv_desc).setText(data.guide_desc)
        }

        Glide.with(this).load(data.qr_url).into(findViewById<ImageView>(R.id.iv_qrcode))
        // The timer label appears only when both guides are hidden. The timer runs 5000 ms with
        // 1000 ms ticks, which gives five ticks.
        if (data.show_teacher_wechat == 0 && data.show_course_guide == 0) {
            findViewById<TextView>(R.id.tv_timer).visibility = (View.VISIBLE)
            val timer = CollageResultCountDownTimer(this, 5000, 1000)
            timer.start()
        }
    }
    /*
        修改拼团的详情
        * */
    private fun applySignUpDetails(cb: CourseSignUpDetailsBean) {
        // A null group leaves the current group field unchanged; otherwise PojoUtils converts it
        // into the page's Group type.
        if (cb.group != null) {
            val group = PojoUtils.convert(cb.group, PublicCourseVipXCXBean.Group::class.java)
            this.group = group
        }

    }


}
