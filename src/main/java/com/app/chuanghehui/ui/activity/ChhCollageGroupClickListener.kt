package com.app.chuanghehui.ui.activity

import android.view.View
import d.d.a.f

class ChhCollageGroupClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.httpRequest(activity.apiStores.groupUnionId,{
            if (it!=null){
                f.a("LCCC",it.toString())
                activity.onGroupUnionIdLoaded()
            }else activity.onGroupUnionIdEmpty()
        }, ChhCollageGroupErrorHandler, )
    }
}
