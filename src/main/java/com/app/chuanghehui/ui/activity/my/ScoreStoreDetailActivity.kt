/*
 * Shows one points-store commodity, fetched by the "id" extra and re-fetched on every onResume, so
 * returning from another screen shows fresh data. Each successful response replaces commodity and
 * runs initView, which loads the picture, name, price or points block, market price and HTML
 * description, then styles the buy button from button_state. onActivityResult reads the same
 * commodity to show a picture-and-title dialog when request 1000 returns result 2000.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.loadWithCss
import com.app.chuanghehui.model.CommodityInfoBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ScoreStoreDetailActivity :BaseActivity(){
    /**
     * Defaults to 0 when the intent has no "id" extra; getData still sends the request with 0.
     */
    private var commodityId=0
    internal var commodity:CommodityInfoBean?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_score_store_detail)
        setStatusBarColor()
        commodityId=intent.getIntExtra("id",0)
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate covers both the first load and every return to
        // this screen.
        getData()
    }

    private fun initView() {

        if (commodity!=null){
            // The bitmap is applied only once Glide finishes loading, after initView has returned.
            val simpleTarget = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.iv_icon_commodity).setImageBitmap(resource)
                }
            }
            Glide.with(this)
                    .asBitmap()
                    .load(commodity!!.picture)
                    .into(simpleTarget)
            findViewById<TextView>(R.id.tv_name_commodity).text=commodity!!.name
            // Three layouts follow: points only, price only, or both. Example: final_price 0 and
            // final_point 500 shows only the points row reading "500". If both are 0, the first
            // two blocks both run and the second wins, leaving the price row visible with zero
            // formatted from fen.
            if (commodity!!.final_price==0){
                findViewById<LinearLayout>(R.id.ll_price).visibility=View.GONE
                findViewById<TextView>(R.id.tv_add).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_score).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_score_commodity).text=commodity!!.final_point.toString()
            }
            if (commodity!!.final_point==0){
                findViewById<LinearLayout>(R.id.ll_price).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_add).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_score).visibility=View.GONE
                findViewById<TextView>(R.id.tv_price_commodity).text=AppUtils.formatFenToYuan(commodity!!.final_price).toString()
            }
            // Only this case shows tv_add, the element between the price and points rows.
            if (commodity!!.final_price>0&&commodity!!.final_point>0){
                findViewById<LinearLayout>(R.id.ll_price).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_add).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_score).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_price_commodity).text=AppUtils.formatFenToYuan(commodity!!.final_price).toString()
                findViewById<TextView>(R.id.tv_score_commodity).text=commodity!!.final_point.toString()
            }
            // market_price is in fen like final_price and is shown in yuan through the same
            // formatter.
            findViewById<TextView>(R.id.tv_money_commodity).text = "市场参考价 ¥${AppUtils.formatFenToYuan(commodity!!.market_price)}"
            findViewById<WebView>(R.id.wv_detail).loadWithCss(commodity!!.description)
            updateBuyButton()
        }
    }

    /**
     * 根据商品的按钮状态设置购买按钮的样式和文字
     */
    private fun updateBuyButton() {
        // States other than 0, 1 and 2 leave the button as the layout or a previous response set
        // it.
        commodity?.let {
            when (it.button_state) {
                0 -> {
                    //去兑换
                    findViewById<TextView>(R.id.tv_buy).setBackgroundResource(R.drawable.bg_tv_buy_3c8)
                    findViewById<TextView>(R.id.tv_buy).setTextColor(Color.parseColor("#61481A"))
                    findViewById<TextView>(R.id.tv_buy).text = "立即兑换"
                }
                1 -> {
                    //积分不足
                    findViewById<TextView>(R.id.tv_buy).setBackgroundResource(R.drawable.bg_tv_buy_3c9)
                    findViewById<TextView>(R.id.tv_buy).setTextColor(Color.parseColor("#E9D2A6"))
                    findViewById<TextView>(R.id.tv_buy).text = "积分不足，去赚积分"
                }
                2 -> {
                    //已售罄
                    findViewById<TextView>(R.id.tv_buy).setBackgroundResource(R.drawable.bg_tv_buy_3c7)
                    findViewById<TextView>(R.id.tv_buy).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.tv_buy).text = "商品已售罄"
                }
            }
        }
    }

    /**
     * The failure callback is empty, so on error the screen keeps whatever commodity it showed
     * before.
     */
    private fun getData(){
        httpRequest(getApiStores().getGoodsById(commodityId), {
                    this.commodity=it
                    initView()
                },{

                })

    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_customer).setOnClickListener(ScoreStoreBackClickListener(this))
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(ScoreStoreBuyClickListener(this))
    }

    override fun initToolBar(toolbar: Toolbar?, tvTitle: TextView?, ivMore: TextView?, ivClose: ImageView?) {
        super.initToolBar(toolbar, tvTitle, ivMore, ivClose)
        tvTitle?.text = "商品详情"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request 1000 with result 2000 is handled; any other pair is ignored after the
            // base class sees it.
            1000 -> {
                when (resultCode) {
                    2000 -> {
                        // Uses the commodity from the latest successful getData for the dialog's
                        // picture and title.
                        val picUrl = commodity!!.picture
                        DialogHelper.showPicTitleDialog(this,picUrl, commodity!!.name, 1, ScoreStoreResultListener(this))
                    }
                }
            }
        }
    }
}
