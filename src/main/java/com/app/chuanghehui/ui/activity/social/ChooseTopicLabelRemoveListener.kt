/*
 * Removes one chosen topic label. The label's container leaves the fblLabels flexbox, its
 * TopicItem leaves the activity's topic list, and the confirm button's state then follows whether
 * any topic remains.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.model.TopicItem
import com.google.android.flexbox.FlexboxLayout
import com.qsq.qianshengqian.common.ui.view.ClickDrawableTextView

/**
 * 移除话题标签的点击事件
 */
class ChooseTopicLabelRemoveListener : ClickDrawableTextView.OnDrawableClickListener {
    private val activity: ChooseTopicActivity
    /**
     * The container holding the clicked label; this container, not the clicked view, is removed
     * from the flexbox.
     */
    private val layout: FrameLayout


    constructor(activity: ChooseTopicActivity, layout: FrameLayout) {
        this.activity = activity
        this.layout = layout
    }

    override fun onDrawableClick(view: View) {
        activity.findViewById<FlexboxLayout>(R.id.fblLabels).removeView(layout)
        // The clicked view's tag must hold the TopicItem it shows; any other tag makes the cast
        // throw.
        activity.getTopics().remove(view.tag as TopicItem)
        // Once the last topic is gone, the input field is stretched to fill the flexbox and
        // confirm is disabled. For example, removing one of 2 topics leaves 1, so confirm stays
        // enabled.
        if (activity.getTopics().size == 0) {
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            activity.findViewById<AppCompatEditText>(R.id.etInputLabel).layoutParams = params
            activity.setConfirmButtonState(false)
        } else {
            activity.setConfirmButtonState(true)
        }
    }

}
