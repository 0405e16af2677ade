/*
 * Builds a share card dialog from a ShareNewsBean and the user held by UserController, and reports
 * the chosen action through a ResultCallback2. onCreate fills in the names, post text, optional
 * lesson block, a QR code of share_url, Glide-loaded images and tags, then attaches the separate
 * listener classes. The save and WeChat handlers capture the card's scroll view and send it to
 * callback with one of the ShareTypes codes. The close icon and the root layout only dismiss the
 * dialog. callback is set at construction, so it is ready before any click.
 */
package com.app.chuanghehui.ui.activity.social.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ShareNewsBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhy.view.flowlayout.TagFlowLayout

class ShareDialog2(mContext: Context, i: Int,shareBean:ShareNewsBean, callback: ResultCallback2) : Dialog(mContext,i) {
    private val defaultWidth=200
    private val defaultHeight=200;

    private val context: Context=mContext

    private val shareBean=shareBean;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share2)

        findViewById<TextView>(R.id.tv_nickname).setText(shareBean.username);
        // When the user has no nickname, the masked mobile number is shown instead.
        if(UserController.getInstance().user.nickname.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_nickname1).setText(maskMobile(UserController.getInstance().user.mobile));
        }else{
            findViewById<TextView>(R.id.tv_nickname1).setText(UserController.getInstance().user.nickname);
        }
        // Spans are set first from content.content; a non-empty Content below replaces this text.
        shareBean?.content?.content?.let {
           SpanHelper.setFriendSpans(context,
                   it,null,findViewById<AppCompatTextView>(R.id.tv_content))
        }
        // Without a lesson title, the lesson block is hidden and the post text gets 8 lines
        // instead of 6.
        if(shareBean.lessontitle.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_lesson).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).maxLines = 8
        }
        else {
            findViewById<LinearLayout>(R.id.ll_lesson).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_content).maxLines = 6
        }
        if(!shareBean.Content.isNullOrEmpty())
            findViewById<TextView>(R.id.tv_content).text=shareBean.Content;
        findViewById<TextView>(R.id.tv_lesson_title).text=shareBean.lessontitle;
        findViewById<TextView>(R.id.tv_Lesson_desc).text=shareBean.author +" | " + shareBean.desc;
        // Creates a 240 by 240 pixel QR bitmap that encodes the share link.
        var qrcode= QrCodeUtils.createQrCode(shareBean.share_url,240,240,null);



        findViewById<ImageView>(R.id.iv_share_url).setImageBitmap(qrcode);
        Glide
            .with(getContext())
            .load(shareBean.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.iv_avatar))

        Glide
            .with(getContext())
            .load(shareBean.LessonImage)
            .into(findViewById<ImageView>(R.id.iv_lesson_img))

        // The adapter is set only when tags is non-null; otherwise the tag layout gets no adapter.
        if(null!=shareBean.tags){
            findViewById<TagFlowLayout>(R.id.tagsFL).adapter=AppUtils.createTagAdapter(context, shareBean.tags!!)
        }




        val wechatClickListener = WechatClickListener(this)
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(wechatClickListener)
        val wechatMomentsClickListener = WechatMomentsClickListener(this)
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(wechatMomentsClickListener)
        val saveClickListener = SaveClickListener(this)
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener(saveClickListener)

        val clickListener = OutsideClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(clickListener)

        val cancelClickListener = CancelClickListener(this)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(cancelClickListener)

    }

    /**
     * Only the first back press (repeatCount 0) asks DialogHelper to dismiss the share dialog, and
     * held-key repeats are ignored. Returning false without calling super skips Dialog's own
     * onKeyDown handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissSharePointDialog()
        }
        return false
    }

    /**
     * These codes go as the first argument of callback.onCallback: 1 for save, 2 for WeChat and 3
     * for Moments.
     */
    companion object ShareTypes {
        const val typeSave = 1
        const val typeWechat = 2
        const val typeMoments = 3

        fun getTypeMoments(): Int {
            return ShareTypes.typeMoments
        }

        fun getTypeSave(): Int {
            return ShareTypes.typeSave
        }

        fun getTypeWechat(): Int {
            return ShareTypes.typeWechat
        }
    }

    internal val callback:ResultCallback2

    init {
        this.callback=callback
    }

    /**
     * For example, an 11-character number keeps its first 3 and last 4 characters with "****"
     * between them. A value shorter than 7 becomes all asterisks, so 5 characters give "*****".
     * Null or empty input is returned unchanged.
     */
    private fun maskMobile(mobile: String?): String? {
        if (mobile.isNullOrEmpty()) return mobile
        if (mobile.length < 7) return "*".repeat(mobile.length)
        return mobile.replaceRange(3, mobile.length - 4, "****")
    }
    

}
