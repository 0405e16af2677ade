/*
 * Shows a post-publish screen that builds a shareable card from the SuccessShareData passed in the
 * intent, then shares or saves an image of it. onCreate loads the layout, and initViews reads the
 * data and wires the share and close buttons to listener classes. refreshShareContent fills either
 * the post card (data types 1 and 4) or the question card (type 2), then posts a runnable that
 * carries the requested share type forward. shareBitmap starts null and is supplied through
 * setShareBitmap, after which shareAs sends it to ShareHelper or saves it to storage. The
 * companion forwards to the instance members so other classes in the package can reach them.
 */
package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SuccessShareData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhy.view.flowlayout.TagFlowLayout

class PublishSuccessActivity : BaseActivity() {

    /**
     * Null until setShareBitmap stores one. shareAs passes it unchanged to ShareHelper for types 1
     * and 2, and checks it for null only when saving.
     */
    internal var shareBitmap:Bitmap? = null
    /**
     * Read once in initViews. It stays null if the intent has no "shareData" extra, and
     * refreshShareContent then does nothing.
     */
    internal var shareData:SuccessShareData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_success)
        initViews()
    }

    private fun initViews(){
        shareData = intent.getParcelableExtra("shareData")
        // The close icon and the save button are hidden. Each of the two remaining share buttons
        // gets its own listener that holds this activity.
        findViewById<ImageView>(R.id.iv_close).setVisible(false)
        findViewById<LinearLayout>(R.id.share_herald_save).setVisible(false)
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(PublishSuccessShareClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(PublishShareClickListener(this))
        findViewById<AppCompatImageView>(R.id.ivClosePage).setOnClickListener(PublishSuccessCloseListener(this))
    }

    /**
     * The layout branch follows shareData.type, not the type argument; the argument is only handed
     * on to the runnable posted at the end of each branch.
     */
    internal fun refreshShareContent(type:Int){
        shareData?.let {
            when(it.type){
                //生成分享分享卡片
                1,4->{
                    // The post card shows the current user's avatar cropped to a circle, and puts
                    // the nickname into both nickname views.
                    findViewById<View>(R.id.includePoint).setVisible(true)
                    Glide.with(this@PublishSuccessActivity)
                            .load(UserController.getUserInfo().user.avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .into(findViewById<ImageView>(R.id.iv_avatar))
                    // Missing content becomes an empty string before SpanHelper formats it into
                    // tv_content.
                    val content = shareData?.content ?: ""
                    val contentTV =  findViewById<AppCompatTextView>(R.id.tv_content)
                    SpanHelper.setFriendSpans(this@PublishSuccessActivity, content, null, contentTV)
                    findViewById<TextView>(R.id.tv_nickname).text = UserController.getUserInfo().user.nickname
                    findViewById<TextView>(R.id.tv_nickname1).text = UserController.getUserInfo().user.nickname
                    // The tag adapter is set only when tags is non-null; otherwise tagsFL keeps
                    // whatever adapter it had.
                    shareData?.tags?.let { tags ->
                        findViewById<TagFlowLayout>(R.id.tagsFL).adapter = AppUtils.createTagAdapter(this@PublishSuccessActivity,tags!!)
                    }

                    // The share URL is encoded as a 240 by 240 QR code bitmap.
                    val codeBitmap = QrCodeUtils.createQrCode(shareData?.shareUrl,240,240,null)
                    findViewById<ImageView>(R.id.iv_share_url).setImageBitmap(codeBitmap)
                    // A non-blank lessonTitle shows the lesson row and limits the content to 6
                    // lines. A null or blank title hides the row and allows 8, so the content gets
                    // two lines fewer whenever the lesson row is present.
                    if(!shareData?.lessonTitle.isNullOrBlank()){
                        findViewById<LinearLayout>(R.id.ll_lesson).setVisible(true)
                        findViewById<AppCompatTextView>(R.id.tv_content).maxLines = 6
                        findViewById<TextView>(R.id.tv_lesson_title).text = shareData?.lessonTitle
                        findViewById<TextView>(R.id.tv_Lesson_desc).text = "${shareData?.author} | ${shareData?.desc}"
                        Glide.with(this@PublishSuccessActivity)
                                .load(shareData?.lessonImage)
                                .into(findViewById<ImageView>(R.id.iv_lesson_img))
                    }else {
                        findViewById<LinearLayout>(R.id.ll_lesson).setVisible(false)
                        findViewById<AppCompatTextView>(R.id.tv_content).maxLines = 8
                    }
                    // Posted to the scroll view's queue, so the runnable runs on a later
                    // main-thread turn after the views above are filled, and receives the share
                    // type.
                    findViewById<ScrollView>(R.id.scrollView).post(PublishSuccessScrollRunnable(this@PublishSuccessActivity,type))
                }
                // The question card shows the nickname, the question text, a participant count and
                // its own QR code.
                2 ->{
                    findViewById<View>(R.id.includeQues).setVisible(true)
                    findViewById<TextView>(R.id.tv_nickname_ques).text = UserController.getUserInfo().user.nickname
                    findViewById<TextView>(R.id.tv_question).text = shareData?.content
                    // A null num counts as 0. For example, num 3 gives "3校友 已参与", while 0 leaves
                    // the line empty.
                    if ((shareData?.num ?: 0) >0)
                    findViewById<TextView>(R.id.tv_participate).text = "${shareData?.num}校友 已参与"
                    else
                        findViewById<TextView>(R.id.tv_participate).text = ""
                    val codeBitmap = QrCodeUtils.createQrCode(shareData?.shareUrl,240,240,null)
                    findViewById<ImageView>(R.id.iv_share_url_ques).setImageBitmap(codeBitmap)
                    // Like the post card, hands the share type to a runnable queued on
                    // rl_quotation_ques, so it runs after the card is filled.
                    findViewById<RelativeLayout>(R.id.rl_quotation_ques).post(PublishSuccessQuotationRunnable(this@PublishSuccessActivity,type))
                }
                else -> {}
            }
        }
    }

    /**
     * Types 1 and 2 both register this activity with the ShareHelper singleton and share
     * shareBitmap. They differ only in the last argument, which is 0 for type 1 and 1 for type 2.
     * Type 3 saves the bitmap to storage, and any other value does nothing.
     */
    internal fun shareAs(type:Int){
        when(type){
            2 ->{
                val shareHelper = ShareHelper.getInstance()
                shareHelper.register(this@PublishSuccessActivity)
                shareHelper.shareImage(this@PublishSuccessActivity, shareBitmap, 1)
            }
            1 ->{
                val shareHelper = ShareHelper.getInstance()
                shareHelper.register(this@PublishSuccessActivity)
                shareHelper.shareImage(this@PublishSuccessActivity, shareBitmap, 0)
            }
            3 ->{
                // Returns without a toast when checkReadWriteStorage reports false.
                if(!PermissionUtils.checkReadWriteStorage(this@PublishSuccessActivity)){
                    return
                }
                if (shareBitmap != null) {
                    // The file name joins a fixed prefix, the current time in milliseconds and
                    // ".png", so repeated saves get distinct names.
                    val ifSuccess = ImageSaver.saveBitmap(shareBitmap!!, "chuanghehui" + System.currentTimeMillis()+ ".png", this@PublishSuccessActivity)
                    if (ifSuccess) {
                        toastCenter(this@PublishSuccessActivity, getStringFromId(this@PublishSuccessActivity, R.string.save_picture_success))
                    } else {
                        toastCenter(this@PublishSuccessActivity, getStringFromId(this@PublishSuccessActivity, R.string.save_picture_fail))
                    }
                } else {
                    // A missing bitmap shows the same failure toast as a save that returned false.
                    toastCenter(this@PublishSuccessActivity, getStringFromId(this@PublishSuccessActivity, R.string.save_picture_fail))
                }
            }
        }
    }

    fun getShareData(): SuccessShareData? = shareData

    fun getShareBitmap(): Bitmap? = shareBitmap

    /**
     * Static-style forwarders that take the activity explicitly and read or write its fields or
     * call its internal methods.
     */
    companion object {
        fun getShareData(activity: PublishSuccessActivity): SuccessShareData? = activity.shareData

        fun getShareBitmap(activity: PublishSuccessActivity): Bitmap? = activity.shareBitmap

        /**
         * Within this activity, this is the only place that assigns shareBitmap.
         */
        fun setShareBitmap(activity: PublishSuccessActivity, bitmap: Bitmap?) {
            activity.shareBitmap = bitmap
        }

        fun shareAs(activity: PublishSuccessActivity, type: Int) = activity.shareAs(type)

        fun refreshShareContent(activity: PublishSuccessActivity, type: Int) = activity.refreshShareContent(type)
    }
}
