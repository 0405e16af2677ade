/*
 * Shows a ViewPager of sentence cards and, alongside it, builds an off-screen poster view holding
 * the course title, a subtitle and a QR code or cover image. The pager, page counter, save, share
 * and guide-overlay listeners are wired in onCreate. Each listener receives this dialog, so it can
 * reach sentences, pageIndex, callback and contentView. A shared-preference flag decides whether
 * the first-use guide overlay is visible.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.SelectionAdapter
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class GoldSentenceDialog(mContext:Context, themeResId:Int, Plan: String, course_title:String, qr_url:String, Sentences: List<PublicCourseDetailBeanSmall.Sentence>, callback: ResultCallback2?) : Dialog(mContext,themeResId) {

    /**
     * The list is later cast to MutableList for the adapter, so callers pass a list that also has
     * the mutable type at runtime.
     */
    internal var sentences: List<PublicCourseDetailBeanSmall.Sentence> = Sentences
    private var courseTitle: String = course_title
    private var qrUrl: String = qr_url
    private var plan: String = Plan

    /**
     * Zero-based position of the current card, starting at the first sentence.
     */
    var pageIndex = 0

    private var mContext: Context? = mContext

    internal var callback: ResultCallback2? = callback

    lateinit var adapter: SelectionAdapter

    /**
     * The setter is renamed on the JVM because a generated setContentView(View) would clash with
     * Dialog's own method of that signature.
     */
    @set:JvmName("setPosterContentView")
    var contentView:View? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_gold_sentence)
        // Everything below runs only when the context is non-null. The constructor stores a
        // non-null context, so this holds unless mContext is cleared later.
        mContext?.let {
            val mInflater = LayoutInflater.from(it)
            // Inflated with no parent, so the poster is never attached to the dialog window and
            // only exists for rendering or export through contentView.
            contentView = mInflater.inflate(R.layout.view_gold_sentence_poster, null) as View
            val llMain = contentView!!.findViewById<LinearLayout>(R.id.ll_main)
            val tv_title_gold = contentView!!.findViewById<TextView>(R.id.tv_title)
            val tv_qrcode_gold = contentView!!.findViewById<CircleImageView>(R.id.iv_head)
            val qrCode = contentView!!.findViewById<ImageView>(R.id.iv_qr_code)
            val tv_subTitle = contentView!!.findViewById<TextView>(R.id.tv_learn)
            tv_title_gold.text = courseTitle

            //plan不为空时为课程，否则为公开课
            if (plan.isNotEmpty()){
                //课程
                tv_subTitle.setText("云帆新商学 $plan · 扫码查看课程")
                if (qrUrl.isNotBlank()){
                    qrCode.setImageBitmap(QrCodeUtils.createQrCode(qrUrl, 240, 240, null))
                }
            }else{
                //公开课
                tv_subTitle.setText("长按识别打开云帆公开课查看")
                Glide.with(context).load(qrUrl).into(tv_qrcode_gold)
            }



            adapter = SelectionAdapter(mContext!!)
            adapter.setListData(sentences as MutableList<PublicCourseDetailBeanSmall.Sentence>)
            findViewById<ViewPager>(R.id.mViewPager).adapter = adapter
            findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(PosterPageChangeListener(this))
            // The counter starts at the first page. For an empty list it reads 1/0.
            findViewById<TextView>(R.id.tv_page).text = "1/${sentences.size}"
            findViewById<ImageView>(R.id.iv_download).setOnClickListener(PosterSaveClickListener(this))
            findViewById<ImageView>(R.id.iv_share).setOnClickListener(ShareCallbackClickListener2(this))
            findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(SaveImageClickListener)

            //获取是否需要展示引导
            val isRead = mContext?.let { ctx -> ctx.getStringFromLocalSharedPreferences("GoldSentenceIsRead") }
            // The guide shows when the GoldSentenceIsRead preference is missing or empty. Any
            // stored text counts as read.
            if (isRead == null || isRead.isEmpty()){
                findViewById<FrameLayout>(R.id.fl_tip).visibility = View.VISIBLE
            }else{
                findViewById<FrameLayout>(R.id.fl_tip).visibility = View.GONE
            }
            findViewById<FrameLayout>(R.id.fl_tip).setOnClickListener(GoldSentenceReadClickListener(this))
        }

    }


    /**
     * Ignores auto-repeated back events. The method returns false without calling super, so the
     * press is reported as not handled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissInviteCodeDialog()
        }
        return false
    }

    companion object {
        var firstStyle = 1
        var secondStyle = 2
    }
}
