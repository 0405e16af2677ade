/*
 * Fits a loaded bitmap to the exchange picture view by scaling it until it covers the view and
 * then centre-cropping it to the view's exact size. It runs posted to the view, so the view's size
 * is read once layout has had a chance to happen.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class BitmapThumbnailTask(private val mOwner: ScoreBitmapTarget, private val bitmap: Bitmap) : Runnable {

    override fun run() {
        val thumbW = mOwner.activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).width
        val thumbH = mOwner.activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).height
        // Picks the larger of the two ratios so the scaled bitmap covers both sides; for a 300x200
        // view and a 600x600 bitmap the ratios are 0.5 and 0.333, so 0.5 wins and the bitmap
        // becomes 300x300.
        var nScale = thumbW / bitmap.width.toFloat()
        val scale = thumbH / bitmap.height.toFloat()
        if (nScale <= scale) {
            nScale = scale
        }
        // A view that has not been laid out reports 0, and then the picture already set by the
        // target is left as it is.
        if (thumbW == 0 || thumbH == 0) {//如果获取失败则不作处理
            return
        }
        // Each side is raised to at least the view's size, so rounding down from the float scale
        // cannot leave the crop below it.
        var tempBm = Bitmap.createScaledBitmap(bitmap, if ((bitmap.width * nScale).toInt() < thumbW) thumbW else (bitmap.width * nScale).toInt(), if ((bitmap.height * nScale).toInt() < thumbH) thumbH else (bitmap.height * nScale).toInt(), false)

        // Takes the centred thumbW x thumbH window; in the 300x300 example the offsets are 0 and
        // 50, giving 300x200.
        tempBm = Bitmap.createBitmap(tempBm, (tempBm.width - thumbW) / 2, (tempBm.height - thumbH) / 2, thumbW, thumbH, null, false)
        val params = mOwner.activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).layoutParams;
        params.height = tempBm.height
        mOwner.activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).layoutParams = params
        mOwner.activity.findViewById<RoundImageView>(R.id.riv_pic_score_exchange).setImageBitmap(tempBm)
    }
}
