/*
 * Acts on the share dialog's choice for a rendered card image, where ob names the target and obj
 * carries the Bitmap. Each call first records the share through recordSocialShareData when the
 * holder's context is a BaseActivity, ignoring the response. WeChat and moments then send the
 * bitmap through ShareHelper with scene 0 or 1. Save writes a PNG when storage permission is
 * granted. Each recognised choice dismisses the share dialog, and any other value leaves it open.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.share.ShareDialog

class ShareImageCallback internal constructor(
        private val holder: NewsDynamicViewHolder,
        private val dynamicData: NewsBean.Dynamic_data
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        (holder.getContext() as? BaseActivity)?.httpRequest((holder.getContext() as BaseActivity).apiStores.recordSocialShareData(dynamicData.ugc_id.toString()), {})
        if (ob == ShareDialog.typeWechat) {
            val helper = ShareHelper.getInstance()
            // The helper comes from getInstance, so it is bound to this activity before every
            // share.
            helper.bindActivity(holder.getActivity())
            helper.shareBitmap(holder.getActivity(), obj as Bitmap, 0)
            DialogHelper.dismissShareAnswerDialog()
        } else if (ob == ShareDialog.typeMoments) {
            val helper = ShareHelper.getInstance()
            helper.bindActivity(holder.getActivity())
            helper.shareBitmap(holder.getActivity(), obj as Bitmap, 1)
            DialogHelper.dismissShareAnswerDialog()
        } else if (ob == ShareDialog.typeSave) {
            // Without permission nothing is saved and no toast appears, but the dialog below still
            // closes.
            if (PermissionUtils.checkReadWriteStorage(holder.getActivity())) {
                // The millisecond timestamp keeps repeated saves from reusing a file name unless
                // two land in the same millisecond.
                if (ImageSaver.saveImage(obj as Bitmap, "chuanghehui${System.currentTimeMillis()}.png", holder.getContext())) {
                    holder.getContext().toastCenter(getStringFromId(holder.getContext(), R.string.toast_image_save_success))
                } else {
                    holder.getContext().toastCenter(getStringFromId(holder.getContext(), R.string.toast_image_save_falil))
                }
            }
            DialogHelper.dismissShareAnswerDialog()
        }
    }
}
