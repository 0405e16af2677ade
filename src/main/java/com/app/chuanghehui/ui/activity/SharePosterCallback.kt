/*
 * Share-dialog callback that only reports an analytics event for the brochure poster: codeOne maps
 * to WeChat friend, codeTwo to Moments, codeThree to saving the poster; obj is unused and other
 * codes are ignored.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.ui.view.CodeConstantsDialog

/**
 * 分享回调
 */

class SharePosterCallback internal constructor() : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if(ob== CodeConstantsDialog.codeOne){
            EventTracker2.reportOpenCoursePlatformShare("简章", "微信好友")
        }else if(ob == CodeConstantsDialog.codeTwo){
            EventTracker2.reportOpenCoursePlatformShare("简章", "朋友圈")
        }else if(ob == CodeConstantsDialog.codeThree){
            EventTracker2.reportOpenCoursePlatformShare("简章", "保存海报")
        }
    }
}
