package com.app.chuanghehui.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.BitmapUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout

/**
 * 头图模糊后作为头部背景
 */
class BlurredBackgroundTarget(private val activity: PlanClassLessonV1Activity) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bitmap = (resource as BitmapDrawable).bitmap
        activity.findViewById<AppBarLayout>(R.id.appbar).background = BitmapDrawable(activity.resources, BitmapUtils.blur(bitmap, 20))
    }
}
