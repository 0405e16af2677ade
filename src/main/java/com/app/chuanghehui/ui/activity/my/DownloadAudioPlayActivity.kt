package com.app.chuanghehui.ui.activity.my

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.media.player.AudioItem
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.commom.media.player.MediaPlayerHelper
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.download.db.DownLoadDbHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.bumptech.glide.Glide
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 离线音频播放：通过 AudioPlayerService 播放已下载的课时音频，记录观看进度。
 */
class DownloadAudioPlayActivity : BaseActivity(), ServiceConnection, SeekBar.OnSeekBarChangeListener,
        MediaPlayerHelper.MediaPlayerListener {
    lateinit var mWakeLock: PowerManager.WakeLock
    private var mediaPlayerHelper: MediaPlayerHelper? = null
    private var mediaControllerCompat: MediaControllerCompat? = null
    private val controllerCallbacks = ArrayList<MediaControllerCompat.Callback>()
    private var audioList: ArrayList<DownLoadInfo> = ArrayList()
    private var startIndex = 0
    private var speedIndex = 1
    private var seekPosition = 0
    private var needUpload = false
    private var hasSingleRight = false
    private val speeds = floatArrayOf(0.75f, 1f, 1.25f, 1.5f, 2f)

    // 17：开始播放，之后需要保存进度；18：暂停，保存当前进度
    internal val handler: Handler? = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            17 -> needUpload = true
            18 -> if (needUpload) uploadProgress()
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_download_audio_play)
        @Suppress("UNCHECKED_CAST")
        audioList = (intent.getSerializableExtra("data") as? ArrayList<DownLoadInfo>) ?: ArrayList()
        startIndex = intent.getIntExtra("index", 0)
        hasSingleRight = intent.getBooleanExtra("hasSingleRight", false)
        if (audioList.isEmpty() || startIndex >= audioList.size) {
            finish()
            return
        }
        mWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "chh:offline_audio")
        val current = audioList[startIndex]
        seekPosition = current.last_watch_progress * 1000
        speedIndex = speeds.indexOfFirst { it == current.speed }.let { if (it < 0) 1 else it }
        findViewById<AppCompatSeekBar>(R.id.progress_seek).setOnSeekBarChangeListener(this)
        Glide.with(this).load(current.course_cover_url).into(AudioCoverTarget(this))
        initButtons()
        bindService(Intent(this, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    private fun initButtons() {
        val root = findViewById<AppCompatSeekBar>(R.id.progress_seek).parent as LinearLayout
        val bar = LinearLayout(this)
        fun button(text: String, listener: View.OnClickListener) = TextView(this).apply {
            this.text = text
            setPadding(24, 24, 24, 24)
            setOnClickListener(listener)
            bar.addView(this)
        }
        button("-15s", DownloadAudioPlayClickListener(this))
        button("上一节", PlayPreviousClickListener(this))
        button("播放/暂停", PlayPauseClickListener(this))
        button("下一节", PlayNextClickListener(this))
        button("+15s", DownloadAudioClickListener(this))
        button("倍速", PlaybackSpeedClickListener(this))
        if (getShareUrl(this).isNotEmpty()) button("分享", ShareAudioClickListener(this))
        root.addView(bar)
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        if (iBinder !is AudioPlayerService.Binder2) return
        val service = iBinder.getService()
        mediaPlayerHelper = service.getMediaPlayerHelper()
        mediaPlayerHelper!!.setListener(this)
        mediaPlayerHelper!!.setSeekBar(findViewById(R.id.progress_seek))
        mediaControllerCompat = MediaControllerCompat(this, service.getSessionToken())
        val callbackB = AudioPlayTaskHolderB(this)
        val callbackA = AudioPlayTaskHolderA(this)
        controllerCallbacks.add(callbackB)
        controllerCallbacks.add(callbackA)
        mediaControllerCompat!!.registerCallback(callbackB)
        mediaControllerCompat!!.registerCallback(callbackA)
        val playlist = ArrayList<AudioItem>()
        for (i in audioList.indices) {
            val info = audioList[i]
            val item = AudioItem()
            item.setId(info.lesson_id.toString())
            item.setUrl(info.lesson_save_path)
            item.setTitle(info.lesson_name)
            item.setAlbum(info.course_name)
            item.setIconUrl(info.course_cover_url)
            item.setResourceKey(info.class_id.toString())
            item.setIndex(i)
            playlist.add(item)
        }
        mediaPlayerHelper!!.setPlaylist(playlist)
        mediaPlayerHelper!!.setCurrentIndex(startIndex)
        mediaPlayerHelper!!.setSpeed(speeds[speedIndex])
        mediaPlayerHelper!!.setSeekPosition(seekPosition)
        // 课程过期、下架或未购买时不播放
        if (audioList[startIndex].course_state != 0 && !hasSingleRight) {
            AppUtils.showActivityIconToast(this, "课程已过期或未购买，无法播放", null)
            return
        }
        mediaControllerCompat!!.transportControls.playFromSearch("", null)
    }

    override fun onServiceDisconnected(componentName: ComponentName) {}

    fun getMediaPlayerHelper(): MediaPlayerHelper? = mediaPlayerHelper

    fun getMediaControllerCompat(): MediaControllerCompat? = mediaControllerCompat

    fun getAudioList(): ArrayList<DownLoadInfo> = audioList

    fun getSeekPosition(): Int = seekPosition

    fun seekBy(seconds: Int) {
        val player = mediaPlayerHelper?.player ?: return
        val target = (player.currentPosition + seconds * 1000L).coerceIn(0L, player.duration)
        player.seekTo(target)
    }

    fun seekByFor(seconds: Int) = seekBy(seconds)

    fun setSpeed(index: Int) {
        speedIndex = index.coerceIn(0, speeds.size - 1)
        mediaPlayerHelper?.setSpeed(speeds[speedIndex])
    }

    /** 保存当前课时的播放进度 */
    fun uploadProgress() {
        val helper = mediaPlayerHelper ?: return
        val index = helper.currentIndex
        if (index < 0 || index >= audioList.size) return
        val info = audioList[index]
        info.last_watch_progress = ((helper.player?.currentPosition ?: 0L) / 1000).toInt()
        info.speed = speeds[speedIndex]
        val db = DownLoadDbHelper(this)
        db.update(db.writableDatabase, info)
        needUpload = false
    }

    private fun currentInfo(): DownLoadInfo = audioList[(mediaPlayerHelper?.currentIndex ?: startIndex).coerceIn(0, audioList.size - 1)]

    override fun onPrepared(player: IjkMediaPlayer) {
        findViewById<AppCompatSeekBar>(R.id.progress_seek).max = (player.duration / 1000).toInt()
        findViewById<ImageView>(R.id.ivImage)?.contentDescription = currentInfo().lesson_name
    }

    override fun onBufferingUpdate(player: IjkMediaPlayer, percent: Int) {
        val seek = findViewById<AppCompatSeekBar>(R.id.progress_seek)
        seek.secondaryProgress = seek.max * percent / 100
    }

    override fun onCompletion(player: IjkMediaPlayer) {
        uploadProgress()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) seekPosition = progress * 1000
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mediaPlayerHelper?.player?.seekTo(seekBar.progress * 1000L)
    }

    override fun onResume() {
        super.onResume()
        if (::mWakeLock.isInitialized && !mWakeLock.isHeld) mWakeLock.acquire()
    }

    override fun onPause() {
        super.onPause()
        uploadProgress()
        if (::mWakeLock.isInitialized && mWakeLock.isHeld) mWakeLock.release()
    }

    override fun onDestroy() {
        if (mediaPlayerHelper != null) {
            mediaControllerCompat?.transportControls?.pause()
            mediaControllerCompat?.let { controller -> controllerCallbacks.forEach { controller.unregisterCallback(it) } }
            controllerCallbacks.clear()
            unbindService(this)
        }
        super.onDestroy()
    }

    companion object {
        fun getShareUrl(activity: DownloadAudioPlayActivity) = activity.currentInfo().share_url
        fun getShareQrcode(activity: DownloadAudioPlayActivity) = activity.currentInfo().share_qrcode
        fun getCourseName(activity: DownloadAudioPlayActivity) = activity.currentInfo().course_name
        fun getCourseId(activity: DownloadAudioPlayActivity) = activity.currentInfo().course_id
        fun getSpeedIndex(activity: DownloadAudioPlayActivity) = activity.speedIndex
        fun setNeedUpload(activity: DownloadAudioPlayActivity, need: Boolean) {
            activity.needUpload = need
        }
    }
}
