/*
 * Result callback for choosing an avatar source, where the Int it receives picks the camera (0) or
 * the gallery (1). Both paths run PictureSelector with a fixed 1:1 crop and compression, and both
 * return the result to the activity under request code 188.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.social.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class PhotoPickCallback(val activity: UserInfoV4Activity) : ResultCallback {

    override fun onCallback(ob: Any) {
        // The argument must be an Int, or this cast throws. Values other than 0 and 1 do nothing.
        when(ob as Int){
            0 -> {
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.get())
                        .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomPic")
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressPic")
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compress(true)// 是否压缩
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .rotateEnabled(false)// 裁剪是否可旋转图片
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .forResult(188)
            }
            1 -> {
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.get())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomPic")
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressPic")
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compress(true)// 是否压缩
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .rotateEnabled(false)// 裁剪是否可旋转图片
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(188)
            }
        }
    }
}
