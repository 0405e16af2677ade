/*
 * Reports the article's author through the holder, passing the callback's second value as text
 * together with the stored content.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

class LikeCommentCallback(val owner: NewsItemViewHolder,val data: NewsBean.Dynamic_data, val content: String) : ResultCallback2 {

  override fun onCallback(ob: Any, obj: Any) {
    owner.submitReport("${data.articles?.user_id}", obj.toString(), content)
  }
}
