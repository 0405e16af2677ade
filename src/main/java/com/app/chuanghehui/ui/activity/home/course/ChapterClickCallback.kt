/*
 * Acts on the result of the chapter dialog. A chapter outside the play list, or the integer -2,
 * shows the no-rights toast. A chapter not yet playing becomes the media helper's current track
 * and starts from its saved progress. The chapter already playing is resumed if paused. Other
 * results are ignored, and all player state is reached through static accessors on
 * CourseAudioV3Activity via the host's activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

class ChapterClickCallback internal constructor(internal val host: AudioShareClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        if (ob is PublicCourseDetailBeanSmall.Chapter) {
            // 不在播放列表里的课时（未购买且不可试听）不能播放
            if (ob.index < 0) {
                host.activity.toastCenter(host.activity.getStringFromId(R.string.withoutRights))
                return
            }
            if (!ob.is_play) {
                host.activity.showDataUsageTip(false, ob.audio_size)
                // 切换到所选课时并开始播放
                CourseAudioV3Activity.getMediaPlayerHelper(host.activity)?.run {
                    // Before switching, a local track at an index inside the lesson list has its
                    // current path passed to startCacheTask.
                    if (this.isLocal  &&
                            this.getCurrentIndex() < CourseAudioV3Activity.getLessonList(host.activity).size) {
                        CourseAudioV3Activity.startCacheTask(host.activity, this.getCurrentPath())
                    }
                    this.setCurrentIndex(ob.index)
                    val currentLesson = CourseAudioV3Activity.getLessonList(host.activity)[this.getCurrentIndex()]
                    // A lesson within one second of its end restarts from zero. For example,
                    // progress 299 with time_length 300 gives 300 >= 300, so progress resets.
                    if (currentLesson.last_watch_progress + 1 >= currentLesson.time_length) currentLesson.last_watch_progress =
                            0
                    // Progress is in seconds and the seek position is in milliseconds, so 120
                    // becomes 120000.
                    this.setSeekPosition(CourseAudioV3Activity.getLessonList(host.activity)[this.getCurrentIndex()].last_watch_progress * 1000)

                    // An empty search query starts playback after the index and seek are set. A
                    // null controller throws at the !!.
                    CourseAudioV3Activity.getMediaController(host.activity)?.transportControls!!.playFromSearch("",
                            null)
                    //刷新文字
                    host.activity.findViewById<TextView>(R.id.tvName)?.text = ob.chapter_title
                    CourseAudioV3Activity.reportDuration(host.activity)
                    host.activity.playChapter(ob.id.toString())
                }
            } else {
                // The state is read again after play(), so the playing toast shows only if the
                // controller already reports playing.
                if (CourseAudioV3Activity.getMediaController(host.activity)!!.playbackState!!.state ==
                        PlaybackStateCompat.STATE_PAUSED) {
                    CourseAudioV3Activity.getMediaController(host.activity)?.transportControls!!.play()
                }
                if (CourseAudioV3Activity.getMediaController(host.activity)!!.playbackState!!.state ==
                        PlaybackStateCompat.STATE_PLAYING) {
                    AppUtils.showActivityIconToast(host.activity, "正在播放此课时", R.drawable.bofang2)
                }
            }
        } else if (ob is Int && ob == -2) {
            host.activity.toastCenter(host.activity.getStringFromId(R.string.withoutRights))
        }
    }


}
