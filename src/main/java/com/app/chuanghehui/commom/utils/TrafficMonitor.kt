/*
 * Samples the received-byte counter and posts the download rate as text to the given handler.
 * start stores a baseline and schedules the task made in init, first after 1 s and then every 2 s.
 * updateSpeed diffs each reading against the last one and makes it the new baseline. stop cancels
 * the timer.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import android.net.TrafficStats
import android.os.Handler
import java.util.Timer
import java.util.TimerTask

/**
 * 流量监控Monitor
 */
class TrafficMonitor(private val context: Context, private val handler: Handler) {
    private val timer: Timer
    private var timerTask: TimerTask? = null
    private var lastTimeMillis: Long = 0
    private var lastRxBytes: Long = 0

    /**
     * 获取手机从开机到现在，一共接收到的流量值（单位/KB）
     *
     * @return KB
     */
    private val totalRxKb: Long
        get() {
            val uid = context.applicationInfo.uid
            val flow: Long
            // If per-uid counts are unsupported, the value is 0. Otherwise it is the device-wide
            // total, not just this app's.
            if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED.toLong()) {
                flow = 0
            } else {
                flow = TrafficStats.getTotalRxBytes() / 1024// 转为KB
            }
            return flow
        }

    init {
        timerTask = TrafficTimerTask(this)
        timer = Timer()
    }

    internal fun updateSpeed() {
        // 此处为一个Android智能机从开机到现在的全部流量，仅供参考
        // 如果要获取当前正在使用的网络的流量，可以先判断网络，再获取
        val totalRxKb = totalRxKb
        val timeMillis = System.currentTimeMillis()
        // The integer rate picks the unit and the float rate is what gets shown. For example, 3000
        // KB more over 2000 ms gives 1500, which is above 1024, so 1500/1024 prints "1.46 Mb/s".
        val rxBps = (totalRxKb - lastRxBytes) * 1000 / (timeMillis - lastTimeMillis)//每秒下载KB数
        val rxBpsH = (totalRxKb - lastRxBytes) * 1000f / (timeMillis - lastTimeMillis)

        lastTimeMillis = timeMillis
        lastRxBytes = totalRxKb

        if (rxBps > 1024) {// 速度大于1M/s
            val float = (rxBpsH / 1024).toString()
            val flow2 = java.lang.Float.valueOf(float)
            val msg = handler.obtainMessage()
            msg.what = 100
            msg.obj = java.lang.String.format("%1.2f", flow2) + " Mb/s"
            handler.sendMessage(msg)
        } else {
            val float = rxBpsH.toString()
            val flow = java.lang.Float.valueOf(float)
            val msg = handler.obtainMessage()
            msg.what = 100
            msg.obj = java.lang.String.format("%1.2f", flow) + " kb/s"
            handler.sendMessage(msg)
        }
    }

    fun stop() {
        timer.cancel()
    }

    fun start() {
        lastRxBytes = totalRxKb
        lastTimeMillis = System.currentTimeMillis()
        timer.schedule(timerTask, 1000, 2000)  // 延时1s，每隔2000ms
    }
}
