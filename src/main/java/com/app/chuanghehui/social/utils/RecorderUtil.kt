package com.app.chuanghehui.social.utils

import android.media.MediaRecorder
import android.util.Log
import com.app.chuanghehui.MyApp
import java.io.File
import java.io.IOException

/**
 * 语音消息录音
 */
class RecorderUtil {

    private var recorder: MediaRecorder? = null
    private var startTime: Long = 0

    /** 录音文件路径 */
    val filePath: String = File(MyApp.instance().cacheDir, "tempAudio").absolutePath

    /** 录音时长（秒） */
    var timeInterval: Long = 0
        private set

    fun startRecording() {
        stopRecording()
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(filePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            startTime = System.currentTimeMillis()
        } catch (e: IOException) {
            Log.e(TAG, "startRecording failed", e)
            mediaRecorder.release()
        } catch (e: RuntimeException) {
            Log.e(TAG, "startRecording failed", e)
            mediaRecorder.release()
        }
    }

    fun stopRecording() {
        val mediaRecorder = recorder ?: return
        recorder = null
        timeInterval = (System.currentTimeMillis() - startTime) / 1000
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            Log.e(TAG, "stopRecording failed", e)
        }
        mediaRecorder.release()
    }

    companion object {
        private const val TAG = "RecorderUtil"
    }
}
