/*
 * Singleton no-argument callback that dismisses the shared loading dialog when invoked.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.commom.utils.DialogHelper

internal object HomeFragmentPresenterImpSignInClosure3 : () -> Unit {

    override fun invoke() {
        DialogHelper.dismissLoadingDialog()
    }

}
