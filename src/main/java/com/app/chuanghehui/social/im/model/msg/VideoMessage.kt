package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.bumptech.glide.Glide
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSnapshot
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.TIMVideo
import com.tencent.imsdk.TIMVideoElem
import java.io.File
import java.io.FileOutputStream

/**
 * 视频消息：列表里显示封面，点击用系统播放器播放
 */
open class VideoMessage : Message {

    constructor(message: TIMMessage) {
        timMessage = message
    }

    /** 本地视频文件，封面取视频第一帧 */
    constructor(fileName: String) {
        val coverPath = "$fileName.jpg"
        ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND)?.let { bitmap ->
            FileOutputStream(coverPath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val retriever = MediaMetadataRetriever()
        val durationMs = try {
            retriever.setDataSource(fileName)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        timMessage = buildMessage(fileName, coverPath, durationMs / 1000)
    }

    /** 录制好的视频和封面，duration 为秒 */
    constructor(videoPath: String, coverPath: String, duration: Long) {
        timMessage = buildMessage(videoPath, coverPath, duration)
    }

    private fun buildMessage(videoPath: String, coverPath: String, duration: Long): TIMMessage {
        val message = TIMMessage()
        val elem = TIMVideoElem()
        val video = TIMVideo()
        video.type = "mp4"
        video.duaration = duration
        elem.setVideo(video)
        elem.videoPath = videoPath
        val snapshot = TIMSnapshot()
        snapshot.type = "jpg"
        val options = android.graphics.BitmapFactory.Options()
        options.inJustDecodeBounds = true
        android.graphics.BitmapFactory.decodeFile(coverPath, options)
        snapshot.width = options.outWidth.toLong()
        snapshot.height = options.outHeight.toLong()
        elem.setSnapshot(snapshot)
        elem.snapshotPath = coverPath
        message.addElement(elem)
        return message
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
        clearView(viewHolder)
        val elem = timMessage.getElement(0) as? TIMVideoElem ?: return
        val cover = ImageView(context)
        cover.adjustViewBounds = true
        val size = (120 * context.resources.displayMetrics.density).toInt()
        cover.maxWidth = size
        cover.maxHeight = size
        val localCover = elem.snapshotPath
        if (!localCover.isNullOrEmpty() && File(localCover).exists()) {
            Glide.with(context).load(File(localCover)).into(cover)
        } else {
            elem.snapshotInfo?.getUrl(object : TIMValueCallBack<String> {
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(url: String?) {
                    Glide.with(context).load(url).into(cover)
                }
            })
        }
        getBubbleView(viewHolder).addView(cover)
        getBubbleView(viewHolder).setOnClickListener { play(context, elem) }
        showStatus(viewHolder)
    }

    private fun play(context: Context, elem: TIMVideoElem) {
        val localVideo = elem.videoPath
        if (!localVideo.isNullOrEmpty() && File(localVideo).exists()) {
            open(context, FileProvider.getUriForFile(context, "${context.packageName}.provider", File(localVideo)))
            return
        }
        elem.videoInfo?.getUrl(object : TIMValueCallBack<String> {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess(url: String?) {
                if (!url.isNullOrEmpty()) open(context, Uri.parse(url))
            }
        })
    }

    private fun open(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    override fun getSummary(): String = "[视频]"
}
