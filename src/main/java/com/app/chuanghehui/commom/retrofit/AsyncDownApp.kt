package com.app.chuanghehui.commom.retrofit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.ConfigBean
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 版本更新：提示新版本，确认后下载安装包并打开安装；
 * 取消时回调 -1（强制更新时由调用方退出应用），确认时回调 0
 */
class AsyncDownApp(private val activity: Activity, private val config: ConfigBean, private val callback: ResultCallback) {

    init {
        AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${config.app_version}")
            .setMessage(config.app_update_info)
            .setCancelable(false)
            .setPositiveButton("立即更新") { _, _ ->
                download()
                callback.onCallback(0)
            }
            .setNegativeButton(if (config.app_update_type == "1") "退出" else "以后再说") { _, _ ->
                callback.onCallback(-1)
            }
            .show()
    }

    private fun download() {
        activity.toastCenter("正在下载新版本")
        val context = activity.applicationContext
        val file = File(File(AppConfig.ROOT_PATH, "apk").apply { mkdirs() }, "chuanghehui_${config.app_version}.apk")
        Thread {
            val done = try {
                val connection = URL(config.apk_url).openConnection() as HttpURLConnection
                connection.inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                connection.disconnect()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            Handler(Looper.getMainLooper()).post {
                if (done) {
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                    context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
                } else {
                    context.toastCenter("新版本下载失败")
                }
            }
        }.start()
    }
}
