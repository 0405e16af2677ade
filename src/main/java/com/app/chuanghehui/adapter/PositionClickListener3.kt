/*
 * On click, reports the stored position to the adapter's cardItemClickListener, and does nothing
 * while that listener is null.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal class PositionClickListener3 (val adapter: SharePosterPagerAdapter, private val position: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.cardItemClickListener?.onCardClick(position)
    }
}
