/*
 * On click, looks up the exercise at the stored position and passes it, with the position, to
 * onPracticeItemClick.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal class PracticeItemClickListener(
    private val adapter: TrainingPracticeAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onPracticeItemClick(adapter.exercises[position], position)
    }
}
