/*
 * Forwards a follow-button tap, through the holder, to the adapter's onItemClick callback with the
 * ListBean the row was bound to.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.model.FollowFansBean.ListBean
import com.app.chuanghehui.ui.activity.social.adapter.FollowFansAdapter.FollowFansViewHolder

class FollowFansItemClickListener(private val holder: FollowFansViewHolder, val item: ListBean)
    :View.OnClickListener {

    override fun onClick(v: View) {
        holder.itemClickListener.invoke(item)
    }

}
