/*
 * Requests a leaderboard list through the view's activity and reports the result or an error back
 * to the view.
 */
package com.app.chuanghehui.ui.contact

class LeaderBoardPresenterImpl(val view: LeaderBoardView) : LeaderBoardPresenter {

    fun loadLeaderBoard(type: Int, id: Int) {
        view.getActivity().httpRequest(view.getActivity()
            .apiStores.getLeaderBoardList(id, type),
            {
                it?.let {
                    view.showLeaderBoard(it)
                } ?: {
                    view.showLoadError()
                }()
            }, {
                view.showLoadError()
            }
        )
    }

}
