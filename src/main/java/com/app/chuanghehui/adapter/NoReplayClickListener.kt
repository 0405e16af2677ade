/*
 * Shows a short toast in the adapter's context saying no replay is available, whatever view was
 * tapped.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.Toast

class NoReplayClickListener(private val adapter: LessonAdapter) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        Toast.makeText(adapter.context, "暂无回放", Toast.LENGTH_SHORT).show()
    }
}
