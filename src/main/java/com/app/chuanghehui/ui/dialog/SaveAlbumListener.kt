/*
 * Saves an image of the centered pager page's ll_content view to the album when the storage
 * permission check passes, then shows a success or failure toast.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

class SaveAlbumListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bitmap = AppUtils.viewToBitmap((currentPageView(dialog.findViewById<ViewPager>(R.id.mViewPager)) ?: return).findViewById<View>(R.id.ll_content))
        // Without an activity nothing is saved and the dialog stays open.
        dialog.activity?.let {
            if (PermissionUtils.checkReadWriteStorage(it)) {
                // A null bitmap and a failed save both lead to the failure toast; the millisecond
                // timestamp varies the file name per save.
                if (bitmap != null && ImageSaver.saveBitmap(bitmap, "sampleapp${System.currentTimeMillis()}.png", it)) {
                    it.toastCenter(it.getStringFromId(R.string.file_saved_to_album_success))
                } else {
                    it.toastCenter(it.getStringFromId(R.string.file_saved_to_album_failed))
                }
            }
            // Dismissal follows the permission check whatever its result.
            dialog.dismiss()
        }

    }
}
