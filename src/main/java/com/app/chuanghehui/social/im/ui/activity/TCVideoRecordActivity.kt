package com.app.chuanghehui.social.im.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.social.utils.FileUtil
import java.io.File
import java.io.FileOutputStream

/**
 * 录制短视频：调起系统相机录像，返回视频路径、封面路径（第一帧）和时长（毫秒）
 */
class TCVideoRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_DURATION_SECONDS)
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, REQUEST_RECORD)
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_RECORD) return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val videoPath = FileUtil.getFilePath(this, uri)
        val coverFile = File(cacheDir, "video_cover_${System.currentTimeMillis()}.jpg")
        ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)?.let { bitmap ->
            FileOutputStream(coverFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(videoPath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        val result = Intent()
        result.putExtra("videoPath", videoPath)
        result.putExtra("coverPath", coverFile.absolutePath)
        result.putExtra("duration", duration)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        private const val REQUEST_RECORD = 1
        private const val MAX_DURATION_SECONDS = 60
    }
}
