/*
 * Opens PostOpinionsActivity from the owning PublishMenuDialog's context on any click, ignoring
 * the clicked view, then dismisses that dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.ui.activity.social.PostOpinionsActivity
import org.jetbrains.anko.startActivity

internal class OpinionsClickListener(private val owner: PublishMenuDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.owner.context.startActivity<PostOpinionsActivity>()
        this.owner.dismiss()
    }
}
