/*
 * Click handler that forwards its stored dynamic item to the holder's share method whenever the
 * view is clicked, ignoring which view fired.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class ViewPointClickListener constructor(private val holder: NewsViewHolder, private val data: NewsBean.Dynamic_data, private val title: String, private val flag: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.share(data)
    }
}
