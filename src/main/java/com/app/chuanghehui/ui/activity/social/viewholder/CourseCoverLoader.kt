/*
 * Runnable that loads a linked course's cover URL through Glide into ivCourseCover, resized to
 * that view's current size.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class CourseCoverLoader(val view: View, val holder: LinkedCourseViewHolder, val course:LinkedCourse, val callback: ((Int, Boolean) -> Unit)?, val index:Int) : Runnable{
    override fun run() {
        // The size is read when this runs, so before layout the width and height are still zero.
        Glide.with(view.context).load(course.cover_url).override(view.findViewById<RoundImageView>(R.id.ivCourseCover).width, view.findViewById<RoundImageView>(R.id.ivCourseCover).height).into(view.findViewById<RoundImageView>(R.id.ivCourseCover))
    }
}
