package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.SharePostBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 分享海报翻页适配器：每页一张海报，二维码指向简章（shareType 0）或购买页（shareType 1）
 */
class ClickAdapter(
    private val activity: Activity,
    private val bean: SharePostBean,
    private val shareType: Int,
    internal val onItemClick: ((Int) -> Unit)?
) : PagerAdapter() {

    private val qrSize = 240

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return bean.posts?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutView = LayoutInflater.from(container.context).inflate(R.layout.item_share_poster_pager, container, false)
        layoutView.setOnClickListener(PositionClickListener5(this, position))
        container.addView(layoutView)

        val user = UserController.getLoginInfo().user
        layoutView.findViewById<TextView>(R.id.tv_title).text = bean.title
        layoutView.findViewById<TextView>(R.id.tv_name).text = user.nickname
        Glide.with(activity)
                .load(if (user.avatar.isEmpty()) R.drawable.header_default else user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(layoutView.findViewById<ImageView>(R.id.iv_avatar))
        Glide.with(activity).load(bean.posts!![position].url).into(layoutView.findViewById<ImageView>(R.id.iv_poster))

        val url = if (shareType == 1) bean.pay_url else bean.detail_url
        if (!url.isNullOrEmpty()) {
            layoutView.findViewById<ImageView>(R.id.ivPrizeCode).setImageBitmap(createQrCode(UrlCodec.encode(url)))
        }
        return layoutView
    }

    private fun createQrCode(content: String): Bitmap {
        val hints = HashMap<EncodeHintType, String>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
        val pixels = IntArray(qrSize * qrSize)
        for (i in 0 until qrSize) {
            for (j in 0 until qrSize) {
                pixels[i * qrSize + j] = if (bitMatrix[i, j]) -0x1000000 else 0xFFFFFFFF.toInt()
            }
        }
        return Bitmap.createBitmap(pixels, qrSize, qrSize, Bitmap.Config.RGB_565)
    }
}
