/*
 * Shows a single-course order confirmation screen built from a SingleCoursePayData parcel and runs
 * its purchase. requestBuySingleCourse creates the order, keeps its out_trade_no and hands the
 * response to the payCSingle view to pay. A later SearchResult2 event triggers a server check of
 * that trade number, and a ShareInfo event is handled as a cancelled payment. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy, and back presses open an exit
 * dialog instead of closing.
 */
package com.app.chuanghehui.ui.activity.pay

import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.event.BannerInfo
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.event.ShareInfo
import com.app.chuanghehui.model.SingleCoursePayData
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_single_course_pay.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class SingleCoursePayActivity : BaseActivity() {

    /**
     * Null when the intent has no payData extra; initView then leaves the views unfilled and
     * requestBuySingleCourse throws.
     */
    private var payData: SingleCoursePayData? = null

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun initToolBar(toolbar: Toolbar?, title: TextView?, tvBack: TextView?, ivRight: ImageView?) {
        title?.text = getStringFromId(this, R.string.title_sure_order)
        toolbar?.setNavigationOnClickListener(SingleCoursePayBackListener(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_single_course_pay)
        EventBus.getDefault().register(this)
        payData = intent.getParcelableExtra("payData") as SingleCoursePayData?
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    private fun initView() {
        val data = payData ?: return
        payCSingle.setOrderInfo("单课", data.courseId, data.courseName)

        Glide.with(this).load(data.cover).into(rivCover)
        tvTitle.text = data.courseName
        tvLessons.text = data.totalLesson
        tvLearning.text = data.learning
        // the yuan part of the price is drawn at a larger text size
        tvPayPrice.text = SpanHelper.applySizeSpans("¥" + AppUtils.formatFenToYuanFixed(data.price)+"/"+data.validTime, dp2px(this, 14f), arrayOf<CharSequence>((data.price / 100).toString()))
        tvPayLinePrice.text = "¥" + AppUtils.formatFenToYuanFixed(data.linePrice)
        // Assigning the flags replaces the paint's other flags with strike-through alone.
        tvPayLinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvBuyContent.text = data.tips
        // Uses the same span scheme as tvPayPrice, without the validity suffix and at 22dp. price
        // / 100 is integer division, so a price of 1990 marks "19" as the span text.
        tvPrice.text = SpanHelper.applySizeSpans("¥" + AppUtils.formatFenToYuanFixed(data.price), dp2px(this, 22f), arrayOf<CharSequence>((data.price / 100).toString()))
        tvConfirmPay.setOnClickListener(BuyClickListener(data,this))
    }

    internal fun requestBuySingleCourse() {
        // Throws if the activity was started without payData.
        val data = payData ?: throw NullPointerException()

        httpRequest(
                apiStores.buySingleCourse(data.code,payCSingle.payMethod,1,"wechat_app"),
                success = {

                    it?.let {
                        // Stored before paying so that onPaySuccessfullyEvent can check this order
                        // with the server afterwards.
                        outTradeNo = it.out_trade_no
                        // Global flag raised when payment starts; onPayCancelEvent clears it.
                        MyApp.payInProgress = true
                        payCSingle.preparePay()
                        payCSingle.pay(it)
                    }
                }
        )
    }

    private var outTradeNo: String? = null

    @Subscribe
    fun onPaySuccessfullyEvent(event: SearchResult2) {
        // Does nothing if no order has been created in this activity yet, for example if the event
        // arrives before requestBuySingleCourse succeeds.
        outTradeNo?.let {
            DialogHelper.showLoadingDialog(this)
            httpRequest(
                    apiStores.buySingleCourseCheck(it,payCSingle.payMethod),
                    {
                        it?.let {

                            // An is_success of 1 posts BannerInfo, opens the result screen with
                            // the course name and data, and closes this screen; any other value
                            // shows the failure dialog and stays.
                            if (it.is_success==1){
                                EventBus.getDefault().post(BannerInfo())
                                startActivity<SinglePayResultActivity>("name" to payData!!.courseName,"payData" to payData)
                                finish()
                            }else{
                                DialogHelper.showTwoButtonDialog(this, getStringFromId(this, R.string.pay_fail_tips), getStringFromId(this, R.string.pay_fail_desc), "", "确定", NoOpPayCallback())
                            }
                        }

                    },{},{
                // Dismisses the loading dialog shown above; it is passed as the third callback,
                // and the second one is empty.
                DialogHelper.dismissLoadingDialog()
            }
            )
        }
    }

    @Subscribe
    fun onPayCancelEvent(event: ShareInfo) {
        // A cancel only shows the failure dialog and lowers the flag; outTradeNo is kept.
        showPayCancelDialog()
        MyApp.payInProgress = false
    }

    internal fun showExitDialog() {
        DialogHelper.showTwoButtonDialog(this, getStringFromId(this, R.string.title_give_up_buy), getStringFromId(this, R.string.sure), getStringFromId(this, R.string.message_give_up_buy), getStringFromId(this, R.string.cancel), ExitCallback(this), true)
    }



    private fun showPayCancelDialog() {
        DialogHelper.showTwoButtonDialog(this, getStringFromId(this, R.string.pay_fail_tips), getStringFromId(this, R.string.pay_fail_desc), "", getStringFromId(this, R.string.pay_fail_know), DismissCallback(), true)
    }

}
