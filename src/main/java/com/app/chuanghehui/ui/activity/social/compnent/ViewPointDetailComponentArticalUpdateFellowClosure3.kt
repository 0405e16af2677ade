/*
 * No-argument callback; calling invoke has no effect.
 */
package com.app.chuanghehui.ui.activity.social.compnent

object ViewPointDetailComponentArticalUpdateFellowClosure3 : () -> Unit {
    override fun invoke() {
    }
}
