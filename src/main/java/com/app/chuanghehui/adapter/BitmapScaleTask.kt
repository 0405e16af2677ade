/*
 * Scales a bitmap so it covers the view iv_pic_pic1, centre-crops it to that view's size and shows
 * it there. The view's size is read when the task runs.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.roundimage.RoundImageView

internal class BitmapScaleTask(private val holder: ResourceImageTarget, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val width=holder.holder.element?.itemView!!.findViewById<RoundImageView>(R.id.iv_pic_pic1).width
        val height=holder.holder.element?.itemView!!.findViewById<RoundImageView>(R.id.iv_pic_pic1).height
        // scale so the bitmap covers the view in both directions
        var scale = width.toFloat() / bitmap.width
        // Example: a 200x100 view and a 400x400 bitmap give a scale of 0.5, a height of 200 (not
        // below 100), so the width fits and the height is cropped.
        if((bitmap.height * scale).toInt()<height){
            scale = height.toFloat()/bitmap.height
        }

        // A zero size means the view has no size yet, so the image is left unchanged.
        if(width!=0&&height!=0){
            // Each side is raised to at least the view size, so the crop box cannot exceed the
            // scaled bitmap.
            val newBitmap=Bitmap.createScaledBitmap(bitmap, if((bitmap.width*scale).toInt()<width) width else (bitmap.width*scale).toInt(), if((bitmap.height*scale).toInt()<height) height else (bitmap.height*scale).toInt(), false)

            //裁剪图片
            val retBitmap=Bitmap.createBitmap(newBitmap,(newBitmap.width-width)/2,(newBitmap.height-height)/2,width,height,null,false)

            holder.holder.element?.itemView!!.findViewById<RoundImageView>(R.id.iv_pic_pic1).setImageBitmap(retBitmap)
        }
    }
}
