/*
 * Click handler that sends its fixed row position to the owning SelectionAdapter's listener, and
 * does nothing when no listener is set.
 */
package com.app.chuanghehui.adapter

import android.view.View

internal class CallbackClickListener(
    private val owner: SelectionAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (owner.listener != null) {
            owner.listener!!.onSelected(position)
        }
    }
}
