/*
 * Lets a leaderboard presenter show ranking data or a load error, and gives it the
 * LeaderBoardActivity to run requests through.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.model.LeaderBoardBean
import com.app.chuanghehui.ui.activity.study.LeaderBoardActivity

interface LeaderBoardView {

    fun showLeaderBoard(leaderBoardBean: LeaderBoardBean)

    fun getActivity(): LeaderBoardActivity

    fun showLoadError()
}
