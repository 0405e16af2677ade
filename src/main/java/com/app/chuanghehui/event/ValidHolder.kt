/*
 * Holds an optional valid flag; currentPosition is one mutable value shared by every instance.
 */
package com.app.chuanghehui.event

class ValidHolder(val valid:Boolean?=null) {
    companion object {
        /** 短视频页当前播放的位置 */
        var currentPosition = 0
    }
}
