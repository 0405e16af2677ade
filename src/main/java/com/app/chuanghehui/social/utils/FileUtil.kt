package com.app.chuanghehui.social.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.Formatter
import com.app.chuanghehui.MyApp
import java.io.File
import java.io.IOException

/**
 * 文件工具
 */
object FileUtil {

    enum class FileType {
        IMG, AUDIO, VIDEO, FILE
    }

    fun formatFileSize(context: Context, size: Long): String = Formatter.formatFileSize(context, size)

    /** 图片宽高，读不出时为 0 */
    fun getImageWidthHeight(path: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /** 在缓存目录下新建一个临时文件 */
    fun getTempFile(type: FileType): File? {
        return try {
            val suffix = when (type) {
                FileType.IMG -> ".jpg"
                FileType.AUDIO -> ".mp3"
                FileType.VIDEO -> ".mp4"
                FileType.FILE -> ".tmp"
            }
            val dir = MyApp.instance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: MyApp.instance().cacheDir
            File.createTempFile(type.toString(), suffix, dir)
        } catch (e: IOException) {
            null
        }
    }

    /** content:// 或 file:// 地址对应的本地路径 */
    fun getFilePath(context: Context, uri: Uri): String {
        if ("file".equals(uri.scheme, true)) return uri.path ?: ""
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && !it.isNull(index)) return it.getString(index)
            }
        }
        return uri.path ?: ""
    }
}
