/*
 * Share-poster dialog that shows the logged-in user's nickname and avatar, an invitation line with
 * the course title, the group price, the course image and a QR code drawn locally from qr_url. The
 * constructor arguments are stored in private fields that onCreate reads to fill the layout.
 * onCreate then attaches click listeners, each given this dialog, for sharing to chat, sharing to
 * moments and saving the poster. A back-key press closes the dialog through DialogHelper and does
 * not rely on the default dialog handling.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

class ShareQrDialog(
    mContext: Context,
    themeResId: Int,
    course_pic: String,
    course_title: String,
    group_price: String,
    type: String,
    qr_url: String,
    val listener: ResultCallback2?
) : Dialog(mContext, themeResId) {

    /**
     * The QR size is 240 by 240 pixels. It is used both for the encoder and for the bitmap, so the
     * matrix and the pixel array always match in size.
     */
    private val qrWidth = 240
    private val qrHeight = 240
    /**
     * Nullable, so the Glide image loads below are skipped when it is null.
     */
    var mContext: Context? = mContext
    private var coursePic: String = course_pic
    private var courseTitle: String = course_title
    private var groupPrice: String = group_price
    private var type: String = type
    private var qrUrl: String = qr_url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_iral_share)
        findViewById<TextView>(R.id.tv_user_name_herald_dialog).text = UserController.instance.getLoginInfo().user.nickname
        findViewById<TextView>(R.id.tvHint_herald_dialog).text = "邀请你一起加入${courseTitle}"
        // groupPrice must parse as a float, because toFloat throws NumberFormatException on text
        // such as an empty string.
        findViewById<TextView>(R.id.tv_group_price).text = "¥"+AppUtils.formatDecimal(groupPrice.toFloat())
        // The tv_yuer label is shown only when type is exactly "card" and is hidden for every
        // other value.
        if (type == "card") {
            findViewById<TextView>(R.id.tv_yuer).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_yuer).visibility = View.GONE
        }
        mContext?.let {
            // The course picture is loaded as a Bitmap into HeraldImageTarget, which receives this
            // dialog.
            Glide.with(it).asBitmap().load(coursePic).into(HeraldImageTarget(this))
            // An empty avatar falls back to the default mipmap, and either image is cropped to a
            // circle.
            Glide.with(it).load(if(UserController.instance.getLoginInfo().user.avatar.isEmpty()) R.mipmap.mine_heard_defult else UserController.instance.getLoginInfo().user.avatar).apply(RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avatar_herald_dialog))
        }
        // The QR code is encoded synchronously on the calling thread while onCreate runs.
        val qrbitmap = createQrBitmap(qrUrl)
        findViewById<ImageView>(R.id.ivQR_herald_dialog).setImageBitmap(qrbitmap)
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(PosterShareWechatListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(PosterShareMomentsListener(this))
        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(PosterSaveClickListener2(this))
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(LearnClickListener2)
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(NoOpClickListener) //防止穿透
        findViewById<LinearLayout>(R.id.shareLL).setOnClickListener(ShareLearnClickListener)
        findViewById<LinearLayout>(R.id.ll_contentpost).setOnClickListener(IdleClickListener)


    }

    /**
     * Only the first back press acts, because repeatCount is 0 only for the initial down event.
     * Returning false means the key is never reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0){
            DialogHelper.dismissCoursePosterDialog()
        }
        return false
    }

    /**
     * Encodes the text as a QR code with a UTF-8 hint, so non-ASCII text encodes correctly, and
     * returns it as a black-and-white bitmap.
     */
    fun createQrBitmap(name: String): Bitmap {
        val writer = QRCodeWriter()
        var matrix: BitMatrix? = null
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            matrix = writer.encode(name, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // The pixels are stored row by row at index y * qrWidth + x. For example, y = 1 and x = 2
        // gives 242. Set modules become opaque black and the rest become opaque white.
        val pixels = IntArray(qrWidth * qrHeight)
        for (y in 0 until qrWidth) {
            for (x in 0 until qrHeight) {
                if (matrix!!.get(y, x)) {
                    pixels[y * qrWidth + x] = 0xff000000.toInt()
                } else {
                    pixels[y * qrWidth + x] = 0xffffffff.toInt()
                }
            }
        }
        // RGB_565 has no alpha channel, which is enough here because every pixel is fully opaque.
        return Bitmap.createBitmap(pixels, qrWidth, qrHeight, Bitmap.Config.RGB_565)
    }

    companion object {
        val mode1 = 1
        val mode2 = 2
        val mode3 = 3
    }


}
