/*
 * Receives a mode integer through ResultCallback and launches PictureSelector for a new avatar. A
 * value of 0 opens the camera, a value of 1 opens the gallery, and any other integer does nothing.
 * Both paths crop to a fixed square, compress into the app's CompressPic folder and deliver to the
 * activity with request code 188, so the activity's result handling must check that same code.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.social.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class AvatarPickCallback(private val activity: PersonalPageActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The argument is cast to Int, so a non-Int value throws ClassCastException before any
        // branch runs.
        when(ob as Int){
            0 -> PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.get())
                .setOutputCameraPath(AppConfig.ROOT_PATH+"/CustomPic") //自定义拍照保存路径
                .compressSavePath(AppConfig.ROOT_PATH+"/CompressPic") //压缩图片保存地址
                .enableCrop(true) //开启剪切
                .withAspectRatio(1,1)//比例
                .compress(true) //启用压缩
                .scaleEnabled(true) //剪切时可缩放
                .freeStyleCropEnabled(false) //剪切时不可拖动
                .rotateEnabled(false) //剪切时不可旋转
                .showCropGrid(false)
                .forResult(188)  //结果回调onActivityResult code
            // Min and max selection are both 1, and single selection mode is also set, so exactly
            // one image comes back.
            1 -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.get())
                .maxSelectNum(1)
                .minSelectNum(1) //最小选择
                .imageSpanCount(4) //每行显示个数
                .setOutputCameraPath(AppConfig.ROOT_PATH+"/CustomPic") //自定义拍照保存路径
                .compressSavePath(AppConfig.ROOT_PATH+"/CompressPic") //压缩图片保存地址
                .enableCrop(true) //开启剪切
                .withAspectRatio(1,1)  //比例
                .compress(true) //启用压缩
                .scaleEnabled(true) //剪切时可缩放
                .freeStyleCropEnabled(false) //剪切时不可拖动
                .rotateEnabled(false) //剪切时不可旋转
                .showCropGrid(false)
                .selectionMode(PictureConfig.SINGLE)  //单选
                .forResult(188)

        }
    }
}
