/*
 * Failure handler for the follow change that ignores the Throwable, null included.
 */
package com.app.chuanghehui.ui.activity.social.compnent

internal object ViewPointDetailComponentUpdateFellowClosure2:(Throwable?)->Unit{
    override fun invoke(it: Throwable?) {

    }
}
