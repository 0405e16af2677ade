/*
 * Requests for follower and fan lists, plus a follow update tied to a list position.
 */
package com.app.chuanghehui.ui.activity.social.view

interface RetryView {
    fun loadFollowers(user_id: String)

    fun loadFans(user_id: String)

    fun updateFollow(user_id: String, user_id1: String, type: String, position: Int)
}
