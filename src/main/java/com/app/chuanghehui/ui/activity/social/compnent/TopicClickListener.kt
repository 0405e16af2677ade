/*
 * Click handler that, when the click throttle allows it, asks the component's activity to open
 * ChooseTopicActivity with request code 770; if activity is null, nothing starts.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.social.ChooseTopicActivity
import org.jetbrains.anko.startActivityForResult

class TopicClickListener(private val component: PostBottomComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        component.activity?.startActivityForResult<ChooseTopicActivity>(770)
    }
}
