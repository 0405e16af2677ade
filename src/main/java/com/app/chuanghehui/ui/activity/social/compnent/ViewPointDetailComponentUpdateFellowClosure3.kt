/*
 * No-argument callback for the follow change whose invoke does nothing.
 */
package com.app.chuanghehui.ui.activity.social.compnent

internal object ViewPointDetailComponentUpdateFellowClosure3:()->Unit{
    override fun invoke() {

    }

}
