/*
 * Toggles the like state of a list item. Guests are sent to GuestModeActivity instead. Other users
 * trigger a request through the host's BaseActivity, with status "1" when if_like is currently 0
 * and "0" otherwise. Only when the request succeeds are if_like and like_num changed and the
 * tvLikes text and left icon redrawn from the new state. KpDetailHelper supplies the activity and
 * both icons. A failed request only shows a centered toast.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 列表内容进行点赞的点击事件监听器
 */
internal class LikeClickListener(
    private val view: View, private val host: KpDetailHelper, private val contentFlag: Boolean?,
    private val itemData: VLogVideoItemBean.Data, private val typeId: Int,
    private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Throttled taps return before any guest check or request.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        if (UserController.isGuest()) { //游客访问控制
            // The guest screen is started from the host activity, which is asserted non-null.
            host.getActivity()!!.startActivity<GuestModeActivity>()
        } else {   //普通用户访问控制

            (host.getActivity()!! as BaseActivity).httpRequest(
                (host.getActivity()!! as BaseActivity).apiStores.getLikeVideo(mapOf("video_id" to itemData.pkid.toString(), "status" to if (itemData.if_like == 0) "1" else "0")),
                {
                    //点赞 收藏状态改变
                    itemData.if_like = if (itemData.if_like == 0) 1 else 0
                    //点赞状态改变时 点赞数也跟随同状态改变
                    if (itemData.like_num > 10000) {
                        // Above 10000, like_num is not adjusted locally and the text is simply
                        // reset to likeNumStr.
                        view.findViewById<AppCompatTextView>(R.id.tvLikes).text =
                            itemData.likeNumStr  //修改点赞数文本
                    } else {
                        // if_like was already flipped above, so 0 here means the user just unliked
                        // (−1) and 1 means they just liked (+1). For example, 5 becomes 6 after a
                        // like.
                        itemData.like_num =
                            itemData.like_num + if (itemData.if_like == 0) -1 else 1
                        // A count of zero or below shows the text 收藏 instead of a number.
                        view.findViewById<AppCompatTextView>(R.id.tvLikes).text =
                            if (itemData.like_num > 0) itemData.like_num.toString() else "收藏"
                    }

                    if (itemData.if_like == 0) { //根据点赞状态切换图标
                        // setCompoundDrawables uses each drawable's existing bounds, so the host's
                        // icons need bounds set before they can appear.
                        view.findViewById<AppCompatTextView>(R.id.tvLikes).setCompoundDrawables(
                            host.getLikeIconOff(),
                            null,
                            null,
                            null
                        )  //修改左侧drawable
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.tvLikes).setCompoundDrawables(
                            host.getLikeIconOn(),
                            null,
                            null,
                            null
                        )  //修改左侧drawable
                    }

                }, {
                    // On failure, if_like, like_num and the view are all left as they were.
                    host.getActivity()!!.toastCenter("操作异常")
                }
            )
        }
    }
}
