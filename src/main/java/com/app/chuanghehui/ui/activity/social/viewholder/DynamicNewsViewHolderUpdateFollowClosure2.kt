/*
 * A singleton callback with no arguments whose invoke does nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

internal object DynamicNewsViewHolderUpdateFollowClosure2: Function0<Unit>{
    override fun invoke() {
    }
}
