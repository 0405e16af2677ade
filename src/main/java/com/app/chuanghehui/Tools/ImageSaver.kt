package com.app.chuanghehui.Tools

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.app.chuanghehui.MyApp
import java.io.File
import java.io.FileOutputStream

/**
 * 保存图片到相册（同时在应用图片目录留一份）
 */
object ImageSaver {

    private fun saveDir(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, fileName: String, context: Context): Boolean {
        val file = File(saveDir(context), fileName)
        val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (!saved) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        return true
    }

    fun saveImage(bitmap: Bitmap, fileName: String, context: Context): Boolean = saveBitmap(bitmap, fileName, context)

    /** saveBitmap 保存的文件路径 */
    fun getSavedPath(fileName: String): String = File(saveDir(MyApp.instance()), fileName).absolutePath
}
