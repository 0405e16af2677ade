/*
 * Mirrors each observed Result into the opinion bottom bar: a course shows its title, a null value
 * hides the linked course, and a failed Result leaves the bar as it is.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

class LinkedCourseObserver<T>(private val activity: PostOpinionsActivity): Observer<T> {
    override fun onChanged(t: T) {
        // Any value that is not a Result throws here.
        t as Result<*>
        if (t.isSuccess) {
            val course = t.getOrNull() as LinkedCourse?
            if (course != null) {
                activity.findViewById<PostBottomComponent>(R.id.pbOpinion).showLinkedCourse(true, course.title)
            }
            else {
                activity.findViewById<PostBottomComponent>(R.id.pbOpinion).showLinkedCourse(false)
            }
        }
    }
}
