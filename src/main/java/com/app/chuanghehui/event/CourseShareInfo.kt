/*
 * Bundles a lesson's share settings, title, QR code and link with its audio lesson list and index.
 * It also carries optional downloads, a discount and start and end times.
 */
package com.app.chuanghehui.event

import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.Lessons.Lesson

class CourseShareInfo (
    val shareEnabled:Boolean,
    val course:Lesson,
    val sort:Int,
    val share_title:String,
    val share_qrcode:String,
    val share_url:String,
    val type:Int,
    val courseaudio:List<Lesson>,
    val lessonIndex:Int,
    val downloads:List<DownLoadInfo>?=null,
    val discount:Int?=0,
    val startTime:Long?=null,
    val endTime:Long?=null
)
