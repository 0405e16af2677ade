/*
 * Shows share posters as pages in a ViewPager. Each page is inflated from a layout and filled from
 * its SharePosterBean: the invitation text, the logged-in user's nickname and avatar, the price
 * with any "/年" suffix split off, the poster image loaded by Glide, and a QR code drawn with ZXing
 * from the bean's URL. Posters are only appended through addPosters. setUseFirstUrl picks which
 * URL share_type 1 posters encode, and that flag is read when a page is bound. setPrimaryItem
 * keeps the page being shown in currentView.
 */
package com.app.chuanghehui.adapter

import android.content.Context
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
import com.app.chuanghehui.model.SharePosterBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

class SharePosterPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * These values are used both as the ZXing encode size and as the bitmap size in createQrCode,
     * so the pixel array there is sized from them.
     */
    private val qrWidth = 240// 设置二维码大小
    private val qrHeight = 240// 设置二维码大小

    /**
     * Set by setPrimaryItem; it is lateinit, so reading it before the pager has chosen a primary
     * page throws.
     */
    lateinit var currentView: View

    private var isLastPage = false
    private val posters = mutableListOf<SharePosterBean>()
    /**
     * True encodes url and false encodes url1, but only for share_type 1 posters; every other
     * share type encodes url.
     */
    private var useFirstUrl = true

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key returned by instantiateItem is the page's root view itself, so a plain
        // identity check is enough.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return posters.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutView = LayoutInflater.from(container.context).inflate(R.layout.item_share_poster_pager, container, false)
        // The position is kept as the view tag and also handed to the click listener together with
        // this adapter.
        layoutView.tag = position
        layoutView.setOnClickListener(PositionClickListener3(this, position))
        container.addView(layoutView)

        // The value passed to bindPosterItem is the one left by the previous instantiateItem call;
        // after binding, it records whether this page was the last poster.
        if (position == (posters.size - 1)) {
            bindPosterItem(posters[position], layoutView, isLastPage)
            isLastPage = true
        } else {
            bindPosterItem(posters[position], layoutView, isLastPage)
            isLastPage = false
        }

        return layoutView
    }

    internal var cardItemClickListener: CardItemClickListener? = null

    interface CardItemClickListener {
        fun onCardClick(position: Int)
    }

    fun setOnCardItemClickListener(cardItemClickListener: CardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The pager calls this when the shown page settles, so currentView follows the visible
        // poster.
        currentView = `object` as View
    }

    fun addPosters(imgUrlList: MutableList<SharePosterBean>) {
        // This does not notify the pager, so the caller must call notifyDataSetChanged before the
        // new count is seen.
        posters.addAll(imgUrlList)
    }

    private fun bindPosterItem(bean: SharePosterBean, view: View, lastPage: Boolean) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val ivPoster = view.findViewById<ImageView>(R.id.iv_poster)
        val ivQrCode = view.findViewById<ImageView>(R.id.ivPrizeCode)
        val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvUnit = view.findViewById<TextView>(R.id.tv_unit)

        val loginBean = UserController.getLoginInfo()

        tvTitle.text = bean.invitation
        tvName.text = "${loginBean.user.nickname}"
        val price = bean.price
        // For example, "199/年" puts "199" in tvPrice and "/年" in tvUnit. A price without that
        // suffix goes whole into tvPrice, and tvUnit is left untouched.
        if (price.contains("/年")) {
            tvUnit.text = "/年"
            tvPrice.text = price.replace("/年", "")
        } else {
            tvPrice.text = bean.price
        }

        // An empty avatar string falls back to the bundled default drawable; either image is
        // cropped to a circle.
        Glide.with(context)
                .load(if (UserController.getLoginInfo().user.avatar.isEmpty()) R.drawable.ic_poster_avatar_default else UserController.getLoginInfo().user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(ivAvatar)

        val builder = Glide.with(context).asBitmap().load(bean.post_url)
        builder.into(BitmapImageTarget(ivPoster))

        // Each URL is passed through UrlCodec.encode before it is turned into a QR code. An empty
        // URL skips the QR code, so ivQrCode keeps whatever image the layout gives it.
        if (bean.share_type == 1){
            if (useFirstUrl){
                if (bean.url.length > 0) {
                    val qrCode = createQrCode(UrlCodec.encode(bean.url))
                    ivQrCode.setImageBitmap(qrCode)
                }
            } else {
                if (bean.url1.length > 0) {
                    val qrCode = createQrCode(UrlCodec.encode(bean.url1))
                    ivQrCode.setImageBitmap(qrCode)
                }
            }
        } else {
            if (bean.url.length > 0) {
                val qrCode = createQrCode(UrlCodec.encode(bean.url))
                ivQrCode.setImageBitmap(qrCode)
            }
        }
    }

    /**
     * 生成二维码
     */
    fun createQrCode(name: String): Bitmap {
        val width = qrWidth
        val height = qrHeight
        val writer = QRCodeWriter()
        var bitMatrix: BitMatrix? = null

        // The UTF-8 hint lets non-ASCII characters in the text be encoded.
        val hints = HashMap<EncodeHintType, String>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            bitMatrix = writer.encode(name, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // Each set module becomes opaque black (0xFF000000) and each unset one opaque white,
        // written into an ARGB int array of 240×240 entries. createBitmap then converts that array
        // to RGB_565.
        val pixels = IntArray(width * height) // 通过像素数组生成bitmap，具体参考api
        for (i in 0 until width) {
            for (j in 0 until height) {
                if (bitMatrix!![i, j]) {
                    pixels[i * width + j] = -0x1000000
                } else {
                    pixels[i * width + j] = 0xFFFFFFFF.toInt()
                }
            }
        }
        return Bitmap.createBitmap(pixels, qrWidth, qrHeight, Bitmap.Config.RGB_565)
    }

    /**
     * This only affects pages bound after the call; pages already instantiated keep their QR code.
     */
    fun setUseFirstUrl(value: Boolean) {
        useFirstUrl = value
    }
}
