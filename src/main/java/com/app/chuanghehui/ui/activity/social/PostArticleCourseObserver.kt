/*
 * Watches the linked-course result for the article post screen. It shows the course title in the
 * pbArticle bottom bar, or hides the course when the result holds null.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

class PostArticleCourseObserver<T>(private val activity: PostArticleActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as Result<LinkedCourse?>
        // A failed result leaves the bar unchanged.
        if (result.isSuccess) {
            val data = result.getOrNull()
            if (data != null) {
                activity.findViewById<PostBottomComponent>(R.id.pbArticle).showLinkedCourse(true, data.title)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbArticle).showLinkedCourse(false)
            }
        }
    }
}
