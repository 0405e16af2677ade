/*
 * On click, requests the group union id through the activity's httpRequest. A non-null result
 * shows the course poster, a null result calls showWxShareDialog, and failures go to
 * ChhCollageGroupErrorHandler.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.orhanobut.logger.Logger

class ChhCollageGroupClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.httpRequest(activity.apiStores.getGroupUnionId(),{
            if (it!=null){
                Logger.d("LCCC",it.toString())
                activity.showCoursePoster()
            }else activity.showWxShareDialog()
        }, ChhCollageGroupErrorHandler, )
    }
}
