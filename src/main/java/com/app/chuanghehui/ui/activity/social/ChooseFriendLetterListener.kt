/*
 * Passes each side index bar letter change, with its position, to the activity's sortUtil together
 * with the friend list. Nothing happens while sortUtil is null.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.social.widget.SideIndexBar

/** 点击右侧sideBar用于定位 */
internal class ChooseFriendLetterListener(private val activity: ChooseFriendActivity) :
    SideIndexBar.OnLetterChangedListener {

    override fun onChange(position: Int, letter: String?) {
        activity.sortUtil?.onChange(position, letter, activity.findViewById<RecyclerView>(R.id.rvFriendList))
    }
}
