/*
 * Presenter for a topic screen that fetches the topic detail and its paged viewpoints through the
 * activity's httpRequest. It passes non-null results to a ThemeView and reports request errors
 * through onError. Following or unfollowing logs an analytics event and sends the change. On
 * success it shows a toast and fetches the topic detail again, so the view shows the new follow
 * state.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.social.view.RefreshView
import com.app.chuanghehui.ui.activity.social.view.ThemeView

class ThemePresenter(mAct: BaseActivity, view: ThemeView): RefreshView {
    private val activity = mAct
    var view: ThemeView = view
    override fun loadTopicDetail(user_id:String, tag_id:String) {
        activity.httpRequest(activity.apiStoresBusiness.getTagDetail(user_id, tag_id),
                success = {
                    if (it !=null) {
                        view.showThemeDetail(it)

                    }

                },
                error = {
                    view.onError()
                })
    }

    override fun loadTopicViewpoints(pageNo:Int, user_id:String, tag_id:String) {
        // Pages hold 10 items; pageNo == 1 marks the first page for the view.
        activity.httpRequest(activity.apiStoresBusiness.getTagViewpointsList(user_id, tag_id, pageNo, 10),
                success = {
                    if (it!= null) {
                        view.showThemeNews(it, pageNo==1)
                    }
                },
                error = {
                    view.onError()
                })
    }

    override fun updateTopicFollow(user_id: String, tag_id: String, type:String) {
        // Same convention as the personal page: "1" logs a follow click from the topic page and
        // "2" an unfollow; the follow request itself is sent with user_id.
        if (type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", eventValue = "关注的点击", eventSource = "话题详情页", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "话题详情页","event_id" to user_id))
        } else if(type == "2"){
            EventTracker.trackEventDetailed("click", "unfollowClick", eventValue = "取消关注的点击", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to user_id))
        }
        // On success any type other than "1" shows the unfollow toast, and the detail is reloaded
        // with the same user and tag ids.
        activity.httpRequest(activity.getApiStores().updateFollower(user_id, type),
                success = {
                    if (type =="1") {
                        activity.toastCenter("关注成功")
                    } else {
                        activity.toastCenter("已取消关注")
                    }
                    loadTopicDetail(user_id, tag_id)
                },
                error = {

                },
                complete = {

                })
    }
}
