/*
 * Requests for a topic screen: its detail, a page of its viewpoints, and following it.
 */
package com.app.chuanghehui.ui.activity.social.view

interface RefreshView {
    fun loadTopicDetail(user_id: String, tag_id: String)

    fun loadTopicViewpoints(pageNo: Int, user_id: String, tag_id: String)

    fun updateTopicFollow(user_id: String, tag_id: String, type: String)
}
