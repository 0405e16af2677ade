/*
 * Picks which popup menu opens at the item's iv_point icon. The two square feed sources get a
 * delete menu for the current user's own exercise and a report menu otherwise. Every other source
 * gets the news menu.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean

internal class ImageClickListener(val view: View, private val holder: NewsViewHolder, private val data: NewsBean.Dynamic_data, private val source: String, private val editable: Boolean) : View.OnClickListener {
  override fun onClick(p0: View?) {
    if (source == "校友广场关注" || source == "校友广场推荐") {
      // A missing exercise turns the id into the text "null", so the report menu opens instead.
      if(UserController.getUserInfo().user.id == "${data.exercise?.user_id}"){
        holder.showDeleteMenu(view.findViewById<ImageView>(R.id.iv_point),data)
      }else{
        holder.showReportMenu(view.findViewById<ImageView>(R.id.iv_point),data)
      }
    } else {
      holder.showNewsMenu(view.findViewById<ImageView>(R.id.iv_point),data)
    }
  }
}
