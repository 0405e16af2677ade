/*
 * On click, passes the list entry at the stored position, together with that position, to the
 * adapter's onItemShareClick.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal class ListPositionClickListener (private val outer:ScoreListAdapter,val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        outer.onItemShareClick(outer.list[position], position)
    }

}
