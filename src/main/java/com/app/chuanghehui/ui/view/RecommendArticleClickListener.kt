/*
 * Opens RecommendArticleActivity from the publish menu dialog's context and then closes the menu.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.ui.activity.social.RecommendArticleActivity
import org.jetbrains.anko.internals.AnkoInternals

class RecommendArticleClickListener(private val dialog: PublishMenuDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = dialog.context
        // The empty array means the activity starts with no extras.
        AnkoInternals.internalStartActivity(context, RecommendArticleActivity::class.java, arrayOf())
        // Dismissal comes after the start call, which has already read the dialog's context.
        dialog.dismiss()
    }
}
