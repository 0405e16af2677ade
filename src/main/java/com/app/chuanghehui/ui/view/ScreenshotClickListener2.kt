/*
 * Click handler that builds one image from the QR code dialog. It captures a footer made from the
 * dialog's rootView, captures the whole scroll view and stacks the two vertically. It passes the
 * result to the dialog callback with QrCodeDialog.firstType and saves it as a PNG when the storage
 * permission check passes.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

internal class ScreenshotClickListener2(private val owner: QrCodeDialog) : View.OnClickListener {


    override fun onClick(view: View?) {

        if(!AppUtils.isClickAllowed()) return


        (owner.getContext() as ContextWrapper).baseContext.let {

            // rootView is attached to ll_knowled_ScrollView only while it is captured and removed
            // right after, so it does not stay in the visible layout. The capture height is 65 dp
            // converted to pixels.
            owner.findViewById<LinearLayout>(  R.id.ll_knowled_ScrollView).addView(  owner.rootView );

            val join_bitmap:Bitmap?= AppUtils.captureView( owner.findViewById<LinearLayout>(   R.id.ll_knowled_ScrollView),
                    owner.findViewById<LinearLayout>(R.id.ll_knowled_ScrollView).width, AppUtils.dp2px(  it,65f ));

            owner.findViewById<LinearLayout>(  R.id.ll_knowled_ScrollView).removeView(  owner.rootView ); //去除

            val scrollBitmap: Bitmap?= AppUtils.captureScrollView(  owner.findViewById<ScrollView>(R.id.scrollView))
            // 把 ScrollView 截图和底部截图拼接成一张图
            val bitmap3 = AppUtils.concatBitmapsVertically(  scrollBitmap!!, join_bitmap!!);

            // The callback receives the image even if the permission check that follows fails.
            owner.callback?.onCallback(  QrCodeDialog.firstType,bitmap3 )


            if(PermissionUtils.checkReadWriteStorage(  it as Activity )){
                bitmap3?.let { bmp ->
                            if(  ImageSaver.saveBitmap(bmp, "chuanghehui${System.currentTimeMillis()}.png", it) ){
                                toastCenter( it, getStringFromId( it, R.string.qrCodeSaveSucceed))
                            }else{
                                toastCenter( it, getStringFromId( it, R.string.qrCodeSaveFailed))
                            }
                        } ?: toastCenter( it, getStringFromId(   it, R.string.qrCodeSaveFailed))
            }
        }

    }


}
