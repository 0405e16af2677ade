/*
 * The Runnable looks up riv_icon_commodity through host.activity on every access, rather than
 * keeping a reference, and replaces the view's image with a cropped copy of the given bitmap.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

// 商品图片的位图缩放任务：
// 按 RoundImageView 控件的实际尺寸等比缩放位图（取宽/高比例中较大者，保证两边都能铺满），
// 居中裁剪到控件大小后，把控件高度设为裁剪结果的高度并显示该位图。
// 控件尺寸为 0 时不做处理。
internal class ScaleBitmapTask(
    private val host: ScoreBitmapTarget,
    private val bitmap: Bitmap,
) : Runnable {

    override fun run() {
        // 根据布局 ID 动态获取实际显示尺寸
        val width: Int = host.activity.findViewById<RoundImageView>(R.id.riv_icon_commodity).width
        val imgHeight: Int = host.activity.findViewById<RoundImageView>(R.id.riv_icon_commodity).height
        // A view that has not been measured reports zero size, so the task returns without
        // changing the image.
        if (width == 0 || imgHeight == 0) return

        // Taking the larger ratio makes the scaled bitmap at least as large as the view on both
        // sides. For example, a 300×200 view and a 100×100 bitmap give ratios 3 and 2, so the
        // bitmap scales to 300×300.
        val heightRatio = width.toFloat() / bitmap.width
        val widthRatio = imgHeight.toFloat() / bitmap.height
        val sizeRatio = if (heightRatio > widthRatio) heightRatio else widthRatio

        val scaledTemp = Bitmap.createScaledBitmap(
            bitmap,
            if ((bitmap.width * sizeRatio).toInt() < width) width else (bitmap.width * sizeRatio).toInt(),
            if ((bitmap.height * sizeRatio).toInt() < imgHeight) imgHeight else (bitmap.height * sizeRatio).toInt(),
            false
        )

        // Continuing the example, cutWidth is 0 and cutHeight is 50, which keeps the middle
        // 300×200 region.
        val cutWidth: Int = (scaledTemp.width - width) / 2
        val cutHeight: Int = (scaledTemp.height - imgHeight) / 2
        val actualBitmap = Bitmap.createBitmap(scaledTemp, cutWidth, cutHeight, width, imgHeight, null, false)

        val layoutParams = host.activity.findViewById<RoundImageView>(R.id.riv_icon_commodity).layoutParams
        // The crop height always equals imgHeight, so the view keeps the height it was measured
        // at.
        layoutParams.height = actualBitmap.height
        host.activity.findViewById<RoundImageView>(R.id.riv_icon_commodity).layoutParams = layoutParams
        host.activity.findViewById<RoundImageView>(R.id.riv_icon_commodity).setImageBitmap(actualBitmap)
    }
}
