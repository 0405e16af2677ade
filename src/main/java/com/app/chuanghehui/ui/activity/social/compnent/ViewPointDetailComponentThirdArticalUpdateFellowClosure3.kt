/*
 * Callback taking no arguments; invoking it has no effect.
 */
package com.app.chuanghehui.ui.activity.social.compnent

object ViewPointDetailComponentThirdArticalUpdateFellowClosure3:() -> Unit{
    override fun invoke() {
    }
}
