/*
 * Click handler that passes the tv_fellowed text view inside the stored view and the answer
 * author's id to the holder's followOrUnfollow.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.NewsBean

internal class FellowClickListener(private val view: View, private val holder: NewsDynamicViewHolder, private val data: NewsBean.Dynamic_data?, private val title: String, private val flag: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        // The id is looked up in the stored view, not the clicked one; a null data or answers
        // chain becomes the string "null".
        holder.followOrUnfollow(view.findViewById<AppCompatTextView>(R.id.tv_fellowed),data?.answers?.user_id.toString(),"1")
    }
}
