/*
 * On click, a group whose group_status is 1 requests the group union id, then shows the course
 * poster for a non-null result or the WeChat share dialog for null. Any other status opens the
 * plain share dialog instead.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.orhanobut.logger.Logger

class ChhCollageDetailsClickListener(val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(activity.group.group_status==1){
            activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                if(it!=null){
                    Logger.d("LCCC",it.toString())
                    activity.showCoursePoster()
                }else{
                    activity.showWxShareDialog()
                }
            }, {

            })
        }else {
            activity.showShareDialog()
        }
    }
}
