/*
 * Takes a slide bitmap loaded by Glide and sizes the row to fit it. The iv_pic image and the
 * rl_ppt_lock overlay both get the available width and a height that keeps the bitmap's aspect
 * ratio, and the bitmap becomes the image's background. The row view is read from the Ref holder
 * when the load finishes, so whatever view it holds then is the one changed.
 */
package com.app.chuanghehui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class PptBitmapTarget internal constructor(
    private val owner: PptAdapter,
    private val viewRef: Ref.ObjectRef<*>
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val screenWidth = ScreenUtils2.getScreenWidth(owner.getContext())
        // The available width is the screen width minus 20dp, with AppUtils converting the 20dp to
        // pixels.
        val totalWidth = screenWidth - AppUtils.dp2px(owner.getContext(), 20f)
        val view = viewRef.element as View
        val imageView = view.findViewById<ImageView>(R.id.iv_pic) as ImageView
        val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
        // The height keeps the aspect ratio: a 1000x500 bitmap given 680px of width gets 340px.
        layoutParams.height = ((totalWidth.toFloat() / resource.width * resource.height)).toInt()
        layoutParams.width = totalWidth
        val view2 = viewRef.element as View
        val imageView2 = view2.findViewById<ImageView>(R.id.iv_pic) as ImageView
        imageView2.layoutParams = layoutParams
        val view3 = viewRef.element as View
        val imageView3 = view3.findViewById<ImageView>(R.id.iv_pic) as ImageView
        // The bitmap is set as the background, not the image source, so it stretches to exactly
        // the size set above.
        imageView3.setBackground(BitmapDrawable(resource))
        val view4 = viewRef.element as View
        val layoutParams2: ViewGroup.LayoutParams = view4.findViewById<RelativeLayout>(R.id.rl_ppt_lock).layoutParams
        // The lock overlay gets the same size as the image, so it covers it exactly.
        layoutParams2.height = ((totalWidth.toFloat() / resource.width * resource.height)).toInt()
        layoutParams2.width = totalWidth
        val view5 = viewRef.element as View
        val relativeLayout = view5.findViewById<RelativeLayout>(R.id.rl_ppt_lock) as RelativeLayout
        relativeLayout.layoutParams = layoutParams2
    }
}
