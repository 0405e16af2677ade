/*
 * Handles the answer to a download prompt for one chapter: "right" allows mobile downloads
 * app-wide and then downloads that chapter, and any other answer disallows them.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

class ChapterUnlockCallback(
    private val owner: AudioDownloadDialog,
    private val chapter: PublicCourseDetailBeanSmall.Chapter
) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A result that is not a String fails this cast with a ClassCastException.
        if ((ob as String) == "right") {
            MyApp.mobileDownloadAllowed = true
            owner.downloadChapter(chapter)
        } else {
            MyApp.mobileDownloadAllowed = false
        }
    }
}
