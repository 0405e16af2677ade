/*
 * A click listener that passes its stored position and list entry to a callback.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.ReccommandUserBean

class RecommendUserClickListener3(private val clickListener: (Int, ReccommandUserBean.ListBean) -> Unit,
                                  private val bean: ReccommandUserBean.ListBean,
                                  private val position: Int,
                                  ) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The position is the one fixed at construction, not looked up when the click happens.
        clickListener.invoke(position, bean)
    }
}
