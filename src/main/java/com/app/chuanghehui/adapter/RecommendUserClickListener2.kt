/*
 * On each click, hands the position and recommended user captured at construction to the host
 * context's onItemClick, in that order.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewsBean

class RecommendUserClickListener2(owner: RecommandUserAdapter.HostContext, user: NewsBean.Dynamic_data.RecommandUser, pos: Int) : View.OnClickListener {
    private val owner = owner
    private val user = user
    private val pos = pos

    override fun onClick(v: View?) {
        owner.onItemClick(pos, user)
    }
}
