/*
 * Copies the String from a successful Result into the privacyType of the pbRecommend bottom
 * component. Failed results are ignored.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class RecommendPrivacyObserver<T>(private val activity: RecommendArticleActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if((t as Result<*>).isSuccess){
            val privacy = t.getOrNull() as String
            activity.findViewById<PostBottomComponent>(R.id.pbRecommend).privacyType = privacy
        }
    }

}
