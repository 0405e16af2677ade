/*
 * Shows a points-mall item passed in the "data" extra, lets the user confirm or change a delivery
 * address and submits an exchange order. initView fills the price, points and address views from
 * the item, and requestExchange posts the order with the receiver fields and the pay method chosen
 * in payCPoint. If the order still costs cash, payCPoint starts payment and the activity waits for
 * a SearchResult2 event on EventBus. It then checks the result using the stored trade number.
 * Every successful path ends in finishWithResult.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.model.CommodityInfoBean
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.activity_score_exchange_layout_v2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ScoreExchangeActivity : BaseActivity() {
  /**
   * Null when the "data" extra is missing; initView then does nothing, but requestExchange
   * dereferences it with !!.
   */
  internal var commodity: CommodityInfoBean? = null
  /**
   * Set only from the exchange response, so payment events that arrive before an order exists are
   * ignored.
   */
  private var outTradeNo: String? = null
  /**
   * Receiver fields start from the item's saved address and are sent as they are when an order is
   * posted.
   */
  var receiverName: String = ""
  var mobile: String = ""
  var area: String = ""
  var detailAddress: String = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentViewWithToolBar(R.layout.activity_score_exchange_layout_v2)
    setStatusBarColor()
    // Registered here and unregistered in onDestroy, so payment events reach only a live activity.
    EventBus.getDefault().register(this)
    commodity = intent.getSerializableExtra("data") as CommodityInfoBean?
    initView()
    initListeners()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun initToolBar(toolbar: Toolbar?, tv_title: TextView?, tv_action: TextView?, iv_back: ImageView?) {
    super.initToolBar(toolbar, tv_title, tv_action, iv_back)
    tv_title?.let {
      tv_title.text = "兑换信息"
    }
  }

  private fun initView() {
    if (commodity != null) {
      Glide.with(this).asBitmap().load(commodity!!.picture).into(ScoreBitmapTarget(this))
      // Only type 1 items need delivery, so only they show the address row.
      if (commodity!!.type == 1) {
        ll_address.visibility = View.VISIBLE
      } else {
        ll_address.visibility = View.GONE
      }
      // A zero cash total (price plus shipping) hides the pay method picker entirely.
      if ((commodity!!.final_price + commodity!!.express_price) == 0) {
        payCPoint.setVisible(false)
      } else {
        payCPoint.setVisible(true)
        payCPoint.setOrderInfo("积分商品", commodity!!.id.toString(), commodity!!.name)
      }
      if (commodity!!.address == null) {
        tv_address.visibility = View.GONE
        tv_name.visibility = View.GONE
        tv_hint.visibility = View.VISIBLE
      } else {
        receiverName = commodity!!.address!!.name
        mobile = commodity!!.address!!.mobile
        area = commodity!!.address!!.area
        detailAddress = commodity!!.address!!.address
        tv_address.visibility = View.VISIBLE
        tv_name.visibility = View.VISIBLE
        tv_hint.visibility = View.GONE
        tv_address.text = commodity!!.address!!.address
        tv_name.text = "${commodity!!.address!!.name} ${commodity!!.address!!.mobile}"
      }
      tv_title_score_exchange.text = commodity!!.name
      tv_money_score_exchange.text = "¥${AppUtils.formatFenToYuan(commodity!!.final_price)}"
      tv_fare_scroe_exchange.text = "¥${AppUtils.formatFenToYuan(commodity!!.express_price)}"
      tv_score_score_exchange.text = commodity!!.final_point.toString()
      // Show cash only, points only, or cash plus points
      if ((commodity!!.final_price + commodity!!.express_price) == 0) {
        ll_price.visibility = View.GONE
        tv_add.visibility = View.GONE
        ll_score.visibility = View.VISIBLE
        tv_score.text = "${commodity!!.final_point}"
      }
      // These blocks do not exclude each other, so a later one overwrites an earlier one. With no
      // cash and no points, the first block shows points and then this one shows a price of zero
      // instead. With price 1000, shipping 500 and 200 points, only the third block applies and
      // shows the sum 1500 plus 200 points.
      if (commodity!!.final_point == 0) {
        ll_price.visibility = View.VISIBLE
        tv_add.visibility = View.GONE
        ll_score.visibility = View.GONE
        tv_price.text = "${AppUtils.formatFenToYuan(commodity!!.final_price + commodity!!.express_price)}"
      }
      if ((commodity!!.final_price + commodity!!.express_price) > 0 && commodity!!.final_point > 0) {
        ll_price.visibility = View.VISIBLE
        tv_add.visibility = View.VISIBLE
        ll_score.visibility = View.VISIBLE
        tv_price.text = "${AppUtils.formatFenToYuan(commodity!!.final_price + commodity!!.express_price)}"
        tv_score.text = "${commodity!!.final_point}"
      }
    }
  }


  private fun initListeners() {
    ll_address.setOnClickListener(ScoreExchangeSubmitListener(this@ScoreExchangeActivity))
    tv_buy_score_exchange.setOnClickListener(ScoreExchangeClickListener(this@ScoreExchangeActivity))
  }

  internal fun requestExchange() {
    // Items that are not type 1 are sent with empty receiver fields, whatever was filled in
    // earlier.
    if (commodity!!.type != 1) {
      receiverName = ""
      mobile = ""
      area = ""
      detailAddress = ""
    }
    DialogHelper.showLoadingDialog(this@ScoreExchangeActivity)
    httpRequest(
        getApiStores().postExchange(
            mapOf(
                "commodity_id" to commodity!!.id,
                "name" to receiverName,
                "address" to detailAddress,
                "mobile" to mobile,
                "area" to area,
                "pay_type" to payCPoint.payMethod
            )
        ),
        {
          DialogHelper.dismissLoadingDialog()
          // Throws if the response or its trade number is null.
          outTradeNo = it?.out_trade_no!!
          // A positive price hands the order to payCPoint for payment. Otherwise the exchange is
          // already complete.
          if (it.price>0){
            payCPoint.pay(it)
          }else{
            finishWithResult()
          }
        },
        {
          DialogHelper.dismissLoadingDialog()
        }
    )
  }

  @Subscribe
  fun onPaySuccessfullyEvent(event: SearchResult2) {
    if (outTradeNo != null) {
      DialogHelper.showLoadingDialog(this@ScoreExchangeActivity)
      httpRequest(getApiStores().getCheckPayResultForShop(outTradeNo!!, payCPoint.payMethod), {
        DialogHelper.dismissLoadingDialog()
        val jsonParser = JsonParser()
        // The response is read through its string form. A non-object reply only closes the dialog,
        // while an object whose is_success is not 1 shows the retry toast.
        if (it != null && jsonParser.parse(it.toString()).isJsonObject) {
          if (jsonParser.parse(it.toString()).asJsonObject.get(
                  "is_success"
              ).asInt == 1
          ){
              finishWithResult()
          }else{
            toastCenter(this@ScoreExchangeActivity, this@ScoreExchangeActivity.getStringFromId(R.string.pay_fail_try_again))
          }
        }
      }, {
        DialogHelper.dismissLoadingDialog()
      })
    }
  }

  private fun finishWithResult() {
    // The caller receives result code 2000 with an empty Intent.
    setResult(2000, Intent())
    finish()
  }
}
