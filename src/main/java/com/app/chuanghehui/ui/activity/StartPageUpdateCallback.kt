/*
 * Continues the start page flow once its callback fires. Any result other than the Int -1 sends
 * message 17 to the start page handler. A result of -1 with an app_update_type of "1" finishes
 * every activity in the stack. Otherwise it fetches the splash list and opens SplashV2Activity
 * with the first item for users who are neither in guest mode nor guests; every other outcome,
 * including a failed request, falls back to message 17.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ConfigBean
import org.jetbrains.anko.startActivity

class StartPageUpdateCallback(val outer: StartPageInitDataCallback, val config: ConfigBean) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The condition is true for any non-Int value, such as a String, and for any Int except
        // -1, such as 0.
        if (ob !is Int || ob != -1) {
            StartPageActivity.getHandler(outer.activity).sendEmptyMessage(17)
        } else {
            if (config.app_update_type == "1") {
                ActivityStack.finishAll()
            } else {
                outer.activity.httpRequest(
                        outer.activity.apiStores.getSplash(),
                        {


                            // A null splash list throws here before the size check runs.
                            if (it!!.size > 0) {
                                if (!UserController.isGuestMode() && !UserController.isGuest()) {

                                    val data = it[0]
                                    if (data != null) {
                                        // The first entry goes to the splash activity as content,
                                        // and the start page finishes so that back does not return
                                        // to it.
                                        outer.activity.startActivity<SplashV2Activity>("content" to data)
                                        outer.activity.finish()
                                    } else {
                                        StartPageActivity.getHandler(outer.activity).sendEmptyMessage(17)
                                    }
                                } else {
                                    StartPageActivity.getHandler(outer.activity).sendEmptyMessage(17)
                                }
                            } else {
                                StartPageActivity.getHandler(outer.activity).sendEmptyMessage(17)
                            }
                        },
                        {
                            StartPageActivity.getHandler(outer.activity).sendEmptyMessage(17)
                        }
                )


            }
        }
    }
}
