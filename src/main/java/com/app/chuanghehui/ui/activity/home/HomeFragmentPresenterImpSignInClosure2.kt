/*
 * Singleton Throwable handler whose invoke takes no action on the error.
 */
package com.app.chuanghehui.ui.activity.home

internal object HomeFragmentPresenterImpSignInClosure2 : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {

    }
}
