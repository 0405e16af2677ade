/*
 * Reports the article's author through the owning holder once the confirmation result reads "1";
 * other results change nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

class ConfirmCallback(private val owner: NewsItemViewHolder,private val data: NewsBean.Dynamic_data, private val content: String) : ResultCallback {

  override fun onCallback(ob: Any) {
    if(ob.toString() == "1"){
      // An absent article turns the user id into the text "null".
      owner.submitReport("${data.articles?.user_id}", "", content)
    }

  }
}
