/*
 * Maps the dialog's friendState and followState to a follow or unfollow request, sent to the
 * dialog's callback with code "3".
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.toastCenter

/*
* 关注回调
* */
class FollowClickListener(val ownner: FriendFollowDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        // A friend (friendState 1) can only be followed from state 0; any other state shows a
        // toast refusing the unfollow.
        if(ownner.friendState == 1) {
            if (ownner.followState == 0) {
                ownner.callback.onCallback("3", "关注")
            } else {
                ownner.context.toastCenter("当前用户是您的好友，不可取消关注")
            }
        }else{
                // A followState outside 0 to 2 sends nothing.
                if(ownner.followState == 0){
                    ownner.callback.onCallback("3","关注")
                }else if(ownner.followState == 1){
                    ownner.callback.onCallback("3","取消关注")

                }else if(ownner.followState == 2){
                    ownner.callback.onCallback("3","取消关注")

                }
        }
    }

}
