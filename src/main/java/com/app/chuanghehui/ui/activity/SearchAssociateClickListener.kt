/*
 * Runs a search with the associate suggestion at the clicked position, passing "0" as the second
 * argument.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.search.adapter.ItemClickAdapter

internal class SearchAssociateClickListener(private val activity: SearchsActivity) : ItemClickAdapter.SearchItemClickListener {

    override fun onItemClick(position: Int) {
        activity.search(activity.associateList[position], "0")
    }
}
