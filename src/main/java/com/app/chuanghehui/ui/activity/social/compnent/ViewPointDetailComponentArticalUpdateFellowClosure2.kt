/*
 * Error callback of type (Throwable?) -> Unit whose invoke ignores its argument.
 */
package com.app.chuanghehui.ui.activity.social.compnent

object ViewPointDetailComponentArticalUpdateFellowClosure2:(Throwable?) -> Unit
{
    override fun invoke(it: Throwable?) {
    }
}
