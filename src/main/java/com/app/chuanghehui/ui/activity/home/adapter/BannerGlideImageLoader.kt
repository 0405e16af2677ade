/*
 * Loads banner images through Glide for the banner library's image loader hook, cropping each
 * image to the target size and rounding its corners by 6 dp. Glide calls transform with the output
 * size; it center-crops first and then draws the crop through a bitmap shader onto a same-sized
 * bitmap taken from Glide's pool.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.app.chuanghehui.commom.utils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader
import java.security.MessageDigest

class BannerGlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .apply(RequestOptions()
                        .transform(RoundedCornerTransform(dp2px(context, 6f)))).into(imageView)
    }

    // Draws the image into a bitmap with corners rounded by the given radius.
    class RoundedCornerTransform(radius: Int) : BitmapTransformation() {
        private val radius: Int

        init {
            this.radius = radius
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The crop yields a bitmap of outWidth by outHeight, so the rounding below works on
            // the final display size.
            val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
            return roundBitmap(pool, bitmap)
        }

        private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap): Bitmap {
            // Reuses a pooled ARGB_8888 bitmap of the cropped size when one is available and
            // allocates a new one otherwise.
            var result = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(result!!)
            val paint = Paint()
            paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // The rounded rectangle spans the whole bitmap, so the shader paints every cropped
            // pixel except those outside the curved corners.
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {

        }
    }
}
