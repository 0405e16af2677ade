package com.app.chuanghehui.download.cache

import android.content.Context
import com.app.chuanghehui.MyApp
import java.io.File
import java.io.RandomAccessFile
import java.util.Collections

/**
 * 离线课程文件的加密：文件头若干字节异或打乱，应用外无法直接播放；播放前解密，播完再加密。
 * 下载时第一段数据在写盘前打乱（saveHeader），下载完成后登记为已加密（processFile）。
 * 已加密的文件记在 SharedPreferences “download_cache” 里（值为 0 视频 / 1 音频）。
 */
class DownloadCache private constructor() {

    /** 正在加密/解密的文件 */
    private val processing: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val registry get() = MyApp.instance().getSharedPreferences("download_cache", Context.MODE_PRIVATE)

    private fun scramble(bytes: ByteArray, length: Int) {
        for (i in 0 until minOf(HEADER, length)) {
            bytes[i] = (bytes[i].toInt() xor KEY[i % KEY.size].toInt()).toByte()
        }
    }

    private fun scrambleFile(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        RandomAccessFile(file, "rw").use { raf ->
            val header = ByteArray(HEADER)
            val read = raf.read(header)
            if (read <= 0) return false
            scramble(header, read)
            raf.seek(0)
            raf.write(header, 0, read)
        }
        return true
    }

    /** 下载的第一段数据写盘前打乱文件头 */
    fun saveHeader(buffer: ByteArray) {
        scramble(buffer, buffer.size)
    }

    /** 下载完成：文件头在下载时已打乱，登记为已加密 */
    fun processFile(path: String) {
        registry.edit().putInt(path, if (path.endsWith(".mp4")) 0 else 1).apply()
    }

    /** 加密（播放完或解密后），type：0 视频，1 音频 */
    @Synchronized
    fun encrypt(path: String, type: Int) {
        if (path.isEmpty() || isEncrypted(path) || !processing.add(path)) return
        try {
            if (scrambleFile(path)) registry.edit().putInt(path, type).apply()
        } finally {
            processing.remove(path)
        }
    }

    /** 解密后才能播放 */
    @Synchronized
    fun decrypt(path: String) {
        if (!isEncrypted(path) || !processing.add(path)) return
        try {
            if (scrambleFile(path)) registry.edit().remove(path).apply()
        } finally {
            processing.remove(path)
        }
    }

    fun isEncrypted(path: String?): Boolean = path != null && registry.contains(path)

    fun isProcessing(path: String): Boolean = processing.contains(path)

    /** 删除离线文件 */
    fun deleteLesson(path: String) {
        File(path).delete()
        registry.edit().remove(path).apply()
    }

    companion object {
        private const val HEADER = 16
        private val KEY = "chuanghehui.cache".toByteArray()
        private val instance = DownloadCache()

        @JvmStatic
        fun getInstance(): DownloadCache = instance
    }
}
