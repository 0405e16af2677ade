package com.app.chuanghehui.social.im.model.msg

/**
 * 短视频录制页录好的视频消息（视频、封面、时长毫秒）
 */
class UGCMessage(videoPath: String, coverPath: String, duration: Long) : VideoMessage(videoPath, coverPath, duration / 1000)
