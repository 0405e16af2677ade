/*
 * Builds thumbnail URLs, Glide crop-and-round request options, and bitmaps from Base64 image
 * strings.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageUtils2 {

    /**
     * 构建缩略图URL
     *
     * @param url         原图URL
     * @param thumbWith   尺寸，不传则使用300
     * @param thumbHeight 尺寸，不传则使用300
     * @return 缩略图
     * thumbURL
     */
    fun buildThumbnailUrl(url: String?, thumbWith: Int = 300, thumbHeight: Int = 300): String {
        // The query is appended as is, so "a.jpg" with the defaults gives
        // "a.jpg?iopcmd=thumbnail&type=8&width=300&height=300".
        return url + "?iopcmd=thumbnail&type=8&width=" + thumbWith + "&height=" + thumbHeight
    }


    fun roundedCornerOptions(mContext: Context, radius: Int): RequestOptions {
        // Center crop runs before rounding, so the corners are cut on the final frame. The radius
        // goes through dp2px and the margin is 0.
        return RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(mContext.dp2px(radius.toFloat()), 0)))
    }

    fun roundedCornerOptionsWithType(mContext: Context, radius: Int, cornerType: RoundedCornersTransformation.CornerType): RequestOptions {
        // Rounds only the corners named by cornerType.
        return RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(mContext.dp2px(radius.toFloat()), 0,cornerType)))
    }

    fun decodeBase64Bitmap(base64Data:String):Bitmap?{
        if(TextUtils.isEmpty(base64Data)){
            return null
        }

        // Bad Base64 throws here, and the method then yields null.
        return try {
            // Drops everything up to the first comma, such as a "data:image/png;base64," prefix.
            // With no comma, indexOf gives -1, so the whole string is decoded.
            val imageStr = base64Data.substring(base64Data.indexOf(",") + 1)
            val decode = Base64.decode(imageStr, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decode,0,decode.size)
        }catch (e:RuntimeException){
            e.printStackTrace()
            null
        }
    }
}
