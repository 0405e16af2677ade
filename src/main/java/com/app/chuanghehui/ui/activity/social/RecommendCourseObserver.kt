/*
 * Shows or hides the linked course on the pbRecommend bottom component, using a Result that may
 * hold a LinkedCourse.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class RecommendCourseObserver<T>(private val activity: RecommendArticleActivity) :
        Observer<T> {
    override fun onChanged(t: T) {
        // The value is cast to Kotlin's Result, so the LiveData must carry one. A failed result
        // leaves the component as it was.
        if((t as Result<*>).isSuccess){
            val linkedCourse = t.getOrNull() as LinkedCourse?
            if(linkedCourse != null){
                activity.findViewById<PostBottomComponent>(R.id.pbRecommend).showLinkedCourse(true, linkedCourse.title)
            }else{
                activity.findViewById<PostBottomComponent>(R.id.pbRecommend).showLinkedCourse(false)
            }
        }
    }


}
