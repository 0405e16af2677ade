/*
 * Starts picture selection from the personal page, asking first for the external storage write
 * permission where the platform uses runtime permissions.
 */
package com.app.chuanghehui.ui.activity.social

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class PersonalPageSaveClickListener : View.OnClickListener {
    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // A click rejected by AppUtils.isClickAllowed does nothing.
        if(!AppUtils.isClickAllowed()){
            return
        }
        // Runtime permissions begin at API 23 (M); below that the permission is granted at
        // install, so selection starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this@PersonalPageSaveClickListener.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Without the grant, only the request is made and selection is not started here;
                // the outcome reaches the activity's permission result callback under request code
                // 86.
                this@PersonalPageSaveClickListener.activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 86)
            } else {
                this@PersonalPageSaveClickListener.activity.callSelectPic()
            }
        } else {
            this@PersonalPageSaveClickListener.activity.callSelectPic()
        }
    }

}
