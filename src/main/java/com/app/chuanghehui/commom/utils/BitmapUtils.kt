package com.app.chuanghehui.commom.utils

import android.graphics.Bitmap
import com.app.chuanghehui.config.AppConfig
import java.io.File
import java.io.FileOutputStream

/**
 * 图片处理
 */
object BitmapUtils {

    /** 把图片存成 ROOT_PATH/CustomPic/<name>.png，返回文件路径 */
    fun savePicToPath(bitmap: Bitmap, name: String): String {
        val dir = File(AppConfig.ROOT_PATH + "/CustomPic")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** 高斯模糊的近似：缩小后做三次横竖方向的均值模糊 */
    fun blur(source: Bitmap, radius: Int): Bitmap {
        val scale = 8
        val width = maxOf(1, source.width / scale)
        val height = maxOf(1, source.height / scale)
        val bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val r = maxOf(1, radius / scale + 1)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val temp = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, temp, width, height, r, true)
            boxBlur(temp, pixels, width, height, r, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val c = src[if (horizontal) line * width + k else k * width + line]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                dst[if (horizontal) line * width + i else i * width + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
