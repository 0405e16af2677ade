/*
 * Relays Lelink cast-player events to CourseListV3Activity. Each callback sets state on the
 * activity directly, such as the paused flag or the chapter index, and then posts a Runnable
 * through runOnUiThread to change the views. Completion moves through the chapter list until the
 * last chapter. Errors are mapped to a message and end in a disconnect runnable. Position updates
 * go both to the activity's main handler and to the player's progress display.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.Message
import android.util.Log
import com.hpplay.sdk.source.api.ILelinkPlayerListener

class LelinkPlayerListener(val activity: CourseListV3Activity) : ILelinkPlayerListener {
    /**
     * Holds the last error description that onError chose from the what/extra pair. It is null
     * until a pair maps to a message, and it keeps its previous value when a pair matches no
     * branch.
     */
    private var errorText: String? = null

    override fun onStart() {
        // The paused flag is set before posting, so the activity already holds the new state when
        // the UI runnable runs.
        activity.setLelinkPaused(false)
        activity.runOnUiThread(ShowPlayingRunnable(this@LelinkPlayerListener))
    }

    override fun onPause() {
        activity.setLelinkPaused(true)
        activity.runOnUiThread(PlayerPauseRunnable(this@LelinkPlayerListener))
    }

    override fun onStop() {
        activity.runOnUiThread(StopPlaybackRunnable(this@LelinkPlayerListener))
    }

    override fun onCompletion() {
        // Example: with 5 chapters at index 3, 3 < 4, so the index becomes 4 and
        // TrySeeCheckRunnable runs; at index 4 the cast ends with CastEndRunnable instead.
        if (activity.getChapterIndex() < activity.getChapterList().size - 1) {
            val index = activity.getChapterIndex()
            activity.setChapterIndex(index + 1)
            activity.runOnUiThread(TrySeeCheckRunnable(this@LelinkPlayerListener))
        } else {
            activity.runOnUiThread(CastEndRunnable(this@LelinkPlayerListener))
        }
    }

    override fun onError(what: Int, extra: Int) {
        Log.e("TAG", "onError what:$what extra:$extra")
        // Codes are matched on two levels: what selects the error group and extra selects the
        // case. For example, what 211005 with extra 211031 selects the receiver-disconnected
        // message.
        if (what == 210000) {
            if (extra == 210001) {
                errorText = "文件不存在"
            } else if (extra == 210004) {
                errorText = "IM TV不在线"
            } else if (extra == 210002) {
            } else if (extra == 210003) {
                errorText = "IM不支持的媒体类型"
            } else
                errorText = "未知"
        } else if (what == 211000) {
            if (extra == 211001) {
                errorText = "不支持镜像"
            } else if (extra == 211002) {
                errorText = "镜像权限拒绝"
            } else if (extra == 211004) {
                errorText = "设备不支持镜像"
            } else if (extra == 211026) {
                errorText = "请输入投屏码"
            }
        } else if (what == 211010) {
            if (extra == 211012) {
                errorText = "获取镜像信息出错"
            } else if (extra == 211011) {
                errorText = "获取镜像端口出错"
            } else if (extra == 211026) {
                errorText = "请输入投屏码"
                if (extra == 211027) {
                    errorText = "投屏码模式不支持抢占"
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    errorText = "播放无响应"
                } else if (extra == 211026) {
                    errorText = "请输入投屏码"
                } else if (extra == 22100) {
                    errorText = "老乐联不支持数据透传,请升级接收端的版本！"
                } else if (extra == 211027) {
                    errorText = "投屏码模式不支持抢占"
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    errorText = "退出 播放无响应"
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    errorText = "暂停无响应"
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    errorText = "恢复无响应"
                }
            }
        } else if (what == 211005) {
            if (extra == 211031) {
                errorText = "接收端断开"
            } else if (extra == 211030) {
                errorText = "镜像被抢占"
            }
        } else if (what == 211020) {
            if (extra == 211036) {
                errorText = "镜像网络断开"
            }
        }

        val mainHandler = activity.getMainHandler()
        // Every error, matched or not, ends by posting LelinkDisconnectRunnable on the UI thread.
        activity.runOnUiThread(LelinkDisconnectRunnable(this@LelinkPlayerListener))


    }

    override fun onInfo(what: Int, extra: Int) {

    }

    override fun onPositionUpdate(darinDis: Long, allDis: Long) {

        // Position updates are dropped entirely while the activity has no main handler.
        if (activity.getMainHandler() != null) {
            val message = Message()
            message.what = activity.getMsgDebug()
            // Both Long values are narrowed to Int for the message args, so values beyond the Int
            // range would wrap.
            message.arg1 = darinDis.toInt()
            message.arg2 = allDis.toInt()
            val mainHandler = activity.getMainHandler()
            mainHandler!!.sendMessage(message)
            // The same position and total are also passed to UpdateProgressRunnable for the player
            // view.
            activity.runOnUiThread(UpdateProgressRunnable(this@LelinkPlayerListener, darinDis, allDis))
        }

    }

    override fun onSeekComplete(position: Int) {

    }

    override fun onVolumeChanged(v: Float) {

    }

    override fun onLoading() {
        val mLelinkServiceInfo = activity.getLelinkServiceInfo()
        // The connecting state is shown only when a service info is selected; otherwise loading is
        // ignored.
        if (mLelinkServiceInfo != null) {
            activity.runOnUiThread(LelinkConnectingRunnable(mLelinkServiceInfo, this@LelinkPlayerListener))
        }

    }
}
