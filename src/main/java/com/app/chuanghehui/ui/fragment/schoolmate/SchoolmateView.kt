/*
 * Callbacks the presenter drives: list results with a refresh flag, a follow update by user id,
 * and the failure and completion signals.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ReccommandUserBean

interface SchoolmateView {
    fun showNews(newsBean: NewsBean, refresh: Boolean)
    fun showRecommendUsers(reccommandUserBean: ReccommandUserBean, refresh: Boolean)
    fun updateFollowStatus(user_id: String)
    fun onRequestFinished()
    fun onRequestFailed()
}
