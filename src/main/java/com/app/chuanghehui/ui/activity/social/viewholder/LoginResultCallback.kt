/*
 * Acts on a dialog result for DeleteMenuClickListener. The result "1" deletes that listener's item
 * through its holder, and any other result dismisses the exit dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class LoginResultCallback(private val owner: DeleteMenuClickListener) : ResultCallback {

  override fun onCallback(ob: Any) {
    if(ob.toString() == "1"){
      owner.holder.deleteDynamic(owner.data)
    }else{
      DialogHelper.dismissExitDialog()
    }

  }
}
