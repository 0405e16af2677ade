/*
 * Forwards each click to the owning PhotoPagerAdapter with the index fixed at construction.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal class IndexClickListener(
    private val ownerAdapter: PhotoPagerAdapter,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ownerAdapter.onItemClick(index)
    }
}
