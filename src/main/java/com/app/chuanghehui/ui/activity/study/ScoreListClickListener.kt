/*
 * Opens the score list and passes the leader board fragment's projectId as the "class_id" extra.
 * Nothing opens if the fragment has no context.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.ui.activity.ScoreListActivity
import org.jetbrains.anko.startActivity

class ScoreListClickListener(private val fragment: LeaderBoardFragment):View.OnClickListener {
  override fun onClick(v: View?) {
      fragment.context?.startActivity<ScoreListActivity>(
          "class_id" to fragment.projectId
      )
  }

}
