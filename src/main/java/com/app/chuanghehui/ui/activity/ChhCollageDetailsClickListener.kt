package com.app.chuanghehui.ui.activity

import android.view.View
import com.orhanobut.logger.Logger

class ChhCollageDetailsClickListener(val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(activity.joinStatus != null && activity.joinStatus.group_status==1){
            activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                if(it!=null){
                    Logger.d("LCCC",it.toString())
                    activity.requestHaveCoupon()
                }else{
                    activity.createGroupInit()
                }
            }, {

            })
        }else {
            activity.showShareDialog()
        }
    }
}
