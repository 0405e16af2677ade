/*
 * Closes the given leaderboard activity whenever the view it is attached to is clicked.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View

class BackClickListener(private val acticity:LeaderBoardActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        acticity.finish()
    }
}
