/*
 * On click, asks the presenter to update the topic follow state for this user and tag with "1".
 * Nothing happens if the presenter is null.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class ThemeFilterClickListener(private val activity: ThemeListActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter?.updateTopicFollow(activity.getUserId(), activity.getTagId(), "1")
    }
}
