package com.app.chuanghehui.ui.activity

/**
 * A no-argument callback that does nothing and returns Unit straight away.
 */
internal object ActivityDetailsActivityHttpDetailsClosure1x3 : Function0<Unit> {
    override fun invoke() {}
}
