/*
 * Fits a bitmap into the round image view found through the exchange dialog's owner, using that
 * view's current size. When the size is non-zero, it scales the bitmap, centre-crops it, sets the
 * view's height and shows the result.
 */
package com.app.chuanghehui.ui.view

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class ScaleBitmapTask(private val exchangeDialog: ExchangeDialog, private val bitmap: Bitmap) : Runnable {

    // Scales the bitmap to cover the image view, then crops its centre to the view's size.
    override fun run() {
        val imgWidth = this.exchangeDialog.owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).width
        val imgHeight = this.exchangeDialog.owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).height
        var scale = ((imgWidth.toFloat()) / (bitmap.width.toFloat()))
        val heightScale = ((imgHeight.toFloat()) / (bitmap.height.toFloat()))
        // Keeps the larger ratio so both sides cover the view; view 200x100 and bitmap 400x400
        // give 0.5 against 0.25, so 0.5.
        if (!(scale > heightScale)) {
            scale = heightScale
        }
        if (!(imgWidth == 0 || (imgHeight == 0))) {
            // Float truncation can leave a side one pixel short, so each side is raised to at
            // least the view's size.
            var tempBm = Bitmap.createScaledBitmap(this.bitmap, if (((bitmap.width.toFloat()) * scale).toInt() < imgWidth) imgWidth else ((bitmap.width.toFloat()) * scale).toInt(), if (((bitmap.height.toFloat()) * scale).toInt() < imgHeight) imgHeight else ((bitmap.height.toFloat()) * scale).toInt(), false)
            // Cuts out the centre: in the example, the 200x200 scaled bitmap gives offsets (0, 50)
            // and a 200x100 result.
            var thumbBmp = Bitmap.createBitmap(tempBm, (tempBm.width - imgWidth) / 2, (tempBm.height - imgHeight) / 2, imgWidth, imgHeight, null, false)
            this.exchangeDialog.owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).setLayoutParams(this.exchangeDialog.owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).getLayoutParams().apply {
                height = thumbBmp.height
            })
            this.exchangeDialog.owner.findViewById<RoundImageView>(R.id.riv_icon_exchange).setImageBitmap(thumbBmp)
        }
    }
}
