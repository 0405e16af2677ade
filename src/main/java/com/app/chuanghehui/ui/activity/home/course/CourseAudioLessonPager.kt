/*
 * Loads a page of lessons for the audio course activity, rebuilds the play queue from the lessons
 * that have a usable audio URL, and hands it to the activity's media player helper. The retry
 * callback reads and writes shared activity state: page, lessonList, playQueue, seekPosition and
 * hasMore. Success and failure both dismiss the loading dialog and finish the page, passing true
 * or false.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.media.player.AudioItem
import com.app.chuanghehui.commom.utils.DialogHelper

class CourseAudioLessonPager(private val activity: CourseAudioV3MBAActivity) : RetryTask() {
    override fun onRetry(pageIndex: Int, pageSize: Int) {
        // The order is empty while hasMore is set, and otherwise "asc" on the first load and
        // "desc" after it.
        activity.httpRequest(
                activity.apiStores.getLessons(
                        id = activity.courseId,
                        page = pageIndex,
                        order = if (activity.hasMore) "" else (if (activity.isFirstLoad) "asc" else "desc"),
                        class_id = activity.classId),
                { lessons ->
                    activity.page.setLimit(if (Math.ceil(lessons?.total!! / 20.0) <= 1) 1 else Math.ceil(lessons.total!! / 20.0).toInt())
                    // The page limit set just above is total divided by 20 and rounded up, with a
                    // minimum of 1; for example, a total of 45 gives 3 and a total of 0 gives 1.
                    if (activity.page.isFirstPage()) activity.lessonList.clear()
                    activity.lessonList.addAll(lessons.data)
                    // The queue is rebuilt from the whole accumulated lessonList, not only from
                    // the newly added page.
                    activity.playQueue = arrayListOf()
                    var playIndex = 0
                    for (index in activity.lessonList.indices) {
                        val element = activity.lessonList[index]
                        val url = element.audio_url

                        // Null URLs, the literal "null" and empty URLs are skipped, so queue
                        // positions can fall behind list indices.
                        if (url != null && "null" != url && url.isNotEmpty()) {
                            if (element.id == activity.startLessonId) {
                                // This takes sort as 1-based; if no lesson matches, playback
                                // starts at queue index 0.
                                playIndex = element.sort - 1
                                activity.findViewById<TextView>(R.id.tvName)?.text = element.name
                            }

                            val item = AudioItem()
                            item.setId(element.id)
                            item.setUrl(url)
                            item.setIndex(index)
                            item.setAlbum(element.lesson_name)
                            item.setTitle(element.name)
                            item.setIconUrl(element.cover)
                            item.setClassId(activity.classId.toString())
                            // The lesson keeps its queue position, while the item keeps its list
                            // index.
                            element.index = activity.playQueue.size
                            activity.playQueue.add(item)
                        }
                    }
                    activity.mediaPlayerHelper!!.setPlaylist(activity.playQueue)
                    activity.mediaPlayerHelper!!.setCurrentIndex(playIndex)
                    activity.mediaPlayerHelper!!.setSpeed(activity.playbackSpeed)

                    // Duration is compared in minutes times 60 against the seek in seconds; for
                    // example, duration 5 gives 300, so a seek of 310000 ms resets to 0.
                    if (activity.seekPosition / 1000 >= activity.lessonList[activity.mediaPlayerHelper!!.getCurrentItemIndex()].duration * 60) {
                        activity.seekPosition = 0
                    }

                    activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).progress = activity.seekPosition / 1000
                    if (activity.playType == 1) {
                        activity.mediaPlayerHelper!!.setSeekPosition(activity.seekPosition)
                        activity.mediaController?.transportControls!!.playFromSearch("", null)
                    }
                    // hasMore is cleared afterwards, so later pages request asc or desc order.
                    if (activity.hasMore) {
                        activity.setCurrentLesson(activity.startLessonId)
                    }
                    activity.hasMore = false
                    activity.page.finish(true)
                    DialogHelper.dismissLoadingDialog()
                },
                { _ ->
                    DialogHelper.dismissLoadingDialog()
                    activity.page.finish(false)
                },
                EmptyAction)
    }

}
