/*
 * Loads a user's follower and fan lists through the hosting activity's API and HTTP helper, and
 * sends each result to the view tagged 1 for followers or 2 for fans. Follow and unfollow actions
 * log analytics events, send the change and show a toast. They then reload whichever list the
 * caller names, so the view gets a fresh list instead of editing its own. The follow request also
 * passes hideLoading and showLoading callbacks to httpRequest.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.FollowFansBean
import com.app.chuanghehui.ui.activity.social.view.FollowView
import com.app.chuanghehui.ui.activity.social.view.RetryView

class FollowFansPresenter(val view: FollowView) : RetryView{

    override fun loadFollowers(user_id: String){
        val observable = view.getFollowListActivity().apiStores.getFollowerList(user_id)
        // The response goes to the view unchecked, with an empty extra callback. loadFans, by
        // contrast, skips a null response.
        view.getFollowListActivity().httpRequest(observable, {view.updateFollowState(1, it)}, {})
    }

    override fun loadFans(user_id: String){
        val observable = view.getFollowListActivity().apiStores.getFansList(user_id)
        view.getFollowListActivity().httpRequest(observable, {it?.let { view.updateFollowState(2, it)} })
    }

    // type "1" follows, "2" unfollows; position 1 reloads the followers list, anything else the fans list
    override fun updateFollow(user_id: String, user_id1: String, type:String, position: Int){
        // Only types "1" and "2" are logged. Any other type still sends the request.
        if (type == "1"){
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "关注列表", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "关注列表","event_id" to user_id))
        }else if (type == "2"){
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to user_id))
        }
        // user_id is the account being followed or unfollowed, and user_id1 is the account whose
        // list is reloaded. For example, type "2" with position 1 unfollows user_id and then
        // reloads user_id1's followers.
        val observable = view.getFollowListActivity().apiStores.updateFollower(user_id, type)
        view.getFollowListActivity().httpRequest(
                observable,
                {
                    // Any type other than "1" shows the unfollow toast.
                    if (type == "1"){
                        toastCenter(view.getFollowListActivity(), "关注成功")
                    }else{
                        toastCenter(view.getFollowListActivity(), "已取消关注")
                    }

                    if (position == 1){
                        loadFollowers(user_id1)
                    }else{
                        loadFans(user_id1)
                    }
                },
                {view.hideLoading()},
                {view.showLoading()})
    }
}
