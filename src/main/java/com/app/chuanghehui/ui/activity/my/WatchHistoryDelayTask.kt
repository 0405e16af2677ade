package com.app.chuanghehui.ui.activity.my

import java.util.TimerTask

/**
 * 回到观看历史页时稍等片刻再刷新列表
 */
class WatchHistoryDelayTask(private val activity: WatchHistoryActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.page.execute(true) }
    }
}
