/*
 * Shares the item through the holder only when its privacy is not 4 and its status is 6 or 7.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean

internal class StatusCheckClickListener(private val holder: NewsViewHolder2, private val data: NewsBean.Dynamic_data, private val source: String, val isVisible: Boolean) : View.OnClickListener {

  override fun onClick(v: View?) {
    if (data.privacy != 4) {
      // Example: privacy 4 with status 6 does nothing.
      if (data.status == 6 || data.status == 7) {
        holder.share(data)
      }
    }
  }
}
