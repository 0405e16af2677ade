/*
 * Handles the choice in WebViewActivity's photo dialog. Item 0 starts the camera and any other
 * item opens an image file chooser. For the camera, a .jpg file is named, its Uri is stored on the
 * activity as cameraImageUri, and that Uri is passed as EXTRA_OUTPUT so the capture is written
 * there. Results return under requestCodeFile for the camera and requestCodeFileLollipop for the
 * chooser.
 */
package com.app.chuanghehui.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class PhotoPickerDialogListener(private val activity: WebViewActivity): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        if (i == 0) {
            // The file name is the thread's CPU time in milliseconds plus ".jpg", directly under
            // the external storage root.
            val file = File(Environment.getExternalStorageDirectory().path + "/" + SystemClock.currentThreadTimeMillis() + ".jpg")
            activity.cameraImageUri = Uri.fromFile(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.cameraImageUri = FileProvider.getUriForFile(activity, "com.app.chuanghehui.provider", file)
            } else {
                activity.cameraImageUri = Uri.fromFile(file)
            }
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
            activity.startActivityForResult(intent, WebViewActivity.requestCodeFile)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // Wrapping the intent in createChooser always shows the picker, even when one app
            // could handle it.
            activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), WebViewActivity.requestCodeFileLollipop)
        }
    }

}
