/*
 * Shows the details of one exchange record in a dialog, fetching it by exchangeId once the dialog
 * is created. onCreate sets the layout, then loadDetail shows a loading dialog, requests the
 * record through ApiStores and passes a successful result to bindDetail. bindDetail fills one of
 * two blocks: physical items (type 1) get a status badge and shipping data, and other types get
 * card data whose visible rows depend on whether status is 1. The copy buttons route to
 * copyToClipboard. Closing on back or through the jump button goes through DialogHelper rather
 * than this instance.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ExchangeRecordDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ExchangeDetailDialog(
    mContext: Context,
    themeResId: Int,
    private val exchangeId: Int,
    private val callback: ResultCallback
) :
    Dialog(mContext, themeResId) {

    /**
     * Holds the constructor Context, which the loading dialog, Glide, the clipboard service and
     * the toasts all use.
     */
    private var context: Context

    init {
        this.context = mContext
    }

    /**
     * The layout must be set before loadDetail and the findViewById calls below, because every
     * view lookup in this class reads from it; the detail request is asynchronous, so the click
     * listeners are attached before any data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_exchange_detail)
        //刷新UI
        loadDetail()

        findViewById<LinearLayout>(R.id.rl_content).setOnClickListener(EmptyClickListener)
        findViewById<RelativeLayout>(R.id.ll_all).setOnClickListener(CheckedActionListener)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CheckedSecondActionListener)
    }

    /**
     * 系统返回键取消dialog
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Reacts only to the first BACK event of a press (repeatCount 0), so holding the key does
        // not request dismissal repeatedly; the dialog is closed through DialogHelper instead of
        // super.onKeyDown, and returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissExchangeCommodityDetailDialog()
        }
        return false
    }

    private fun loadDetail() {
        // The loading dialog shown here is dismissed in both the success callback and the error
        // callback below.
        DialogHelper.showLoadingDialog(context)
        val stores = ServiceFactory.createRetrofitService(
            ApiStores::class.java
        )
        // On success the result is force-unwrapped, so a null body throws instead of binding; on
        // error only the loading dialog closes and the views keep their layout defaults.
        MyApp.instance.httpRequestBury(
            stores.getExchangeDetailById(exchangeId),
            onSuccess = {
                DialogHelper.dismissLoadingDialog()
                bindDetail(it!!)
            },
            onError = {
                DialogHelper.dismissLoadingDialog()
            },
        )

    }


    /**
     * Fills the views from one detail record: the picture and name are shared, type 1 selects the
     * physical-item block and any other type selects the virtual-card block, and the copy and jump
     * buttons are wired last for both.
     */
    private fun bindDetail(exchangeRecordDetailBean: ExchangeRecordDetailBean) {
        // The picture is decoded to a Bitmap and applied when Glide delivers it, which can be
        // after the rest of this method has run.
        Glide.with(context)
            .asBitmap()
            .load(exchangeRecordDetailBean.picture)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    findViewById<ImageView>(R.id.iv_object).setImageBitmap(resource)
                }
            })

        findViewById<TextView>(R.id.tv_title_detail).text = exchangeRecordDetailBean.name

        // Each branch shows its own block and hides the other, so after binding exactly one of
        // ll_material_object and ll_virtual_object is visible.
        if (exchangeRecordDetailBean.type == 1) {//实物
            findViewById<LinearLayout>(R.id.ll_material_object).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.ll_virtual_object).visibility = GONE
            // Maps status to badge text, background and color: 0 shows pending use, 2 awaiting
            // shipment, 3 shipped and 1 completed; any other value leaves the badge as the layout
            // defines it.
            when (exchangeRecordDetailBean.status) {
                0 -> {
                    findViewById<TextView>(R.id.tv_state_material_object).setBackgroundResource(R.drawable.bg_tv_state_material_object_385)
                    findViewById<TextView>(R.id.tv_state_material_object).text = "待使用"
                    findViewById<TextView>(R.id.tv_state_material_object).setTextColor(Color.parseColor("#61481A"))
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_state_material_object).setBackgroundResource(R.drawable.bg_tv_state_material_object_385)
                    findViewById<TextView>(R.id.tv_state_material_object).text = "待发货"
                    findViewById<TextView>(R.id.tv_state_material_object).setTextColor(Color.parseColor("#61481A"))
                }
                3 -> {
                    findViewById<TextView>(R.id.tv_state_material_object).setBackgroundResource(R.drawable.bg_tv_state_material_object_386)
                    findViewById<TextView>(R.id.tv_state_material_object).text = "已发货"
                    findViewById<TextView>(R.id.tv_state_material_object).setTextColor(
                        Color.parseColor(
                            "#E74A00"
                        )
                    )
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_state_material_object).setBackgroundResource(R.drawable.bg_tv_state_material_object_387)
                    findViewById<TextView>(R.id.tv_state_material_object).text = "已完成"
                    findViewById<TextView>(R.id.tv_state_material_object).setTextColor(
                        Color.parseColor(
                            "#676767"
                        )
                    )
                }
            }
            findViewById<TextView>(R.id.tv_ordercode_material_object).text =
                exchangeRecordDetailBean.order_sn
            findViewById<TextView>(R.id.tv_exchangetime_material_object).text =
                exchangeRecordDetailBean.created_at

            // Tracking info needs both a number and a company; if either is null or empty, the
            // copy button and carrier row are hidden and the number shows a dash placeholder, e.g.
            // a number with an empty company still hides both.
            if (exchangeRecordDetailBean.express_number.isNullOrEmpty() || exchangeRecordDetailBean.express_company.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_copy_material_object).visibility = GONE
                findViewById<RelativeLayout>(R.id.rl_track).visibility = GONE
                findViewById<TextView>(R.id.tv_tracking_number_material_object).text =
                    "——"
            } else {
                findViewById<TextView>(R.id.tv_copy_material_object).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.rl_track).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_tracking).text =
                    exchangeRecordDetailBean.express_company
                findViewById<TextView>(R.id.tv_tracking_number_material_object).text =
                    exchangeRecordDetailBean.express_number
            }
        } else {//虚拟
            findViewById<LinearLayout>(R.id.ll_material_object).visibility = GONE
            findViewById<LinearLayout>(R.id.ll_virtual_object).visibility = VISIBLE
            // Validity is shown as a count of days, e.g. card_validity 30 becomes "30天".
            findViewById<TextView>(R.id.tv_available_time_virtual_object).text =
                "${exchangeRecordDetailBean.card_validity}天"
            // cards may be null; the safe call then sets null text, which leaves the number field
            // empty.
            findViewById<TextView>(R.id.tv_cardnum_virtual_object).text =
                exchangeRecordDetailBean.cards?.number
            findViewById<TextView>(R.id.tv_ordercode_virtual_object).text =
                exchangeRecordDetailBean.order_sn
            findViewById<TextView>(R.id.tv_exchangetime_virtual_object).text =
                exchangeRecordDetailBean.created_at

            // Status 1 shows the state, code and used-time rows filled with the card password and
            // used_at; every other status hides them and shows the code block with an activation
            // deadline and instructions instead.
            if (exchangeRecordDetailBean.status == 1) {
                findViewById<RelativeLayout>(R.id.rl_state_virtual_object).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.rl_exchangecode_virtual_object).visibility =
                    VISIBLE
                findViewById<RelativeLayout>(R.id.rl_usertime_virtual_object).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.ll_code_virtual_object).visibility = GONE
                findViewById<TextView>(R.id.tv_exchangecode1_virtual_object).text =
                    exchangeRecordDetailBean.cards?.password
                findViewById<TextView>(R.id.tv_usertime_virtual_object).text =
                    exchangeRecordDetailBean.cards?.used_at

                // Badge mapping matches the physical branch: the same text, background and color
                // for each status value.
                when (exchangeRecordDetailBean.status) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_state_virtual_object).setBackgroundResource(
                            R.drawable.bg_tv_state_material_object_385
                        )
                        findViewById<TextView>(R.id.tv_state_virtual_object).text = "待使用"
                        findViewById<TextView>(R.id.tv_state_virtual_object).setTextColor(
                            Color.parseColor(
                                "#61481A"
                            )
                        )
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tv_state_virtual_object).setBackgroundResource(
                            R.drawable.bg_tv_state_material_object_385
                        )
                        findViewById<TextView>(R.id.tv_state_virtual_object).text = "待发货"
                        findViewById<TextView>(R.id.tv_state_virtual_object).setTextColor(
                            Color.parseColor(
                                "#61481A"
                            )
                        )
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tv_state_virtual_object).setBackgroundResource(
                            R.drawable.bg_tv_state_material_object_386
                        )
                        findViewById<TextView>(R.id.tv_state_virtual_object).text = "已发货"
                        findViewById<TextView>(R.id.tv_state_virtual_object).setTextColor(
                            Color.parseColor(
                                "#E74A00"
                            )
                        )
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tv_state_virtual_object).setBackgroundResource(
                            R.drawable.bg_tv_state_material_object_387
                        )
                        findViewById<TextView>(R.id.tv_state_virtual_object).text = "已完成"
                        findViewById<TextView>(R.id.tv_state_virtual_object).setTextColor(
                            Color.parseColor(
                                "#676767"
                            )
                        )
                    }
                }

            } else {
                findViewById<RelativeLayout>(R.id.rl_state_virtual_object).visibility = GONE
                findViewById<RelativeLayout>(R.id.rl_exchangecode_virtual_object).visibility = GONE
                findViewById<RelativeLayout>(R.id.rl_usertime_virtual_object).visibility = GONE
                findViewById<LinearLayout>(R.id.ll_code_virtual_object).visibility = VISIBLE

                // The code text and deadline line are set only when card data exists; otherwise
                // those views keep whatever the layout provides.
                if(exchangeRecordDetailBean.cards!=null){
                    findViewById<TextView>(R.id.tv_exchangecode_virtual_object).text = exchangeRecordDetailBean.cards!!.password
                    var content = "请务必于${exchangeRecordDetailBean.cards!!.end_date}前激活兑换码"
                    val contentSpanned = SpannableString(content)
                    val what = ForegroundColorSpan(Color.parseColor("#9B6E1C"))
                    // The prefix before end_date is four characters, so the span starts at 4 and
                    // covers exactly end_date; for a 10-character end_date it runs from 4 to 14
                    // and leaves the trailing text uncolored.
                    contentSpanned.setSpan(
                        what,
                        4,
                        4+exchangeRecordDetailBean.cards!!.end_date.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tv_endtime).text = contentSpanned
                }

                // The pieces are concatenated so the span offsets below can be checked against
                // them: the heading plus colon is 5 characters, 复制兑换码 starts at 7 and 我的/卡券兑换
                // starts at 16, so changing any wording requires recomputing those offsets.
                val intro = "使用说明：请先" + "复制兑换码" + "，再前往" + "我的/卡券兑换" + "入口输入您的兑换码信息进行商品兑换！"

                val introSpannable = SpannableString(intro)
                val what1 = ForegroundColorSpan(Color.parseColor("#2C2C2C"))
                introSpannable.setSpan(what1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val what2 = ForegroundColorSpan(Color.parseColor("#2C2C2C"))
                introSpannable.setSpan(
                    what2,
                    7,
                    7 + "复制兑换码".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val what3 = ForegroundColorSpan(Color.parseColor("#2C2C2C"))
                // 16 plus the 7-character entry label gives an end of 23, which stops just before
                // the following text.
                introSpannable.setSpan(
                    what3,
                    16,
                    16 + "我的/卡券兑换".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_intro).text = introSpannable
            }
        }


        // Listeners for both copy buttons are set whatever the item type; each copies a value from
        // this bean, and that value may be null.
        findViewById<TextView>(R.id.tv_copy_material_object).setOnClickListener {
            copyToClipboard(exchangeRecordDetailBean.express_number)
        }

        findViewById<TextView>(R.id.tv_copy_virtual_object).setOnClickListener {
            copyToClipboard(exchangeRecordDetailBean.cards?.password)
        }

        // Closes this dialog through DialogHelper before opening the card-ticket exchange dialog;
        // that dialog's result callback is empty, so nothing reacts when it finishes.
        findViewById<TextView>(R.id.tv_skip_exchange).setOnClickListener {
            DialogHelper.dismissExchangeCommodityDetailDialog()
            DialogHelper.showExchangeCardTicketDialog(
                context,
                "ExchangeCardTicketDialog",
                R.style.QuitDialog,
                object : ResultCallback {
                    override fun onCallback(result: Any) {

                    }
                }
            )
        }


    }

    /**
     * Module-visible entry to the same clipboard copy, for callers outside this class.
     */
    internal fun copyText(content: String?) = copyToClipboard(content)

    /**
     * Replaces the system clipboard's primary clip with the given text as plain text and then
     * shows a centered confirmation toast, whether or not content is null.
     */
    private fun copyToClipboard(content: String?) {
        // 获取系统剪贴板服务
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 更新剪贴板内容
        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager.setPrimaryClip(clipData)

        AppUtils.showCenteredIconToast(context, "复制成功", null)
    }

}
