/*
 * Receives the cast player's callbacks and passes them on to CourseListV3MBAActivity. Each
 * callback changes activity state where it needs to, then queues a Runnable on the UI thread. When
 * one cast ends, the next lesson plays, or a resume runnable runs if that was the last lesson.
 * Pause and start set isCastResumePending before queuing their tasks. An error first picks a
 * message in errorMessage, then always queues ProjectionBreakRunnable. Position updates go to the
 * activity handler as a Message and are also queued as a seek task.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.Message
import com.hpplay.sdk.source.api.ILelinkPlayerListener

class CastPlayerListener(internal val activity: CourseListV3MBAActivity) : ILelinkPlayerListener {
    private var errorMessage: String? = null

    override fun onCompletion() {
        val activity = activity
        // Moves ahead only while currentIndex is below the last index. With 3 lessons, index 1
        // becomes 2 and the next lesson plays, but at index 2 the resume runnable runs instead.
        // With no lessons the bound is -1, so the resume path is taken.
        if ((activity.currentIndex) < activity.lessons.size - 1) {
            activity.currentIndex += 1
            activity.runOnUiThread(LessonPlayRunnable(this))
        } else {
            activity.runOnUiThread(ProjectionResumeRunnable(this))
        }
    }

    override fun onInfo(what: Int, extra: Int) {}

    override fun onLoading() {
        // Nothing is queued when lelinkServiceInfo is null.
        activity.lelinkServiceInfo?.let { parameter ->
            activity.runOnUiThread(ProjectionStartRunnable(parameter, this))
        }
    }

    override fun onPause() {
        // The flag is set on the callback thread before the task is queued, so it is already true
        // when PlayerPauseTask runs.
        activity.isCastResumePending = true
        activity.runOnUiThread(PlayerPauseTask(this))
    }

    override fun onSeekComplete(seekPosition: Int) {
    }

    override fun onStart() {
        activity.isCastResumePending = false
        activity.runOnUiThread(PlayerResumeTask(this))
    }

    override fun onStop() {
        activity.runOnUiThread(PlayMaterialTask(this))
    }

    override fun onError(type: Int, code: Int) {
        // Picks a message by type first, then by code. Only type 210000 has a fallback message. In
        // every other case an unmatched code, and code 210002, leave errorMessage as it was after
        // an earlier error.
        if (type == 210000) {
            if (code == 210001) {
                errorMessage = "文件不存在"
            } else if (code == 210002) {
                // this code keeps the previous message
            } else if (code == 210003) {
                errorMessage = "IM不支持的媒体类型"
            } else if (code == 210004) {
                errorMessage = "IM TV不在线"
            } else {
                errorMessage = "未知"
            }
        } else if (type == 211000) {
            if (code == 211001) {
                errorMessage = "不支持镜像"
            } else if (code == 211002) {
                errorMessage = "镜像权限拒绝"
            } else if (code == 211004) {
                errorMessage = "设备不支持镜像"
            } else if (code == 211026) {
                errorMessage = "请输入投屏码"
            }
        } else if (type == 211010) {
            if (code == 211011) {
                errorMessage = "获取镜像端口出错"
            } else if (code == 211012) {
                errorMessage = "获取镜像信息出错"
            } else if (code == 211026) {
                errorMessage = "请输入投屏码"
            } else if (code == 211027) {
                errorMessage = "投屏码模式不支持抢占"
            }
        } else if (type == 210010) {
            if (code == 210012) {
                errorMessage = "播放无响应"
            } else if (code == 211026) {
                errorMessage = "请输入投屏码"
            } else if (code == 211027) {
                errorMessage = "投屏码模式不支持抢占"
            } else if (code == 22100) {
                errorMessage = "老乐联不支持数据透传,请升级接收端的版本！"
            }
        } else if (type == 210020) {
            if (code == 210012) {
                errorMessage = "暂停无响应"
            }
        } else if (type == 210030) {
            if (code == 210012) {
                errorMessage = "退出 播放无响应"
            }
        } else if (type == 210040) {
            if (code == 210012) {
                errorMessage = "恢复无响应"
            }
        } else if (type == 211005) {
            if (code == 211030) {
                errorMessage = "镜像被抢占"
            } else if (code == 211031) {
                errorMessage = "接收端断开"
            }
        } else if (type == 211020 && code == 211036) {
            errorMessage = "镜像网络断开"
        }
        // Queued for every error, including codes that set no message.
        activity.runOnUiThread(ProjectionBreakRunnable(this))
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onPositionUpdate(position: Long, duration: Long) {
        // With no handler, neither the Message nor the seek task is sent.
        activity.handler?.let { handler1 ->
            val message = Message()
            message.what = activity.msgUnused
            // Position and duration are cut down from Long to Int, so values above Int.MAX_VALUE
            // wrap around.
            message.arg1 = position.toInt()
            message.arg2 = duration.toInt()
            handler1.sendMessage(message)
            activity.runOnUiThread(PlayerSeekTask(this, position, duration))
        }
    }

}
