/*
 * Error callback that takes a nullable Throwable and does nothing with it.
 */
package com.app.chuanghehui.ui.activity.social.compnent

object ViewPointDetailComponentThirdArticalUpdateFellowClosure2:(Throwable?) -> Unit{
    override fun invoke(it: Throwable?) {
    }
}
