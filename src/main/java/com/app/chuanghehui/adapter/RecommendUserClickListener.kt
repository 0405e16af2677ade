/*
 * Passes the position and RecommandUser fixed at construction to the host's onItemClick on each
 * tap.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class RecommendUserClickListener(private val adapter: RecommandUserAdapter.HostContext, private val user: NewsBean.Dynamic_data.RecommandUser,
                                          private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick.invoke(position,user)
    }

}
