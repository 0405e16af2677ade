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
        activity.httpRequest(activity.getApiStoresBusiness().getTagDetail(user_id, tag_id),
                onSuccess = {
                    if (it !=null) {
                        view.showThemeDetail(it)

                    }

                },
                onError = {
                    view.onError()
                })
    }

    override fun loadTopicViewpoints(pageNo:Int, user_id:String, tag_id:String) {
        activity.httpRequest(activity.getApiStoresBusiness().getTagViewpointsList(user_id, tag_id, pageNo, 10),
                onSuccess = {
                    if (it!= null) {
                        view.showThemeNews(it, pageNo==1)
                    }
                },
                onError = {
                    view.onError()
                })
    }

    override fun updateTopicFollow(user_id: String, tag_id: String, type:String) {
        if (type == "1") {
            EventTracker.trackEvent("click","followClick",source = "关注的点击",source_module = "话题详情页",event_id = user_id)
            EventTracker.onEvent(MyApp.instance().applicationContext,"followClick", mapOf("event_source" to "话题详情页","event_id" to user_id))
        } else if(type == "2"){
            EventTracker.trackEvent("click","unfollowClick",source = "取消关注的点击",event_id = user_id)
            EventTracker.onEvent(MyApp.instance().applicationContext,"unfollowClick", mapOf("event_id" to user_id))
        }
        activity.httpRequest(activity.getApiStores().updateFollower(user_id, type),
                onSuccess = {
                    if (type =="1") {
                        activity.toastCenter("关注成功")
                    } else {
                        activity.toastCenter("已取消关注")
                    }
                    loadTopicDetail(user_id, tag_id)
                },
                onError = {

                },
                onComplete = {

                })
    }
}
