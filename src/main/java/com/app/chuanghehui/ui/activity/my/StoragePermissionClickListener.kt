/*
 * Lets the user pick a picture on the user info screen. On newer systems it first asks for storage
 * write permission at runtime if that permission is missing.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class StoragePermissionClickListener(private val activity: UserInfoV4Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        //获取系统版本号
        val currentapiVersion: Int = Build.VERSION.SDK_INT
        // From API 23 this permission must be granted at runtime. Below that it is granted at
        // install, so selectPic runs directly.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // selectPic is not called on this path. The permission result comes back to the
                // activity with request code 86.
                activity.requestPermissions(
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 86
                )
            } else {
                activity.selectPic()
            }
        } else {
            activity.selectPic()
        }

    }


}
