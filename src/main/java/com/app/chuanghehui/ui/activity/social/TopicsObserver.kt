/*
 * Copies each successful Result's topic list into the opinion bottom bar; a null list is assigned
 * as is.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.model.TopicItem as Topic
import kotlin.Result

class TopicsObserver<T>(private val activity: PostOpinionsActivity): Observer<T> {
    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            // The list is assigned first and the topic count refreshed after, so the count
            // reflects the new list.
            @Suppress("UNCHECKED_CAST")
            activity.findViewById<PostBottomComponent>(R.id.pbOpinion).bindTopics = t.getOrNull() as ArrayList<Topic>?
            activity.findViewById<PostBottomComponent>(R.id.pbOpinion).updateBindTopicNum()
        }
    }
}
