/*
 * Shows a list of recommended users inside one feed item and handles the two actions each user row
 * offers. bindData builds a fresh RecommandUserAdapter whose first callback follows a user and
 * whose second asks the server to stop recommending that user. A successful follow sets the row's
 * follow_status to 1 and redraws the list, and a successful dismissal removes the user from the
 * adapter. Failed requests are ignored, so the list stays as it was. Both requests go through the
 * holder's activity, which must be a BaseActivity or the cast throws.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.NewsDynamicAdapter
import com.app.chuanghehui.adapter.RecommandUserAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.NewsBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FollowRecommendHolder(private val host: NewsDynamicAdapter?, itemView: View) : BaseViewHolder(itemView) {

    private var adapter: RecommandUserAdapter? = null

    fun bindData(data: NewsBean.Dynamic_data) {
        // A new adapter is made on every bind, so rows from an earlier bind are dropped and the
        // follow callback's position indexes into this adapter only.
        adapter = RecommandUserAdapter(context, { position, user ->
            if(user.follow_status == 0) {
                // Only status 0 sends a request; once a follow succeeds the status becomes 1, so
                // tapping again does nothing.
                followUser(position, user)//关注
            }
        }, { _, user ->
            dismissRecommendedUser(user)//取消推荐
        })
        itemView.findViewById<RecyclerView>(R.id.FellowedRecyclerview).adapter = adapter
        // Change animations are turned off on the next line so that notifyDataSetChanged after a
        // follow redraws rows without a fade.
        itemView.findViewById<RecyclerView>(R.id.FellowedRecyclerview).initLinear(adapter)
        (itemView.findViewById<RecyclerView>(R.id.FellowedRecyclerview).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter?.setData(data.recommand_user)
        // The check-more row's listener keeps this holder and the bound item.
        itemView.findViewById<LinearLayout>(R.id.ll_check_more).setOnClickListener(AlumnusClickListener(this,data))
    }

    //关注
    private fun followUser(position: Int, user: NewsBean.Dynamic_data.RecommandUser) {
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStores.updateFollower(user.id.toString(), "1"),
            success = {
                adapter?.getItem(position)?.follow_status = 1
                adapter?.notifyDataSetChanged()
            },
            error = {},
            complete = {})
    }

    //取消推荐
    private fun dismissRecommendedUser(user: NewsBean.Dynamic_data.RecommandUser) {
        // The server takes the id wrapped in an array under "id", so user 42 is sent as
        // {"id":[42]}.
        val request = JsonObject()
        val array = JsonArray()
        array.add(user.id)
        request.add("id", array)
        (activity as BaseActivity).httpRequest(
            (activity as BaseActivity).apiStoresBusiness.PostUnCommandUser(request),
            success = {
                adapter?.remove(user)
            },
            error = {},
            complete = {})
    }
}
