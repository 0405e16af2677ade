/*
 * Forwards a click to adapter.onItemClick with the stored position; onItemClick must be set.
 */
package com.app.chuanghehui.adapter

import android.view.View

class PositionClickListener5(
  private val adapter: ClickAdapter,
  private val position: Int
): View.OnClickListener{
  override fun onClick(v: View?) {
    adapter.onItemClick!!.invoke(position)
  }

}
