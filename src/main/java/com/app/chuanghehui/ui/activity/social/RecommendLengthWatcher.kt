/*
 * Text watcher that, after each edit, passes the current length to the bottom component's counter.
 * It also pushes the full text, wrapped in a DebounceUtils.Receiver, into the view model's event
 * flow.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.social.utils.BaseTextWatcher
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class RecommendLengthWatcher internal constructor(private val activity: RecommendArticleActivity) : BaseTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        activity.findViewById<PostBottomComponent>(R.id.pbRecommend).setNowTextLength(s.length)

        // getEventFlow may return null, and in that case nothing is emitted.
        val emitter = activity.viewModel.getEventFlow()
        emitter?.onNext(DebounceUtils.Receiver(s.toString()))
    }

}
