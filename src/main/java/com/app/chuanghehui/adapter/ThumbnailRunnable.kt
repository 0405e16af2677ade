/*
 * Sizes and rounds a watch-history thumbnail once its bitmap is available, working on the image
 * view found in the CoverImageTarget4's holder.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.toRoundBitmap

/**
 * 按位图尺寸设置观看记录缩略图的大小与圆角
 */
class ThumbnailRunnable(
    private val target: CoverImageTarget4,
    private val bitmap: Bitmap
) : Runnable {
    override fun run() {
        val context = target.adapter.context
        val holder = target.holder!!
        // Landscape bitmaps get a 120dp width with wrapped height; square and portrait ones fall
        // to the else branch and get a fixed 120dp box.
        if (bitmap.width > bitmap.height) {
            // 宽比高大，则宽度固定为120dp，高度自适应
            val params = holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).layoutParams
            params.width = AppUtils.dp2px(context, 120f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).layoutParams = params

        } else {
            // 否则宽高均为120dp
            val params = holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).layoutParams
            params.height = AppUtils.dp2px(context, 120f)
            params.width = AppUtils.dp2px(context, 120f)
            holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).layoutParams = params
        }
        // When both sides are at least 120dp in pixels, the rounding value grows with the larger
        // side: at density 3, 120dp is 360px and 4dp is 12px, so a 720x540 bitmap gets 720/360*12
        // = 24.
        if (bitmap.height >= AppUtils.dp2px(context, 120f) && bitmap.width >= AppUtils.dp2px(
                context,
                120f
            )
        ) {
            // Equal sides take the width branch, which gives the same value.
            if (bitmap.height > bitmap.width) {
                // 高度优先
                holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).setImageBitmap(
                    bitmap.toRoundBitmap(
                        bitmap.height.toFloat() / AppUtils.dp2px(context, 120f)
                                * AppUtils.dp2px(context, 4f)
                    )
                )
            } else {
                // 宽度优先
                holder.itemView.findViewById<ImageView>(R.id.watchThumbIV).setImageBitmap(
                    bitmap.toRoundBitmap(
                        bitmap.width.toFloat() / AppUtils.dp2px(context, 120f)
                                * AppUtils.dp2px(context, 4f)
                    )
                )
            }

        } else {
            // Smaller bitmaps, such as 300x300 at density 3, use the plain 4dp value of 12px.
            holder.itemView.findViewById<ImageView>(R.id.watchThumbIV)
                .setImageBitmap(bitmap.toRoundBitmap(AppUtils.dp2px(context, 4f).toFloat()))
        }
    }
}
