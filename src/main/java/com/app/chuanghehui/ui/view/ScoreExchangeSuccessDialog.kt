/*
 * A dialog confirming that a points exchange succeeded. Glide loads the picture into an
 * ImageLoadTarget that holds this dialog. The text line shows the title and quantity, and only the
 * title part is bold. The store and details buttons get listener objects that take this dialog.
 * The back key closes the dialog through DialogHelper.dismissScoreExchangeSuccessDialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.Glide

/**
 * 积分兑换成功弹框
 */
class ScoreExchangeSuccessDialog(mContext: Context, themeResId: Int, pic: String , title: String , quantity: Int , callback: ResultCallback) : Dialog(mContext, themeResId) {

    private val context = mContext
    private val pic = pic
    private val title = title
    private val quantity = quantity
    /**
     * Public, so listener classes that receive this dialog, such as the store and details
     * listeners, can read it.
     */
    val callback = callback

    /**
     * 初始化加载布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange_success)

        //使用Glide加载图片
        Glide.with(context).asBitmap().load(pic).into(
                ImageLoadTarget(
                        this@ScoreExchangeSuccessDialog
                )
        )
        val contentStr = "您已成功兑换【$title】 X$quantity"
        val contentSpan = SpannableString(contentStr)
        // The prefix before 【 has six characters, so the bold span starts at index 6 and covers 【
        // plus the title. For title "AB" the span is 6 to 9, exclusive, which makes 【AB bold but
        // leaves 】 and the quantity plain.
        contentSpan.setSpan(StyleSpan(Typeface.BOLD), 6,(6+title.length+1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val contentTv = findViewById<TextView>(R.id.tv_content_score_success)
        //显示内容
        contentTv.text = contentSpan
        // 设置内容区域点击
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(NoOpClickListener2)
        //设置整个布局点击
        findViewById<LinearLayout>(R.id.ll_all).setOnClickListener(ReportClickListener)
        //设置积分商城点击
        val scalClickBtn = findViewById<TextView>(R.id.tv_score_store)
        //按钮点击
        scalClickBtn.setOnClickListener(OptionOneClickListener(this@ScoreExchangeSuccessDialog))
        //设置查看详情点击
        val detailsClickBtn = findViewById<TextView>(R.id.tv_details)
        detailsClickBtn.setOnClickListener(OptionTwoClickListener2(this@ScoreExchangeSuccessDialog))
    }

    /**
     * 返回键关闭弹框，事件继续向下传递
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 按返回键关闭弹窗
            DialogHelper.dismissScoreExchangeSuccessDialog()
        }
        // Returns false so the key event is not marked handled here; closing comes from the
        // DialogHelper call.
        return false
    }
}
